/*
 * Request message pairing a CommonInfo with a list of Long video ids, encoded as JCE tags 0 and 1.
 * A null list is omitted from the output rather than written as an empty list.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetVideoDetailListReq extends JceStruct
{
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo;
    static ArrayList<Long> cache_videoIdList;
    public ArrayList<Long> videoIdList;

    public GetVideoDetailListReq()
    {
        commonInfo = null;
        videoIdList = null;
    }

    public GetVideoDetailListReq(CommonInfo commonInfo, ArrayList<Long> videoIdList)
    {
        this.commonInfo = null;
        this.videoIdList = null;
        this.commonInfo = commonInfo;
        this.videoIdList = videoIdList;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (commonInfo != null)
            _os.write(commonInfo, 0);
        if (videoIdList != null)
            _os.write(videoIdList, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        commonInfo = (CommonInfo)_is.read(cache_commonInfo, 0, false);
        videoIdList = (ArrayList)_is.read(cache_videoIdList, 1, false);
    }

    static 
    {
        cache_commonInfo = new CommonInfo();
        // The template list holds a single Long 0 so the reader decodes tag 1's elements as longs;
        // only the element's type matters here.
        cache_videoIdList = new ArrayList();
        Long videoId = 0L;
        cache_videoIdList.add(videoId);
    }
}
