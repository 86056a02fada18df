/*
 * Holds a request with only an optional CommonInfo at tag 0. writeTo drops the tag when the field
 * is null, and readFrom decodes it with the static CommonInfo prototype.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpdateVKeyReq extends JceStruct
{

    public UpdateVKeyReq()
    {
        commonInfo = null;
    }

    public UpdateVKeyReq(CommonInfo commonInfo)
    {
        this.commonInfo = commonInfo;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(commonInfo != null)
            jceoutputstream.write(commonInfo, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        commonInfo = (CommonInfo)jceinputstream.read(cache_commonInfo, 0, false);
    }

    public CommonInfo commonInfo;
    static CommonInfo cache_commonInfo = new CommonInfo();

}
