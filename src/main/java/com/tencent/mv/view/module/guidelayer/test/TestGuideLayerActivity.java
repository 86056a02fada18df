/*
 * Test activity for guide layers. It loads the test layout and lets the screen rotate with the
 * sensor. Buttons 1, 2, 3, 5, 6 and 7 share the hollow-layer listener, and button 4 gets the plain
 * guide-layer listener.
 */
package com.tencent.mv.view.module.guidelayer.test;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;

public class TestGuideLayerActivity extends Activity
{
    /**
     * Both listeners are built during instance initialisation, before onCreate, and each keeps a
     * reference to this activity.
     */
    private View.OnClickListener showPopListener = new ShowPopClickListener(this);
    private View.OnClickListener popButtonListener = new PopButtonClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        setContentView(LayoutIds.guide_activity_test_pop_view);

        // These lookups must follow setContentView, because the buttons exist only once the layout
        // is inflated.
        findViewById(ViewIds.mButton1).setOnClickListener(popButtonListener);
        findViewById(ViewIds.mButton2).setOnClickListener(popButtonListener);
        findViewById(ViewIds.mButton3).setOnClickListener(popButtonListener);
        findViewById(ViewIds.mButton5).setOnClickListener(popButtonListener);
        findViewById(ViewIds.mButton6).setOnClickListener(popButtonListener);
        findViewById(ViewIds.mButton7).setOnClickListener(popButtonListener);

        findViewById(ViewIds.mButton4).setOnClickListener(showPopListener);
    }

}
