/*
 * Carries only a CommonInfo, written at JCE tag 0 when non-null and read back as an optional
 * struct, so decoding an empty message leaves commonInfo null.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DeleteCommentRsp extends JceStruct
{

	public DeleteCommentRsp()
	{
		commonInfo = null;
	}

	public DeleteCommentRsp(CommonInfo commonInfo)
	{
		this.commonInfo = null;
		this.commonInfo = commonInfo;
	}

	@Override
	public void writeTo(JceOutputStream outputStream)
	{
		if(commonInfo != null)
			outputStream.write(commonInfo, 0);
	}

	@Override
	public void readFrom(JceInputStream inputStream)
	{
		commonInfo = (CommonInfo)inputStream.read(cache_commonInfo, 0, false);
	}

	public CommonInfo commonInfo;
	static CommonInfo cache_commonInfo = new CommonInfo();

}
