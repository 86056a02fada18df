package com.tencent.mv.widget.more_menu;

/**
 * Told which item of the more menu was taken (after the menu did its own work).
 */
public interface MoreMenuListener {
    default void onMenuShown() {}

    default void onQZoneShare() {}

    default void onQqShare() {}

    default void onWechatShare() {}

    default void onMomentsShare() {}

    default void onWeiboShare() {}

    default void onCopyLinkClick() {}

    default void onCollectClick() {}

    default void onDownloadClick() {}

    default void onDeleteClick() {}

    default void onDeleteMenuClick() {}

    default void onPlayAction() {}
}
