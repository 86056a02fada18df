/*
 * Shows the one-time hollow guide layer that highlights the owner's history button, after a delay.
 */
package com.tencent.mv.view.module.maintab.view.impl;

import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.view.module.guidelayer.popup.GuideLayerFactory;
import com.tencent.mv.view.module.guidelayer.popup.HollowGuideLayer;

class HistoryGuideTask implements Runnable
{
	final MainTabFragment owner;

	HistoryGuideTask(MainTabFragment owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		// The same conditions are checked again because the app bar or flag may have changed while
		// the task waited; marking first keeps later tasks from showing it again.
		if (owner.isHistoryShown() || !owner.appBarExpanded || !TabLauncher.isInitialized())
			return;
		owner.markHistoryShown();
		HollowGuideLayer popupLayer = GuideLayerFactory.createHollowLayer(owner.view.getContext(), 4);
		popupLayer.setHighlightView(owner.historyButton);
		popupLayer.show();
	}
}
