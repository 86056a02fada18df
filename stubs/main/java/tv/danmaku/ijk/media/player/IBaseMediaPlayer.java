// Stand-in for the ijkplayer library (not available): a player and the listeners it answers.
package tv.danmaku.ijk.media.player;

public interface IBaseMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IBaseMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IBaseMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IBaseMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IBaseMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IBaseMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IBaseMediaPlayer mp, int what, int extra);
    }
}
