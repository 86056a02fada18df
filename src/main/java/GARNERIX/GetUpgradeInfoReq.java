/*
 * Request message combining a CommonInfo, an int type, two MD5 strings and a byte flag, serialized
 * as JCE tags 0 to 4. The strings and the struct are written only when non-null. type and
 * isJailbroken are always written, so tags 1 and 3 always appear in writeTo's output.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUpgradeInfoReq extends JceStruct
{
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo;
    static int cache_type;
    public int type;
    public String md5;
    public byte isJailbroken;
    public String patchMd5;

    public GetUpgradeInfoReq()
    {
        commonInfo = null;
        type = 0;
        md5 = "";
        isJailbroken = 0;
        patchMd5 = "";
    }

    /**
     * Passing null for md5 or patchMd5 overrides the empty-string default, so writeTo would then
     * skip tag 2 or tag 4.
     */
    public GetUpgradeInfoReq(CommonInfo commonInfo, int type, String md5, byte isJailbroken, String patchMd5)
    {
        this.commonInfo = null;
        this.type = 0;
        this.md5 = "";
        this.isJailbroken = 0;
        this.patchMd5 = "";
        this.commonInfo = commonInfo;
        this.type = type;
        this.md5 = md5;
        this.isJailbroken = isJailbroken;
        this.patchMd5 = patchMd5;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (commonInfo != null)
            _os.write(commonInfo, 0);
        _os.write(type, 1);
        if (md5 != null)
            _os.write(md5, 2);
        _os.write(isJailbroken, 3);
        if (patchMd5 != null)
            _os.write(patchMd5, 4);
    }

    public void readFrom(JceInputStream _is)
    {
        commonInfo = (CommonInfo)_is.read(cache_commonInfo, 0, false);
        // type and isJailbroken fall back to their current values when their tags are missing from
        // the stream.
        type = _is.read(type, 1, false);
        md5 = _is.readString(2, false);
        isJailbroken = _is.read(isJailbroken, 3, false);
        patchMd5 = _is.readString(4, false);
    }

    static 
    {
        cache_commonInfo = new CommonInfo();
        cache_type = 0;
    }
}
