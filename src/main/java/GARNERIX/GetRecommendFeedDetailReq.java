/*
 * Request for the details of one video, carrying the common block, a video id and a recommend-type
 * string as JCE tags 0 to 2.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 推荐MV详情
 */
public final class GetRecommendFeedDetailReq extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    /**
     * 视频ID
     */
    public long videoId = 0L;

    /**
     * 推荐类型
     */
    public String recommendType = "";

    public GetRecommendFeedDetailReq() {
    }

    public GetRecommendFeedDetailReq(CommonInfo commonInfo, long videoId, String recommendType) {
        this.commonInfo = commonInfo;
        this.videoId = videoId;
        this.recommendType = recommendType;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }

        // Written unconditionally, so an unset videoId still goes out as 0 at tag 1.
        _os.write(videoId, 1);

        if (null != recommendType) {
            _os.write(recommendType, 2);
        }
    }

    static CommonInfo cache_commonInfo = new CommonInfo();

    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));

        videoId = _is.read(videoId, 1, false);

        // Unlike videoId, no current value is handed over, so the prior recommendType is not used
        // as a fallback.
        recommendType = _is.readString(2, false);
    }

}
