/*
 * Request message carrying a shared CommonInfo plus three string fields, encoded into and decoded
 * from a JCE tagged stream. writeTo emits each non-null field under tags 0 to 3, and readFrom
 * reads the same tags back with none marked required. The two methods must therefore keep matching
 * tag numbers.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetSearchResultMoreReq extends JceStruct
{
    /**
     * Template instance handed to the reader so it knows which struct type to build for tag 0. It
     * is created once in the static block and shared by every instance.
     */
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo;
    public String resultId;
    public String remotePlace;
    public String searchid;

    public GetSearchResultMoreReq()
    {
        commonInfo = null;
        resultId = "";
        remotePlace = "";
        searchid = "";
    }

    public GetSearchResultMoreReq(CommonInfo commonInfo, String resultId, String remotePlace, String searchid)
    {
        this.commonInfo = null;
        this.resultId = "";
        this.remotePlace = "";
        this.searchid = "";
        this.commonInfo = commonInfo;
        this.resultId = resultId;
        this.remotePlace = remotePlace;
        this.searchid = searchid;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (commonInfo != null)
            _os.write(commonInfo, 0);
        if (resultId != null)
            _os.write(resultId, 1);
        if (remotePlace != null)
            _os.write(remotePlace, 2);
        if (searchid != null)
            _os.write(searchid, 3);
    }

    public void readFrom(JceInputStream _is)
    {
        commonInfo = (CommonInfo)_is.read(cache_commonInfo, 0, false);
        resultId = _is.readString(1, false);
        remotePlace = _is.readString(2, false);
        searchid = _is.readString(3, false);
    }

    static
    {
        cache_commonInfo = new CommonInfo();
    }
}
