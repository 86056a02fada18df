/*
 * Long-press handler for mv page items that opens or closes the fragment's more menu for a Video.
 * When editMode is not 2, it checks that a network is connected, builds the menu if needed, binds
 * the video's share data and target, attaches a new MvMoreMenuListener, and then toggles the menu;
 * with no network it shows a toast instead.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Video;

import android.net.NetworkInfo;
import android.view.View;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.callback.ItemLongClickListener;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class MvMoreClickListener
    implements ItemLongClickListener
{

    final ProfileLikeFragment controller;

    MvMoreClickListener(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemLongClick(View view, Object obj)
    {
        QZoneLog.info(ProfileLikeFragment.TAG, "\u70b9\u51fbmv\u66f4\u591a");
        // When editMode is 2, a long press only logs; it opens no menu and sends no report.
        if (controller.editMode == 2)
        {
            QZoneLog.debug(ProfileLikeFragment.TAG, "more edit mode");
        } else
        {
            if (obj instanceof Video)
            {
                Video video = (Video)obj;
                NetworkInfo info = NetworkUtils.getActiveNetworkInfo(AppContext.getApplication());
                // A null NetworkInfo means there is no active network, so it takes the toast
                // branch just like a network that is present but not connected.
                if (info != null && info.isConnected())
                {
                    // A null moreMenu is built through applyNavigationMode; the lines below use
                    // moreMenu directly, so that call must leave it set.
                    if (controller.moreMenu == null)
                        controller.applyNavigationMode();
                    controller.moreMenu.setShare(video.videoShare);
                    controller.moreMenu.bindTarget(video);
                    // Key 3 gives the menu the same fixed value that the reports on this page use.
                    Map<Integer, String> map = new HashMap<>();
                    map.put(Integer.valueOf(3), "117");
                    controller.moreMenu.setExtraParams(map);
                    // Each long press sets a new MvMoreMenuListener, which replaces the previous
                    // one.
                    controller.moreMenu.setListener(new MvMoreMenuListener(this));
                    // A long press while the menu is showing closes it instead of reopening it.
                    if (controller.moreMenu.isShowing())
                        controller.moreMenu.dismiss();
                    else
                        controller.moreMenu.show();
                } else
                {
                    ToastUtils.show(controller.getActivity(), "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
                }
            }
            // The report is sent on every long press outside editMode 2, even when obj is not a
            // Video or there is no network.
            ReportUtils.reportClick("201", "117", "117002");
        }
    }
}
