/*
 * Request carrying only the common block, written under JCE tag 0 when non-null and read back via
 * a static template.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 首页获取个人中心
 */
public final class GetLibraryReq extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    public GetLibraryReq() {
    }

    public GetLibraryReq(CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }
    }

    /**
     * Shared across all instances and passed to the stream as the type template for tag 0.
     */
    static CommonInfo cache_commonInfo = new CommonInfo();

    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));
    }

}
