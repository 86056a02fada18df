/*
 * Request message naming a video by a long id and a string set id, plus a CommonInfo, serialized
 * as JCE tags 0 to 2.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVideoDetailReq extends JceStruct
{
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo;
    public long videoId;
    public String videoSetId;

    public GetVideoDetailReq()
    {
        commonInfo = null;
        videoId = 0L;
        videoSetId = "";
    }

    public GetVideoDetailReq(CommonInfo commonInfo, long videoId, String videoSetId)
    {
        this.commonInfo = null;
        this.videoId = 0L;
        this.videoSetId = "";
        this.commonInfo = commonInfo;
        this.videoId = videoId;
        this.videoSetId = videoSetId;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (commonInfo != null)
            _os.write(commonInfo, 0);
        // videoId is written even when it is 0, while a null videoSetId leaves tag 2 out entirely.
        _os.write(videoId, 1);
        if (videoSetId != null)
            _os.write(videoSetId, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        commonInfo = (CommonInfo)_is.read(cache_commonInfo, 0, false);
        // videoId keeps its current value if tag 1 is missing, and on a fresh instance that value
        // is 0.
        videoId = _is.read(videoId, 1, false);
        videoSetId = _is.readString(2, false);
    }

    static 
    {
        cache_commonInfo = new CommonInfo();
    }
}
