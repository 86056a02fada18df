/*
 * Shows a first-run guide: a looping video behind a grid of interest tags loaded from the network,
 * and it sends the tags the user checks. onCreateView wires the views and video, registers the
 * decoder and event observers, starts a network-only request, records that the guide was shown,
 * and then switches the window to fullscreen, in that order. The reply arrives on the main thread
 * as an event named guideEventName; its tags are stored in tagList and laid out three per row.
 * InterestCheckListener and NextStepClickListener share tagList and checkedTags with this
 * fragment, and the click listener ends by calling submitSelection and then getResultTarget.
 */
package com.tencent.mv.module.account.guide;

import GARNERIX.GuideInterestWordRsp;
import GARNERIX.Tag;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.account.LayoutRes;
import com.tencent.mv.module.account.LoginVideoRes;
import com.tencent.mv.outbox.Outbox;
import com.tencent.mv.protocol.request.outbox.TinRequestSession;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.recommend.GuideInterestWordDecoder;
import com.tencent.mv.service.recommend.GuideInterestWordRequest;
import com.tencent.mv.service.recommend.SelectInterestWordRequest;
import com.tencent.mv.view.module.guiderhombiclist.vm.TagGuideView;
import com.tencent.mv.view.module.guiderhombiclist.vm.TagItem;
import com.tencent.mv.widget.VideoView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GuideFragment extends ClickableFragment
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {
    private static final String LOG_TAG = GuideFragment.class.getSimpleName();
    /**
     * This field is replaced by rsp.tagList on every reply. InterestCheckListener indexes it as
     * row*3+column, matching the row layout built by buildTagRows.
     */
    ArrayList<Tag> tagList = new ArrayList();
    /**
     * Only InterestCheckListener changes this list. It survives a tagList replacement, and since
     * it is an ArrayList, adding the same tag twice keeps both copies.
     */
    ArrayList<Tag> checkedTags = new ArrayList();
    private GuideInterestWordRequest interestWordRequest;
    private String guideEventName;
    /**
     * The account id is appended when the observers are registered, so submissions and their
     * result events use a name specific to the logged-in account.
     */
    private String selectEventName;
    private TagGuideView tagGuideView;
    private View rootView;
    private VideoView guideVideo;

    public GuideFragment() {
        // Dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned root view itself.
        this.rootView = inflater.inflate(LayoutRes.layout_mv_guide, container, false);
        // This must run before any reply can arrive, because onInterestWordRsp writes to the
        // tagGuideView field that is set here.
        unregisterListeners();
        // This sets guideEventName, which registerListeners reads on the next line to tag the
        // request. Swapping these two calls would send the request under a null event name.
        onTabSelected();
        registerListeners();
        // The flag is written as soon as the view is built, before any tags have loaded or been
        // chosen.
        setGuideShown();
        // Passing FLAG_FULLSCREEN as both the value and the mask changes only that bit of the
        // hosting activity's window flags.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return this.rootView;
    }

    private void unregisterListeners() {
        this.tagGuideView = ((TagGuideView) this.rootView.findViewById(AccountViewIds.mTagGuideVM));
        this.tagGuideView.setOnNextStepButtonClickListener(new NextStepClickListener(this));
        this.tagGuideView.setOnCheckedChangeListener(new InterestCheckListener(this));
        this.guideVideo = ((VideoView) this.rootView.findViewById(AccountViewIds.guide_video));
        // The height keeps a 720:1280 aspect ratio against the screen width; for example, a width
        // of 1080 gives 1080*1280/720 = 1920. Multiplying before dividing avoids losing precision
        // to integer division.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * 1280 / 720);
        this.guideVideo.setLayoutParams(params);
        this.guideVideo.setOnPreparedListener(this);
        this.guideVideo.setOnCompletionListener(this);
        this.guideVideo.setOnErrorListener(this);
        // This builds an android.resource URI from the package name and the video's resource id,
        // so the video plays from the app's bundled raw resource.
        this.guideVideo.setVideoUri(Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + LoginVideoRes.login_video));
    }

    public void onPrepared(MediaPlayer mp) {
        // Playback starts only once the video reports it is prepared.
        this.guideVideo.start();
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false is the MediaPlayer.OnErrorListener value for an error the listener did
        // not handle.
        return false;
    }

    public void onCompletion(MediaPlayer mp) {
        // Restarting when playback completes makes the video loop for as long as the fragment is
        // shown.
        this.guideVideo.start();
    }

    private void onTabSelected() {
        // The decoder is registered under "GuideInterestWord", the same prefix that
        // onEventMainThread matches against each BusinessData prime key.
        TinListService.getInstance().registerDecoder("GuideInterestWord", new GuideInterestWordDecoder());
        onTabUnselected();
    }

    private void onTabUnselected() {
        this.guideEventName = "GUIDE_INTERESTED_WORD";
        this.selectEventName = ("SELECT_INTERESTED_WORD" + AppContext.getLoginHelper().getAccountId());
        // This observer receives what codes 0 to 3 on the main thread, but onEventMainThread only
        // acts on 1 and 2.
        EventCenter.instance.addObserver(this, new EventSource(this.guideEventName), ThreadMode.MainThread, new int[]{0, 1, 2, 3});
        // These observers are registered with BackgroundThread mode, so their events are delivered
        // to onEventBackgroundThread rather than to the main-thread handler.
        EventCenter.instance.addObserver(this, this.selectEventName, ThreadMode.BackgroundThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.selectEventName, ThreadMode.BackgroundThread, new int[]{0});
    }

    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        // Events are filtered by source name, because super may deliver events from other sources
        // to this same method.
        if (event.source.getName().equals(this.guideEventName)) {
            GuideInterestWordRsp rsp = null;
            switch (event.what) {
                case 1:
                case 2:
                    // This is an unchecked cast; if params is not an ArrayList, it throws
                    // ClassCastException.
                    ArrayList<BusinessData> list = (ArrayList) event.params;
                    if ((list != null) && (list.size() > 0)) {
                        // Every matching entry overwrites rsp, so when several entries match, the
                        // last one wins.
                        for (BusinessData businessData : list) {
                            if (businessData.getPrimeKey().startsWith("GuideInterestWord")) {
                                // An already decoded extra is used as it is; otherwise the entry's
                                // raw bytes are decoded with JceCodec.
                                if ((businessData.extra instanceof GuideInterestWordRsp)) {
                                    rsp = (GuideInterestWordRsp) businessData.extra;
                                } else {
                                    rsp = com.tencent.wns.util.JceCodec.decode(GuideInterestWordRsp.class, businessData.getBinaryData());
                                }
                            }
                        }
                    }
                    // If no entry matched, the grid is left unchanged.
                    if (rsp != null) {
                        onInterestWordRsp(rsp);
                    }
                    break;
            }
        }

    }

    private void onInterestWordRsp(GuideInterestWordRsp rsp) {
        this.tagList = rsp.tagList;
        // The column count of 3 here is the same 3 that InterestCheckListener multiplies by when
        // it maps a checked cell back into tagList.
        List<TagItem> list = buildTagRows(3, this.tagList);
        this.tagGuideView.setData(list);
    }

    // Groups the tags into rows of three titles; missing cells of the last row are null.
    private static List<TagItem> buildTagRows(int col, @Nullable List<Tag> tags) {
        List<TagItem> rows;
        // A null tag list gives an empty immutable list, so the view receives no rows.
        if (tags == null) {
            rows = Collections.emptyList();
        } else {
            // For example, 7 tags and col 3 give rowFull 2 and rowPart 1: two full rows, then a
            // last row of tag 6 with two null cells.
            int rowFull = tags.size() / col;
            int rowPart = tags.size() % col;
            // Because of operator precedence this evaluates to 0 or 1. It is only the initial
            // capacity of the ArrayList, which grows as rows are added.
            int rowCount = rowFull + rowPart == 0 ? 0 : 1;
            rows = new ArrayList(rowCount);
            for (int i = 0; i < rowFull; i++) {
                // Each full row reads exactly three tags, so the result matches col only when col
                // is 3, which is the value onInterestWordRsp passes.
                String label0 = tags.get(col * i + 0).title;
                String label1 = tags.get(col * i + 1).title;
                String label2 = tags.get(col * i + 2).title;
                rows.add(new TagItem(label0, label1, label2));
            }
            // rowPart can only be 1 or 2 here. The first cell always exists, and each later cell
            // is bounds-checked against the list size.
            if (rowPart > 0) {
                String label0 = tags.get(rowFull * col + 0).title;
                int k = rowFull * col + 1;
                String label1 = k < tags.size() ? tags.get(k).title : null;
                k = rowFull * col + 2;
                String label2 = k < tags.size() ? tags.get(k).title : null;
                rows.add(new TagItem(label0, label1, label2));
            }
        }
        return rows;
    }

    public void onEventBackgroundThread(Event event) {
        super.onEventBackgroundThread(event);
        if (event.source.getName().equals(this.selectEventName)) {
            switch (event.what) {
            }
        }
    }

    public void submitSelection(ArrayList<Tag> seletedSinger, ArrayList<Tag> seletedOptional) {
        // The first list goes in as the first constructor argument; NextStepClickListener passes
        // checkedTags there and an empty list as the second.
        SelectInterestWordRequest request = new SelectInterestWordRequest(seletedSinger, seletedOptional);
        TinTask task = new TinTask(request, null, null, 0);
        // The session is named selectEventName, so its result events reach the BackgroundThread
        // observers registered in onTabUnselected.
        TinRequestSession session = new TinRequestSession(this.selectEventName, task, request.getRequestCmd());
        Outbox.getInstance().startSession(session);
    }

    public void registerListeners() {
        this.interestWordRequest = new GuideInterestWordRequest();
        // The request uses the network-only refresh policy and is tagged with guideEventName, so
        // its reply arrives at onEventMainThread.
        TinListService.getInstance().getFirstPageWithRefresh(this.interestWordRequest, TinListService.ERefreshPolicy.EnumGetNetworkOnly, this.guideEventName);
    }

    final void getResultTarget() {
        Bundle bundle = new Bundle();
        // The tab switch is requested before finish(), while getActivity() still refers to the
        // hosting activity.
        TabLauncher.selectTab(0, getActivity(), bundle);
        finish();
    }


    private void setGuideShown() {
        // The flag is stored under the key IF_ALREADY_SHOW_GUIDE in the "CHECK_SHOW_GUIDE"
        // preferences, with the value 1.
        SharedPreferences preferences = AppContext.getPreferencesManager().getSharedPreferences("CHECK_SHOW_GUIDE", "CHECK_SHOW_GUIDE");
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("IF_ALREADY_SHOW_GUIDE", 1);
        QZoneLog.debug(LOG_TAG, "update guide flag:" + 1);
        // SharedPreferences.Editor.commit writes synchronously on the calling thread, which here
        // is the thread running onCreateView. Its boolean result is ignored.
        editor.commit();
    }


}
