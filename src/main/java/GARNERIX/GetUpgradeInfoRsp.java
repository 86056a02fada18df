/*
 * Response message with a CommonInfo, an int result and seven strings, encoded as JCE tags 0 to 8.
 * writeTo emits result unconditionally and every other field only when non-null. readFrom reads
 * the same tags in the same ascending order, none of them required.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUpgradeInfoRsp extends JceStruct
{
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo;
    static int cache_result;
    public int result;
    public String version;
    public String url;
    public String md5;
    public String patchUrl;
    public String patchMd5;
    public String title;
    public String description;

    /**
     * Strings default to empty rather than null, but commonInfo starts null. A freshly built
     * instance therefore writes tags 1 to 8 and omits tag 0.
     */
    public GetUpgradeInfoRsp()
    {
        commonInfo = null;
        result = 0;
        version = "";
        url = "";
        md5 = "";
        patchUrl = "";
        patchMd5 = "";
        title = "";
        description = "";
    }

    /**
     * Each field is first reset to its default and then assigned the argument, so the final values
     * are exactly the arguments, nulls included.
     */
    public GetUpgradeInfoRsp(CommonInfo commonInfo, int result, String version, String url, String md5, String patchUrl, String patchMd5, String title, String description)
    {
        this.commonInfo = null;
        this.result = 0;
        this.version = "";
        this.url = "";
        this.md5 = "";
        this.patchUrl = "";
        this.patchMd5 = "";
        this.title = "";
        this.description = "";
        this.commonInfo = commonInfo;
        this.result = result;
        this.version = version;
        this.url = url;
        this.md5 = md5;
        this.patchUrl = patchUrl;
        this.patchMd5 = patchMd5;
        this.title = title;
        this.description = description;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (commonInfo != null)
            _os.write(commonInfo, 0);
        _os.write(result, 1);
        if (version != null)
            _os.write(version, 2);
        if (url != null)
            _os.write(url, 3);
        if (md5 != null)
            _os.write(md5, 4);
        if (patchUrl != null)
            _os.write(patchUrl, 5);
        if (patchMd5 != null)
            _os.write(patchMd5, 6);
        if (title != null)
            _os.write(title, 7);
        if (description != null)
            _os.write(description, 8);
    }

    public void readFrom(JceInputStream _is)
    {
        commonInfo = (CommonInfo)_is.read(cache_commonInfo, 0, false);
        // Unlike the strings, result is read with its current value as the fallback, so an absent
        // tag 1 keeps whatever result already held.
        result = _is.read(result, 1, false);
        version = _is.readString(2, false);
        url = _is.readString(3, false);
        md5 = _is.readString(4, false);
        patchUrl = _is.readString(5, false);
        patchMd5 = _is.readString(6, false);
        title = _is.readString(7, false);
        description = _is.readString(8, false);
    }

    static 
    {
        cache_commonInfo = new CommonInfo();
        cache_result = 0;
    }
}
