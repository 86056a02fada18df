/*
 * Callback for menu item clicks; returning true tells the menu to dismiss itself.
 */
package com.tencent.mv.widget.more_menu;

public interface OnMenuItemClickListener {

    boolean onMenuItemClick(MvGridMenu dialog, int menuItemId);
}
