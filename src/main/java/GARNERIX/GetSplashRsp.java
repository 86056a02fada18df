/*
 * Response message describing a resource by type and URL, an Action, and two int times, serialized
 * as JCE tags 0 to 5. The object fields commonInfo, resourceUrl and action are skipped when null.
 * The three ints are written on every call, so tags 1, 4 and 5 are always present in writeTo's
 * output.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetSplashRsp extends JceStruct
{
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo;
    static int cache_resourceType;
    public int resourceType;
    public String resourceUrl;
    static Action cache_action;
    public Action action;
    public int beginTime;
    public int expireTime;

    public GetSplashRsp()
    {
        commonInfo = null;
        resourceType = 0;
        resourceUrl = "";
        action = null;
        beginTime = 0;
        expireTime = 0;
    }

    public GetSplashRsp(CommonInfo commonInfo, int resourceType, String resourceUrl, Action action, int beginTime, int expireTime)
    {
        this.commonInfo = null;
        this.resourceType = 0;
        this.resourceUrl = "";
        this.action = null;
        this.beginTime = 0;
        this.expireTime = 0;
        this.commonInfo = commonInfo;
        this.resourceType = resourceType;
        this.resourceUrl = resourceUrl;
        this.action = action;
        this.beginTime = beginTime;
        this.expireTime = expireTime;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (commonInfo != null)
            _os.write(commonInfo, 0);
        _os.write(resourceType, 1);
        if (resourceUrl != null)
            _os.write(resourceUrl, 2);
        if (action != null)
            _os.write(action, 3);
        _os.write(beginTime, 4);
        _os.write(expireTime, 5);
    }

    /**
     * Each int read passes the field's current value as the fallback. A tag missing from the
     * stream leaves that field unchanged, which is 0 on a fresh instance.
     */
    public void readFrom(JceInputStream _is)
    {
        commonInfo = (CommonInfo)_is.read(cache_commonInfo, 0, false);
        resourceType = _is.read(resourceType, 1, false);
        resourceUrl = _is.readString(2, false);
        action = (Action)_is.read(cache_action, 3, false);
        beginTime = _is.read(beginTime, 4, false);
        expireTime = _is.read(expireTime, 5, false);
    }

    static 
    {
        cache_commonInfo = new CommonInfo();
        cache_resourceType = 0;
        // Template instance telling the reader which struct type to build for tag 3.
        cache_action = new Action();
    }
}
