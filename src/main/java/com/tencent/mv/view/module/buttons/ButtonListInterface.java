/*
 * View contract for a screen that shows a list of labelled buttons, each with its own click
 * listener.
 */
package com.tencent.mv.view.module.buttons;

import android.view.View;

import com.tencent.mv.view.base.ViewContract;

public interface ButtonListInterface extends ViewContract {
    void addButton(String text, View.OnClickListener listener);

}
