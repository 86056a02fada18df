/*
 * Request for recommended video ids, sending the common block and the locally cached video id list
 * as JCE tags 0 and 1, each written only when non-null.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 获取推荐VideoID列表
 */
public final class GetRecommendReq extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    /**
     * 缓存的VideoId列表
     */
    public ArrayList<Long> cachedVideoIdList = null;

    public GetRecommendReq() {
    }

    public GetRecommendReq(CommonInfo commonInfo, ArrayList<Long> cachedVideoIdList) {
        this.commonInfo = commonInfo;
        this.cachedVideoIdList = cachedVideoIdList;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }

        if (null != cachedVideoIdList) {
            _os.write(cachedVideoIdList, 1);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    /**
     * One placeholder 0 is added below so the stream decodes list elements as Long values.
     */
    static ArrayList<Long> cache_cachedVideoIdList = new ArrayList<Long>();

    static {
        long _tmp0 = 0L;
        cache_cachedVideoIdList.add(_tmp0);
    }

    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));

        // The unchecked cast relies on the template's Long element; the result replaces any list
        // held before.
        cachedVideoIdList = (ArrayList<Long>)(_is.read(cache_cachedVideoIdList, 1, false));
    }

}
