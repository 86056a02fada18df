/*
 * Response that pairs a video set with its list of videos and the shared CommonInfo, encoded under
 * JCE tags 0 to 2. writeTo skips null fields, and readFrom decodes each tag as optional, taking
 * its types from the static prototypes. GetVideoDetailRsp embeds this struct as its tag 11.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetVideoSetDetailRsp extends JceStruct
{
	static CommonInfo cache_commonInfo;

	public GetVideoSetDetailRsp()
	{
		this.commonInfo = null;
		this.videoList = null;
		this.videoSet = null;
	}

	public GetVideoSetDetailRsp(CommonInfo commonInfo, ArrayList<Video> videoList, VideoSet videoSet)
	{
		this.commonInfo = null;
		this.videoList = null;
		this.videoSet = null;
		this.commonInfo = commonInfo;
		this.videoList = videoList;
		this.videoSet = videoSet;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.commonInfo != null)
			outputStream.write(this.commonInfo, 0);
		if (this.videoList != null)
			outputStream.write(this.videoList, 1);
		if (this.videoSet != null)
			outputStream.write(this.videoSet, 2);
	}

	/**
	 * cache_videoList holds one Video so the stream decodes tag 1 as a list of Video;
	 * cache_videoSet gives the type for tag 2.
	 */
	public void readFrom(JceInputStream inputStream)
	{
		this.commonInfo = ((CommonInfo)inputStream.read(cache_commonInfo, 0, false));
		this.videoList = ((ArrayList)inputStream.read(cache_videoList, 1, false));
		this.videoSet = ((VideoSet)inputStream.read(cache_videoSet, 2, false));
	}

	public CommonInfo commonInfo;
	public ArrayList<Video> videoList;
	public VideoSet videoSet;
	static ArrayList<Video> cache_videoList;
	static VideoSet cache_videoSet;

	/**
	 * Prototypes are built once at class load and shared by every instance.
	 */
	static
	{
		cache_commonInfo = new CommonInfo();
		cache_videoList = new ArrayList();
		cache_videoList.add(new Video());
		cache_videoSet = new VideoSet();
	}
}
