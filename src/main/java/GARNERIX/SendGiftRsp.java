/*
 * Holds the reply to a gift send: CommonInfo at tag 0, written only when non-null, and
 * leftGiftCount at tag 1, always written. readFrom reads the same tags; a missing tag 1 leaves
 * leftGiftCount at its current value.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SendGiftRsp extends JceStruct
{

    public SendGiftRsp()
    {
        commonInfo = null;
        leftGiftCount = 0;
    }

    public SendGiftRsp(CommonInfo commonInfo, int leftGiftCount)
    {
        this.commonInfo = commonInfo;
        this.leftGiftCount = leftGiftCount;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(commonInfo != null)
            jceoutputstream.write(commonInfo, 0);
        // This is written even when zero, so a count of 0 reaches the peer as an explicit value
        // rather than a missing tag.
        jceoutputstream.write(leftGiftCount, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        commonInfo = (CommonInfo)jceinputstream.read(cache_commonInfo, 0, false);
        leftGiftCount = jceinputstream.read(leftGiftCount, 1, false);
    }

    public CommonInfo commonInfo;
    public int leftGiftCount;
    static CommonInfo cache_commonInfo = new CommonInfo();

}
