/*
 * Callback contract for list item events; each passes the view that fired and the item's data, and
 * three of the four also pass its position.
 */
package com.tencent.mv.view.module.videolist;

import android.view.View;

public interface ItemEventListener<T> {

	public void onItemClicked(View clickedView, T data);

	public void onItemPositionClicked(View clickedView, T data, int position);

	public void onItemLongClicked(View clickedView, T data, int position);

	public void onItemChecked(View checkBox, T data, int position);
}
