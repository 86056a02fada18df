/*
 * Placeholder for a detail page that shows either a loading animation or a "failed, tap to retry"
 * image and text in one centred vertical column. Each constructor inflates the shared layout and
 * caches its image and text views. The state field lets showLoading and showFailed return early
 * when they are called again for the state already shown.
 */
package com.tencent.mv.detail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.res.values.SharedAnimRes;
import com.tencent.common.res.values.SharedDimenRes;
import com.tencent.common.res.values.SharedDrawableRes;
import com.tencent.common.res.values.SharedIdRes;
import com.tencent.common.res.values.SharedLayoutRes;

public class DetailBlankView extends LinearLayout 
{
	private static final String TAG = DetailBlankView.class.getSimpleName();
	
	/**
	 * 0 until the first call, 1 while loading, 2 after a failure. Only showLoading and showFailed
	 * change it, so it never returns to 0.
	 */
	private int state = 0;
	
	private ImageView blankImage;
	private TextView tipView;
	
	public DetailBlankView(Context context)
	{
		super(context);
		initView();
	}
	
	public DetailBlankView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}
	
	public DetailBlankView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView()
	{
		// Layout
		LayoutInflater.from(getContext()).inflate(SharedLayoutRes.layout_detail_empty, this);
		
		// Both views come from the inflated layout, so inflation must run before these lookups.
		blankImage = (ImageView) findViewById(SharedIdRes.detail_blank_img);
		tipView = (TextView) findViewById(SharedIdRes.detail_blank_tip);
		
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
	}
	
	public void showLoading()
	{
		if (state != 1)
		{
			state = 1;
			// image
			blankImage.setImageResource(SharedDrawableRes.animation_blank_loading);
			// The cast only works if animation_blank_loading is an animation-list drawable; any
			// other drawable type throws ClassCastException here.
			AnimationDrawable ad = (AnimationDrawable) blankImage.getDrawable();
			ad.start();
			
			// text
			LinearLayout.LayoutParams tipLp = (LinearLayout.LayoutParams) tipView.getLayoutParams();
			// Converts 5 dp to pixels. For example, a density of 2.0 gives 10 px.
			tipLp.topMargin = (int) (5 * getResources().getDisplayMetrics().density);
			
			tipView.setText("加载中...");
			// The dimension is already in pixels, so the text size is set in COMPLEX_UNIT_PX to
			// avoid scaling it a second time.
			tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(SharedDimenRes.textSize_26px));
			tipView.setTextColor(0xFF808080);
		}
	}
	
	public void showFailed()
	{
		if (state != 2)
		{
			Log.d(TAG, "failed");
			state = 2;
			// image
			Drawable d = blankImage.getDrawable();
			
			// Stops the loading animation before the image is replaced, so the old frames stop
			// running.
			if (d != null && d instanceof AnimationDrawable)
			{
				((AnimationDrawable) d).stop();
			}
			if ((blankImage.getDrawable() != null) && (blankImage.getDrawable() instanceof AnimationDrawable))
			{
				((AnimationDrawable) blankImage.getDrawable()).stop();
			}
			
			blankImage.setImageResource(SharedDrawableRes.p_00007);
			
			// fade anim
			Animation ra = AnimationUtils.loadAnimation(getContext(), SharedAnimRes.anim_fade_scale_in);
			// Fades and scales the failure image in each time the view switches to the failed
			// state.
			blankImage.startAnimation(ra);
			
			// text
			LinearLayout.LayoutParams tipLp = (LinearLayout.LayoutParams) tipView.getLayoutParams();
			// Uses a larger 15 dp gap than the loading state. At a density of 3.0 this is 45 px.
			tipLp.topMargin = (int) (15 * getResources().getDisplayMetrics().density);
			// Reassigning the params makes the view apply the new top margin.
			tipView.setLayoutParams(tipLp);
			
			tipView.setText("加载失败\n请点击重试");
			tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(SharedDimenRes.textSize_30px));
			tipView.setTextColor(0xFF000000);
		}
	}
}
