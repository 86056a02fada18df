/*
 * Response message pairing a CommonInfo with a list of Video items, serialized as JCE tags 0 and
 * 1. Null fields are left out when writing, so a reader of that output sees those tags as absent.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetSearchResultMoreRsp extends JceStruct
{
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo;
    static ArrayList<Video> cache_videoList;
    public ArrayList<Video> videoList;

    public GetSearchResultMoreRsp()
    {
        commonInfo = null;
        videoList = null;
    }

    public GetSearchResultMoreRsp(CommonInfo commonInfo, ArrayList<Video> videoList)
    {
        this.commonInfo = null;
        this.videoList = null;
        this.commonInfo = commonInfo;
        this.videoList = videoList;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (commonInfo != null)
            _os.write(commonInfo, 0);
        if (videoList != null)
            _os.write(videoList, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        commonInfo = (CommonInfo)_is.read(cache_commonInfo, 0, false);
        videoList = (ArrayList)_is.read(cache_videoList, 1, false);
    }

    static 
    {
        cache_commonInfo = new CommonInfo();
        // Java erases the list's element type, so the template list holds one Video to tell the
        // reader what to decode for each element of tag 1.
        cache_videoList = new ArrayList();
        Video video = new Video();
        cache_videoList.add(video);
    }
}
