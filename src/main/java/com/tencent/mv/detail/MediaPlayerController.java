/*
 * Drives whichever of two players the host selects through playerType: 0 routes calls to the
 * Android MediaPlayer and 1 to the ijk TextureMediaPlayer, while any other value makes commands do
 * nothing or return a default. It also listens to both player families, sending each pair of
 * matching callbacks into one shared handler that updates the host's stateFlags, statistics and
 * optional playbackListener. Releasing happens off the caller's thread: a HandlerThread owned here
 * runs a ReleaseHandler that frees each player after the host's reference has been cleared.
 */
package com.tencent.mv.detail;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.tencent.component.app.ActivityTracker;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IBaseMediaPlayer;

class MediaPlayerController implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener,
		IBaseMediaPlayer.OnBufferingUpdateListener, IBaseMediaPlayer.OnCompletionListener,
		IBaseMediaPlayer.OnErrorListener, IBaseMediaPlayer.OnInfoListener,
		IBaseMediaPlayer.OnPreparedListener, IBaseMediaPlayer.OnSeekCompleteListener {

	/**
	 * The host holds the players, flags, statistics and listener, and every method reads or writes
	 * them there.
	 */
	final MvPlayerManager host;
	Handler handler;
	HandlerThread thread;
	MediaPlayerController(MvPlayerManager owner) {
		host = owner;
		thread = new HandlerThread(MediaPlayerController.class.getSimpleName());
		// The thread must be started before getLooper is called; ReleaseHandler is bound to that
		// looper, so release work runs on this background thread.
		thread.start();
		handler = new ReleaseHandler(this, thread.getLooper());
		// dalvik verification hack
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	/**
	 * Only the player matching playerType gets the URL; for any other type the call returns
	 * silently.
	 */
	public void setDataSource(String url) throws IOException {
		switch (host.playerType) {
			case 0:
				host.mediaPlayer.setDataSource(url);
				break;

			case 1:
				host.textureMediaPlayer.setDataSource(url);
				break;
			default:
				break;
		}
	}

	/**
	 * Buffering percentages from either player go to the listener's reportSeek.
	 */
	private void notifyBuffering(int percent) {
		if (host.playbackListener != null) {
			host.playbackListener.reportSeek(percent);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		notifyBuffering(percent);
	}

	/**
	 * Logs, records and forwards the error; returning true tells MediaPlayer the error is handled,
	 * so it does not follow up with onCompletion.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		QZoneLog.warn(MvPlayerManager.TAG, "onError: " + what + "/" + extra);
		host.statistics.reportPlayError(what, extra);
		if (host.playbackListener != null) {
			host.playbackListener.reportError(what, extra);
		}
		return true;
	}

	/**
	 * Both onInfo overloads use this. Buffering start sets flag 7 and sends reportPause, and
	 * buffering end clears flag 7 and sends reportStop, so flag 7 stays set while a stall lasts.
	 * Every path returns false, which marks the event as unhandled.
	 */
	private boolean handleInfo(int what, int extra) {
		switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				QZoneLog.debug(MvPlayerManager.TAG, "onInfo: MEDIA_INFO_BUFFERING_START");
				if (host.stateFlags.get(8)) {
				}
				if (host.playbackListener != null) {
					host.playbackListener.reportPause();
				}
				host.stateFlags.set(7);
				return false;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				QZoneLog.debug(MvPlayerManager.TAG, "onInfo: MEDIA_INFO_BUFFERING_END");
				if (host.playbackListener != null) {
					host.playbackListener.reportStop();
				}
				host.stateFlags.clear(7);
				return false;
			// Lagging is only logged, then falls through to the default return.
			case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
				Log.d(MvPlayerManager.TAG, "onInfo: MEDIA_INFO_VIDEO_TRACK_LAGGING");
			default:
				return false;
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return handleInfo(what, extra);
	}

	/**
	 * Runs only while the current player reference is non-null, so a prepared callback arriving
	 * after release is ignored.
	 */
	private void handlePrepared() {
		if (isReady()) {
			// The ready time goes into pendingSeekTime, and the prepare cost is measured from
			// prepareStartTime. For example, a start at 1000 and a ready time of 1350 give 350 ms,
			// which is logged and passed to reportFirstBuffering.
			host.pendingSeekTime = System.currentTimeMillis();

			QZoneLog.debug(MvPlayerManager.TAG, "prepare cost "
					+ (host.pendingSeekTime - host.prepareStartTime) + "ms");

			host.stateFlags.set(2);
			host.stateFlags.clear(1);
			// The duration in milliseconds is kept in bufferPercent and copied to
			// statistics.videoDuration.
			host.bufferPercent = getDuration();
			host.statistics.videoDuration = host.bufferPercent;
			host.statistics.reportFirstBuffering(host.pendingSeekTime - host.prepareStartTime);

			if (host.playbackListener != null) {
				host.playbackListener.reportOpen();
			}
		}
	}

	/**
	 * For the texture player the long duration is narrowed to int; unknown player types report 0.
	 */
	public int getDuration() {
		switch (host.playerType) {
			case 0:
				return host.mediaPlayer.getDuration();
			case 1:
				return (int) host.textureMediaPlayer.getDuration();
			default:
				return 0;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		handlePrepared();
	}

	/**
	 * Completion from either player sets flag 5 before the listener receives reportFinish.
	 */
	private void handleCompletion() {
		Log.d(MvPlayerManager.TAG, "complete " + host.playUrl);
		host.stateFlags.set(5);
		if (host.playbackListener != null) {
			host.playbackListener.reportFinish();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		handleCompletion();
	}

	/**
	 * Acts only when flag 6 is set, clearing it so a repeated completion for the same seek is
	 * logged as an error instead. In the background nothing more happens. In the foreground,
	 * mediaEventHandler restarts playback only if flag 3 is set, the listener gets reportRelease,
	 * and the speed timer restarts with lastStartPosition set to now.
	 */
	private void handleSeekComplete() {
		QZoneLog.debug(MvPlayerManager.TAG, "onInfo: Seek Complete");
		if (!host.stateFlags.get(6)) {
			QZoneLog.debug(MvPlayerManager.TAG, "seek status error");
		} else {
			host.stateFlags.clear(6);
			if (!ActivityTracker.getInstance().isForeground()) {
				QZoneLog.debug(MvPlayerManager.TAG, "app is in background, return");
			} else {
				if (host.stateFlags.get(3)) {
					host.mediaEventHandler.start();
				}
				if (host.playbackListener != null) {
					host.playbackListener.reportRelease();
				}
				host.statistics.lastStartPosition = System.currentTimeMillis();
				host.statistics.startSpeedTimer(1);
			}
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		handleSeekComplete();
	}

	@Override
	public void onPrepared(IBaseMediaPlayer mp) {
		handlePrepared();
	}

	@Override
	public void onCompletion(IBaseMediaPlayer mp) {
		handleCompletion();
	}

	/**
	 * Unlike the MediaPlayer overload, errors from the ijk player are neither logged nor reported.
	 */
	@Override
	public boolean onError(IBaseMediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public boolean onInfo(IBaseMediaPlayer mp, int what, int extra) {
		return handleInfo(what, extra);
	}

	@Override
	public void onSeekComplete(IBaseMediaPlayer mp) {
		handleSeekComplete();
	}

	@Override
	public void onBufferingUpdate(IBaseMediaPlayer mp, int percent) {
		notifyBuffering(percent);
	}

	/**
	 * Preparation is asynchronous: readiness arrives later through onPrepared, which runs
	 * handlePrepared.
	 */
	public void prepare() {
		switch (host.playerType) {
			case 0:
				host.mediaPlayer.prepareAsync();
				break;

			case 1:
				host.textureMediaPlayer.prepareAsync();

			default:
				break;
		}
	}

	/**
	 * True only when playerType is 0 or 1 and the matching player reference is non-null; release
	 * clears that reference, so this becomes false after release.
	 */
	public boolean isReady() {
		switch (host.playerType) {
			case 0:
				if (host.mediaPlayer == null) {
					return false;
				}
				break;
			case 1:
				if (host.textureMediaPlayer == null) {
					return false;
				}
				break;
			default:
				return false;
		}
		return true;
	}

	/**
	 * Like start, pause and seekTo, this dereferences the selected player directly, so calling it
	 * after release has cleared the reference throws NullPointerException.
	 */
	public boolean isPlaying() {
		switch (host.playerType) {
			case 0:
				return host.mediaPlayer.isPlaying();
			case 1:
				return host.textureMediaPlayer.isPlaying();
			default:
				break;
		}
		return false;
	}

	public void setSurface(Surface surface) {
		switch (host.playerType) {
			case 0:
				host.mediaPlayer.setSurface(surface);
				break;
			case 1:
				host.textureMediaPlayer.setSurface(surface);
				break;
			default:
				break;
		}
	}

	public void start() {
		switch (host.playerType) {
			case 0:
				host.mediaPlayer.start();
				break;
			case 1:
				host.textureMediaPlayer.start();
				break;
		}
	}

	/**
	 * The player goes to the HandlerThread as message.obj, and the host field is cleared before
	 * sending, so later calls here see null at once while release runs in the background. arg1
	 * carries the type so ReleaseHandler can cast obj correctly.
	 */
	public void release() {
		switch (host.playerType) {
			case 0:
				Message message = handler.obtainMessage();
				message.what = ReleaseHandler.DO_RELEASE;
				message.arg1 = 0;
				message.obj = host.mediaPlayer;
				host.mediaPlayer = null;
				handler.sendMessage(message);
				break;
			case 1:
				message = handler.obtainMessage();
				message.what = ReleaseHandler.DO_RELEASE;
				message.arg1 = 1;
				message.obj = host.textureMediaPlayer;
				host.textureMediaPlayer = null;
				handler.sendMessage(message);
				break;
		}
	}

	public void pause() {
		switch (host.playerType) {
			case 0:
				host.mediaPlayer.pause();
				break;
			case 1:
				host.textureMediaPlayer.pause();
				break;
		}
	}

	public void seekTo(int msec) {
		QZoneLog.debug(MvPlayerManager.TAG, "seekTo pos="+msec+", type="+host.playerType);
		switch (host.playerType) {
			case 0:
				host.mediaPlayer.seekTo(msec);
				break;
			case 1:
				host.textureMediaPlayer.seekTo(msec);
				break;
		}
	}

	/**
	 * Returns 0 instead of failing when no player is available; because the cases fall through,
	 * type 0 with a null MediaPlayer still checks textureMediaPlayer.
	 */
	public int getCurrentPosition() {
		switch (host.playerType) {
			case 0:
				if (host.mediaPlayer != null) {
					return host.mediaPlayer.getCurrentPosition();
				}
				// falls through
			case 1:
				if (host.textureMediaPlayer != null) {
					return (int) host.textureMediaPlayer.getCurrentPosition();
				}
				// falls through
			default:
				break;
		}
		return 0;
	}

}
