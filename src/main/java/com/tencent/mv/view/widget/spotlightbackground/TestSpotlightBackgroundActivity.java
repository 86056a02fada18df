/*
 * Shows a single plain View filled with a spotlight bitmap. onCreate sets the view as content and
 * posts the work, so the bitmap is sized from the view's laid-out dimensions.
 */
package com.tencent.mv.view.widget.spotlightbackground;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TestSpotlightBackgroundActivity extends Activity
{
    public TestSpotlightBackgroundActivity()
    {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        View view = new View(this);
        setContentView(view);
        view.post(new SpotlightPostRunnable(this, view));
    }

    final void setSpotlightBackground(View view)
    {
        // The fill is 0xff1c1c29 and the spot color -1 is opaque white (0xffffffff). A zero width
        // or height yields a null bitmap.
        Bitmap bitmap = SpotlightBitmaps.createSpotlightBitmap(view.getWidth(), view.getHeight(), 0xff1c1c29, -1);
        BitmapDrawable bitmapdrawable = new BitmapDrawable(getResources(), bitmap);
        // setBackground exists only from API 16; older versions need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16)
        {
            view.setBackgroundDrawable(bitmapdrawable);
            return;
        } else
        {
            view.setBackground(bitmapdrawable);
            return;
        }
    }
}
