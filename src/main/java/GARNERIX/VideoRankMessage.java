/*
 * Carries one ranking record and serialises it as JCE tags 0 to 7: rank and hightestRank
 * positions, onListTimes, a float score and four long counters.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoRankMessage extends JceStruct
{
    public int rank = 0;
    public int hightestRank = 0;
    public int onListTimes = 0;
    public float score = 0;
    public long starCount = 0;
    public long shareCount = 0;
    public long playCount = 0;
    public long commentCount = 0;

    public VideoRankMessage() {
    }

    public VideoRankMessage(int rank, int hightestRank, int onListTimes,
            float score, long starCount, long shareCount, long playCount,
            long commentCount) {
        this.rank = rank;
        this.hightestRank = hightestRank;
        this.onListTimes = onListTimes;
        this.score = score;
        this.starCount = starCount;
        this.shareCount = shareCount;
        this.playCount = playCount;
        this.commentCount = commentCount;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.rank, 0);
        _os.write(this.hightestRank, 1);
        _os.write(this.onListTimes, 2);
        _os.write(this.score, 3);
        _os.write(this.starCount, 4);
        _os.write(this.shareCount, 5);
        _os.write(this.playCount, 6);
        _os.write(this.commentCount, 7);

    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.rank = _is.read(this.rank, 0, false);
        this.hightestRank = _is.read(this.hightestRank, 1, false);
        this.onListTimes = _is.read(this.onListTimes, 2, false);
        this.score = _is.read(this.score, 3, false);
        this.starCount = _is.read(this.starCount, 4, false);
        this.shareCount = _is.read(this.shareCount, 5, false);
        this.playCount = _is.read(this.playCount, 6, false);
        this.commentCount = _is.read(this.commentCount, 7, false);

    }
}
