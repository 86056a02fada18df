/*
 * Shows the launch splash and then routes either to the sign-in screen or to the first main tab.
 * onCreate checks login state and schedules MSG_FINISH_STARGIN three seconds out with needSignIn
 * chosen, either directly or after a login event arrives. onCreateView shows a cached image, a
 * looping cached video or the default background, chosen by the splash response stored in
 * preferences and its time window. The click listeners and onResume cancel or resend that same
 * message on the shared handler. handleMessage then navigates and finishes.
 */
package com.tencent.mv.module.account.splash;

import GARNERIX.GetSplashRsp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.component.account.login.LoginManager;
import com.tencent.component.cache.CacheManager;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.mv.account.TinAccount;
import com.tencent.mv.base.ui.TinBaseFragment;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.init.LoginInitializer;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.account.DrawableRes;
import com.tencent.mv.module.account.LayoutRes;
import com.tencent.mv.module.account.login.logic.SignActivity;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.splash.GetSplashDecoder;
import com.tencent.mv.service.splash.SplashManager;
import com.tencent.mv.widget.VideoView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class SplashFragment extends TinBaseFragment  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, Handler.Callback{
	/**
	 * Runs on the main looper with this fragment as its callback. Every finish message, including
	 * ones sent after the background login event, is therefore handled on the UI thread.
	 */
	protected TimedHandler handler = new TimedHandler(Looper.getMainLooper(), this);
	static final String logTag = SplashFragment.class.getSimpleName();
	private View rootView;
	private ImageView splashImage;
	private VideoView splashVideo;
	private View skipView;
	private ImageView shoufaLogo;
	private View debugView;
	private boolean needSignIn = false;
	private FileCacheService fileCache;
	/**
	 * Static so it outlives the listener that sets it; onResume turns a true value into an
	 * immediate finish.
	 */
	static boolean actionClicked = false;

	public SplashFragment() {
		// Dalvik pre-verification workaround
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		QZoneLog.debug(logTag, "onCreate");
		refreshVisibility();
		// Runs in onCreate so fileCache is set before onCreateView reaches unregisterListeners,
		// which reads cached file paths from it.
		registerListeners();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setNavigateVisible(false);
		rootView = inflater.inflate(LayoutRes.tin_splash_layout, null);
		splashImage = (ImageView) rootView.findViewById(AccountViewIds.splash_bg);
		splashVideo = (VideoView) rootView.findViewById(AccountViewIds.splash_video);
		skipView = rootView.findViewById(AccountViewIds.splash_skip);
		shoufaLogo = (ImageView) rootView.findViewById(AccountViewIds.shoufa_logo);
		debugView = rootView.findViewById(AccountViewIds.shoufa_debug);
		debugView.setVisibility(View.GONE);
		// Sizes the video to full screen width at a 720:1280 aspect. Multiplying before dividing
		// keeps integer precision: a width of 1080 gives 1080*1280/720 = 1920 pixels high.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth()*1280/720);
		splashVideo.setLayoutParams(params);
		QZoneLog.debug(logTag, "heightPixels:"+getResources().getDisplayMetrics().heightPixels);
		unregisterListeners();
		return rootView;
	}
	private void registerListeners() {
		TinListService.getInstance().registerDecoder("GetSplash", new GetSplashDecoder());
		fileCache = CacheManager.getFileCacheService(getActivity(),
				"splash", -1, 50, true);
	}
	/**
	 * Picks what the splash shows from the stored response. No response gives the default drawable
	 * and attaches no listeners. resourceType 0 shows the cached photo and 1 plays the cached
	 * video, each only inside its begin/expire window, and otherwise falls back to the default
	 * drawable.
	 */
	private void unregisterListeners() {
		GetSplashRsp splashInfo = loadSplashInfo();
		if (splashInfo == null) {
			QZoneLog.debug(logTag, "no splash info in SP");
			splashVideo.setVisibility(View.GONE);
			splashImage.setVisibility(View.VISIBLE);
			splashImage.setImageResource(DrawableRes.splash_bg);
		} else {
			if (splashInfo.resourceType == 0) {
				splashVideo.setVisibility(View.GONE);
				splashImage.setVisibility(View.VISIBLE);
				// Response times are compared in seconds with a fraction (12,345 ms becomes
				// 12.345), and both ends of the window are inclusive.
				double curTime = System.currentTimeMillis()/1000.0;
				QZoneLog.debug(logTag, "time:"+curTime+",begintime:"+splashInfo.beginTime+",endtime:"+splashInfo.expireTime);
				if (splashInfo.beginTime <= curTime && curTime <=  splashInfo.expireTime) {
					try {
						String photoPath = fileCache.getPath("splash_photo");
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// The first pass only fills the options with the image bounds. The second
						// pass decodes with the same options and no sampling set, so the bitmap is
						// full size.
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(photoPath, opts);
						opts.inJustDecodeBounds = false;
						Bitmap bitmap = BitmapFactory.decodeFile(photoPath, opts);
						splashImage.setImageBitmap(bitmap);
					} catch (OutOfMemoryError e1) {
						e1.printStackTrace();
						QZoneLog.debug(logTag, e1.toString());
						splashImage.setImageResource(DrawableRes.splash_bg);
					} catch (Exception e2) {
						e2.printStackTrace();
						QZoneLog.debug(logTag, e2.toString());
						splashImage.setImageResource(DrawableRes.splash_bg);
					} 
				} else {
					splashImage.setImageResource(DrawableRes.splash_bg);
				}
			} else if(splashInfo.resourceType == 1) {
				splashVideo.setVisibility(View.VISIBLE);
				splashImage.setVisibility(View.GONE);
				double curTime = System.currentTimeMillis()/1000.0;
				QZoneLog.debug(logTag, "time:"+curTime+",begintime:"+splashInfo.beginTime+",endtime:"+splashInfo.expireTime);
				if (splashInfo.beginTime <= curTime && curTime <= splashInfo.expireTime) {
					String videoPath = fileCache.getPath("splash_video");
					// The fragment handles prepare, completion and error, so the video starts once
					// ready and restarts on each completion, looping until the splash finishes.
					splashVideo.setOnPreparedListener(this);
					splashVideo.setOnCompletionListener(this);
					splashVideo.setOnErrorListener(this);
					splashVideo.setVideoUri(Uri.parse(videoPath));
					QZoneLog.debug(logTag, "uri:"+Uri.parse(videoPath));
				} else {
					splashVideo.setVisibility(View.GONE);
					splashImage.setVisibility(View.VISIBLE);
					splashImage.setImageResource(DrawableRes.splash_bg);
				}
			}
			// Without an action the background tap does nothing; with one, ActionClickListener
			// decides whether the tap opens anything.
			if(splashInfo.action != null) {
				rootView.setOnClickListener(new ActionClickListener(this,splashInfo));
			}
			skipView.setOnClickListener(new SkipClickListener(this));
			SplashManager.getInstance().requestSplash();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// ActionClickListener sets this flag and removes the delayed finish before opening its
		// target, so returning here has to finish at once.
		if(actionClicked) {
			actionClicked = false;
			handler.sendEmptyMessage(MSG_FINISH_STARGIN);
		}
	}

	@Override
	public void onDestroy() {
		// Drops any delayed finish so the handler does not navigate or call finish after the
		// fragment is destroyed.
		handler.removeMessages(MSG_FINISH_STARGIN);
		super.onDestroy();
	}

	@Override
	public void onPrepared(MediaPlayer arg0) {
		splashVideo.start();
	}
	@Override
	public boolean onError(MediaPlayer arg0, int arg1, int arg2) { 
		return false;
	}
	@Override
	public void onCompletion(MediaPlayer arg0) {
		splashVideo.start();
	}

	private static final int MSG_FINISH_DELAY = 2;
	static final int MSG_FINISH_STARGIN = 4;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {

			case MSG_FINISH_DELAY:
				QZoneLog.info(logTag, "delay finish splash");
				try {
					finish();
				} catch (Throwable e) {}
				break;
			case MSG_FINISH_STARGIN:
				// needSignIn was set by onTabSelected or onTabUnselected when the delayed message
				// was scheduled. The skip and action paths reuse whatever value is current.
				if(needSignIn) {
					Intent intent = new Intent(getActivity(), SignActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else {
					Bundle params=new Bundle();
					TabLauncher.selectTab(0, getActivity(), params);
				}
				finish();
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * Maps login state to the next screen. Logged in schedules the main tab, and pending waits for
	 * the login event. A stored account not flagged auto_login triggers auto-login and waits.
	 * Anything else, including auto-login not starting, schedules sign-in.
	 */
	public void refreshVisibility() {
		LoginManager.LoginStatus loginstatus = AppContext.getAccountManager().getLoginStatus();
		if (loginstatus == LoginManager.LoginStatus.LOGIN_SUCCEED) {
			QZoneLog.debug(logTag, "checkLoginStatus, LOGIN_SUCCEED and now to main UI");
			// already logged in, just switch to main UI
			onTabSelected();
		} else if (loginstatus == LoginManager.LoginStatus.LOGIN_PENDING) {
			QZoneLog.debug(logTag, "checkLoginStatus, LOGIN_PENDING and showSplashFragment");
			// listen for the login result
			getResultTarget();
		} else {
			TinAccount tinaccount = AppContext.getLoginHelper().getCurrentAccount();
			// Short-circuit order matters: performAutoLogin(true) is called only when an account
			// exists and its auto_login extra is false.
			if ((tinaccount != null) && (!tinaccount.getExtras().getBoolean("auto_login", false))&& (LoginInitializer.getInstance().performAutoLogin(true))) {
				QZoneLog.debug(logTag, "checkLoginStatus, performAutoLogin and showSplashFragment");
				// listen for the login result
				getResultTarget();
			} else {
				QZoneLog.info(logTag, "checkLoginStatus, toLoginUI, status = " + loginstatus);
				onTabUnselected();
			}
		}
	}
	/**
	 * Both this and onTabUnselected wait 3000 ms before MSG_FINISH_STARGIN so the splash stays
	 * visible. They differ only in needSignIn, which decides between SignActivity and the main
	 * tab.
	 */
	private void onTabSelected() {
		needSignIn = false;
		handler.sendEmptyMessageDelayed(MSG_FINISH_STARGIN, 3000);
	}
	private void onTabUnselected() {
		needSignIn = true;
		handler.sendEmptyMessageDelayed(MSG_FINISH_STARGIN, 3000);
	}


	private void getResultTarget() {
		// Subscribes to event 1 from the "login" source, delivered on a background thread to
		// onEventBackgroundThread.
		EventCenter.instance.addObserver(this, new EventSource("login", this),
				ThreadMode.BackgroundThread, new int[] { 1 });
	}

	private void onAutoLoginSucceed() {
		QZoneLog.info(logTag, "onAutoLoginSucceed, toMainUI.");
		onTabSelected();
	}

	private void onAutoLoginFailed() {
		QZoneLog.info(logTag, "onAutoLoginFailed, toLoginUI.");
		onTabUnselected();
	}
	@Override
	public void onEventBackgroundThread(Event event) {
		QZoneLog.info(logTag, "onEventBackgroundThread, source: " + event.source.getName() + ", what:" + event.what);
		if ("login".equalsIgnoreCase(event.source.getName())) {
			switch (event.what) {
			case 1:
				// Event 1 carries an Object[] whose first element is the Boolean login result. An
				// empty array schedules nothing, leaving the splash on screen.
				Object[] os = (Object[]) event.params;
				if (os.length > 0) {
					if ((Boolean) os[0]) {
						onAutoLoginSucceed();
					} else {
						onAutoLoginFailed();
					}
				}
				break;

			default:
				break;
			}
			return;
		}
	}
	/**
	 * Reads the Base64 string stored under splash_info and deserializes it with Java
	 * serialization. When the bytes cannot be read as a serialized object, the IOException is
	 * logged and null is returned, which unregisterListeners treats as no splash.
	 */
	private GetSplashRsp loadSplashInfo() {
		SharedPreferences preferences = AppContext.getPreferencesManager().getPreferences("splash_manager", "splash_manager");
		String SPinfo = preferences.getString("splash_info", "");
		Object splashInfo = null;
		ByteArrayInputStream mystream = new ByteArrayInputStream(Base64.decode(SPinfo.getBytes(), Base64.DEFAULT));
		ObjectInputStream in;
		try {
			in = new ObjectInputStream(mystream);
			splashInfo = in.readObject();
		} catch (IOException e) {
			QZoneLog.info(logTag, e.toString());
		} catch (ClassNotFoundException e) {
			QZoneLog.info(logTag, e.toString());
		}
		return (GetSplashRsp)splashInfo;
	}
}
