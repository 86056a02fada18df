/*
 * Describes a video set and encodes it as JCE tags 0 to 9: a cover Photo, title, id and
 * description strings, counters, a like flag, a nested Share and the first video's id. writeTo and
 * readFrom use the same tag for each field. The static cache_cover and cache_share instances act
 * as type templates, so the reader knows which struct class to build for tags 0 and 7.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoSet extends JceStruct {
    public Photo cover = null;
    public String title = "";
    public String videoSetId = "";
    public String desc = "";
    public int playCount = 0;
    public int videoCount = 0;
    public byte hasLiked = 0;
    public Share share = null;
    public long firstVideoId = 0L;
    public int likeCount = 0;

    public VideoSet() {
    }

    public VideoSet(Photo cover, String title, String videoSetId, String desc,
                    int playCount, int videoCount, byte hasLiked, Share share, long firstVideoId, int likeCount) {
        this.cover = cover;
        this.title = title;
        this.videoSetId = videoSetId;
        this.desc = desc;
        this.playCount = playCount;
        this.videoCount = videoCount;
        this.hasLiked = hasLiked;
        this.share = share;
        this.firstVideoId = firstVideoId;
        this.likeCount = likeCount;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.cover != null)
            _os.write(this.cover, 0);
        if (this.title != null)
            _os.write(this.title, 1);
        if (this.videoSetId != null)
            _os.write(this.videoSetId, 2);
        if (this.desc != null)
            _os.write(this.desc, 3);
        _os.write(this.playCount, 4);
        _os.write(this.videoCount, 5);
        _os.write(this.hasLiked, 6);
        if (this.share != null) {
            _os.write(this.share, 7);
        }
        _os.write(this.firstVideoId, 8);
        _os.write(this.likeCount, 9);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.cover = ((Photo)_is.read(cache_cover, 0, false));
        this.title = _is.readString(1, false);
        this.videoSetId = _is.readString(2, false);
        this.desc = _is.readString(3, false);
        this.playCount = _is.read(this.playCount, 4, false);
        this.videoCount = _is.read(this.videoCount, 5, false);
        this.hasLiked = _is.read(this.hasLiked, 6, false);
        this.share = ((Share)_is.read(cache_share, 7, false));
        this.firstVideoId = _is.read(this.firstVideoId, 8, false);
        this.likeCount = _is.read(this.likeCount, 9, false);
    }

    static Photo cache_cover = new Photo();
    static Share cache_share = new Share();
}
