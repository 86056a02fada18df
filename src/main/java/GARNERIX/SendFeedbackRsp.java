/*
 * Holds only an optional CommonInfo at tag 0. writeTo omits the tag when the field is null, and
 * readFrom decodes it with the static CommonInfo instance as the type prototype.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SendFeedbackRsp extends JceStruct
{

    public SendFeedbackRsp()
    {
        commonInfo = null;
    }

    public SendFeedbackRsp(CommonInfo commonInfo)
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
