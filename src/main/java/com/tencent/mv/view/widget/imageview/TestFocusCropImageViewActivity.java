/*
 * Test screen for the focus-crop view and a plain image view. onCreate finds the widgets, sets
 * seek bar ranges and hands this activity to listener objects, which read and write its cropView,
 * focusX and focusY. The X and Y bars apply the focus at once and the width bar resizes cropView.
 * The load button reapplies the stored focus after a one-second placeholder.
 */
package com.tencent.mv.view.widget.imageview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.mv.view.DrawableIds;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;

public class TestFocusCropImageViewActivity extends Activity implements View.OnClickListener
{

    public TestFocusCropImageViewActivity()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.test_focuscrop_imageview);
        final ImageView img = (ImageView) findViewById(ViewIds.image);
        final TextView imgInfo = (TextView) findViewById(ViewIds.imageInfo);
        img.getViewTreeObserver().addOnGlobalLayoutListener(new OriginalSizeListener(this, img, imgInfo));
        img.setOnClickListener(new ResetImageClickListener(this, img));
        final SeekBar hollow = (SeekBar) findViewById(ViewIds.seekBarRenderRadius);
        // HollowSeekListener raises progress 0 to 1, so the helper gets 1 to 25.
        hollow.setMax(25);
        // Decoded once; every re-render is passed this same source bitmap.
        final Bitmap src = BitmapFactory.decodeResource(getResources(), DrawableIds.ptr_logo);
        hollow.setOnSeekBarChangeListener(new HollowSeekListener(this, hollow, src, img));

        // 加载一张图片
        cropView = (FocusCropImageView) findViewById(ViewIds.focusCropImageView);
        SeekBar imgWidget = (SeekBar) findViewById(ViewIds.widgitSeekBar);
        final TextView imgSize = (TextView) findViewById(ViewIds.focusImageInfo);
        // The width bar's range depends on the laid-out width, so a layout listener sets it.
        cropView.getViewTreeObserver().addOnGlobalLayoutListener(new SeekBarWidthSyncListener(this, imgWidget));
        imgWidget.setOnSeekBarChangeListener(new WidthSeekListener(this, imgSize));
        findViewById(ViewIds.btn_load_img).setOnClickListener(this);

        final TextView focusX = (TextView) findViewById(ViewIds.textFocusX);
        final TextView focusY = (TextView) findViewById(ViewIds.textFocusY);
        final SeekBar focuxXSeek = (SeekBar) findViewById(ViewIds.seekBarFocusX);
        final SeekBar focusYSeek = (SeekBar) findViewById(ViewIds.seekBarFocusY);
        // Listeners divide progress by 100, giving focus fractions 0.0 to 1.0.
        focuxXSeek.setMax(100);
        focusYSeek.setMax(100);
        focuxXSeek.setOnSeekBarChangeListener(new FocusXSeekListener(this, focusX));
        focusYSeek.setOnSeekBarChangeListener(new FocusYSeekListener(this, focusY));


    }

    FocusCropImageView cropView;
    float focusX;
    float focusY;

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (ViewIds.btn_load_img == viewId)
        {
            // A positive delay shows the placeholder first, then applies the stored focus after
            // 1000 ms.
            cropView.setFocusDelayed(focusX, focusY, 1000);
        }
    }


}
