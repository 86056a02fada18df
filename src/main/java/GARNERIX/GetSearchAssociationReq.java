/*
 * Request for search-word suggestions, carrying the common block, the typed words, the current
 * page place and a search id as JCE tags 0 to 3. All four fields are objects, so any left null is
 * omitted on write.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 搜索词联想
 */
public final class GetSearchAssociationReq extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    /**
     * 联想词
     */
    public String words = "";

    /**
     * 当前页面位置
     */
    public String remotePlace = "";

    /**
     * 标识一组搜索联想词
     */
    public String searchid = "";

    /**
     * Leaves the strings as empty text, so a fresh instance still writes tags 1 to 3.
     */
    public GetSearchAssociationReq() {
    }

    public GetSearchAssociationReq(CommonInfo commonInfo, String words, String remotePlace, String searchid) {
        this.commonInfo = commonInfo;
        this.words = words;
        this.remotePlace = remotePlace;
        this.searchid = searchid;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }

        if (null != words) {
            _os.write(words, 1);
        }

        if (null != remotePlace) {
            _os.write(remotePlace, 2);
        }

        if (null != searchid) {
            _os.write(searchid, 3);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();

    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));

        // The three strings are read without passing the current value, so their constructor
        // defaults are not reused as fallbacks.
        words = _is.readString(1, false);

        remotePlace = _is.readString(2, false);

        searchid = _is.readString(3, false);
    }

}
