/*
 * Request holding only the common block, sent under JCE tag 0 when non-null and decoded through a
 * shared static CommonInfo template.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取热门搜索标签。
 */
public final class GetSearchHotTagReq extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    public GetSearchHotTagReq() {
    }

    public GetSearchHotTagReq(CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();

    public void readFrom(JceInputStream _is) {
        // Passing false marks tag 0 as optional for this read.
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));
    }

}
