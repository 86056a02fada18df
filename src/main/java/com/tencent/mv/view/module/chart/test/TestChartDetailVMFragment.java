/*
 * Test screen that shows a chart detail list through a ChartViewImpl view and its presenter,
 * filled from TestChartDetailData.json via JsonFileLoader. onViewReady wires the item, refresh,
 * back, retry, info and finish listeners. It then starts the first load and shows a loading blank
 * state. Tapping a video opens a StarSelectPopup that is built once and reused, with its selection
 * tied to the tapped position.
 */
package com.tencent.mv.view.module.chart.test;

import GARNERIX.ChartVideo;
import GARNERIX.GetChartDetailRsp;

import android.os.Bundle;
import android.view.Gravity;

import com.tencent.mv.proxy.chartguide.ChartGuide;
import com.tencent.mv.view.JsonFileLoader;
import com.tencent.mv.view.StringResources;
import com.tencent.mv.view.StyleIds;
import com.tencent.mv.view.base.fragment.BaseViewFragment;
import com.tencent.mv.view.module.chart.vm.ChartPresenter;
import com.tencent.mv.view.module.chart.vm.ChartView;
import com.tencent.mv.view.module.chart.vm.VideoClickListener;
import com.tencent.mv.view.module.chart.vm.dialog.RuleDialog;
import com.tencent.mv.view.module.chart.vm.impl.ChartViewImpl;
import com.tencent.mv.view.module.chart.vm.impl.adapter.ChartDetailViewHolder;
import com.tencent.mv.widget.popup_window.StarSelectPopup;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TestChartDetailVMFragment extends BaseViewFragment<ChartView> implements VideoClickListener {
   /**
    * Taken from the view in onViewReady; it is null until then.
    */
   ChartPresenter presenter;
   RuleDialog dialog;
   /**
    * Built on the first video tap and reused afterwards; each later tap only swaps its select
    * listener.
    */
   private StarSelectPopup sendStarPopup;

   public TestChartDetailVMFragment() {
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   protected Class<? extends ChartView> getViewClass() {
      return ChartViewImpl.class;
   }

   @Override
   protected void onViewReady(Bundle savedInstanceState) {
      this.view.setItemClickListener(new MvDetailClickListener(this));
      // The presenter is fetched from the view before the fragment registers itself on it as video
      // click listener, so onItemClick below receives video taps.
      this.presenter = this.view.getPresenter();
      this.presenter.setItemClickListener(this);
      this.view.setRefreshListener(new RefreshDelegate(this));
      this.view.setTitle("榜单UI测试");
      this.view.setLeftClickListener(new BackClickListener(this));
      this.view.setBlankRefreshListener(new RetryListener(this));
      // Starts the first detail load, then covers the screen with blank state 5 and the loading
      // string.
      this.loadChartDetail(false);
      this.view.showBlank(5, this.getString(StringResources.loading), "", "", 0);
      this.view.setInfoClickListener(new ShowDialogClickListener(this));
      // A presenter refresh and a NoopDetailListener filter are set up only while the chart guide
      // reports the rank tip as not yet shown.
      if(!ChartGuide.isChartDetailRankTipShown()) {
         this.presenter.refresh();
         this.presenter.setFilter(new NoopDetailListener(this));
      }

      this.view.setFinishListener(new ErrorRetryListener(this));
   }

   /**
    * Reads TestChartDetailData.json and hands the parsed GetChartDetailRsp to a
    * DetailResponseCallback bound to this fragment. The refresh flag does not change which file is
    * read.
    */
   void loadChartDetail(boolean refresh) {
      JsonFileLoader.loadJsonAsync(this.getContext(), "TestChartDetailData.json", new DetailResponseCallback(this, GetChartDetailRsp.class));
   }

   /**
    * Reads the same file but routes it to a LoadMoreCallback. It returns true regardless of how
    * the load turns out.
    */
   final boolean reloadChartDetail() {
      JsonFileLoader.loadJsonAsync(this.getContext(), "TestChartDetailData.json", new LoadMoreCallback(this, GetChartDetailRsp.class));
      return true;
   }

   @Override
   public void onItemClick(ChartDetailViewHolder holder, int position, ChartVideo video) {
      // On the first tap the popup is built with its animation style and its star, dismiss and
      // custom listeners, and these stay in place for later taps.
      if(this.sendStarPopup == null) {
         this.sendStarPopup = new StarSelectPopup(this.getContext());
         this.sendStarPopup.setAnimationStyle(StyleIds.send_star_anim);
         this.sendStarPopup.setOnStarClickListener(new AccountClickListener(this));
         this.sendStarPopup.setDismissCallback(new SendStarClickListener(this));
         this.sendStarPopup.setCustomListener(new SendStarPopupAdapter(this));
      }

      // The select listener is replaced on every tap, so a selection refers to the latest tapped
      // position; a tap at position 4 gives StarRankListener the value 4.
      this.sendStarPopup.setSelectListener(new StarRankListener(this, position));
      if(!this.sendStarPopup.isShowing()) {
         // The star count is fixed at 8; the popup is anchored to the view's root.
         this.sendStarPopup.setOwnStarCount(8);
         this.sendStarPopup.showAtLocation(this.view.getRootView(), Gravity.BOTTOM, 0, 0);
      }

   }
}
