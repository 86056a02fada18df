/*
 * Handles the list events of the fragment's HomePageView for this test screen. Most callbacks only
 * filter by the type of the data object and show a short Toast that names the event and position.
 * A chart selection forwards the chart's jce object through MainTabProxy. A banner action either
 * toasts a web URL or dispatches an in-app scheme URL through the intent manager. Header clicks
 * and detach events do nothing.
 */
package com.tencent.mv.view.module.homepage.test;

import GARNERIX.Banner;
import GARNERIX.VideoSet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.proxy.maintab.ChartConstants;
import com.tencent.mv.proxy.maintab.MainTabProxy;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemClickListener;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.ChartData;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoData;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FragmentItemClickListener implements ItemClickListener {
    /** Fragment */
    final HomePageFragment fragment;

    /**
     * The fragment is used to get the Context for every Toast and for URL dispatch.
     */
    FragmentItemClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
        // 引用NotDoVerifyClasses，阻止类被预校验
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemClick(View v, Object data, int position) {
        // Only VideoGroupData items show a Toast; any other data is ignored.
        if (data instanceof VideoGroupData) {
            String toastMsg = "onClickReplace " + position;
            Toast.makeText(fragment.getContext(), toastMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemLongClick(View v, Object data, int position) {
        if (data instanceof VideoGroupData) {
            VideoGroupData videoGroupData = (VideoGroupData) data;

            // Video and video-set groups share one message and chart groups get another; any other
            // group type shows nothing.
            if (videoGroupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO
                    || videoGroupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET) {
                String toastMsg = "OnClickMore VIDEO VIDEO_SET";
                Toast.makeText(fragment.getContext(), toastMsg, Toast.LENGTH_SHORT).show();
            } else if (videoGroupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_CHART) {
                String toastMsg = "OnClickMore CHART";
                Toast.makeText(fragment.getContext(), toastMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemDataClick(View v, Object data, Object container, int position) {
        // Only VideoData items react; the container argument is not used.
        if (data instanceof VideoData) {
            String toastMsg = "onClickVideoItem, position=" + position;
            Toast.makeText(fragment.getContext(), toastMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onChildClick(View v, Object data, int position) {
        // Only VideoSet children show a Toast.
        if (data instanceof VideoSet) {
            String toastMsg = "onClickVideoSetItem, position=" + position;
            Toast.makeText(fragment.getContext(), toastMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemSelected(View v, Object data, int position) {
        // The Toast comes before the type check, so it also appears for null or non-chart data.
        String toastMsg = "onClickChartItem, " + position;
        Toast.makeText(fragment.getContext(), toastMsg, Toast.LENGTH_SHORT).show();

        if (null == data || !(data instanceof ChartData)) {
            return;
        }

        // From here on the data is known to be ChartData, because anything else returned above.
        ChartData chartData = (ChartData) data;

        // The jce object is stored under ChartConstants.CHART and the Bundle is passed to
        // MainTabProxy to handle.
        Bundle args = new Bundle();
        // 传入ChartData的jce对象
        args.putSerializable(ChartConstants.CHART, chartData.mJceData);
        MainTabProxy.getInstance().handleArguments(args);

    }

    @Override
    public void onHeaderClick(View v) {
    }

    @Override
    public void onItemAction(View v, Object data, int position) {
        // Only Banner data is handled, and within it only a banner whose action is non-null.
        if (null == data || !(data instanceof Banner)) {
            return;
        }

        Banner bannerData = (Banner) data;
        if (bannerData.action != null) {
            // Type 1 only toasts the trimmed web URL, type 2 dispatches the trimmed scheme URL
            // inside the app, and other types do nothing. A null scheme or an empty URL skips the
            // step.
            if (bannerData.action.type == 1) { // h5跳转
                if (bannerData.action.scheme != null
                        && !TextUtils.isEmpty(bannerData.action.scheme.webURL)) {
                    String url = bannerData.action.scheme.webURL.trim();
                    Toast.makeText(fragment.getContext(), url, Toast.LENGTH_SHORT).show();
                }
            } else if (bannerData.action.type == 2) { // app内部跳转
                if (bannerData.action.scheme != null
                        && !TextUtils.isEmpty(bannerData.action.scheme.schemeURL)) {
                    String url = bannerData.action.scheme.schemeURL.trim();
                    AppContext.getIntentManager().dispatchUrl(fragment.getContext(), url);
                }
            }
        }
    }

    @Override
    public void onItemDetach(View v, Object data, int position) {
    }

}
