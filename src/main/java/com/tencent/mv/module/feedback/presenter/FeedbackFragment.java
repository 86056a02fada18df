/*
 * Feedback and complaint screen for a single video. onCreateView inflates the layout, reads the
 * video details from the arguments, styles the toolbar, builds the reason list and submit area,
 * attaches the close and keyboard listeners, and then fills the list. Each step relies on fields
 * that the step before it sets. A submit click gathers the checked reasons and the typed text,
 * sends them through FeedbackProxy, and closes the screen.
 */
package com.tencent.mv.module.feedback.presenter;

import GARNERIX.Video;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.tencent.mv.base.ui.TinBaseFragment;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.module.homepage.ArrayResourceIds;
import com.tencent.mv.module.homepage.ColorResourceIds;
import com.tencent.mv.module.homepage.HomepageViewIds;
import com.tencent.mv.module.homepage.LayoutResourceIds;
import com.tencent.mv.proxy.feedback.FeedbackProxy;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.view.module.feedback.protocol.ReasonData;
import com.tencent.mv.view.module.feedback.vm.impl.adapter.ReasonAdapter;
import com.tencent.mv.wns.WnsClientHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackFragment extends TinBaseFragment implements View.OnClickListener {
    private static final String TAG = FeedbackFragment.class.getSimpleName();

    private View rootView;

    private Video video;
    private String videoUrl;
    /**
     * Read from IS_LOCAL_CACHE, defaulting to 0 when the key is absent, and passed unchanged to
     * submitFeedback.
     */
    private byte isLocalCache;
    private String requestKey;

    private Toolbar toolbar;
    private View leftLayout;
    private TextView titleView;

    private RecyclerView reasonList;
    private ReasonAdapter reasonAdapter;
    private LinearLayoutManager layoutManager;
    private View submitArea;
    private View feedbackContainer;
    /**
     * Package-private so ShowKeyboardClickListener can reach it; set in unregisterListeners, and
     * both keyboard helpers check it for null before using it.
     */
    InputMethodManager inputMethodManager;

    public FeedbackFragment() {
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResourceIds.mv_fragment_feedback, container, false);
        // Arguments are read first so that video is set before any click reaches onClick; the
        // listener and data steps below need the views that initViews finds.
        refreshVisibility();
        initViews();
        onTabSelected();
        onTabUnselected();
        return rootView;
    }

    private void refreshVisibility() {
        Bundle args = getArguments();
        if (args != null) {
            Serializable data = args.getSerializable("VIDEO");
            if (data != null && data instanceof Video) {
                video = (Video) data;
            }

            // An absent URL becomes the empty string rather than null.
            videoUrl = args.getString("VIDEO_URL", "");

            isLocalCache = args.getByte("IS_LOCAL_CACHE", (byte) 0);
        }
    }

    private void initViews() {
        registerListeners();
        unregisterListeners();
    }

    private void registerListeners() {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(HomepageViewIds.collapsing_toolbar);
        toolbar = (Toolbar) rootView.findViewById(HomepageViewIds.mv_toolbar);
        toolbar.setBackgroundResource(ColorResourceIds.transparent);
        leftLayout = toolbar.findViewById(HomepageViewIds.leftLayout);

        ToolbarHelper.setup((View) toolbar);

        titleView = (TextView) toolbar.findViewById(HomepageViewIds.toolbarTitle);
        titleView.setTextColor(AppContext.getResources().getColor(ColorResourceIds.color_t3_content));
        titleView.setText("反馈/投诉");

    }

    private void unregisterListeners() {
        feedbackContainer = rootView.findViewById(HomepageViewIds.feedback_container);
        reasonList = (RecyclerView) rootView.findViewById(HomepageViewIds.reasons_list);

        // The adapter is created here, before onTabUnselected fills it; onClick later reads both
        // its items and its edit text.
        reasonAdapter = new ReasonAdapter(getContext());
        reasonList.setAdapter(reasonAdapter);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        reasonList.setLayoutManager(layoutManager);

        submitArea = rootView.findViewById(HomepageViewIds.submit_area);
        submitArea.setOnClickListener(this);

        inputMethodManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    private void onTabSelected() {
        leftLayout.setOnClickListener(new CloseClickListener(this));
        reasonList.setOnClickListener(new ShowKeyboardClickListener(this));
        // The touch listener hides the keyboard and returns false, so the list still receives the
        // gesture.
        reasonList.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    private void onTabUnselected() {
        // Builds one normal item for each string in array_feedback_reason, plus a trailing
        // REASON_TYPE_OTHER item with empty text; three resource strings give the adapter four
        // items.
        String[] reasons = getResources().getStringArray(ArrayResourceIds.array_feedback_reason);
        ArrayList<ReasonData> data = new ArrayList<>();
        ReasonData ret;
        for (int i = 0; i < reasons.length; i++) {
            ret = ReasonData.create(ReasonData.REASON_TYPE_NOMAL, reasons[i]);
            data.add(ret);
        }
        ret = ReasonData.create(ReasonData.REASON_TYPE_OTHER, "");
        data.add(ret);
        reasonAdapter.setReasons(data);
    }

    @Override
    public void onClick(View v) {
        ReasonData ret;
        int id = v.getId();
        // Clicks from any other view id do nothing, and so do submit clicks when no Video arrived
        // in the arguments.
        if (id == HomepageViewIds.submit_area) {
            if (video != null) {
                ArrayList<String> selected = new ArrayList<>();
                // Walks every adapter item and keeps the text of each item flagged mSelected;
                // selecting items 0 and 2 yields their two reason strings in list order.
                for (int i = 0; i < this.reasonAdapter.getItemCount(); i++) {
                    ret = reasonAdapter.getReason(i);
                    if (ret.mSelected)
                        selected.add(ret.mReason);
                }
                String reason = reasonAdapter.getEditText().getText().toString().trim();
                // Submission needs at least one checked reason or non-blank typed text; because of
                // trim, whitespace-only input counts as empty, so the user is prompted and the
                // screen stays open.
                if (((reason == null || reason.isEmpty()) && selected.isEmpty())) {
                    ShareProxyInterface.getInstance().onShareResult("还没输入理由哦",2);
                    return;
                }
                String uid = String.valueOf(AppContext.getLoginHelper().getUid());
                // Before submitting, a log report is requested for the logged-in uid, with the
                // current time and a span of 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one
                // day.
                WnsClientHolder.getInstance().getWnsClient().reportLog(uid, "", "", System.currentTimeMillis(), 24 * 60 * 60 * 1000L, "", null);
                // The thank-you message and finish follow right after this call, with no check of
                // any result.
                FeedbackProxy.getInstance().submitFeedback(video.videoId, videoUrl, isLocalCache, selected, reason, this.requestKey, null, null);
                ShareProxyInterface.getInstance().onShareResult("感谢您的反馈",1);
                finish();
            }
        }
    }

    /**
     * Hides the soft keyboard of whichever view has focus, using HIDE_NOT_ALWAYS; it returns
     * quietly if the input manager, the focused view or the window token is missing.
     */
    final void getResultTarget() {
        if (inputMethodManager != null) {
            View focus = this.getActivity().getCurrentFocus();
            if (focus != null) {
                IBinder token = focus.getWindowToken();
                if (token != null)
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
