/*
 * Request message holding a CommonInfo, a long uid and an int selector, serialized as JCE tags 0
 * to 2. Only commonInfo can be omitted. uid and reqfavoriteType are primitives and always written,
 * so a default instance emits 0 under tag 1 and 0 under tag 2.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUserProfileReq extends JceStruct
{
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo;
    public long uid;
    static int cache_reqfavoriteType;
    public int reqfavoriteType;

    public GetUserProfileReq()
    {
        commonInfo = null;
        uid = 0L;
        reqfavoriteType = 0;
    }

    public GetUserProfileReq(CommonInfo commonInfo, long uid, int reqfavoriteType)
    {
        this.commonInfo = null;
        this.uid = 0L;
        this.reqfavoriteType = 0;
        this.commonInfo = commonInfo;
        this.uid = uid;
        this.reqfavoriteType = reqfavoriteType;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (commonInfo != null)
            _os.write(commonInfo, 0);
        _os.write(uid, 1);
        _os.write(reqfavoriteType, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        commonInfo = (CommonInfo)_is.read(cache_commonInfo, 0, false);
        // The long and int reads fall back to the fields' current values when their tags are
        // absent.
        uid = _is.read(uid, 1, false);
        reqfavoriteType = _is.read(reqfavoriteType, 2, false);
    }

    static 
    {
        cache_commonInfo = new CommonInfo();
        cache_reqfavoriteType = 0;
    }
}
