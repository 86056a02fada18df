/*
 * Full-screen launch screen that either plays a guide video or moves straight on to the next
 * screen. onCreate first finishes early when a launcher intent reaches a task that already holds
 * other activities; otherwise it calls shouldPlayVideo and, on false, goes straight to
 * jumpToEndingView. On the video path, setupVideoView routes the VideoView's prepared, completion
 * and error callbacks to this class. videoState then records the stage: 1 prepared, 2 playing, 3
 * paused by onPause, 4 completed, 5 failed. Completion, error, the skip button and a start from
 * the wrong state all end in jumpToEndingView, which picks the next screen and finishes.
 */
package com.tencent.mv.module.account.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.component.account.login.LoginManager;
import com.tencent.mv.base.ui.TinBaseActivity;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.account.AnimRes;
import com.tencent.mv.module.account.LayoutRes;
import com.tencent.mv.module.account.MainActivity;
import com.tencent.mv.module.account.login.logic.SignActivity;
import com.tencent.mv.widget.VideoView;

public class TinVideoGuideActivity extends TinBaseActivity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener {
    private static final String TAG = TinVideoGuideActivity.class.getSimpleName();

    private static final String VIDEO_GUIDE_KEY = TinVideoGuideActivity.class.getName() + "_video_guide";

    private VideoView videoView;
    /**
     * The callbacks below set this stage. onPause acts only on 2 and onResume only on 3, so
     * lifecycle changes before preparation leave playback alone.
     */
    private int videoState;
    /**
     * Playback position saved by onPause and sought back to in onResume.
     */
    private int savedPosition;
    private boolean playVideo;  //是否需要播放引导视频

    public TinVideoGuideActivity() {
        this.videoState = 0;
        this.savedPosition = 0;
        this.playVideo = false;
    }

    /**
     * True only when the intent has both the launcher category and the MAIN action, as a launcher
     * start does.
     */
    private static boolean getTargetClassName(Intent intent) {
        String action = intent.getAction();
        return (intent.hasCategory("android.intent.category.LAUNCHER")) && (action != null) && (action.equals("android.intent.action.MAIN"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        QZoneLog.debug(TAG, TAG + " onCreate");

        // Set before super.onCreate so the fade pair covers this activity's entry.
        overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);

        try {
            getIntent().getBundleExtra(TinBaseActivity.class.getName() + ":recreate_state");
        } catch (Exception exp) {
            QZoneLog.error(TAG, "getExtras error:", exp);
        }

        super.onCreate(savedInstanceState);

        {// 如果不是任务栈的根却由启动器意图打开,就直接Finish,不需要再启动一个MainActivity
            // Returning here skips setContentView and all video setup; the overridden finish()
            // still applies the fade transition.
            if (!isTaskRoot() && getTargetClassName(getIntent())) {
                QZoneLog.info(TAG, "MainActivity is not the root. Finish activity instead of launching");
                finish();
                return;
            }
        }

        {// 登陆状态管理
            // The status is only read and logged here; jumpToEndingView makes the decision that
            // uses it.
            LoginManager.LoginStatus loginStatus = AppContext.getAccountManager().getLoginStatus();
            QZoneLog.debug(TAG, "LoginStatus:" + loginStatus);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutRes.activity_video_guide);

        playVideo = TinVideoGuideActivity.this.shouldPlayVideo();
        if (this.playVideo)
            setupVideoView();
        else {//默认跳转到Ending
            jumpToEndingView();
        }
    }

    @Override
    protected void onPause() {
        QZoneLog.debug(TAG, "onPause --- mVideoState=" + this.videoState);
        // Only a playing video is paused, and its position is kept so onResume can continue from
        // it.
        if ((this.videoView != null) && (this.videoState == 2)) {
            this.videoView.pause();
            this.savedPosition = this.videoView.getCurrentPosition();

            this.videoState = 3;
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        QZoneLog.debug(TAG, "onResume --- mVideoState=" + this.videoState);

        if ((this.videoView != null) && (this.videoState == 3)) {
            this.videoView.start();
            // Playback starts, then seeks to the saved position, with negatives clamped to 0; the
            // state returns to 2.
            this.videoView.seekTo((this.savedPosition < 0) ? 0 : this.savedPosition);

            this.videoState = 2;
        }
        super.onResume();
    }

    public void onDestroy() {
        QZoneLog.debug(TAG, "onDestroy --- mVideoState=" + this.videoState);

        super.onDestroy();
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        QZoneLog.debug(TAG, "onPrepared --- mVideoState=" + this.videoState);

        this.videoState = 1;
        startPlayingVideo();
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        QZoneLog.debug(TAG, "onCompletion --- mVideoState=" + this.videoState);
        this.videoState = 4;
        jumpToEndingView();
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion as well.
     */
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        QZoneLog.error(TAG, "onError --- mVideoState=" + this.videoState + ", what=" + what + ", extra=" + extra);
        this.videoState = 5;
        jumpToEndingView();

        return true;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AccountViewIds.skip_button) {
            jumpToEndingView();
        }
    }

    /**
     * Returns false as written, so onCreate takes the jumpToEndingView branch and setupVideoView
     * is not reached.
     */
    private boolean shouldPlayVideo() {
        boolean needToPlay = false; // 默认不需要引导视频
        return needToPlay;
    }

    private void setupVideoView() {
        int width = ScreenUtils.getScreenWidth();
        // The height keeps a 720:1280 ratio to the screen width, using integer division; a width
        // of 1080 gives 1080*1280/720 = 1920.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (width * 1280) / 720);
        params.gravity = Gravity.CENTER_VERTICAL;

        this.videoView = ((VideoView) findViewById(AccountViewIds.guide_video));
        this.videoView.setLayoutParams(params);
        this.videoView.setOnPreparedListener(this);
        this.videoView.setOnCompletionListener(this);
        this.videoView.setOnErrorListener(this);
        findViewById(AccountViewIds.skip_button).setOnClickListener(this);
    }

    private void startPlayingVideo() {
        QZoneLog.debug(TAG, "startPlayingVideo() --- mVideoState=" + this.videoState);
        // Starts only from the prepared state; any other state, or no view, skips straight to the
        // next screen.
        if ((this.videoView != null) && (this.videoState == 1)) {
            this.videoView.requestFocus();
            this.videoView.start();

            this.videoState = 2;
        } else {
            jumpToEndingView();
        }
    }

    private void jumpToEndingView() {
        QZoneLog.debug(TAG, "jumpToEndingView() --- mVideoState=" + this.videoState);

        // With no guide video the target is MainActivity. With one, SignActivity opens only when
        // login has not succeeded, and a logged-in user gets no new activity here; finish() runs
        // in every case.
        if (!this.playVideo) { // 不需要播放引导页
            Intent intent = new Intent(AppContext.getApplication(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (AppContext.getAccountManager().getLoginStatus() != LoginManager.LoginStatus.LOGIN_SUCCEED) { // 需要播引导页,并且没有登录成功
            Intent intent = new Intent(AppContext.getApplication(), SignActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(SignActivity.EXTRA_FADE_IN, true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so every exit fades out, including the early return in onCreate.
        this.overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
    }
}
