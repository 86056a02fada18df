/*
 * Response to a like request that carries only CommonInfo under JCE tag 0; readFrom decodes it as
 * optional using the static cache_commonInfo prototype.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LikeVideoRsp extends JceStruct
{
	static CommonInfo cache_commonInfo;

	public LikeVideoRsp()
	{
		this.commonInfo = null;
	}

	public LikeVideoRsp(CommonInfo commonInfo)
	{
		this.commonInfo = null;
		this.commonInfo = commonInfo;
	}

	/**
	 * A null commonInfo leaves the encoded output empty.
	 */
	public void writeTo(JceOutputStream outputStream)
	{
		if (this.commonInfo != null)
			outputStream.write(this.commonInfo, 0);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.commonInfo = ((CommonInfo)inputStream.read(cache_commonInfo, 0, false));
	}

	static
	{
		cache_commonInfo = new CommonInfo();
	}

	public CommonInfo commonInfo;
}
