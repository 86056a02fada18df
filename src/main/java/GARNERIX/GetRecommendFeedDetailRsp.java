/*
 * Response pairing one RecommendFeedItem with a list of RecommendFeedDetail entries, alongside the
 * common block, at JCE tags 0 to 2. Every field is an object, so writeTo emits only those that are
 * non-null and readFrom decodes each through a static template.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetRecommendFeedDetailRsp extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    /**
     * 推荐项
     */
    public RecommendFeedItem feedItem = null;

    /**
     * 推荐详情列表
     */
    public ArrayList<RecommendFeedDetail> feedDetailList = null;

    public GetRecommendFeedDetailRsp() {
    }

    public GetRecommendFeedDetailRsp(CommonInfo commonInfo, RecommendFeedItem feedItem, ArrayList<RecommendFeedDetail> feedDetailList) {
        this.commonInfo = commonInfo;
        this.feedItem = feedItem;
        this.feedDetailList = feedDetailList;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }

        if (null != feedItem) {
            _os.write(feedItem, 1);
        }

        if (null != feedDetailList) {
            _os.write(feedDetailList, 2);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    /**
     * Single-struct templates need no static-block setup; only the list below is seeded with a
     * sample element.
     */
    static RecommendFeedItem cache_feedItem = new RecommendFeedItem();
    static ArrayList<RecommendFeedDetail> cache_feedDetailList = new ArrayList<RecommendFeedDetail>();

    static {
        RecommendFeedDetail _tmp0 = new RecommendFeedDetail();
        cache_feedDetailList.add(_tmp0);
    }

    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));

        feedItem = (RecommendFeedItem)(_is.read(cache_feedItem, 1, false));

        // The unchecked cast assumes the stream built the list from the RecommendFeedDetail sample
        // held in the template.
        feedDetailList = (ArrayList<RecommendFeedDetail>)(_is.read(cache_feedDetailList, 2, false));
    }

}
