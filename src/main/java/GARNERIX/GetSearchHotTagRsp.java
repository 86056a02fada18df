/*
 * Response listing hot search tags as Tag entries beside the common block, at JCE tags 0 and 1;
 * null fields are not written.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 获取热门搜索标签。
 */
public final class GetSearchHotTagRsp extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    /**
     * 标签列表
     */
    public ArrayList<Tag> tagList = null;

    public GetSearchHotTagRsp() {
    }

    public GetSearchHotTagRsp(CommonInfo commonInfo, ArrayList<Tag> tagList) {
        this.commonInfo = commonInfo;
        this.tagList = tagList;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }

        if (null != tagList) {
            _os.write(tagList, 1);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    /**
     * Static list seeded with a single Tag so the stream decodes each element as a Tag; one copy
     * serves every instance.
     */
    static ArrayList<Tag> cache_tagList = new ArrayList<Tag>();

    static {
        Tag _tmp0 = new Tag();
        cache_tagList.add(_tmp0);
    }

    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));

        // The result replaces tagList outright rather than merging into it.
        tagList = (ArrayList<Tag>)(_is.read(cache_tagList, 1, false));
    }

}
