/*
 * Carries one feed item as JCE tags 0 to 3: a type code, an optional video, an optional video set
 * and a recommend type. The static prototypes give readFrom the struct types for tags 1 and 2.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Feed extends JceStruct
{
    static int cache_type = 0;
    public int type = 0;
    static Video cache_video;
    public Video video = null;
    static VideoSet cache_videoSet;
    public VideoSet videoSet = null;
    public String recommendType = "";

    public Feed()
    {
    }

    public Feed(int type, Video video, VideoSet videoSet, String recommendType)
    {
        this.type = type;
        this.video = video;
        this.videoSet = videoSet;
        this.recommendType = recommendType;
    }

    public void writeTo(JceOutputStream os)
    {
        // type is a primitive, so it is written on every call, even when it is 0. The three
        // reference fields are written only when they are non-null.
        os.write(type, 0);
        if (null != video)
        {
            os.write(video, 1);
        }
        if (null != videoSet)
        {
            os.write(videoSet, 2);
        }
        if (null != recommendType)
        {
            os.write(recommendType, 3);
        }
    }

    public void readFrom(JceInputStream is)
    {
        // The current type is passed as the fallback, so if tag 0 is absent the field keeps its
        // prior value.
        type = is.read(type, 0, false);
        video = (Video) is.read(cache_video, 1, false);
        videoSet = (VideoSet) is.read(cache_videoSet, 2, false);
        recommendType = is.readString(3, false);
    }

    static
    {
        cache_video = new Video();
        cache_videoSet = new VideoSet();
    }
}
