/*
 * Receives item callbacks from the share menu that MoreButtonClickListener attaches. It turns each
 * of the five share targets into an index for the fragment's menuActionHandler: onQZoneShare 0,
 * onQqShare 1, onWechatShare 2, onMomentsShare 3 and onWeiboShare 4. The shown, collect, download,
 * delete and copy-link callbacks do nothing. When the fragment has no handler assigned, share taps
 * are dropped.
 */
package com.tencent.mv.web;

import com.tencent.mv.widget.more_menu.MoreMenuListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ShareMenuItemListener implements MoreMenuListener {
    /**
     * Holds the click listener, not the fragment; the fragment is reached through the listener's
     * fragment field.
     */
    final MoreButtonClickListener clickListener;

    ShareMenuItemListener(MoreButtonClickListener clickListener) {
        this.clickListener = clickListener;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onMenuShown() {
    }

    @Override
    public void onCollectClick() {
    }

    @Override
    public void onDownloadClick() {
    }

    @Override
    public void onDeleteClick() {
    }

    @Override
    public void onQZoneShare() {
        // menuActionHandler is a public field of the fragment and may be null, so every share
        // callback checks it before passing its index.
        if (this.clickListener.fragment.menuActionHandler != null) {
            this.clickListener.fragment.menuActionHandler.onOffsetChanged(0);
        }

    }

    @Override
    public void onQqShare() {
        if (this.clickListener.fragment.menuActionHandler != null) {
            this.clickListener.fragment.menuActionHandler.onOffsetChanged(1);
        }

    }

    @Override
    public void onWechatShare() {
        if (this.clickListener.fragment.menuActionHandler != null) {
            this.clickListener.fragment.menuActionHandler.onOffsetChanged(2);
        }

    }

    @Override
    public void onMomentsShare() {
        if (this.clickListener.fragment.menuActionHandler != null) {
            this.clickListener.fragment.menuActionHandler.onOffsetChanged(3);
        }

    }

    @Override
    public void onWeiboShare() {
        if (this.clickListener.fragment.menuActionHandler != null) {
            // Index 4 is the last of the five; the indices run 0 to 4 in the order the share
            // callbacks appear.
            this.clickListener.fragment.menuActionHandler.onOffsetChanged(4);
        }

    }

    @Override
    public void onCopyLinkClick() {
    }
}
