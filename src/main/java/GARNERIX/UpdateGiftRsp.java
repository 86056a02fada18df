/*
 * Holds a gift-update reply with an optional CommonInfo at tag 0 and a giftCount int at tag 1 that
 * is always written. readFrom mirrors writeTo, using the static CommonInfo as the decode prototype
 * and keeping the current giftCount if tag 1 is absent.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpdateGiftRsp extends JceStruct
{

    public UpdateGiftRsp()
    {
        commonInfo = null;
        giftCount = 0;
    }

    public UpdateGiftRsp(CommonInfo commonInfo, int giftCount)
    {
        this.commonInfo = commonInfo;
        this.giftCount = giftCount;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(commonInfo != null)
            jceoutputstream.write(commonInfo, 0);
        jceoutputstream.write(giftCount, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        commonInfo = (CommonInfo)jceinputstream.read(cache_commonInfo, 0, false);
        giftCount = jceinputstream.read(giftCount, 1, false);
    }

    public CommonInfo commonInfo;
    public int giftCount;
    static CommonInfo cache_commonInfo = new CommonInfo();

}
