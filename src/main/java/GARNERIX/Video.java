/*
 * Holds a video record exchanged over JCE: twenty-two fields, each under a fixed tag from 0 to 23,
 * with tags 15 and 22 left unused. writeTo emits primitives every time and reference fields only
 * when non-null. readFrom reads the same tags in the same order, so a field that is added or moved
 * has to change in both methods. Nested structs and lists (Photo, VideoSpec, Artist, Share,
 * ReportFields and strings) decode through static prototype instances built once in the static
 * initializer.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Video extends JceStruct
{
    public Video()
    {
        videoId = 0L;
        cover = null;
        videoSpecList = null;
        title = "";
        desc = "";
        updateTime = 0;
        playCount = 0L;
        giftCount = 0;
        artistList = null;
        durationTime = 0;
        operateDesc = "";
        score = 0.0F;
        videoPlayId = "";
        hasLiked = 0;
        videoShare = null;
        // The three enum-backed fields are plain ints; the defaults take each enum constant's
        // value(), so a fresh Video starts from the named constant rather than a literal.
        videoType = EnumVideoType.VideoTypeNormal.value();
        uploadTime = 0L;
        recentlyPlayCountMessage = "";
        panelInfoType = EnumVideoGroupPanelInfoType.VideoGroupPanelInfoPlayCount.value();
        reportFields = null;
        subtitle = null;
        videoSource = EnumVideoSource.EnumVideoSourceOfficial.value();
    }

    /**
     * Stores every argument as given, including nulls; writeTo then leaves out any null reference
     * field.
     */
    public Video(long videoId, Photo cover, ArrayList<VideoSpec> videoSpecList, String title, String desc, int updateTime, long playCount, int giftCount, ArrayList<Artist> artistList, 
            int durationTime, String operateDesc, float score, String videoPlayId, byte hasLiked, Share videoShare, int videoType, long uploadTime, 
            String recentlyPlayCountMessage, int panelInfoType, ReportFields reportFields, ArrayList<String> subtitle, int videoSource)
    {
        this.videoId = videoId;
        this.cover = cover;
        this.videoSpecList = videoSpecList;
        this.title = title;
        this.desc = desc;
        this.updateTime = updateTime;
        this.playCount = playCount;
        this.giftCount = giftCount;
        this.artistList = artistList;
        this.durationTime = durationTime;
        this.operateDesc = operateDesc;
        this.score = score;
        this.videoPlayId = videoPlayId;
        this.hasLiked = hasLiked;
        this.videoShare = videoShare;
        this.videoType = videoType;
        this.uploadTime = uploadTime;
        this.recentlyPlayCountMessage = recentlyPlayCountMessage;
        this.panelInfoType = panelInfoType;
        this.reportFields = reportFields;
        this.subtitle = subtitle;
        this.videoSource = videoSource;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // videoId is always written, so tag 0 is present even when its value is 0.
        jceoutputstream.write(videoId, 0);
        if(cover != null)
            jceoutputstream.write(cover, 1);
        if(videoSpecList != null)
            jceoutputstream.write(videoSpecList, 2);
        if(title != null)
            jceoutputstream.write(title, 3);
        if(desc != null)
            jceoutputstream.write(desc, 4);
        jceoutputstream.write(updateTime, 5);
        jceoutputstream.write(playCount, 6);
        jceoutputstream.write(giftCount, 7);
        if(artistList != null)
            jceoutputstream.write(artistList, 8);
        jceoutputstream.write(durationTime, 9);
        if(operateDesc != null)
            jceoutputstream.write(operateDesc, 10);
        jceoutputstream.write(score, 11);
        if(videoPlayId != null)
            jceoutputstream.write(videoPlayId, 12);
        jceoutputstream.write(hasLiked, 13);
        if(videoShare != null)
            jceoutputstream.write(videoShare, 14);
        // Tag 15 is skipped: numbering jumps from 14 to 16 here and in readFrom, so using tag 15
        // would need both methods and the peer to agree.
        jceoutputstream.write(videoType, 16);
        jceoutputstream.write(uploadTime, 17);
        if(recentlyPlayCountMessage != null)
            jceoutputstream.write(recentlyPlayCountMessage, 18);
        jceoutputstream.write(panelInfoType, 19);
        if(reportFields != null)
            jceoutputstream.write(reportFields, 20);
        if(subtitle != null)
            jceoutputstream.write(subtitle, 21);
        // Tag 22 is likewise skipped before videoSource.
        jceoutputstream.write(videoSource, 23);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        videoId = jceinputstream.read(videoId, 0, false);
        cover = (Photo)jceinputstream.read(cache_cover, 1, false);
        // List element types come from the single prototype element in each cache list: VideoSpec
        // for tag 2, Artist for tag 8 and String for tag 21.
        videoSpecList = (ArrayList)jceinputstream.read(cache_videoSpecList, 2, false);
        title = jceinputstream.readString(3, false);
        desc = jceinputstream.readString(4, false);
        updateTime = jceinputstream.read(updateTime, 5, false);
        playCount = jceinputstream.read(playCount, 6, false);
        giftCount = jceinputstream.read(giftCount, 7, false);
        artistList = (ArrayList)jceinputstream.read(cache_artistList, 8, false);
        durationTime = jceinputstream.read(durationTime, 9, false);
        operateDesc = jceinputstream.readString(10, false);
        score = jceinputstream.read(score, 11, false);
        videoPlayId = jceinputstream.readString(12, false);
        // hasLiked is a byte, so the byte overload is used; passing the current value keeps it
        // unchanged when tag 13 is absent.
        hasLiked = jceinputstream.read(hasLiked, 13, false);
        videoShare = (Share)jceinputstream.read(cache_videoShare, 14, false);
        // Absent int tags keep the current field value, so after the no-arg constructor videoType
        // and videoSource fall back to the enum defaults set there.
        videoType = jceinputstream.read(videoType, 16, false);
        uploadTime = jceinputstream.read(uploadTime, 17, false);
        recentlyPlayCountMessage = jceinputstream.readString(18, false);
        panelInfoType = jceinputstream.read(panelInfoType, 19, false);
        reportFields = (ReportFields)jceinputstream.read(cache_reportFields, 20, false);
        subtitle = (ArrayList)jceinputstream.read(cache_subtitle, 21, false);
        videoSource = jceinputstream.read(videoSource, 23, false);
    }

    public long videoId;
    public Photo cover;
    public ArrayList<VideoSpec> videoSpecList;
    public String title;
    public String desc;
    public int updateTime;
    public long playCount;
    public int giftCount;
    public ArrayList<Artist> artistList;
    public int durationTime;
    public String operateDesc;
    public float score;
    public String videoPlayId;
    public byte hasLiked;
    public Share videoShare;
    public int videoType;
    public long uploadTime;
    public String recentlyPlayCountMessage;
    public int panelInfoType;
    public ReportFields reportFields;
    public ArrayList<String> subtitle;
    public int videoSource;
    static Photo cache_cover;
    static ArrayList cache_videoSpecList;
    static ArrayList cache_artistList;
    static Share cache_videoShare;
    static int cache_videoType;
    static int cache_panelInfoType;
    static ReportFields cache_reportFields;
    static ArrayList cache_subtitle;
    static int cache_videoSource;

    static 
    {
        // The prototypes are built once per class load and shared by the readFrom of every Video
        // instance.
        cache_cover = new Photo();
        cache_videoSpecList = new ArrayList();
        VideoSpec videoSpec = new VideoSpec();
        cache_videoSpecList.add(videoSpec);
        cache_artistList = new ArrayList();
        Artist artist = new Artist();
        cache_artistList.add(artist);
        cache_videoShare = new Share();
        cache_videoType = 0;
        cache_panelInfoType = 0;
        cache_reportFields = new ReportFields();
        cache_subtitle = new ArrayList();
        cache_subtitle.add("");
        cache_videoSource = 0;
    }

    // Local data kept with the object (not sent): a downloaded copy's spec index, parsed subtitles.
    private transient Object tag;

    /**
     * Returns whatever setTag last stored, or null if nothing was set; the type is Object, so
     * callers cast to what they stored.
     */
    public Object getTag() {
        return tag;
    }

    /**
     * Overwrites any earlier value; being transient also keeps the field out of Java
     * serialization.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
