/*
 * Request that names one video set. commonInfo goes under JCE tag 0 and videoSetId under tag 1,
 * and readFrom decodes both tags as optional.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVideoSetDetailReq extends JceStruct
{
	static CommonInfo cache_commonInfo;

	/**
	 * videoSetId starts as an empty string rather than null, so a default instance still writes
	 * tag 1.
	 */
	public GetVideoSetDetailReq()
	{
		this.commonInfo = null;
		this.videoSetId = "";
	}

	public GetVideoSetDetailReq(CommonInfo commonInfo, String videoSetId)
	{
		this.commonInfo = null;
		this.videoSetId = "";
		this.commonInfo = commonInfo;
		this.videoSetId = videoSetId;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.commonInfo != null)
			outputStream.write(this.commonInfo, 0);
		if (this.videoSetId != null)
			outputStream.write(this.videoSetId, 1);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.commonInfo = ((CommonInfo)inputStream.read(cache_commonInfo, 0, false));
		this.videoSetId = inputStream.readString(1, false);
	}

	static
	{
		cache_commonInfo = new CommonInfo();
	}

	public CommonInfo commonInfo;
	public String videoSetId;
}
