/*
 * Full-screen host for the sign-in cover. TinFragmentActivity shows the fragment that
 * getFragmentClass returns, here CoverAuthFragment, and that fragment reads EXTRA_FADE_IN from
 * this activity's intent. Opening and finishing both use the fade transitions. The back key asks
 * ExitHelper to confirm an exit instead of closing the screen.
 */
package com.tencent.mv.module.account.login.logic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.mv.common.ExitHelper;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.account.AnimRes;
import com.tencent.mv.module.account.login.ui.CoverAuthFragment;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class SignActivity extends TinFragmentActivity
{
    private static final String TAG4 = SignActivity.class.getSimpleName();

    /**
     * if true, the login panel fades in when the sign screen is resumed
     */
    public static final String EXTRA_FADE_IN = TAG4 + "._fade_in";

    public SignActivity()
    {
        // keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
        // The superclass gets null, so it sees no saved state; savedInstanceState only picks which
        // log line below is written.
        super.onCreate(null);
        if(savedInstanceState == null) {
            QZoneLog.debug(TAG4,  "SignActivity onCreate savedInstanceState null");
        }
        else {
            QZoneLog.debug(TAG4,  "SignActivity onCreate savedInstanceState not null");
        }
        // 设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                             WindowManager.LayoutParams.FLAG_FULLSCREEN); 
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass()
    {
        return CoverAuthFragment.class;
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        QZoneLog.debug(TAG4, "SignActivity onResume");
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// Returning true consumes back, so the default finish never runs for it; every other key
    	// takes the default path.
    	if (keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		ExitHelper.confirmExit(this);
    		return true;
    	}
    	else
    	{
    		return super.onKeyDown(keyCode, event);
    	}
    }
    
    @Override
    public void finish()
    {
        super.finish();
        // overridePendingTransition has to follow finish directly, so that the fades replace the
        // default closing animation.
        overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
    }
}
