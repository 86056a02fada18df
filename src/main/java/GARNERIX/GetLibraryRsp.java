/*
 * Response with the common block plus two Category lists, the main list at tag 1 and the recent
 * operations at tag 2. Null fields are skipped on write, and reads rely on static template lists
 * each seeded with one Category.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetLibraryRsp extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    /**
     * 首页Category
     */
    public ArrayList<Category> categoryList = null;

    /**
     * 最近操作
     */
    public ArrayList<Category> topOperations = null;

    public GetLibraryRsp() {
    }

    public GetLibraryRsp(CommonInfo commonInfo, ArrayList<Category> categoryList, ArrayList<Category> topOperations) {
        this.commonInfo = commonInfo;
        this.categoryList = categoryList;
        this.topOperations = topOperations;
    }

    /**
     * Tags run 0, 1, 2 and readFrom uses the same numbers; renumbering one side without the other
     * would misplace fields.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }

        if (null != categoryList) {
            _os.write(categoryList, 1);
        }

        if (null != topOperations) {
            _os.write(topOperations, 2);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<Category> cache_categoryList = new ArrayList<Category>();
    /**
     * Assigned in the static block below, after the first list has been seeded.
     */
    static ArrayList<Category> cache_topOperations;

    static {
        Category _tmp0 = new Category();
        cache_categoryList.add(_tmp0);
        cache_topOperations = new ArrayList<Category>();
        Category _tmp1 = new Category();
        cache_topOperations.add(_tmp1);
    }

    /**
     * Every read passes false, so none of these tags is required to be present in the stream.
     */
    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));

        categoryList = (ArrayList<Category>)(_is.read(cache_categoryList, 1, false));

        topOperations = (ArrayList<Category>)(_is.read(cache_topOperations, 2, false));
    }

}
