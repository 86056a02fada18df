/*
 * Request message holding a CommonInfo and three strings, written to and read from a JCE stream
 * under tags 0 to 3. The layout matches GetSearchResultMoreReq except that tag 1 carries keyword
 * instead of resultId.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetSearchResultReq extends JceStruct
{
    static CommonInfo cache_commonInfo;
    public CommonInfo commonInfo;
    public String keyword;
    public String remotePlace;
    public String searchid;

    public GetSearchResultReq()
    {
        commonInfo = null;
        keyword = "";
        remotePlace = "";
        searchid = "";
    }

    /**
     * Defaults are set and then overwritten by the arguments. Passing null for a string therefore
     * leaves it null, and writeTo then skips its tag.
     */
    public GetSearchResultReq(CommonInfo commonInfo, String keyword, String remotePlace, String searchid)
    {
        this.commonInfo = null;
        this.keyword = "";
        this.remotePlace = "";
        this.searchid = "";
        this.commonInfo = commonInfo;
        this.keyword = keyword;
        this.remotePlace = remotePlace;
        this.searchid = searchid;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (commonInfo != null)
            _os.write(commonInfo, 0);
        if (keyword != null)
            _os.write(keyword, 1);
        if (remotePlace != null)
            _os.write(remotePlace, 2);
        if (searchid != null)
            _os.write(searchid, 3);
    }

    public void readFrom(JceInputStream _is)
    {
        commonInfo = (CommonInfo)_is.read(cache_commonInfo, 0, false);
        keyword = _is.readString(1, false);
        remotePlace = _is.readString(2, false);
        searchid = _is.readString(3, false);
    }

    static 
    {
        cache_commonInfo = new CommonInfo();
    }
}
