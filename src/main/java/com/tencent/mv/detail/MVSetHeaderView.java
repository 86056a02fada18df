/*
 * Header for a video set. It inflates its layout into itself and shows the set's description, play
 * count and like state. setData stores the VideoSet as the tag on the header and on the like and
 * more buttons. One click listener given to setClickListener can then tell the buttons apart by
 * view and read the set from the tag.
 */
package com.tencent.mv.detail;

import GARNERIX.VideoSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.resources.Dimens;
import com.tencent.app.resources.LayoutIds;
import com.tencent.app.resources.ResourceIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MVSetHeaderView extends LinearLayout {

    private TextView infoText, playCountText;
    private ImageView moreButton, likeButton;

    public MVSetHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public MVSetHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public MVSetHeaderView(Context context) {
        super(context);
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * All three constructors run this. The layout is attached to this LinearLayout, so the child
     * lookups below find views in the inflated content.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_mv_set_header, this, true);
        setOrientation(VERTICAL);

        infoText = (TextView) findViewById(ResourceIds.mv_set_info);
        playCountText = (TextView) findViewById(ResourceIds.mv_set_play_cnt);
        moreButton = (ImageView) findViewById(ResourceIds.mv_set_more);
        likeButton = (ImageView) findViewById(ResourceIds.mv_set_like);

        // Padding of 10dp on the left and right and 14dp at the bottom, with no top padding.
        setPadding(getResources().getDimensionPixelSize(Dimens.dp10), 0, getResources().getDimensionPixelSize(Dimens.dp10), getResources()
                .getDimensionPixelSize(Dimens.dp14));
        setBackgroundColor(0xff1c1c1c);
    }

    /**
     * Counts below 10000 are shown as they are. Larger counts are shown in units of 10000, cut
     * down to one decimal place: 123456 gives 12.3456 * 10 = 123.456, then 123 / 10 = 12.3.
     * Exactly 10000 gives 1.0.
     */
    public void setData(VideoSet videoSet) {
        infoText.setText(videoSet.desc);
        if (videoSet.playCount < 10000) {
            playCountText.setText(videoSet.playCount + "播放");
        } else {
            playCountText.setText(((int) (videoSet.playCount / 10000f * 10f)) / 10f + "万播放");
        }
        // The like button is shown as selected only when hasLiked is 1.
        likeButton.setSelected(videoSet.hasLiked == 1);

        likeButton.setTag(videoSet);
        moreButton.setTag(videoSet);
        setTag(videoSet);
    }

    public void setClickListener(OnClickListener listener) {
        moreButton.setOnClickListener(listener);
        likeButton.setOnClickListener(listener);
    }
}
