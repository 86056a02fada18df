/*
 * Contract an activity offers its hosted fragments: paired add and remove calls for back press,
 * key, menu, touch and visibility listeners, plus access to the bar controller. BaseHostFragment
 * casts its activity to this type in onAttach.
 */
package com.tencent.mv.base.ui;

import android.view.KeyEvent;

public interface ActivityHost {
    void addBackPressListener(BackPressListener backPressListener);

    void addKeyEventCallback(KeyEvent.Callback callback);

    void addMenuListener(OptionsMenuListener optionsMenuListener);

    void addTouchListener(TouchListener touchListener);

    void addVisibilityListener(VisibilityListener visibilityListener);

    ActionBarController getActionBarController();

    void removeBackPressListener(BackPressListener backPressListener);

    void removeKeyEventCallback(KeyEvent.Callback callback);

    void removeMenuListener(OptionsMenuListener optionsMenuListener);

    void removeTouchListener(TouchListener touchListener);

    void removeVisibilityListener(VisibilityListener visibilityListener);
}
