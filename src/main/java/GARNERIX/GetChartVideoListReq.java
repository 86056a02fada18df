/*
 * Request for a chart's videos for one artist id. The common parameters go at JCE tag 0 and are
 * written only when set; the long artist id goes at tag 1 and is written on every call. readFrom
 * reads both as optional.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取榜单内的视频 
 */ 
public final class GetChartVideoListReq extends JceStruct
{
    static CommonInfo cache_commonInfo;
    /** 公共参数 */
    public CommonInfo commonInfo = null;

    /** 明星id */
    public long artistId = 0L;

    public GetChartVideoListReq()
    {
    }

    public GetChartVideoListReq(CommonInfo commonInfo, long artistId)
    {
        this.commonInfo = commonInfo;
        this.artistId = artistId;
    }

    public void writeTo(JceOutputStream os)
    {
        if (null != commonInfo)
        {
            os.write(commonInfo, 0);
        }
        os.write(artistId, 1);
    }

    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
        // On a stream without tag 1, artistId keeps its current value because that value is passed
        // as the fallback.
        artistId = is.read(artistId, 1, false);
    }

    static
    {
        cache_commonInfo = new CommonInfo();
    }
}
