package com.tencent.mv.widget.more_menu;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MenuItemClickListener implements OnMenuItemClickListener {

    final MoreGridMenu menu;

    MenuItemClickListener(MoreGridMenu menu) {
        this.menu = menu;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onMenuItemClick(MvGridMenu dialog, int menuItemId) {
        // The ids the callers give their items: 1 QZone, 2 QQ, 3 WeChat, 4 Moments, 5 Weibo, 6 like,
        // 7 download, 8 delete, 10 copy link. 3 and 4 share one handler that receives the id.
        switch (menuItemId) {
            case 1:
                menu.sendShare();
                break;
            case 2:
                menu.shareToPlatform();
                break;
            case 3:
            case 4:
                menu.selectShareChannel(menuItemId);
                break;
            case 5:
                menu.showSharePanel();
                break;
            case 6:
                menu.toggleLike();
                break;
            case 7:
                menu.onDownloadClicked();
                break;
            case 8:
                menu.notifyDismiss();
                break;
            case 10:
                menu.copyLink();
                break;
        }
        // Returns true even for unknown ids, so ItemClickDismissListener dismisses the dialog
        // after every click.
        return true;
    }

}
