/*
 * Holds a gift-update request: CommonInfo at tag 0, a byte updateType at tag 1, the userId long at
 * tag 2 and CommpassData at tag 3. writeTo skips the two struct fields when null but always sends
 * updateType and userId. readFrom decodes the struct tags with the static prototype instances and
 * keeps the current primitive values when their tags are missing.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpdateGiftReq extends JceStruct
{

    public UpdateGiftReq()
    {
        commonInfo = null;
        updateType = 0;
        userId = 0L;
        compassData = null;
    }

    public UpdateGiftReq(CommonInfo commonInfo, byte updateType, long userId, CommpassData compassData)
    {
        this.commonInfo = commonInfo;
        this.updateType = updateType;
        this.userId = userId;
        this.compassData = compassData;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(commonInfo != null)
            jceoutputstream.write(commonInfo, 0);
        // Uses the byte overload, so only values from -128 to 127 can be carried in this field.
        jceoutputstream.write(updateType, 1);
        jceoutputstream.write(userId, 2);
        if(compassData != null)
            jceoutputstream.write(compassData, 3);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        commonInfo = (CommonInfo)jceinputstream.read(cache_commonInfo, 0, false);
        updateType = jceinputstream.read(updateType, 1, false);
        userId = jceinputstream.read(userId, 2, false);
        compassData = (CommpassData)jceinputstream.read(cache_compassData, 3, false);
    }

    public CommonInfo commonInfo;
    public byte updateType;
    public long userId;
    public CommpassData compassData;
    static CommonInfo cache_commonInfo = new CommonInfo();
    static CommpassData cache_compassData = new CommpassData();

}
