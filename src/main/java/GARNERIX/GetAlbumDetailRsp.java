/*
 * Returns an album's videos: common parameters under JCE tag 0 and the video list under tag 1.
 * Each field is skipped on write when null and is optional on read.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetAlbumDetailRsp extends JceStruct
{
    static CommonInfo cache_commonInfo;
    /** 公共参数 */
    public CommonInfo commonInfo = null;

    /**
     * This prototype list holds one Video and is created in the static block. The stream uses that
     * element to learn the item type when decoding tag 1, which is why the list is not left empty.
     */
    static ArrayList<Video> cache_videoList;
    /** 专辑下的视频列表 */
    public ArrayList<Video> videoList = null;

    public GetAlbumDetailRsp()
    {
    }

    public GetAlbumDetailRsp(CommonInfo commonInfo, ArrayList<Video> videoList)
    {
        this.commonInfo = commonInfo;
        this.videoList = videoList;
    }

    public void writeTo(JceOutputStream os)
    {
        if (null != commonInfo)
        {
            os.write(commonInfo, 0);
        }
        if (null != videoList)
        {
            os.write(videoList, 1);
        }
    }

    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
        // The cast is unchecked; the runtime element type comes from the prototype's element.
        videoList = (ArrayList<Video>) is.read(cache_videoList, 1, false);
    }

    static
    {
        cache_commonInfo = new CommonInfo();
        cache_videoList = new ArrayList<Video>();
        Video video = new Video();
        cache_videoList.add(video);
    }
}
