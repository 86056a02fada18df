/*
 * Request for the list of charts, carrying common parameters at JCE tag 0 and a preview byte at
 * tag 1. The struct is written only when set, while the byte is always written. readFrom reads
 * both as optional and takes the struct type from the static prototype.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * @desc 拉取榜单列表包
 */ 
public final class GetChartsListReq extends JceStruct
{
    static CommonInfo cache_commonInfo;
    /** @desc 公共参数 */
    public CommonInfo commonInfo = null;

    /** @desc 是否预览模式 */
    public byte isPreviewMode = 0;

    public GetChartsListReq()
    {
    }

    public GetChartsListReq(CommonInfo commonInfo, byte isPreviewMode)
    {
        this.commonInfo = commonInfo;
        this.isPreviewMode = isPreviewMode;
    }

    public void writeTo(JceOutputStream os)
    {
        if (null != commonInfo)
        {
            os.write(commonInfo, 0);
        }
        os.write(isPreviewMode, 1);
    }

    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
        // Passing the current byte as the fallback keeps it when tag 1 is absent.
        isPreviewMode = is.read(isPreviewMode, 1, false);
    }

    static
    {
        cache_commonInfo = new CommonInfo();
    }
}
