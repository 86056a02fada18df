/*
 * Guide overlay that shows one picture, removes itself from its parent when tapped, and then
 * notifies an optional CancelCallback.
 */
package com.tencent.mv.widget.noob_guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.ViewIds;

public class NoobGuideView extends RelativeLayout {

    private final int displayDuration = 1 * 1000;
    private final int fadeDuration = 1 * 300;

    private ImageView picView;
    private CancelCallback cancelCallback;

    public NoobGuideView(Context context) {
        super(context);

        // Inflates the guide layout with this view as its root.
        LayoutInflater.from(context).inflate(LayoutIds.layout_noob_guide, this);
        picView = (ImageView)this.findViewById(ViewIds.noob_pic);

        // Made clickable so taps anywhere on the overlay reach the dismiss listener.
        this.setClickable(true);
        this.setOnClickListener(new NoobGuideClickListener(this));
    }

    public void setNoobPicResourceId(int resId) {
        picView.setImageResource(resId);
    }

    public void dismiss() {
        // detach view from parent
        ViewParent parentView = this.getParent();
        // Only a view that still has a ViewGroup parent is removed and triggers the callback, so
        // dismissing an unattached or already removed view does nothing.
        if (parentView instanceof ViewGroup) {
            ((ViewGroup)parentView).removeView(this);

            // call on cancel callback.
            if (cancelCallback != null) {
                cancelCallback.onCancel();
            }
        }
    }

    public CancelCallback getOnCancelCallback() {
        return cancelCallback;
    }

    public void setOnCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

}
