/*
 * Response listing chart videos: common parameters at tag 0 and a list of ChartVideo at tag 1.
 * Both are skipped on write when null and are read as optional. The static block builds the
 * prototypes the reader needs, including a one-element list that gives the item type.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 获取榜单内的视频响应 
 */ 
public final class GetChartVideoListRsp extends JceStruct
{
    static CommonInfo cache_commonInfo;
    /** 公共参数 */
    public CommonInfo commonInfo = null;

    static ArrayList<ChartVideo> cache_chartVideoList;
    /** 排行榜列表 */
    public ArrayList<ChartVideo> chartVideoList = null;

    public GetChartVideoListRsp()
    {
    }

    public GetChartVideoListRsp(CommonInfo commonInfo, ArrayList<ChartVideo> chartVideoList)
    {
        this.commonInfo = commonInfo;
        this.chartVideoList = chartVideoList;
    }

    public void writeTo(JceOutputStream os)
    {
        if (null != commonInfo)
        {
            os.write(commonInfo, 0);
        }
        if (null != chartVideoList)
        {
            os.write(chartVideoList, 1);
        }
    }

    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
        // This field is assigned unconditionally, so reading a stream that lacks tag 1 replaces
        // any list set earlier.
        chartVideoList = (ArrayList<ChartVideo>) is.read(cache_chartVideoList, 1, false);
    }

    static
    {
        cache_commonInfo = new CommonInfo();
        // The list gets one element so the stream has a ChartVideo to use as the template for each
        // decoded entry.
        cache_chartVideoList = new ArrayList<ChartVideo>();
        ChartVideo video = new ChartVideo();
        cache_chartVideoList.add(video);
    }
}
