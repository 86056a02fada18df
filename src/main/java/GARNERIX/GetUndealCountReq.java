/*
 * Request message with a single CommonInfo field, written under JCE tag 0 only when non-null. It
 * is decoded from tag 0 using the template instance built in the static block.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUndealCountReq extends JceStruct
{
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo;

    public GetUndealCountReq()
    {
        commonInfo = null;
    }

    public GetUndealCountReq(CommonInfo commonInfo)
    {
        this.commonInfo = null;
        this.commonInfo = commonInfo;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (commonInfo != null)
            _os.write(commonInfo, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        commonInfo = (CommonInfo)_is.read(cache_commonInfo, 0, false);
    }

    static 
    {
        cache_commonInfo = new CommonInfo();
    }
}
