/*
 * Response carrying the common block, a list of Feed items, a message string and a recache flag
 * byte under JCE tags 0 to 3. Object fields are written only when non-null, while recache is
 * always written.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetRecommendFeedRsp extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    /**
     * 推荐列表
     */
    public ArrayList<Feed> feedList = null;

    /**
     * 首页获取推荐文案
     */
    public String message = "";

    /**
     * 是否需要重新缓存列表
     */
    public byte recache = 0;

    public GetRecommendFeedRsp() {
    }

    public GetRecommendFeedRsp(CommonInfo commonInfo, ArrayList<Feed> feedList, String message, byte recache) {
        this.commonInfo = commonInfo;
        this.feedList = feedList;
        this.message = message;
        this.recache = recache;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }

        if (null != feedList) {
            _os.write(feedList, 1);
        }

        if (null != message) {
            _os.write(message, 2);
        }

        _os.write(recache, 3);
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    /**
     * Shared template seeded once in the static block with a single Feed instance.
     */
    static ArrayList<Feed> cache_feedList = new ArrayList<Feed>();

    static {
        Feed _tmp0 = new Feed();
        cache_feedList.add(_tmp0);
    }

    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));

        feedList = (ArrayList<Feed>)(_is.read(cache_feedList, 1, false));

        // No fallback value is passed here, unlike the byte read below, which keeps the current
        // recache if tag 3 is absent.
        message = _is.readString(2, false);

        recache = _is.read(recache, 3, false);
    }

}
