/*
 * Holds one titled group of content (ids, flags, and optional lists of videos, video sets, charts,
 * chart videos and tags) and converts it to and from the JCE tagged binary form. writeTo puts each
 * field under a fixed numeric tag and readFrom reads the same tags back, so the two methods must
 * keep the same tag for each field. The static one-element lists are shared templates that tell
 * the reader which element type each list tag holds.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoGroup extends JceStruct {

    public String title = "";
    public int groupId = 0;
    public int type = 0;

    public byte canChangeGroup = 0;
    public String subtitle = "";
    public String moreGuideText = "";
    public ArrayList<Video> videoList = null;
    public ArrayList<VideoSet> videoSetList = null;
    public ArrayList<Chart> chartList = null;
    public ArrayList<ChartVideo> chartVideoList = null;

    public ArrayList<Tag> tagList = null;
    public String operateDesc = "";
    public byte isOperate = 0;
    public VideoGroup() {
    }

    /**
     * Stores every argument by reference, so the lists passed in are shared with the caller rather
     * than copied; the parameter order differs from the tag order used on the wire.
     */
    public VideoGroup(String title, int groupId, int type, ArrayList<Video> videoList,
                      ArrayList<VideoSet> videoSetList, ArrayList<Chart> chartList,
                      ArrayList<ChartVideo> chartVideoList, ArrayList<Tag> tagList,
                      String operateDesc, byte isOperate, byte canChangeGroup, String subtitle, String moreGuideText) {
        this.title = title;
        this.groupId = groupId;
        this.type = type;
        this.videoList = videoList;
        this.videoSetList = videoSetList;
        this.chartList = chartList;
        this.chartVideoList = chartVideoList;
        this.tagList = tagList;
        this.operateDesc = operateDesc;
        this.isOperate = isOperate;
        this.canChangeGroup = canChangeGroup;
        this.subtitle = subtitle;
        this.moreGuideText = moreGuideText;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.title != null)
            _os.write(this.title, 0);
        _os.write(this.groupId, 1);
        _os.write(this.type, 2);
        if (this.videoList != null)
            _os.write(this.videoList, 3);
        if (this.videoSetList != null)
            _os.write(this.videoSetList, 4);
        if (this.chartList != null)
            _os.write(this.chartList, 5);
        if (this.chartVideoList != null)
            _os.write(this.chartVideoList, 6);
        if (this.tagList != null)
            _os.write(this.tagList, 7);
        if(this.operateDesc != null)
            _os.write(this.operateDesc, 8);
        _os.write(this.isOperate, 9);
        _os.write(this.canChangeGroup, 10);
        if (this.subtitle != null)
            _os.write(this.subtitle, 11);
        if (this.moreGuideText != null) {
            _os.write(this.moreGuideText, 13);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
        this.groupId = _is.read(this.groupId, 1, false);
        this.type = _is.read(this.type, 2, false);

        this.videoList = (ArrayList<Video>)_is.read(cache_videoList, 3, false);
        this.videoSetList = (ArrayList)_is.read(cache_videoSetList, 4, false);
        this.chartList = (ArrayList)_is.read(cache_chartList, 5, false);
        this.chartVideoList = (ArrayList)_is.read(cache_chartVideoList, 6, false);
        this.tagList = (ArrayList)_is.read(cache_tagList, 7, false);
        this.operateDesc = _is.readString(8, false);
        this.isOperate = _is.read(this.isOperate, 9, false);
        this.canChangeGroup = _is.read(this.canChangeGroup, 10, false);
        this.subtitle = _is.readString(11, false);
        this.moreGuideText = _is.readString(13, false);
    }

    /**
     * A single default Video is enough for the reader to learn the element type of tag 3. The list
     * is static and shared by all VideoGroup instances.
     */
    static ArrayList<Video> cache_videoList;
    static {
        cache_videoList = new ArrayList<Video>();
        Video video = new Video();
        cache_videoList.add(video);
    }

    static ArrayList<VideoSet> cache_videoSetList;
    static {
        cache_videoSetList = new ArrayList<VideoSet>();
        VideoSet videoSet = new VideoSet();
        cache_videoSetList.add(videoSet);
    }

    static ArrayList<Chart> cache_chartList;
    static {
        cache_chartList = new ArrayList<Chart>();
        Chart chart = new Chart();
        cache_chartList.add(chart);
    }

    static ArrayList<ChartVideo> cache_chartVideoList;
    static {
        cache_chartVideoList = new ArrayList<ChartVideo>();
        ChartVideo chartVideo = new ChartVideo();
        cache_chartVideoList.add(chartVideo);
    }

    static ArrayList<Tag> cache_tagList;
    static {
        cache_tagList = new ArrayList<Tag>();
        Tag tag = new Tag();
        cache_tagList.add(tag);
    }

    static int cache_type = 0;
}
