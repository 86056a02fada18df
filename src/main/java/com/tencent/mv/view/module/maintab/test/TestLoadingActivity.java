/*
 * Test screen that runs an animated LoadingDrawable as an image view's background and lets two
 * buttons and a seek bar change its colour, logo and size. The activity holds the two toggle flags
 * that the button listeners read and flip. The seek bar listener gets the pixel size range
 * computed here.
 */
package com.tencent.mv.view.module.maintab.test;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.blankView.LoadingDrawable;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TestLoadingActivity extends Activity
{
    /**
     * Both flags start true, and each listener checks its flag before flipping it, which decides
     * what the first click applies.
     */
    boolean colorToggled = true;
    boolean logoToggled = true;

    public TestLoadingActivity()
    {
        // Dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.test_loading);

        View view = findViewById(ViewIds.image);

        LoadingDrawable drawable = new LoadingDrawable(this);

        view.setBackgroundDrawable(drawable);

        drawable.start();

        findViewById(ViewIds.btn1).setOnClickListener(new LoadingColorListener(this, drawable));

        findViewById(ViewIds.btn2).setOnClickListener(new LoadingLogoListener(this, drawable));

        SeekBar seekBar = (SeekBar) findViewById(ViewIds.seekBar);

        // Must stay 100 to match the 100.0F divisor in SeekBarListener.
        int max = 100;
        seekBar.setMax(max);

        // Converts 45dp and 300dp to pixels for this display's density, e.g. 90px and 600px at
        // density 2.0, giving the smallest and largest drawable size.
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        float maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, minSize, maxSize, drawable));
    }
}
