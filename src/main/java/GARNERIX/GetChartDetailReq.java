/*
 * Request for one chart's content: common parameters at tag 0, the chart id string at tag 1 and a
 * preview byte at tag 2. The struct and the string are written only when non-null. The byte is
 * always written, and all three are read as optional.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * @desc 拉取榜单内容 
 */ 
public final class GetChartDetailReq extends JceStruct
{
    static CommonInfo cache_commonInfo;
    /** @desc 公共参数 */
    public CommonInfo commonInfo = null;

    /** @desc 榜单id */
    public String chartId = "";

    /** @desc 是否预览模式 */
    public byte isPreviewMode = 0;

    public GetChartDetailReq()
    {
    }

    public GetChartDetailReq(CommonInfo commonInfo, String chartId, byte isPreviewMode)
    {
        this.commonInfo = commonInfo;
        this.chartId = chartId;
        this.isPreviewMode = isPreviewMode;
    }

    public void writeTo(JceOutputStream os)
    {
        if (null != commonInfo)
        {
            os.write(commonInfo, 0);
        }
        if (null != chartId)
        {
            os.write(chartId, 1);
        }
        // The byte has no null state, so the preview flag is sent even when it is 0.
        os.write(isPreviewMode, 2);
    }

    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
        // Strings need no prototype; readString decodes tag 1 directly.
        chartId = is.readString(1, false);
        isPreviewMode = is.read(isPreviewMode, 2, false);
    }

    static
    {
        cache_commonInfo = new CommonInfo();
    }
}
