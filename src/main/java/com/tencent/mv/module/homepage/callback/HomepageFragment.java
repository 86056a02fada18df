/*
 * Builds a grouped tab page. onCreateView creates a GroupDetailView, fills a HomePageData from the
 * fragment arguments and passes it to the view, then wires the view's callbacks to a
 * HomepageTabListener. The listener reads tabs and params back from this fragment, so both must be
 * set before tab events arrive.
 */
package com.tencent.mv.module.homepage.callback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.module.homepage.vm.GroupDetailView;
import com.tencent.mv.view.module.homepage.vm.HomePageCallbacks;
import com.tencent.mv.view.module.homepage.vm.HomePageData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;
import java.util.List;

public class HomepageFragment extends ClickableFragment {
    static final String TAG = HomepageFragment.class.getSimpleName();
    private HomePageCallbacks tabListener = new HomepageTabListener(this);
    HomePageData params;
    GroupDetailView tabs;

    public HomepageFragment() {
        // prevents pre-verification of this class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        tabs = new GroupDetailView(layoutinflater, viewgroup, bundle);
        // initParam must run after tabs is assigned, because it calls tabs.setData.
        initParam();
        tabs.setListener(tabListener);
        return tabs.getRootView();
    }

    private void initParam()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            params = new HomePageData();
            // Missing keys fall back to defaults: a group id of -1, an empty name, 0, and byte 0.
            params.index = bundle.getInt("GROUP_ID", -1);
            params.name = bundle.getString("GROUP_NAME", "");
            params.count = bundle.getInt("VIDEO_GROUP_TYPE", 0);
            params.level = bundle.getByte("IS_OPERATE", (byte)0);
            // url is read only when level is positive; otherwise it keeps HomePageData's default.
            if (params.level > 0)
                params.url = bundle.getString("OPERATE_DESC", "");
            params.timestamp = bundle.getLong("SEED", 0L);
            Serializable serializable = bundle.getSerializable("AREA_LIST");
            // Tags are taken only when the stored value is a List; any other type leaves tags
            // unset.
            if (serializable != null && (serializable instanceof List))
                params.tags = (List)serializable;
            params.fragment = getChildFragmentManager();
            params.viewClass = GroupDetailFragment.class;
            tabs.setData(params);
            QZoneLog.debug(TAG, (new StringBuilder()).append("mGroupId: ").append(params.index).toString());
        } else
        {
            QZoneLog.warn(TAG, "initParam(): bundle == null !!", new NullPointerException("initParam(): bundle == null !!"));
        }
    }


}
