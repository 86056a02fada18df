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
        // Ids 3 and 4 share one handler that receives the id. The image callbacks test
        // shareChannel for those same values.
        switch (menuItemId) {
            case 1:
                menu.showSharePanel();
                break;
            case 2:
                menu.copyLink();
                break;
            case 3:
            case 4:
                menu.selectShareChannel(menuItemId);
                break;
            case 5:
                menu.toggleLike();
                break;
            case 6:
                menu.shareToPlatform();
                break;
            case 7:
                menu.notifyPlayAction();
                break;
            case 8:
                menu.notifyDismiss();
                break;
            case 9:
                menu.onDownloadClicked();
                break;
            case 10:
                menu.sendShare();
                break;
        }
        // Returns true even for unknown ids, so ItemClickDismissListener dismisses the dialog
        // after every click.
        return true;
    }

}
