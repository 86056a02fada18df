/*
 * Response holding the common block, two Tag lists and a LoginGift, encoded as JCE tags 0 to 3.
 * writeTo emits each non-null field under its tag, and readFrom decodes the same tags using the
 * static cache_ objects as type templates.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 获取首页搜索区域标签。
 */
public final class GetHomePageHeaderRsp extends JceStruct {

    /**
     * 公共信息
     */
    public CommonInfo commonInfo = null;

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

    public GetHomePageHeaderRsp() {
    }

    /**
     * Stores the given references as they are, so later changes to the caller's lists show up
     * here.
     */
    public GetHomePageHeaderRsp(CommonInfo commonInfo, ArrayList<Tag> tagList, ArrayList<Tag> artistList, LoginGift loginGift) {
        this.commonInfo = commonInfo;
        this.tagList = tagList;
        this.artistList = artistList;
        this.loginGift = loginGift;
    }

    /**
     * A field left null is omitted entirely rather than encoded, so a reader sees that tag as
     * absent.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != commonInfo) {
            _os.write(commonInfo, 0);
        }

        if (null != tagList) {
            _os.write(tagList, 1);
        }

        if (null != artistList) {
            _os.write(artistList, 2);
        }

        if (null != loginGift) {
            _os.write(loginGift, 3);
        }
    }

    /**
     * Static templates shared by every instance; each one-element list gives the stream a sample
     * Tag to decode list items as.
     */
    static CommonInfo cache_commonInfo = new CommonInfo();
    static ArrayList<Tag> cache_tagList = new ArrayList<Tag>();
    static ArrayList<Tag> cache_artistList;
    static LoginGift cache_loginGift;

    static {
        Tag _tmp0 = new Tag();
        cache_tagList.add(_tmp0);
        cache_artistList = new ArrayList<Tag>();
        Tag _tmp1 = new Tag();
        cache_artistList.add(_tmp1);
        cache_loginGift = new LoginGift();
    }

    public void readFrom(JceInputStream _is) {
        commonInfo = (CommonInfo)(_is.read(cache_commonInfo, 0, false));

        tagList = (ArrayList<Tag>)(_is.read(cache_tagList, 1, false));

        artistList = (ArrayList<Tag>)(_is.read(cache_artistList, 2, false));

        loginGift = (LoginGift)(_is.read(cache_loginGift, 3, false));
    }

}
