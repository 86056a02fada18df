/*
 * Builds the sign-in cover from tin_auth_cover_layout and exposes what CoverAuthFragment drives:
 * button click listeners, a loading state, which login button is selected, the login panel for the
 * fade, and a looping background video. The WeChat button is hidden when WeChat is unavailable,
 * both at construction and on every updateWechatButton call. The view acts as its own MediaPlayer
 * listener, starting the video once it is prepared and starting it again on completion.
 */
package com.tencent.mv.module.account.login.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.account.LayoutRes;
import com.tencent.mv.module.account.thirdparty.WeChatAuthManager;
import com.tencent.mv.widget.VideoView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class CoverAuthView extends RelativeLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener
{
    private View rootView;
    private View qqAuthButton;
    private View wechatAuthButton;
    private View anonyExploreButton;

    private View      loginPanel;
    private ProgressBar         progressBar;
    private RelativeLayout      loginButtonLayout;
    
    private VideoView videoView;

    public CoverAuthView(Context context)
    {
        super(context);
        
        QZoneLog.info("CoverAuthView", "CoverAuthView create");
        // Inflated with this view as the parent, so the layout's views become its children and the
        // findViewById calls below can reach them.
        rootView = LayoutInflater.from(context).inflate(LayoutRes.tin_auth_cover_layout, this);
        loginPanel = findViewById(AccountViewIds.loginPanel);
        qqAuthButton = findViewById(AccountViewIds.QQAuthButton);
        wechatAuthButton = findViewById(AccountViewIds.WeiXinAuthButton);
        anonyExploreButton = findViewById(AccountViewIds.login_anony_explore_into);
        progressBar = (ProgressBar) findViewById(AccountViewIds.login_progress);
        loginButtonLayout = (RelativeLayout) findViewById(AccountViewIds.login_button_layout);
        
        if (!WeChatAuthManager.getInstance(context).isWeChatAvailable())
            wechatAuthButton.setVisibility(View.GONE);
        
        videoView = (VideoView) findViewById(AccountViewIds.guide_video);
        
        
        initViews();
        // keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void initViews()
    {
    }
    
    @Override
    public void onPrepared(MediaPlayer player)
    {
        videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer player)
    {
        // Starting again on completion makes the video loop.
        videoView.start();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra)
    {
        return false;
    }
    
    public void setVideo(Uri uri)
    {
        // Without a guide_video view in the layout there is no video, and the listeners are
        // attached only together with the URI.
        if (videoView != null)
        {
            videoView.setVideoUri(uri);
            videoView.setOnPreparedListener(this);
            videoView.setOnCompletionListener(this);
            videoView.setOnErrorListener(this);
        }
    }
    
    public void resumeVideo()
    {
        QZoneLog.info("CoverAuthView", "resumeMV");
    }

    public void setOnAnonyExploreClickListener(OnClickListener listener)
    {
        anonyExploreButton.setOnClickListener(listener);
    }
    
    public void setOnQQAuthClickListener(OnClickListener listener)
    {
        qqAuthButton.setOnClickListener(listener);
    }

    public void setOnWechatAuthClickListener(OnClickListener listener)
    {
        wechatAuthButton.setOnClickListener(listener);
    }

    public void setLoading(boolean loading)
    {
        // true swaps the login buttons and the anony-explore button for the spinner, and false
        // restores them.
        if (loading)
        {
            loginButtonLayout.setVisibility(View.GONE);
            anonyExploreButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            loginButtonLayout.setVisibility(View.VISIBLE);
            anonyExploreButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }
    
    /**
     * QQ becomes selected and WeChat deselected, with the WeChat button left visible when WeChat
     * is available.
     */
    public void selectQqAuth()
    {
        qqAuthButton.setSelected(true);
        
        updateWechatButton(false);
    }
    
    public void selectWechatAuth()
    {
        wechatAuthButton.setSelected(true);
        
        updateWechatButton(true);
    }
    
    public void updateWechatButton(boolean selected)
    {
        // Availability is checked again on each call using the application context; without WeChat
        // the button stays GONE whatever selected asks for.
        if (!WeChatAuthManager.getInstance(AppContext.getApplication()).isWeChatAvailable())
            wechatAuthButton.setVisibility(View.GONE);
        else if(selected) {
            wechatAuthButton.setVisibility(View.VISIBLE);
            wechatAuthButton.setSelected(true);
        }
        else {
            wechatAuthButton.setVisibility(View.VISIBLE);
            wechatAuthButton.setSelected(false);
        }
    }
    
    /**
     * CoverAuthFragment runs the fade-in animation on this view.
     */
    public View getLoginPanel() {
        return loginPanel;
    }
    
}
