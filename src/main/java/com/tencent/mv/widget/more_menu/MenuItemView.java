/*
 * Contract for one menu cell: the view to attach, plus setters for its icon and label.
 */
package com.tencent.mv.widget.more_menu;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface MenuItemView {

    View getView();

    void setIcon(Drawable icon);
    
    void setLabel(CharSequence text);
}
