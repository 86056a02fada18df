/*
 * Group-detail response as a JCE struct with common info at tag 0, a video list at tag 1, a
 * video-set list at tag 2 and the firstVideoTop byte at tag 3. writeTo skips null objects but
 * always writes the byte. readFrom decodes the same tags in the same order, all as optional.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetGroupDetailRsp extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	static ArrayList<Video> cache_videoList = new ArrayList<Video>();
	static ArrayList<VideoSet> cache_videoSetList;
	
	static {
		Video video = new Video();
		cache_videoList.add(video);
		cache_videoSetList = new ArrayList<VideoSet>();
		VideoSet videoSet = new VideoSet();
		cache_videoSetList.add(videoSet);
	}
	
	public CommonInfo commonInfo = null;
	public ArrayList<Video> videoList = null;
	public ArrayList<VideoSet> videoSetList = null;
	public byte firstVideoTop = 0;

	public GetGroupDetailRsp() {
	}

	public GetGroupDetailRsp(CommonInfo commonInfo,
			ArrayList<Video> videoList, ArrayList<VideoSet> videoSetList,
			byte firstVideoTop) {
		this.commonInfo = commonInfo;
		this.videoList = videoList;
		this.videoSetList = videoSetList;
		this.firstVideoTop = firstVideoTop;
	}

	public void writeTo(JceOutputStream oos) {
		if (null != this.commonInfo) {
			oos.write(this.commonInfo, 0);
		}
		if (null != this.videoList)
		{
			oos.write(this.videoList, 1);
		}
		if (null != this.videoSetList)
		{
			oos.write(this.videoSetList, 2);
		}
		oos.write(this.firstVideoTop, 3);
	}

	public void readFrom(JceInputStream iis) {
		this.commonInfo = (CommonInfo) iis.read(cache_commonInfo, 0, false);
		this.videoList = (ArrayList<Video>) iis.read(cache_videoList, 1, false);
		this.videoSetList = (ArrayList<VideoSet>) iis.read(cache_videoSetList,
				2, false);
		// If tag 3 is absent, the byte falls back to its current value, which is zero on a fresh
		// object.
		this.firstVideoTop = iis.read(this.firstVideoTop, 3, false);
	}

}
