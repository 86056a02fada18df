/*
 * Chart content response: common parameters at tag 0, a list of chart videos at tag 1 and the next
 * refresh timestamp at tag 2. The list is decoded using a one-element prototype built at class
 * load. The timestamp is a primitive long and is written on every call.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * @desc 拉取榜单内容响应包 
 */ 
public final class GetChartDetailRsp extends JceStruct
{
    static CommonInfo cache_commonInfo;
    /** @desc 公共参数 */
    public CommonInfo commonInfo = null;

    static ArrayList<ChartVideo> cache_videoList;
    /** @desc 视频列表 */
    public ArrayList<ChartVideo> videoList = null;

    /** @desc 下次刷新时间戳 */
    public long nextUpdateTimestamp = 0L;

    public GetChartDetailRsp()
    {
    }

    public GetChartDetailRsp(CommonInfo commonInfo, ArrayList<ChartVideo> videoList, long nextUpdateTimestamp)
    {
        this.commonInfo = commonInfo;
        this.videoList = videoList;
        this.nextUpdateTimestamp = nextUpdateTimestamp;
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
        // Because the timestamp is always written, a response built with the no-argument
        // constructor sends 0L rather than omitting it.
        os.write(nextUpdateTimestamp, 2);
    }

    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
        videoList = (ArrayList<ChartVideo>) is.read(cache_videoList, 1, false);
        // The current timestamp is passed as the fallback, so an absent tag 2 keeps the prior
        // value.
        nextUpdateTimestamp = is.read(nextUpdateTimestamp, 2, false);
    }

    static
    {
        cache_commonInfo = new CommonInfo();
        // The single ChartVideo element is what the stream copies to decode each list entry.
        cache_videoList = new ArrayList<ChartVideo>();
        ChartVideo video = new ChartVideo();
        cache_videoList.add(video);
    }
}
