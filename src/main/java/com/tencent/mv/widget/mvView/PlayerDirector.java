/*
 * Connects an MVView to a single barrage layer for comments and stars. init creates the layer,
 * makes it visible, adds it to the view and registers this object as the view's time listener. The
 * other methods then pass comment, seek, show and hide requests to that layer. Only reset and
 * pauseComments check for a missing layer, so the rest must be called after init.
 */
package com.tencent.mv.widget.mvView;

import GARNERIX.Barrage;
import GARNERIX.Profile;

import android.app.Activity;
import android.util.Log;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.widget.mvView.barrage.BarrageLayer;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class PlayerDirector extends SurfaceDirector implements TimeListener
{
	private static String TAG = "PlayerDirector";
	private MVView view;
	private Activity activity;
	private BarrageLayer barrageLayer;
	private boolean started = false;

	public PlayerDirector(MVView view, Activity activity)
	{
		// No surface is passed because this director drives an MVView, which is held in its own
		// field.
		super(null);
		this.view = view;
		this.activity = activity;
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	public void init()
	{
		barrageLayer = new BarrageLayer(activity, view);
		barrageLayer.visible = true;
		view.addLayer(barrageLayer);
		view.setTimeListener(this);
	}

	@Override
	public void onTimeChanged(int mvTime)
	{
		if (!started)
		{
			started = true;
		}
	}

	@Override
	public void onTimeUpdate(int playTime, boolean playing)
	{
		Log.i(TAG, "audioTimeUpdate");
		// Between these updates the view advances the play time itself while playing.
		view.setPlayTime(playTime);
	}

	public void setComments(ArrayList<Barrage> comments)
	{
		Log.i(TAG, "setComments");
		if (comments != null)
		{
			barrageLayer.addBarrages(comments);
		}
	}

	public void reset()
	{
		Log.i(TAG, "reset");
		if (barrageLayer != null)
			barrageLayer.clearElements();
	}

	public void sendComment(String comment, long time)
	{
		// Builds a barrage from the trimmed text, the given time and the logged-in user's uid,
		// then adds it.
		if (comment != null && !comment.isEmpty())
		{
			Barrage barrage = new Barrage();
			barrage.content = comment.trim();
			barrage.time = time;
			barrage.user = new Profile();
			barrage.user.uid = AppContext.getLoginHelper().getUid();
			barrageLayer.addBarrage(barrage);
		}
	}

	public void sendStar(int sendStarNum, long time)
	{
		// A star barrage carries the count and the logged-in user's uid and logo; nothing is added
		// for a count of zero or less.
		if (sendStarNum > 0)
		{
			Barrage barrage = new Barrage();
			barrage.barrageType = 1;
			barrage.time = time;
			barrage.sendStarNum = sendStarNum;
			barrage.starRank = -1;
			barrage.user = new Profile();
			barrage.user.logo = AppContext.getLoginHelper().getLogo();
			barrage.user.uid = AppContext.getLoginHelper().getUid();
			barrageLayer.addBarrage(barrage);
		}
	}

	public void clearComments()
	{
		Log.i(TAG, "clearComments");
		barrageLayer.clearBarrages();
	}

	public void adjustCommentTime(int time)
	{
		Log.i(TAG, "adjustCommentTime");
		barrageLayer.seekTo(time);
	}

	public void toggleComment(boolean show)
	{
		Log.i(TAG, "toggleComment ,show=" + show);
		if (show)
		{
			barrageLayer.onCommand(TimedEvent.COMMAND_SHOW);
		} else
		{
			barrageLayer.onCommand(TimedEvent.COMMAND_HIDE);
		}
	}

	public void finish()
	{
		Log.i(TAG, "finish");
	}

	public void pauseComments()
	{
		if (barrageLayer != null)
			barrageLayer.onCommand(TimedEvent.COMMAND_HIDE);
	}
}
