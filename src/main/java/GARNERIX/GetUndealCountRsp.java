/*
 * Response message pairing a CommonInfo with one byte flag, encoded as JCE tags 0 and 1.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUndealCountRsp extends JceStruct
{
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo;
    public byte giftRedDot;

    public GetUndealCountRsp()
    {
        commonInfo = null;
        giftRedDot = 0;
    }

    public GetUndealCountRsp(CommonInfo commonInfo, byte giftRedDot)
    {
        this.commonInfo = null;
        this.giftRedDot = 0;
        this.commonInfo = commonInfo;
        this.giftRedDot = giftRedDot;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (commonInfo != null)
            _os.write(commonInfo, 0);
        // The byte is a primitive, so it is written on every call, unlike commonInfo, which is
        // omitted when null.
        _os.write(giftRedDot, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        commonInfo = (CommonInfo)_is.read(cache_commonInfo, 0, false);
        // An absent tag 1 leaves giftRedDot at its current value, which is 0 for an instance from
        // the default constructor.
        giftRedDot = _is.read(giftRedDot, 1, false);
    }

    static 
    {
        cache_commonInfo = new CommonInfo();
    }
}
