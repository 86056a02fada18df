/*
 * Response combining recommended videos, hot tags, hot artists, a LoginGift and a recache flag
 * with the common block under JCE tags 0 to 5. It carries the same tag, artist and gift fields as
 * GetHomePageHeaderRsp, but at tags shifted up by one because videoList takes tag 1. writeTo skips
 * null objects yet always writes recache, and readFrom mirrors the numbering.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetRecommendRsp extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

    /**
     * 推荐MV列表
     */
    public ArrayList<Video> videoList = null;

    /**
     * 当前热门标签
     */
    public ArrayList<Tag> tagList = null;

    /**
     * 热门歌手
     */
    public ArrayList<Tag> artistList = null;

    /**
     * 登录特权
     */
    public LoginGift loginGift = null;

    /**
     * 是否需要重新缓存列表
     */
    public byte recache = 0;

    public GetRecommendRsp() {
    }

    public GetRecommendRsp(CommonInfo commonInfo, ArrayList<Video> videoList, ArrayList<Tag> tagList, ArrayList<Tag> artistList, LoginGift loginGift, byte recache) {
        this.commonInfo = commonInfo;
        this.videoList = videoList;
        this.tagList = tagList;
        this.artistList = artistList;
        this.loginGift = loginGift;
        this.recache = recache;
    }

    /**
     * For example, an instance with only recache set to 1 encodes just tag 5, since fields 0 to 4
     * are null.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }

        if (null != videoList) {
            _os.write(videoList, 1);
        }

        if (null != tagList) {
            _os.write(tagList, 2);
        }

        if (null != artistList) {
            _os.write(artistList, 3);
        }

        if (null != loginGift) {
            _os.write(loginGift, 4);
        }

        _os.write(recache, 5);
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<Video> cache_videoList = new ArrayList<Video>();
    /**
     * These three are left null here and filled by the static block, each list seeded with one
     * sample element.
     */
    static ArrayList<Tag> cache_tagList;
    static ArrayList<Tag> cache_artistList;
    static LoginGift cache_loginGift;

    static {
        Video _tmp0 = new Video();
        cache_videoList.add(_tmp0);
        cache_tagList = new ArrayList<Tag>();
        Tag _tmp1 = new Tag();
        cache_tagList.add(_tmp1);
        cache_artistList = new ArrayList<Tag>();
        Tag _tmp2 = new Tag();
        cache_artistList.add(_tmp2);
        cache_loginGift = new LoginGift();
    }

    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));

        videoList = (ArrayList<Video>)(_is.read(cache_videoList, 1, false));

        tagList = (ArrayList<Tag>)(_is.read(cache_tagList, 2, false));

        artistList = (ArrayList<Tag>)(_is.read(cache_artistList, 3, false));

        loginGift = (LoginGift)(_is.read(cache_loginGift, 4, false));

        // If tag 5 is absent, recache keeps its current value rather than resetting to 0.
        recache = _is.read(recache, 5, false);
    }

}
