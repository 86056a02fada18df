/*
 * Long-press handler for album items that opens or closes the fragment's shareMenu for a VideoSet.
 * This menu field is separate from the moreMenu used by the mv page. When editMode is not 2, it
 * checks that a network is connected, builds the menu if needed, binds the set's share data and
 * target, attaches a new VideoSetMoreMenuListener, and toggles the menu; with no network it shows
 * a toast.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.VideoSet;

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

class VideoSetMoreClickListener
    implements ItemLongClickListener
{

    final ProfileLikeFragment controller;

    VideoSetMoreClickListener(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemLongClick(View view, Object obj)
    {
        QZoneLog.info(ProfileLikeFragment.TAG, "\u70b9\u51fb\u6b4c\u5355\u66f4\u591a");
        // When editMode is 2, a long press only logs; it opens no menu and sends no report.
        if (controller.editMode == 2)
        {
            QZoneLog.debug(ProfileLikeFragment.TAG, "more edit mode");
        } else
        {
            if (obj instanceof VideoSet)
            {
                VideoSet set = (VideoSet)obj;
                NetworkInfo info = NetworkUtils.getActiveNetworkInfo(AppContext.getApplication());
                // A null NetworkInfo means there is no active network, so it takes the toast
                // branch just like a network that is present but not connected.
                if (info != null && info.isConnected())
                {
                    // A null shareMenu is built through applyNavigateVisible; every line below
                    // uses shareMenu directly, so that call must leave it set.
                    if (controller.shareMenu == null)
                        controller.applyNavigateVisible();
                    controller.shareMenu.setShare(set.share);
                    controller.shareMenu.bindTarget(set);
                    // Key 3 carries the same fixed value that this page's reports use.
                    Map<Integer, String> map = new HashMap<>();
                    map.put(Integer.valueOf(3), "117");
                    controller.shareMenu.setExtraParams(map);
                    // Each long press sets a new listener, which replaces the previous one.
                    controller.shareMenu.setListener(new VideoSetMoreMenuListener(this));
                    // A long press while the menu is showing closes it instead of reopening it.
                    if (controller.shareMenu.isShowing())
                        controller.shareMenu.dismiss();
                    else
                        controller.shareMenu.show();
                } else
                {
                    ToastUtils.show(controller.getActivity(), "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
                }
            }
            // The report is sent on every long press outside editMode 2, even when obj is not a
            // VideoSet or there is no network.
            ReportUtils.reportClick("201", "117", "117014");
        }
    }
}
