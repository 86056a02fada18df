/*
 * Receives the position of a newly selected tab page, as TabSelectionListener reports it.
 */
package com.tencent.mv.view.module.videolist;

public interface PageSelectListener {

	public void onPageSelected(int index);
}
