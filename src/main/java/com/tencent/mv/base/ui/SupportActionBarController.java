/*
 * Records the requested bar state in fields and, once an AppCompat support action bar has been
 * fetched, mirrors each change to it. Until restoreState runs, the bar reference is null and the
 * setters only update fields. restoreState then fetches the bar and replays every recorded value.
 * Setters act only when the new value differs from the recorded one, and the initial title and
 * icon come from the activity.
 */
package com.tencent.mv.base.ui;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SupportActionBarController extends BaseActionBarController {
    private final AppCompatActivity activity;
    private ActionBar actionBar;
    private int iconResId;
    private boolean navigateUp;
    private int navigationMode = 0;
    private boolean shown = false;
    private CharSequence title;
    private CharSequence subTitle;
    private Drawable icon;

    public SupportActionBarController(AppCompatActivity activity) {
        super(null);
        this.activity = activity;
        // Seeding title and icon from the activity lets applyBarState show them even when no
        // fragment ever sets them.
        this.title = readTitle();
        this.icon = readActivityIcon();
        this.navigateUp = false;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override // com.tencent.mv.base.ui.BaseActionBarController
    protected void restoreState(Bundle savedInstanceState) {
        // getSupportActionBar can return null, for example under a theme without an action bar;
        // the controller then keeps only recording state.
        this.actionBar = this.activity.getSupportActionBar();
        applyBarState();
    }

    @Override // com.tencent.mv.base.ui.BaseActionBarController, com.tencent.mv.base.ui.ActionBarController
    public void setNavigationMode(int mode) {
        if (this.navigationMode != mode) {
            this.navigationMode = mode;
            if (this.actionBar != null) {
                this.actionBar.setNavigationMode(toNavigationMode(mode));
            }
        }
    }

    @Override // com.tencent.mv.base.ui.BaseActionBarController, com.tencent.mv.base.ui.ActionBarController
    public void setBarVisible(boolean visible) {
        // Acts only on change: ActivityHostImpl's initial setBarVisible(false) matches the false
        // default and so does nothing.
        if (this.shown != visible) {
            this.shown = visible;
            if (this.actionBar != null) {
                if (visible) {
                    this.actionBar.show();
                } else {
                    this.actionBar.hide();
                }
            }
        }
    }

    @Override // com.tencent.mv.base.ui.BaseActionBarController, com.tencent.mv.base.ui.ActionBarController
    public void setHomeAsUpEnabled(boolean homeAsUpEnabled) {
        if (this.navigateUp != homeAsUpEnabled) {
            this.navigateUp = homeAsUpEnabled;
            if (this.actionBar != null) {
                this.actionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
            }
        }
    }

    @Override // com.tencent.mv.base.ui.BaseActionBarController, com.tencent.mv.base.ui.ActionBarController
    public void setTitle(CharSequence title) {
        if (!equalsNullSafe(this.title, title)) {
            this.title = title;
            if (this.actionBar != null) {
                this.actionBar.setTitle(title);
            }
        }
    }

    @Override // com.tencent.mv.base.ui.BaseActionBarController, com.tencent.mv.base.ui.ActionBarController
    public void setSubtitle(CharSequence subTitle) {
        if (!equalsNullSafe(this.subTitle, subTitle)) {
            this.subTitle = subTitle;
            if (this.actionBar != null) {
                this.actionBar.setSubtitle(subTitle);
            }
        }
    }

    @Override // com.tencent.mv.base.ui.BaseActionBarController, com.tencent.mv.base.ui.ActionBarController
    public void setIcon(int iconResId) {
        if (this.iconResId != iconResId) {
            this.iconResId = iconResId;
            // An id of 0 sets the cached drawable to null; the bar gets the raw id, while the
            // cached drawable is what applyBarState replays later.
            this.icon = iconResId != 0 ? loadIcon(iconResId) : null;
            if (this.actionBar != null) {
                this.actionBar.setIcon(iconResId);
            }
        }
    }

    private void applyBarState() {
        if (this.actionBar != null) {
            // Replays every field regardless of what the bar showed before, since the setters'
            // change checks compare only against the recorded fields.
            if (this.shown) {
                this.actionBar.show();
            } else {
                this.actionBar.hide();
            }
            this.actionBar.setNavigationMode(toNavigationMode(this.navigationMode));
            this.actionBar.setTitle(this.title);
            this.actionBar.setSubtitle(this.subTitle);
            // Passes the cached drawable, which stays the activity icon until setIcon changes it.
            this.actionBar.setIcon(this.icon);
            this.actionBar.setDisplayHomeAsUpEnabled(this.navigateUp);
        }
    }

    private Drawable loadIcon(int iconResId) {
        return this.activity.getResources().getDrawable(iconResId);
    }

    private CharSequence readTitle() {
        return this.activity.getTitle();
    }

    private Drawable readActivityIcon() {
        PackageManager pm = this.activity.getPackageManager();
        Drawable icon = null;
        try {
            // Any failure, including an unknown component, leaves the icon null.
            icon = pm.getActivityIcon(this.activity.getComponentName());
        } catch (Throwable th) {
        }
        return icon;
    }

    private int toNavigationMode(int navimode) {
        // List and tabs pass through unchanged; any other value, such as 5 or -1, becomes
        // standard.
        switch (navimode) {
            case ActionBar.NAVIGATION_MODE_LIST:
                return ActionBar.NAVIGATION_MODE_LIST;
            case ActionBar.NAVIGATION_MODE_TABS:
                return ActionBar.NAVIGATION_MODE_TABS;
            default:
                return ActionBar.NAVIGATION_MODE_STANDARD;
        }
    }

    private static boolean equalsNullSafe(Object a, Object b) {
        // Two nulls are equal, and a null never equals a non-null; otherwise the first value's
        // equals decides.
        return a != null ? a.equals(b) : b == null;
    }
}
