/*
 * Holds one optional CommonInfo under tag 0, encoded and decoded through the JCE stream API.
 * writeTo skips the tag when the field is null, and readFrom decodes it using the shared static
 * CommonInfo as the type prototype.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SelectInterestWordRsp extends JceStruct
{
	static CommonInfo cache_commonInfo;

	public CommonInfo commonInfo = null;

	public SelectInterestWordRsp()
	{
		commonInfo = null;
	}

	public SelectInterestWordRsp(CommonInfo commonInfo)
	{
		this.commonInfo = commonInfo;
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		if (commonInfo != null)
		{
			jceoutputstream.write(commonInfo, 0);
		}
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		commonInfo = (CommonInfo) jceinputstream.read(cache_commonInfo, 0,
				false);
	}

	static
	{
		cache_commonInfo = new CommonInfo();
	}
}
