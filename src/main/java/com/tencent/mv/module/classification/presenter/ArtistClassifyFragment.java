/*
 * Shows a filterable list of artists. Three tag groups in a list header (area, attributes,
 * alphabet) choose the ids sent with each GetArtistList request, and the results fill an
 * ArtistListAdapter that pages through load-more. onCreateView wires everything in a fixed order,
 * registering the list handlers and the event observers before the first request goes out.
 * Responses come back from EventCenter on a background thread under requestKey, dispatchRspEvent
 * routes them by their what code, and they reach the views only through tasks handed to
 * postRunnable. Follow changes arriving on the COMMON_FOLLOW source patch matching artists in
 * place.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.Artist;
import GARNERIX.GetArtistListRsp;
import GARNERIX.Tag;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.classification.ClassificationLayoutIds;
import com.tencent.mv.module.classification.ClassificationStringIds;
import com.tencent.mv.module.classification.ClassificationViewIds;
import com.tencent.mv.module.classification.ResourceIds;
import com.tencent.mv.module.classification.protocol.response.ArtistListDecoder;
import com.tencent.mv.module.classification.protocol.response.ArtistListPacker;
import com.tencent.mv.module.classification.protocol.request.GetArtistListRequest;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.proxy.fakefeed.FollowObject;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.TinListService.ERefreshPolicy;
import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.view.module.classification.ui.ArtistClassifyConditionView;
import com.tencent.mv.view.module.classification.vm.impl.artist.ArtistListAdapter;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.mv.widget.TinTextView;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class ArtistClassifyFragment extends ClickableFragment implements OnLoadMoreListener, OnRefreshListener{

    /**
     * Simple class name, used as the log tag and as the first part of requestKey.
     */
    static final String TAG = ArtistClassifyFragment.class.getSimpleName();

    // useful views
    BlankView blankView;

    // root view
    private View rootView;

    // toolbar
    private Toolbar toolbar;
    private TextView titleView;

    // data view
    SwipeRecyclerView resultContainer;

    /**
     * The filter header lives inside the result list as a header row, not in the inflated layout.
     */
    ArtistClassifyConditionView conditionView;

    // result list
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    ArtistListAdapter adapter;

    /**
     * Strip that shows the titles of the chosen filters; tapping it is bound to
     * BackToTopClickListener.
     */
    View conditionDescArea;

    private TinTextView areaDescView;

    private TinTextView attributesDescView;

    private TinTextView alphabetDescView;

    // local data
    private String requestKey;
    /**
     * Set in registerListeners to a source name unique to this fragment instance.
     */
    String followSourceKey;

    /**
     * Gates onConditionChanged: a filter change triggers a new first-page request only while this
     * is true.
     */
    boolean isLoading = false;
    boolean isFirstPage = true;
    /**
     * Filter ids sent with every request; each stays 0 until onConditionChanged copies in the
     * tagId of a checked tag.
     */
    private int areaId = 0;
    private int attributesId = 0;
    private int alphabetId = 0;

    int areaIndex = 0;
    int attributesIndex = 0;
    /**
     * Height of the filter description strip in pixels, filled in by initConditionViews.
     */
    int conditionDescHeight = 0;

    public ArtistClassifyFragment() {
        // Reference that keeps the class from being pre-verified (see NotDoVerifyClasses)
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    protected void registerListeners() {
        // The format has two placeholders, so the key comes out as
        // ArtistClassifyFragment_GET_ARTIST_LIST; the same key is passed with every request, and
        // onEventBackgroundThread matches response sources against it.
        requestKey = String.format("%s_%s", TAG, "GET_ARTIST_LIST", TAG);
        // One observer per response code. As dispatchRspEvent reads them, 1 and 2 carry first-page
        // data, 3 carries next-page data and 0 a failure.
        EventCenter.instance.addObserver(this, requestKey, ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, requestKey, ThreadMode.BackgroundThread, new int[]{2});
        EventCenter.instance.addObserver(this, requestKey, ThreadMode.BackgroundThread, new int[]{3});
        EventCenter.instance.addObserver(this, requestKey, ThreadMode.BackgroundThread, new int[]{0});

        // Follow-state changes posted with code 1 on the shared COMMON_FOLLOW source are handled
        // by onFollowEvent.
        EventCenter.instance.addObserver(this, "COMMON_FOLLOW", ThreadMode.BackgroundThread, new int[]{1});

        // Built from this fragment's toString so the source name is tied to this instance; its
        // codes -1 and 0 are only logged.
        followSourceKey = "FOLLOW_SOURCE_" + toString();
        EventCenter.instance.addObserver(this, followSourceKey, ThreadMode.BackgroundThread, new int[]{-1});
        EventCenter.instance.addObserver(this, followSourceKey, ThreadMode.BackgroundThread, new int[]{0});
    }

    private void unregisterListeners() {
        // Only this is passed, so every observer the fragment added is dropped at once;
        // registerListeners adds them again on the next onCreateView.
        EventCenter.instance.removeObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ClassificationLayoutIds.mv_fragment_artist_classify, container, false);
        initArgs();
        initViews();
        // Order matters: bindListeners needs the views and adapter made by initViews, and loadData
        // must come after registerServices so the handlers are registered and requestKey is set
        // before the first request is sent.
        registerServices();
        bindListeners();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers go away with the view, because their handlers post work that touches this
        // layout's views.
        unregisterListeners();
    }

    private void initArgs() {
    }

    private void initViews() {
        initToolbar();
        initConditionViews();
        initResultViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计歌手分类
        ReportUtils.reportClick("202", "114", "114002");
    }

    private void initToolbar() {
        toolbar = (Toolbar) rootView.findViewById(ClassificationViewIds.mv_toolbar);
        toolbar.setBackgroundResource(ResourceIds.transparent);
        ToolbarHelper.setup((View) toolbar);
        titleView = (TextView) toolbar.findViewById(ClassificationViewIds.toolbarTitle);
        titleView.setTextColor(AppContext.getResources().getColor(ResourceIds.color_t3_content));
        titleView.setText("歌手分类");
    }

    private void initConditionViews() {
        conditionDescArea = rootView.findViewById(ClassificationViewIds.condition_desc_area);
        // 45dp converted to pixels for the current screen density; it is stored, not applied here.
        conditionDescHeight = DimenUtil.dipToPx(getContext(),45.0F);
        areaDescView = (TinTextView)rootView.findViewById(ClassificationViewIds.area_desc);
        attributesDescView = (TinTextView)rootView.findViewById(ClassificationViewIds.attributes_desc);
        alphabetDescView = (TinTextView)rootView.findViewById(ClassificationViewIds.alphabet_desc);
    }

    private void initResultViews() {
        resultContainer = (SwipeRecyclerView) rootView.findViewById(ClassificationViewIds.search_result_container);
        recyclerView = resultContainer.getRecyclerView();
        blankView = (BlankView) rootView.findViewById(ClassificationViewIds.blank_view);
        adapter = new ArtistListAdapter(recyclerView);
        resultContainer.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this.getContext(),
                OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        conditionView = new ArtistClassifyConditionView(this.getContext());
        // INVISIBLE rather than GONE, so the header keeps its space in the list while hidden.
        conditionView.setVisibility(View.INVISIBLE);
        resultContainer.addHeader(conditionView);
        // Pull-to-refresh is switched off; of the two listeners set next, only onLoadMore does any
        // work.
        resultContainer.setRefreshEnabled(false);
        resultContainer.setOnRefreshListener(this);
        resultContainer.setOnLoadMoreListener(this);
        blankView = (BlankView) rootView.findViewById(ClassificationViewIds.blank_view);
    }

    private void loadData() {
        requestFirstPage();
    }

    private void bindListeners() {
        rootView.findViewById(ClassificationViewIds.backBtn)
                .setOnClickListener(new BackClickListenerFragment(this));

        conditionDescArea.setOnClickListener(new BackToTopClickListener(this));

        conditionView.setOnAreaCheckedChangeListener(new TagCheckedListener(this));

        conditionView.setOnAttributesCheckedChangeListener(new AttributeCheckedListener(this));

        conditionView.setOnAlphabetCheckedChangeListener(new FilterCheckedListener(this));

        recyclerView.addOnScrollListener(new ScrollOffsetListener(this));

        adapter.setOnItemClickListener(new ArtistItemClickListener(this));

        adapter.setClickListener(new ArtistCardListener(this));
    }

    final void onConditionChanged() {
        // For each group with a checked tag, its id becomes the filter id for the next request and
        // its title goes into the description strip. The label is made visible again even if an
        // earlier call hid it; a group with no checked tag keeps its old id and label.
        Tag areaTag = conditionView.getCheckedAreaTag();
        if (areaTag != null) {
            areaId = (int) areaTag.tagId;
            areaDescView.setText(areaTag.title);
            areaDescView.setVisibility(View.VISIBLE);
        }

        Tag attributesTag = conditionView.getCheckedAttributesTag();
        if (attributesTag != null) {
            attributesId = (int) attributesTag.tagId;
            attributesDescView.setText(attributesTag.title);
            attributesDescView.setVisibility(View.VISIBLE);
        }

        Tag alphabetTag = conditionView.getCheckedAlphabetTag();
        if (alphabetTag != null) {
            alphabetId = (int) alphabetTag.tagId;
            alphabetDescView.setText(alphabetTag.title);
            alphabetDescView.setVisibility(View.VISIBLE);
        }

        // Repeated 全部 titles are thinned out, and only when all three tags exist. If all three are
        // 全部, only the area label stays. If area and attributes are 全部 and alphabet is, say, A,
        // the attributes label is hidden and area plus A remain. If attributes and alphabet are 全部
        // with a specific area, the alphabet label is hidden. The first case that matches wins.
        if (areaTag != null && attributesTag != null && alphabetTag != null) {
            if (areaTag.title.equals("全部") && attributesTag.title.equals("全部") && alphabetTag.title.equals("全部")) {
                attributesDescView.setVisibility(View.GONE);
                alphabetDescView.setVisibility(View.GONE);
            }
            else if (areaTag.title.equals("全部") && attributesTag.title.equals("全部")) {
                attributesDescView.setVisibility(View.GONE);
            } else if (attributesTag.title.equals("全部") && alphabetTag.title.equals("全部")) {
                alphabetDescView.setVisibility(View.GONE);
            }
        }

        // A new first page is requested only while isLoading is true. The adapter is cleared and
        // the blank view is switched to its loading state right after the request is issued; the
        // response is handled later on the event thread.
        if (isLoading) {
            requestFirstPage();
            adapter.clearItems();
            blankView.show(5, AppContext.getResources().getString(ClassificationStringIds.loading), "");
        }
    }

    private void registerServices() {
        // Both handlers are registered under the GetArtistList name before any request is made;
        // registerListeners then sets requestKey, which every request needs.
        TinListService.getInstance().registerDecoder("GetArtistList", new ArtistListPacker());
        TinListService.getInstance().registerProcessor("GetArtistList", new ArtistListDecoder());
        registerListeners();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Called by the list's load-more gesture; it asks for the next page with the current three
        // filter ids.
        requestNextPage();
    }

    private void requestFirstPage() {
        QZoneLog.debug(TAG, "start getArtistListFirstPageNetworkOnly, "
                + "mAreaId: " + areaId + ", "
                + "mAttributesId: " + attributesId + ", "
                + "mAlphabetId:" + alphabetId);

        GetArtistListRequest request = new GetArtistListRequest(areaId, attributesId, alphabetId);
        // Network-only policy, so no cached copy is used for a first page.
        TinListService.getInstance().getFirstPageWithRefresh(request, ERefreshPolicy.EnumGetNetworkOnly, requestKey);
    }

    private void requestNextPage() {
        QZoneLog.debug(TAG, "start getArtistListNextPage, "
                + "mAreaId: " + areaId + ", "
                + "mAttributesId: " + attributesId + ", "
                + "mAlphabetId:" + alphabetId);

        GetArtistListRequest request = new GetArtistListRequest(areaId, attributesId, alphabetId);
        // A fresh request object is built each time, sent under the same requestKey as the first
        // page.
        TinListService.getInstance().getNextPageSimple(request, requestKey);
    }

    private void onFollowEvent(Event event) {
        Activity activity = this.getActivity();
        // The event is ignored once the host activity is gone or finishing.
        if(activity!=null && !activity.isFinishing()){
            Object object = event.params;
            if (object != null && object instanceof FollowObject) {
                FollowObject followObject = (FollowObject)object;
                // Only type 1 payloads are handled, and their object is cast to Artist.
                if(1 == followObject.type){
                    Artist artist = (Artist)followObject.object;
                    if(null != adapter.getItems()){
                        // Linear scan of the adapter for the same artistId. The fan count is
                        // always copied, but the row is redrawn through ItemChangedTask only when
                        // the follow flag differs, and the scan stops at the first match. Example:
                        // an update for artist 42 with hasFollow true, against a row for 42 with
                        // false, sets the row to true and posts a change for that row's index.
                        for(int i = 0; i < adapter.getItemCount(); i++){
                            Artist item = adapter.getItem(i).artist;
                            if(artist.artistId == item.artistId){
                                item.fansCount = artist.fansCount;
                                if(item.hasFollow != artist.hasFollow){
                                    item.hasFollow = artist.hasFollow;
                                    postRunnable(new ItemChangedTask(this, i));
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onEventBackgroundThread(Event event) {
        super.onEventBackgroundThread(event);

        QZoneLog.debug(TAG, "onEventBackgroundThread, "
                + "source: " + event.source.getName()
                + ", what:"  + event.what);

        // 处理 GetArtistList 的响应事件
        if (event.source.getName().equals(requestKey)) {
            dispatchRspEvent(event);
        }

        else if (event.source.getName().equals("COMMON_FOLLOW")) {
            onFollowEvent(event);
        }

        else if (event.source.getName().equals(followSourceKey)) {
            // These results are only logged here; list rows change only through COMMON_FOLLOW
            // events.
            switch (event.what) {
                case -1:
                    QZoneLog.info(TAG, "Follow failed!");
                    break;

                case 0:
                    QZoneLog.info(TAG, "Follow succeed!");
                    break;

                default:
                    break;
            }
        }
    }

    private void dispatchRspEvent(Event event) {
        QZoneLog.debug(TAG, "processGetArtistListRsp:" + event);
        // Codes 1 and 2 both go to handleFirstPageRsp, which passes the code on to the update
        // task; codes not listed are ignored.
        switch (event.what) {
            case 0:
                this.handleRspFailed(event);
                break;

            case 1:
            case 2:
                this.handleFirstPageRsp(event);
                break;

            case 3:
                this.handleNextPageRsp(event);
                break;

            default:
                break;
        }
    }

    private GetArtistListRsp extractRsp(Event event) {
        GetArtistListRsp response = null;
        // Expects event.params to be a list of BusinessData. Every entry is scanned, and the last
        // one whose prime key starts with GET_ARTIST_LIST_RSP wins: a pre-decoded extra is used as
        // is, otherwise the binary payload is decoded with JceCodec. Returns null for a null or
        // empty list or when nothing matches.
        ArrayList<BusinessData> businessDatas = (ArrayList<BusinessData>) event.params;
        if (businessDatas != null && businessDatas.size() > 0) {
            for (BusinessData businessData : businessDatas) {
                String primeKey = businessData.getPrimeKey();
                if (primeKey.startsWith("GET_ARTIST_LIST_RSP")) {
                    if (businessData.extra instanceof GetArtistListRsp) {
                        response = (GetArtistListRsp) businessData.extra;
                    } else {
                        response = com.tencent.wns.util.JceCodec.decode(GetArtistListRsp.class, businessData.getBinaryData());
                    }
                }
            }
        }
        return response;
    }

    private void handleFirstPageRsp(Event event) {
        QZoneLog.info(TAG, "handleGetArtistListFirstPage" + ", type: " + event.what);

        GetArtistListRsp response = extractRsp(event);

        int responseType = event.what;

        // Views change only inside the posted task, not on this background thread.
        postRunnable(new ArtistListUpdateTask(this, response, event, responseType));
    }

    private void handleNextPageRsp(Event event) {
        QZoneLog.info(TAG, "handleGetArtistListNextPage" + ", type: " + event.what);

        GetArtistListRsp response = extractRsp(event);
        // The response, which is null when nothing matched, is handed to the posted task as is.
        postRunnable(new ArtistListLoadFailTask(this, response));
    }

    private void handleRspFailed(Event event) {
        QZoneLog.error(TAG, "handleGetArtistListFailed, type: " + event.what);
        // A typed ErrorInfo goes to ArtistListErrorTask; any other params, including null, fall
        // back to ArtistListNetworkErrorTask.
        if (event.params instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) event.params;
            postRunnable(new ArtistListErrorTask(this, errorInfo));
        } else {
            postRunnable(new ArtistListNetworkErrorTask(this));
        }
    }
}
