/*
 * Full-screen activity that keeps the system bars hidden. It sets immersive flags on create and
 * hides them again after a short delay whenever window focus comes back or a volume key is
 * pressed. The activity itself is the Runnable posted to its Handler, and each new post first
 * removes any pending one so that only one hide is queued. onStop drops the pending hide, and
 * onDestroy removes the visibility listener and clears the flags.
 */
package com.tencent.mv.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MVFullScreenActivity extends TinFragmentActivity implements Runnable {

    private Handler handler = new Handler();

    public MVFullScreenActivity() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because window features can only be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        hideSystemUi();

        // The visibility listener API exists only from Honeycomb (API 11), which matches the
        // TargetApi on the register method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            registerUiVisibilityListener();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return null;
    }

    public void onDestroy() {
        // Flags are cleared after super.onDestroy; the decor view is still reachable through the
        // window at this point.
        super.onDestroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            unregisterUiVisibilityListener();
        }

        clearImmersiveFlags(this);
    }

    /**
     * Returns true on KitKat (API 19) and later, where setImmersiveFlags can use the sticky
     * immersive flags.
     */
    public static boolean dumpFragments() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Refocus re-hides the bars after 300 ms; losing focus cancels the pending hide so it does
        // not fire while another window is on top.
        if (hasFocus) {
            handler.removeCallbacks(this);
            handler.postDelayed(this, 300);
        } else {
            handler.removeCallbacks(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        onVolumeKey(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each volume up or down press restarts a 500 ms timer, so the bars are hidden only once key
     * presses stop; other keys do nothing.
     */
    public void onVolumeKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            handler.removeCallbacks(this);
            handler.postDelayed(this, 500);
        }
    }


    @Override
    public void onStop() {
        // Stops a queued hide from running after the activity leaves the screen.
        handler.removeCallbacks(this);
        super.onStop();
    }

    // Hides the system UI again after the delay
    public void run() {
        hideSystemUi();
    }

    public void hideSystemUi() {
        setImmersiveFlags(this);
    }


    /**
     * From API 11, flags are set on the decor view. API 19 and later add hide-navigation, stable
     * layout and sticky immersive; API 11 to 18 only hide the status bar. Below API 11 the window
     * gets the fullscreen flag.
     */
    public void setImmersiveFlags(Activity activity) {
        if (Build.VERSION.SDK_INT > 10) {
            int flags = dumpFragments()
                    ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Resets decor view visibility to 0 from API 11; older versions force the window out of
     * fullscreen.
     */
    public void clearImmersiveFlags(Activity activity) {
        if (Build.VERSION.SDK_INT > 10) {
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void registerUiVisibilityListener() {
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new SystemUiVisibilityListener(this));
    }

    @TargetApi(11)
    private void unregisterUiVisibilityListener() {
        // Passing null detaches the listener set in registerUiVisibilityListener.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }

}
