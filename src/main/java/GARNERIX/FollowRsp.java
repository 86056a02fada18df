/*
 * Follow response that carries only the common data struct under JCE tag 0. The struct is written
 * only when it is non-null and is read as optional, with its type taken from the static prototype.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 关注响应 
 */ 
public final class FollowRsp extends JceStruct
{
    static CommonInfo cache_commonInfo;
    /** 公共数据 */
    public CommonInfo commonInfo = null;

    public FollowRsp()
    {
    }

    public FollowRsp(CommonInfo commonInfo)
    {
        this.commonInfo = commonInfo;
    }

    public void writeTo(JceOutputStream os)
    {
        if (null != commonInfo)
        {
            os.write(commonInfo, 0);
        }
    }

    public void readFrom(JceInputStream is)
    {
        commonInfo = (CommonInfo) is.read(cache_commonInfo, 0, false);
    }

    /**
     * This block runs at class load, before any readFrom call can use the prototype.
     */
    static
    {
        cache_commonInfo = new CommonInfo();
    }
}
