/*
 * Frees players on whatever Looper it is built with. A DO_RELEASE message carries the player in
 * obj and its type in arg1, 0 for a MediaPlayer and 1 for a TextureMediaPlayer.
 */
package com.tencent.mv.detail;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import tv.danmaku.ijk.media.player.TextureMediaPlayer;

class ReleaseHandler extends Handler {

	static final int DO_RELEASE = 1;
	
	final MediaPlayerController owner;

	public ReleaseHandler(MediaPlayerController owner, Looper looper) {
		super(looper);
		this.owner = owner;
		// dalvik verification hack
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case DO_RELEASE:
			// Other arg1 values release nothing.
			switch (msg.arg1) {

			case 0:
				((MediaPlayer) msg.obj).release();
				break;

			case 1:
				((TextureMediaPlayer) msg.obj).release();
				break;
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
