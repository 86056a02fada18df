/*
 * Holds a CommonInfo and a VideoGroup and converts them to and from JCE tagged binary form.
 * writeTo puts commonInfo at tag 0 and videoGroup at tag 1 and skips either when null; readFrom
 * reads the same tags back as optional fields.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChangeGroupRsp extends JceStruct
{

	public ChangeGroupRsp()
	{
		commonInfo = null;
		videoGroup = null;
	}

	public ChangeGroupRsp(CommonInfo commonInfo, VideoGroup videoGroup)
	{
		this.commonInfo = null;
		this.videoGroup = null;
		this.commonInfo = commonInfo;
		this.videoGroup = videoGroup;
	}

	@Override
	public void writeTo(JceOutputStream outputStream)
	{
		if(commonInfo != null)
			outputStream.write(commonInfo, 0);
		if(videoGroup != null)
			outputStream.write(videoGroup, 1);
	}

	@Override
	public void readFrom(JceInputStream inputStream)
	{
		// The static cache objects only tell the reader which struct type to decode. A tag that is
		// absent from the input yields null here.
		commonInfo = (CommonInfo)inputStream.read(cache_commonInfo, 0, false);
		videoGroup = (VideoGroup)inputStream.read(cache_videoGroup, 1, false);
	}

	public CommonInfo commonInfo;
	public VideoGroup videoGroup;
	static CommonInfo cache_commonInfo = new CommonInfo();
	static VideoGroup cache_videoGroup = new VideoGroup();

}
