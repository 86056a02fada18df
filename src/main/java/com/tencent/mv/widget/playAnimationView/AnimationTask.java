/*
 * Timer task that advances PlayAnimationView's bars, but only while that view's playing flag is
 * set.
 */
package com.tencent.mv.widget.playAnimationView;

import java.util.TimerTask;

class AnimationTask
        extends TimerTask {

	final PlayAnimationView view;

	AnimationTask(PlayAnimationView view) {
		super();
		this.view = view;
	}

	public void run() {
		if (view.playing) {
			view.moveBars();
		}
	}
}
