package com.tencent.mv.web;

import com.tencent.mv.widget.more_menu.MoreMenuListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ShareMenuItemListener implements MoreMenuListener {
    final MoreButtonClickListener clickListener;

    ShareMenuItemListener(MoreButtonClickListener clickListener) {
        this.clickListener = clickListener;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onMenuShow() {
    }

    @Override
    public void onMenuDismiss() {
    }

    @Override
    public void onReport() {
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onShareQzone() {
        if (this.clickListener.fragment.menuActionHandler != null) {
            this.clickListener.fragment.menuActionHandler.onOffsetChanged(0);
        }

    }

    @Override
    public void onShareQQ() {
        if (this.clickListener.fragment.menuActionHandler != null) {
            this.clickListener.fragment.menuActionHandler.onOffsetChanged(1);
        }

    }

    @Override
    public void onShareWechat() {
        if (this.clickListener.fragment.menuActionHandler != null) {
            this.clickListener.fragment.menuActionHandler.onOffsetChanged(2);
        }

    }

    @Override
    public void onShareMoments() {
        if (this.clickListener.fragment.menuActionHandler != null) {
            this.clickListener.fragment.menuActionHandler.onOffsetChanged(3);
        }

    }

    @Override
    public void onShareWeibo() {
        if (this.clickListener.fragment.menuActionHandler != null) {
            this.clickListener.fragment.menuActionHandler.onOffsetChanged(4);
        }

    }

    @Override
    public void onCancel() {
    }
}
