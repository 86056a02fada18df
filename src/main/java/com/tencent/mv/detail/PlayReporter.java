/*
 * Declares the callbacks through which player events are announced to a listener; every method
 * returns nothing, so a notification cannot signal anything back to the caller.
 */
package com.tencent.mv.detail;

/** Receives the events of the player. */
public interface PlayReporter {

	public abstract void reportOpen();
	public abstract void reportProgress(int buffered);
	public abstract void reportError(int what, int extra);
	public abstract void reportUrl(String url);
	public abstract void reportClose();
	public abstract void reportSeek(int seekedTime);
	public abstract void reportPause();
	public abstract void reportStop();
	public abstract void reportResume();
	public abstract void reportFinish();
	public abstract void reportRelease();
}
