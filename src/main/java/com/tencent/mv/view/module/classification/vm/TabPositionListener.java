package com.tencent.mv.view.module.classification.vm;

/**
 * Receives the new tab index; TabSelectionListener calls it on each selection.
 */
public interface TabPositionListener {

  public void onTabChanged(int position);

}
