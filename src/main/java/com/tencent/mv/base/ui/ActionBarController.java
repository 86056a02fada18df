/*
 * Setters through which fragments push bar visibility, title, subtitle, icon, up-navigation and
 * navigation mode to the host's action bar.
 */
package com.tencent.mv.base.ui;

public interface ActionBarController {
    void setBarVisible(boolean visible);

    void setHomeAsUpEnabled(boolean homeAsUpEnabled);

    void setIcon(int iconResId);

    void setNavigationMode(int mode);

    void setSubtitle(CharSequence subtitle);

    void setTitle(CharSequence title);
}
