/*
 * Receives the position of the newly selected main tab.
 */
package com.tencent.mv.view.module.maintab.view;

public interface OnTabChangeListener
{
	void onIndexChanged(int index);
}
