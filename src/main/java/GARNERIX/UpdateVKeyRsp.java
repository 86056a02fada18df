/*
 * Holds a reply with an optional CommonInfo at tag 0 and two strings, vkey and guid, at tags 2 and
 * 3. Each is written only when non-null, and readFrom reads the same three tags back.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpdateVKeyRsp extends JceStruct
{

    public UpdateVKeyRsp()
    {
        commonInfo = null;
        vkey = "";
        guid = "";
    }

    public UpdateVKeyRsp(CommonInfo commonInfo, String vkey, String guid)
    {
        this.commonInfo = commonInfo;
        this.vkey = vkey;
        this.guid = guid;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(commonInfo != null)
            jceoutputstream.write(commonInfo, 0);
        // Tag 1 is not used here; vkey and guid must stay at tags 2 and 3 to match readFrom and
        // any peer that decodes this message.
        if(vkey != null)
            jceoutputstream.write(vkey, 2);
        if(guid != null)
            jceoutputstream.write(guid, 3);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        commonInfo = (CommonInfo)jceinputstream.read(cache_commonInfo, 0, false);
        vkey = jceinputstream.readString(2, false);
        guid = jceinputstream.readString(3, false);
    }

    public CommonInfo commonInfo;
    public String vkey;
    public String guid;
    static CommonInfo cache_commonInfo = new CommonInfo();

}
