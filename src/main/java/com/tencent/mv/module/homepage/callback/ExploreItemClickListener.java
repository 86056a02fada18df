/*
 * Turns taps on explore feed items into navigation and analytics reports. The view calls one
 * method per gesture with the item data. Each method checks the data's type, builds a Bundle or
 * resolves a URL, and opens the target through TabLauncher, WebProxyInterface, the intent manager
 * or MainTabProxy. Most methods then send a field map to ReportUtils. It reads owner.seed and
 * owner.view from the ExploreFragment that created it. Data of an unexpected type is ignored,
 * except in onItemAction, which sends its report anyway.
 */
package com.tencent.mv.module.homepage.callback;

import GARNERIX.Banner;
import GARNERIX.ExplorerSolidEntrance;
import GARNERIX.VideoSet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.maintab.ChartConstants;
import com.tencent.mv.proxy.maintab.MainTabProxy;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemClickListener;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.ChartData;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoData;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ExploreItemClickListener implements ItemClickListener {

    final ExploreFragment owner;

    ExploreItemClickListener(ExploreFragment owner) {
        this.owner = owner;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // ignore
    }

    @Override
    public void onItemLongClick(View parent, Object data, int position) {
        if (data instanceof VideoGroupData) {
            VideoGroupData group = (VideoGroupData) data;
            // Only plain video groups and video-set groups open a group screen. Other group types
            // do nothing and send no report.
            if (group.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO || group.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET) {
                Bundle bundle = new Bundle();
                bundle.putInt("GROUP_ID", group.mGroupId);
                bundle.putString("GROUP_NAME", group.mTitle);
                bundle.putInt("VIDEO_GROUP_TYPE", group.mType);
                bundle.putByte("IS_OPERATE", group.mIsOperate);
                // Passes on the seed from the latest explore response held by the fragment.
                bundle.putLong("SEED", owner.seed);
                // The operate description is added only for operated groups with non-null text,
                // and the area list only when it is non-empty. The receiving screen must therefore
                // handle both keys being absent.
                if (group.mIsOperate > 0 && group.mOperateDesc != null) {
                    bundle.putString("OPERATE_DESC", group.mOperateDesc);
                }
                if (group.mTagList != null && !group.mTagList.isEmpty()) {
                    bundle.putSerializable("AREA_LIST", group.mTagList);
                }
                // Opens HomepageFragment by class name with this bundle. The report is sent after
                // the open call.
                TabLauncher.getInstance().openFragment(HomepageFragment.class.getName(), bundle);
                // report
                Map<Integer, String> args = new HashMap<>();
                args.put(2, "201");
                args.put(3, "105");
                // Video-set groups report 105011 without a title. Video groups report 105007 with
                // the group title under key 27.
                if (group.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET) {
                    args.put(4, "105011");
                } else {
                    args.put(27, group.mTitle);
                    args.put(4, "105007");
                }
                ReportUtils.reportFields(args);
            }
        }
    }

    @Override
    public void onItemDataClick(View parent, Object data, Object positionData, int childposition) {
        if (data instanceof VideoData) {
            VideoData video = (VideoData) data;
            Bundle bundle = new Bundle();
            bundle.putLong(DetailKeys.VID, video.mVideoId);
            bundle.putString(DetailKeys.SOURCEID, "6");
            // The play list is attached only when positionData is an ArrayList. Its elements are
            // assumed to be VideoData without a check.
            if (positionData != null) {
                if (positionData instanceof ArrayList) {
                    ArrayList<VideoData> list = (ArrayList<VideoData>) positionData;
                    bundle.putSerializable(DetailKeys.PLAY_LIST, list);
                }
            }
            bundle.putString(DetailKeys.IN_PATH, "105");
            TabLauncher.getInstance().openDetail(bundle);
            // report
            Map<Integer, String> args = new HashMap<>();
            args.put(2, "201");
            args.put(3, "105");
            args.put(4, "105002");
            // Positions are reported one-based; for example, mIndex 0 reports "1".
            args.put(24, String.valueOf(video.mIndex + 1));
            // The group is looked up in the view by childposition, and its title is reported only
            // for plain video groups. A null lookup just leaves the title out.
            VideoGroupData videoGroupData = owner.view.getVideoGroup(childposition);
            if (videoGroupData != null && videoGroupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO) {
                args.put(27, videoGroupData.mTitle);
            }
            ReportUtils.reportFields(args);
        }
    }

    @Override
    public void onChildClick(View v, Object data, int childposition) {
        if (data instanceof VideoSet) {
            Bundle bundle = new Bundle();
            // A video set opens the detail screen at its first video, with the set id and title
            // for the play list.
            bundle.putLong(DetailKeys.VID, ((VideoSet) data).firstVideoId);
            bundle.putString(DetailKeys.SID, ((VideoSet) data).videoSetId);
            bundle.putString(DetailKeys.PLAY_LIST_TITLE, ((VideoSet) data).title);
            bundle.putString(DetailKeys.SOURCEID, "6");
            bundle.putString(DetailKeys.IN_PATH, "105");
            TabLauncher.getInstance().openDetail(bundle);
            // report
            Map<Integer, String> args = new HashMap<>();
            args.put(2, "201");
            args.put(3, "105");
            args.put(4, "105004");
            args.put(27, ((VideoSet) data).videoSetId);
            ReportUtils.reportFields(args);
        }
    }

    @Override
    public void onItemSelected(View view, Object data, int selectedIndex) {
        // Selecting a chart forwards its JCE data to MainTabProxy under ChartConstants.CHART,
        // instead of opening a screen.
        if (data != null && (data instanceof ChartData)) {
            ChartData chart = (ChartData) data;
            Bundle args = new Bundle();
            args.putSerializable(ChartConstants.CHART, chart.mJceData);
            MainTabProxy.getInstance().handleArguments(args);
        }
    }

    @Override
    public void onHeaderClick(View view) {
        // ignore
    }

    @Override
    public void onItemAction(View view, Object data, int position) {
        if (data != null && data instanceof Banner) {
            Banner banner = (Banner) data;
            if (banner != null && banner.action != null) {
                // Action type 1 opens the trimmed web URL through the web proxy. Type 2 dispatches
                // the trimmed scheme URL through the intent manager. Other types, a null scheme or
                // an empty URL do nothing.
                if (banner.action.type == 1) {
                    if (banner.action.scheme != null) {
                        if (!TextUtils.isEmpty(banner.action.scheme.webURL)) {
                            String url = banner.action.scheme.webURL.trim();
                            QZoneLog.debug(ExploreFragment.TAG, "weburl=" + banner.action.scheme.webURL);
                            WebProxyInterface.getInstance().openUrl(owner.getActivity(), url);
                        }
                    }
                } else if (banner.action.type == 2) {
                    if (banner.action.scheme != null) {
                        if (!TextUtils.isEmpty(banner.action.scheme.schemeURL)) {
                            String url = banner.action.scheme.schemeURL.trim();
                            QZoneLog.debug(ExploreFragment.TAG, "schemeURL=" + banner.action.scheme.schemeURL);
                            AppContext.getIntentManager().dispatchUrl(owner.getActivity(), url);
                        }
                    }
                }
            }
        }
        // report
        Map<Integer, String> args = new HashMap<>();
        // This report is sent on every call, whether or not the data was a Banner or led anywhere.
        // The position is one-based, so position 2 reports "3".
        args.put(2, "201");
        args.put(3, "105");
        args.put(4, "105006");
        args.put(24, String.valueOf(position + 1));
        ReportUtils.reportFields(args);
    }

    @Override
    public void onItemDetach(View view, Object data, int position) {
        if (data != null && data instanceof ExplorerSolidEntrance) {
            ExplorerSolidEntrance entrance = (ExplorerSolidEntrance) data;
            if (entrance.action != null) {
                // Uses the same action types as banners, but the scheme URL gets a source
                // parameter before dispatch.
                if (entrance.action.type == 1) {
                    if (entrance.action.scheme != null) {
                        if (!TextUtils.isEmpty(entrance.action.scheme.webURL)) {
                            String url = entrance.action.scheme.webURL.trim();
                            QZoneLog.debug(ExploreFragment.TAG, "weburl=" + entrance.action.scheme.webURL);
                            WebProxyInterface.getInstance().openUrl(owner.getActivity(), url);
                        }
                    }
                } else if (entrance.action.type == 2) {
                    if (entrance.action.scheme != null) {
                        if (!TextUtils.isEmpty(entrance.action.scheme.schemeURL)) {
                            String url = entrance.action.scheme.schemeURL.trim();
                            String sourceUrl = "";
                            if (url.indexOf('?') > 0) {
                                sourceUrl = url + "&source=homepage";
                            } else {
                                sourceUrl = url + "?source=homepage";
                            }
                            QZoneLog.debug(ExploreFragment.TAG, "schemeURL1=" + entrance.action.scheme.schemeURL + ", schemeURL2=" + sourceUrl);
                            AppContext.getIntentManager().dispatchUrl(owner.getActivity(), sourceUrl);
                        }
                    }
                }
            }
            // report
            Map<Integer, String> args = new HashMap<>();
            args.put(2, "201");
            args.put(3, "105");
            args.put(4, "105014");
            // A null entrance name is reported as an empty string. The report is sent only for
            // ExplorerSolidEntrance data, whatever the action type.
            args.put(27, entrance.name == null ? "" : entrance.name);
            ReportUtils.reportFields(args);
        }
    }
}
