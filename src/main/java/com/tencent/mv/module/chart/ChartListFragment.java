/*
 * Shows the chart list for one user id and keeps it in step with TinListService events. onCreate
 * resolves the uid. unregisterListeners then registers the GetChartsList decoder and
 * post-processor, subscribes under a uid-specific tag, wires the presenter's listeners and starts
 * a cache-then-network load. The first onShow and every refresh send network-only loads through
 * getResultTarget. Each event with this tag is routed by its code to replace the list, append to
 * it or show an error, and item clicks open either the main tab with a chart or the detail player.
 */
package com.tencent.mv.module.chart;

import GARNERIX.Chart;
import GARNERIX.GetChartsListRsp;

import android.os.Bundle;
import android.view.View;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.chart.request.GetChartsListRequest;
import com.tencent.mv.module.chart.response.ChartsListDataBuilder;
import com.tencent.mv.module.chart.response.ChartsListPostProcessor;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.maintab.MainTabProxy;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.TinListService.ERefreshPolicy;
import com.tencent.mv.util.CommentLogger;
import com.tencent.mv.view.base.PresenterFragment;
import com.tencent.mv.view.module.chart.model.ChartItemHolder;
import com.tencent.mv.view.module.chart.vm.ChartMessageView;
import com.tencent.mv.view.module.chart.vm.ItemClickListener;
import com.tencent.mv.view.module.chart.vm.impl.ChartListViewImpl;
import com.tencent.mv.view.module.chart.vm.impl.TimeFormat;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChartListFragment extends PresenterFragment<ChartMessageView> implements
                                                                        ItemClickListener
{
  private static final String TAG = ChartListFragment.class.getSimpleName();
  
  /**
   * Resolved in deliverResult during onCreate. listTag and every request read it from here.
   */
  private long mUid;
  /**
   * Null until onTabSelected runs, and onEventMainThread calls equals on it, so no event may reach
   * this fragment before the tag is built.
   */
  private String listTag;
  private TinNetworkRequest request;
  private boolean mFirstLoad = true;
  /**
   * Set only by the first onShow and cleared once applyResponse shows the update-time tip, so the
   * tip appears at most once.
   */
  private boolean mShowUpdateTime = false;
  
  public ChartListFragment()
  {
    // Referencing this class keeps the class from being pre-verified on Dalvik
    Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
  }
  
  @Override
  protected Class<? extends ChartMessageView> registerListeners()
  {
    return ChartListViewImpl.class;
  }
  
  @Override
  protected void unregisterListeners()
  {
    // Order matters: applyNavigateVisible builds listTag and registers the decoder before
    // applyNavigateUp sends a request carrying that tag, and the presenter listeners are in place
    // before results arrive.
    super.unregisterListeners();
    applyNavigateVisible();
    applyNavigationMode();
    applyNavigateUp();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    deliverResult();
  }
  
  private void deliverResult()
  {
    Bundle args = getArguments();
    if(args != null)
    {
      mUid = args.getInt("UID", 0);
    }
    // An absent "UID" reads as 0, and zero or negative values fall back to the logged-in user's
    // uid.
    if(mUid <= 0)
    {
      mUid = AppContext.getLoginHelper().getUid();
    }
    QZoneLog.debug(TAG, "mUid: " + mUid);
  }
  
  private void applyNavigateVisible()
  {
    TinListService.getInstance().registerDecoder(
        "GetChartsList", new ChartsListDataBuilder());
    
    TinListService.getInstance().registerProcessor(
        "GetChartsList", new ChartsListPostProcessor());
    
    onTabSelected();
  }
  
  protected void onTabSelected()
  {
    // Example: mUid 12345 gives "ChartListFragment_CHARTS_LIST_12345". The tag is fixed from mUid at
    // the moment this runs, so mUid must already be resolved.
    listTag = String.format("%s_%s_%d", TAG, "CHARTS_LIST", mUid);
    // Subscribes to codes 1, 2, 3 and 0 under listTag. handleEvent has one branch for each.
    EventCenter.instance.addUIObserver(this, listTag, 1);
    EventCenter.instance.addUIObserver(this, listTag, 2);
    EventCenter.instance.addUIObserver(this, listTag, 3);
    EventCenter.instance.addUIObserver(this, listTag, 0);
  }
  
  private void applyNavigationMode()
  {
    presenter.setRefreshListener(new ChartRefreshListener(this));
    presenter.setItemClickListener(this);
    presenter.setBlankRefreshListener(new ChartBlankListener(this));
  }
  
  private void applyNavigateUp()
  {
    requestChartsList(mUid);
  }
  
  private void requestChartsList(long uid)
  {
    // Uses EnumGetCacheThenNetwork, unlike the network-only loads in getResultTarget. Code 5 shows
    // the loading placeholder until a result hides it.
    this.request = new GetChartsListRequest(uid);
    TinListService.getInstance().getFirstPageWithRefresh(request,
        ERefreshPolicy.EnumGetCacheThenNetwork, this.listTag);
    presenter.showBlank(5, getString(ChartStrings.loading), "", "", 0);
  }
  
  public void getResultTarget()
  {
    // Called by both listeners and by the first onShow. The new request replaces the one whose
    // first extra drives hasMore in handleEvent.
    this.request = new GetChartsListRequest(this.mUid);
    TinListService.getInstance().getFirstPageWithRefresh(request,
        ERefreshPolicy.EnumGetNetworkOnly, this.listTag);
  }
  
  @Override
  public void onEventMainThread(Event event)
  {
    QZoneLog.debug(TAG, String.format("onEventMainThread,type:%d,source:%s",
        event.what, event.source.getName()));
    
    String tag = event.source.getName();
    if(this.listTag.equals(tag))
    {
      handleEvent(event);
    }
  }
  
  private void handleEvent(Event event)
  {
    // Computed before the switch from the current request, so a load must already have set
    // request.
    boolean hasMore = TinListService.getInstance().hasMore(
        this.request.getFirstExtra());
    switch(event.what)
    {
    // Applies data without the final blank handling: the placeholder is hidden only if the list is
    // non-empty.
    case 1:
      applyResponse(event, false);
      break;
    // Applies data as final, so an empty list shows the no-content blank, and then the refresh
    // state is ended.
    case 2:
      applyResponse(event, true);
      presenter.setRefreshFinish(hasMore);
      break;
    // Appends instead of replacing, and updates the load-result area with no error.
    case 3:
      presenter.showLoadResult(hasMore, false, null);
      handleLoadMoreResult(event);
      break;
    // Ends the refresh, puts the error text in the load-result area, and shows a full error blank
    // only when nothing is listed.
    case 0:
      presenter.setRefreshFinish(hasMore);
      presenter.showLoadResult(hasMore, true,
          BlankView.getErrorText((ErrorInfo) event.params));
      showErrorView(event);
    }
  }
  
  private void applyResponse(Event event, boolean isFinal)
  {
    GetChartsListRsp rsp = extractResponse(event);
    if(rsp != null)
    {
      presenter.setData(rsp.chartList);
      // 第一次时展示上榜时间
      if(mShowUpdateTime && isFinal)
      {
        mShowUpdateTime = false;
        String showTime = TimeFormat.formatMinutesAgo(rsp.updateElapseTime);
        presenter.showTip(showTime);
      }
    }
    
    // A non-final result never shows the no-content blank, so the loading placeholder stays while
    // the list is empty.
    if(isFinal)
    {
      if(presenter.isEmpty())
      {
        presenter.showBlank(1, getString(ChartStrings.normal_no_content), "",
            "", 0);
      }
      else
      {
        presenter.hideBlank();
      }
    }
    else if(!presenter.isEmpty())
    {
      presenter.hideBlank();
    }
  }
  
  private void handleLoadMoreResult(Event event)
  {
    GetChartsListRsp rsp = extractResponse(event);
    if(rsp != null)
    {
      presenter.addData(rsp.chartList);
    }
  }
  
  private void showErrorView(Event event)
  {
    // On failure, existing items stay visible. The error blank replaces only an empty list.
    if(presenter.isEmpty())
    {
      ErrorInfo err = (ErrorInfo) event.params;
      int errorCode = BlankView.getErrorCode(err);
      String errorText = BlankView.getErrorText(err);
      String subText = BlankView.getErrorSubText(err);
      presenter.showBlank(errorCode, errorText, subText, "", 0);
    }
  }
  
  private GetChartsListRsp extractResponse(Event event)
  {
    GetChartsListRsp response = null;
    ArrayList<BusinessData> result = (ArrayList<BusinessData>) event.params;
    if(result != null && result.size() > 0)
    {
      int size = result.size();
      // No break: when several items match the key prefix, the last one wins. For example, if the
      // items at index 0 and 2 both match, the response from index 2 is returned.
      for(int i = 0; i < size; i++)
      {
        BusinessData item = result.get(i);
        if(item.getPrimeKey().startsWith("KEY_GET_CHARTS_LIST_RSP"))
        {
          // Uses an already decoded extra when one is present. Otherwise it decodes the item's
          // binary data with JceCodec.
          response = (item.extra instanceof GetChartsListRsp) ? ((GetChartsListRsp) item.extra)
              : JceCodec.<GetChartsListRsp> decode(
                  GetChartsListRsp.class, item.getBinaryData());
        }
      }
    }
    return response;
  }
  
  @Override
  public void onItemClick(View view, int type, Object data)
  {
    switch(type)
    {
    // Type 0 carries a Chart. Its title goes into the click report under key 27, and then the
    // chart is handed to MainTabProxy in a Bundle.
    case 0:
      Chart chart = (Chart) data;
      Map<Integer, String> map = new HashMap<Integer, String>();
      map.put(27, chart.title);
      ReportUtils.reportClick("201", "106", "106001", map);
      
      Bundle args = new Bundle();
      args.putSerializable(com.tencent.mv.proxy.maintab.ChartConstants.CHART, chart);
      MainTabProxy.getInstance().handleArguments(args);
      break;
    // Type 1 carries a ChartItemHolder. The detail screen gets the chart title, the clicked
    // video's id and the chart's video list after removeDuplicateVideos.
    case 1:
      ChartItemHolder model = (ChartItemHolder) data;
      Bundle bundle = new Bundle();
      bundle.putString(DetailKeys.IN_PATH, "106");
      bundle.putString(DetailKeys.PLAY_LIST_TITLE, model.chart.title);
      bundle.putLong(DetailKeys.VID, model.video.videoId);
      bundle.putSerializable(DetailKeys.PLAY_LIST, CommentLogger.removeDuplicateVideos(model.chart.mvList));
      bundle.putString(DetailKeys.SOURCEID, "4");
      TabLauncher.getInstance().startDetail(bundle);
      break;
    // Other types are ignored. A data object of the wrong class for types 0 and 1 fails the cast.
    default:
      break;
    }
  }
  
  @Override
  public boolean handleBackPress()
  {
    QZoneLog.debug(TAG, "onBackPressed");
    return super.handleBackPress();
  }
  
  @Override
  public void isVisibleToUser()
  {}
  
  @Override
  public void onShow()
  {
    // Only the first show loads and arms the update-time tip. Later shows keep the current list.
    if(this.mFirstLoad)
    {
      this.mFirstLoad = false;
      mShowUpdateTime = true;
      getResultTarget();
    }
  }
  
  @Override
  public void onHide()
  {
    super.onHide();
  }
  
  @Override
  public void onDismiss()
  {
    presenter.scrollToTop();
  }
}
