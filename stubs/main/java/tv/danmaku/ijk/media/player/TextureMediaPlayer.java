// Stand-in for the ijkplayer library (not available): the player wrapper that renders to a given Surface;
// it hands every call on to the wrapped IjkMediaPlayer.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.io.IOException;

public class TextureMediaPlayer implements IBaseMediaPlayer {
    private final IjkMediaPlayer player;

    public TextureMediaPlayer(IjkMediaPlayer player) {
        this.player = player;
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(long msec) {
        player.seekTo(msec);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void release() {
        player.release();
    }

    /**
     * Listeners are passed through unchanged, so callbacks receive the wrapped IjkMediaPlayer
     * rather than this wrapper. This differs from ijkplayer's proxy, which reports itself.
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener);
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener);
    }

    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    public void setOnInfoListener(OnInfoListener listener) {
        player.setOnInfoListener(listener);
    }
}
