/*
 * Request for recommended feed items, sending the common block, the ids of locally cached videos
 * and a load-type byte as JCE tags 0 to 2.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 首页加载推荐项
 */
public final class GetRecommendFeedReq extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    /**
     * 本地缓存的VideoId列表
     */
    public ArrayList<Long> cachedVideoIdList = null;

    /**
     * 加载类型
     */
    public byte loadType = 0;

    public GetRecommendFeedReq() {
    }

    public GetRecommendFeedReq(CommonInfo commonInfo, ArrayList<Long> cachedVideoIdList, byte loadType) {
        this.commonInfo = commonInfo;
        this.cachedVideoIdList = cachedVideoIdList;
        this.loadType = loadType;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }

        if (null != cachedVideoIdList) {
            _os.write(cachedVideoIdList, 1);
        }

        // loadType is a primitive and always written, so the default 0 is sent when it was never
        // set.
        _os.write(loadType, 2);
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<Long> cache_cachedVideoIdList = new ArrayList<Long>();

    static {
        // Seeds the id list template with a boxed Long so list elements decode as longs; the value
        // 0 only marks the type.
        long _tmp0 = 0L;
        cache_cachedVideoIdList.add(_tmp0);
    }

    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));

        cachedVideoIdList = (ArrayList<Long>)(_is.read(cache_cachedVideoIdList, 1, false));

        loadType = _is.read(loadType, 2, false);
    }

}
