/*
 * JCE struct for one barrage message. writeTo writes tags 0 to 5 in order, skipping a null user or
 * content, and readFrom reads the same tags as not required, using a Profile template for tag 0.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A barrage (danmaku) message: barrageType is an EnumBarrage value (comment or stars), time is in seconds of the video.
 */
public final class Barrage extends JceStruct
{

    static Profile cache_user;
    public Profile user = null;
    public String content = "";
    /**
     * A float, so a position can fall between whole seconds, for example 12.5.
     */
    public float time = 0;
    public int barrageType = 0;
    public int sendStarNum = 0;
    public int starRank = 0;

    public Barrage()
    {
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        if (user != null)
            os.write(user, 0);
        if (content != null)
            os.write(content, 1);
        // The numeric fields at tags 2 to 5 are always written, with 0 when unset.
        os.write(time, 2);
        os.write(barrageType, 3);
        os.write(sendStarNum, 4);
        os.write(starRank, 5);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        user = (Profile) is.read(cache_user, 0, false);
        content = is.readString(1, false);
        time = is.read(time, 2, false);
        barrageType = is.read(barrageType, 3, false);
        sendStarNum = is.read(sendStarNum, 4, false);
        starRank = is.read(starRank, 5, false);
    }

    static
    {
        cache_user = new Profile();
    }
}
