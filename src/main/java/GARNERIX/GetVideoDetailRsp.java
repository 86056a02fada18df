/*
 * Carries a video-detail response in the JCE tagged binary encoding. writeTo emits each field
 * under a fixed numeric tag, and readFrom decodes the same tags back into the public fields. The
 * static cache_ instances serve as type prototypes that tell the input stream which struct or list
 * element type to build for each tag. They are created once in the static block and shared by
 * every instance. Nested structs such as GetVideoSetDetailRsp and H5VideoDetailBottomBar encode
 * themselves through their own writeTo and readFrom, while the transient tag object stays outside
 * the encoding.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetVideoDetailRsp extends JceStruct
{
	/**
	 * Prototype passed to readFrom for tag 0 so the stream knows to decode a CommonInfo; it never
	 * holds the value of any instance.
	 */
	static CommonInfo cache_commonInfo;

	/**
	 * Leaves every reference null and commentCount at 0, so writeTo on a fresh instance emits only
	 * tag 7.
	 */
	public GetVideoDetailRsp()
	{
		this.commonInfo = null;
		this.video = null;
		this.conttributorList = null;
		this.barrageList = null;
		this.commentCount = 0;
		this.commentList = null;
		this.videoList = null;
		this.starBarrageList = null;
		this.videoSetRsp = null;
		this.rankMessage = null;
		this.priorRankMessage = null;
		this.bottomBar = null;
		this.relatedMv = null;
	}

	/**
	 * Stores the passed references directly, so later changes the caller makes to these lists show
	 * up in this object and in what writeTo emits.
	 */
	public GetVideoDetailRsp(CommonInfo commonInfo, Video video, ArrayList<Contributor> conttributorList, ArrayList<Barrage> barrageList, int commentCount, ArrayList<Comment> commentList, ArrayList<Video> videoList, ArrayList<Barrage> starBarrageList, GetVideoSetDetailRsp videoSetRsp, VideoRankMessage rankMessage, VideoRankMessage priorRankMessage, H5VideoDetailBottomBar bottomBar, ArrayList<RecommendFeedDetail> relatedMv)
	{
		this.commonInfo = null;
		this.video = null;
		this.conttributorList = null;
		this.barrageList = null;
		this.commentCount = 0;
		this.commentList = null;
		this.videoList = null;
		this.starBarrageList = null;
		this.videoSetRsp = null;
		this.rankMessage = null;
		this.priorRankMessage = null;
		this.bottomBar = null;
		this.relatedMv = null;
		this.commonInfo = commonInfo;
		this.video = video;
		this.conttributorList = conttributorList;
		this.barrageList = barrageList;
		this.commentCount = commentCount;
		this.commentList = commentList;
		this.videoList = videoList;
		this.starBarrageList = starBarrageList;
		this.videoSetRsp = videoSetRsp;
		this.rankMessage = rankMessage;
		this.priorRankMessage = priorRankMessage;
		this.bottomBar = bottomBar;
		this.relatedMv = relatedMv;
	}

	/**
	 * Emits fields in ascending tag order; tags 2 to 4 are never written here. Null references are
	 * left out entirely.
	 */
	public void writeTo(JceOutputStream outputStream)
	{
		if (this.commonInfo != null)
			outputStream.write(this.commonInfo, 0);
		if (this.video != null)
			outputStream.write(this.video, 1);
		if (this.conttributorList != null)
			outputStream.write(this.conttributorList, 5);
		if (this.barrageList != null)
			outputStream.write(this.barrageList, 6);
		// commentCount has no null state, so it is always emitted, even when it is 0.
		outputStream.write(this.commentCount, 7);
		if (this.commentList != null)
			outputStream.write(this.commentList, 8);
		if (this.videoList != null)
			outputStream.write(this.videoList, 9);
		if (this.starBarrageList != null)
			outputStream.write(this.starBarrageList, 10);
		if (this.videoSetRsp != null)
			outputStream.write(this.videoSetRsp, 11);
		if (this.rankMessage != null)
			outputStream.write(this.rankMessage, 12);
		if (this.priorRankMessage != null)
			outputStream.write(this.priorRankMessage, 13);
		if (this.bottomBar != null)
			outputStream.write(this.bottomBar, 14);
		if (this.relatedMv != null)
			outputStream.write(this.relatedMv, 15);
	}

	/**
	 * Reads the tags in the same order writeTo wrote them, and every read passes false, so a
	 * missing tag does not throw. The cache_ prototypes only supply the type to decode; for a
	 * list, its single element tells the stream the element type.
	 */
	public void readFrom(JceInputStream inputStream)
	{
		this.commonInfo = (CommonInfo)inputStream.read(cache_commonInfo, 0, false);
		this.video = ((Video)inputStream.read(cache_video, 1, false));
		this.conttributorList = ((ArrayList)inputStream.read(cache_conttributorList, 5, false));
		this.barrageList = ((ArrayList)inputStream.read(cache_barrageList, 6, false));
		// The current commentCount is passed as the fallback, so if tag 7 is absent the field
		// keeps its existing value, which is 0 on a fresh instance.
		this.commentCount = inputStream.read(this.commentCount, 7, false);
		this.commentList = ((ArrayList)inputStream.read(cache_commentList, 8, false));
		this.videoList = ((ArrayList)inputStream.read(cache_videoList, 9, false));
		this.starBarrageList = ((ArrayList)inputStream.read(cache_starBarrageList, 10, false));
		this.videoSetRsp = ((GetVideoSetDetailRsp)inputStream.read(cache_videoSetRsp, 11, false));
		this.rankMessage = ((VideoRankMessage)inputStream.read(cache_rankMessage, 12, false));
		this.priorRankMessage = ((VideoRankMessage)inputStream.read(cache_priorRankMessage, 13, false));
		this.bottomBar = ((H5VideoDetailBottomBar)inputStream.read(cache_bottomBar, 14, false));
		this.relatedMv = ((ArrayList)inputStream.read(cache_relatedMv, 15, false));
	}

	public CommonInfo commonInfo;
	public Video video;
	public ArrayList<Contributor> conttributorList;
	public ArrayList<Barrage> barrageList;
	public int commentCount;
	public ArrayList<Comment> commentList;
	public ArrayList<Video> videoList;
	public ArrayList<Barrage> starBarrageList;
	public GetVideoSetDetailRsp videoSetRsp;
	public VideoRankMessage rankMessage;
	public VideoRankMessage priorRankMessage;
	public H5VideoDetailBottomBar bottomBar;
	public ArrayList<RecommendFeedDetail> relatedMv;
	/**
	 * Prototypes for tags 1 through 15, each with the declared type of the field it is read into.
	 */
	static Video cache_video;
	static ArrayList<Contributor> cache_conttributorList;
	static ArrayList<Barrage> cache_barrageList;
	static ArrayList<Comment> cache_commentList;
	static ArrayList<Video> cache_videoList;
	static ArrayList<Barrage> cache_starBarrageList;
	static GetVideoSetDetailRsp cache_videoSetRsp;
	static VideoRankMessage cache_rankMessage;
	static VideoRankMessage cache_priorRankMessage;
	static H5VideoDetailBottomBar cache_bottomBar;
	static ArrayList<RecommendFeedDetail> cache_relatedMv;

	/**
	 * Runs once at class load. Each list prototype holds exactly one default element because the
	 * stream takes the element type from that element.
	 */
	static
	{
		cache_commonInfo = new CommonInfo();
		cache_video = new Video();
		cache_conttributorList = new ArrayList();
		cache_conttributorList.add(new Contributor());
		cache_barrageList = new ArrayList();
		cache_barrageList.add(new Barrage());
		cache_commentList = new ArrayList();
		cache_commentList.add(new Comment());
		cache_videoList = new ArrayList();
		cache_videoList.add(new Video());
		cache_starBarrageList = new ArrayList();
		cache_starBarrageList.add(new Barrage());
		cache_videoSetRsp = new GetVideoSetDetailRsp();
		cache_rankMessage = new VideoRankMessage();
		cache_priorRankMessage = new VideoRankMessage();
		cache_bottomBar = new H5VideoDetailBottomBar();
		cache_relatedMv = new ArrayList();
		cache_relatedMv.add(new RecommendFeedDetail());
	}

	// Local data kept with the object (not sent): a downloaded copy's spec index, parsed subtitles.
	private transient Object tag;

	/**
	 * tag is transient and neither writeTo nor readFrom touches it, so its value is lost whenever
	 * the object is encoded and rebuilt; Java serialization skips it as well.
	 */
	public Object getTag() {
		return tag;
	}

	/**
	 * Replaces any earlier tag; passing null clears it.
	 */
	public void setTag(Object tag) {
		this.tag = tag;
	}
}
