/*
 * Response returning suggestion entries as a list of SearchAssociation plus the common block, at
 * JCE tags 0 and 1, with null fields skipped on write.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/*
 * 搜索词联想
 */
public final class GetSearchAssociationRsp extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    /**
     * 搜索词
     */
    public ArrayList<SearchAssociation> associationList = null;

    public GetSearchAssociationRsp() {
    }

    public GetSearchAssociationRsp(CommonInfo commonInfo, ArrayList<SearchAssociation> associationList) {
        this.commonInfo = commonInfo;
        this.associationList = associationList;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }

        // An empty association list is still written, since only null is checked, not size.
        if (null != associationList) {
            _os.write(associationList, 1);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    /**
     * Seeded with one SearchAssociation so each decoded list element is built from that type;
     * shared by all instances.
     */
    static ArrayList<SearchAssociation> cache_associationList = new ArrayList<SearchAssociation>();

    static {
        SearchAssociation _tmp0 = new SearchAssociation();
        cache_associationList.add(_tmp0);
    }

    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));

        associationList = (ArrayList<SearchAssociation>)(_is.read(cache_associationList, 1, false));
    }

}
