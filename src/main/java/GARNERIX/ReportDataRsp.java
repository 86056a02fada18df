/*
 * Carries only a CommonInfo under JCE tag 0; it is written when non-null and decoded with a static
 * CommonInfo template built at class load.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 客户端埋点上报的响应
 */
public final class ReportDataRsp extends JceStruct
{

    public ReportDataRsp()
    {
        commonInfo = null;
    }

    public ReportDataRsp(CommonInfo commonInfo)
    {
        this.commonInfo = null;
        this.commonInfo = commonInfo;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        
        // With a null commonInfo, writeTo produces no fields at all.
        if(commonInfo != null)
            os.write(commonInfo, 0);
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo)is.read(cache_commonInfo, 0, false);
    }

    
    public CommonInfo commonInfo;
    static CommonInfo cache_commonInfo;

    static 
    {
        cache_commonInfo = new CommonInfo();
    }
}
