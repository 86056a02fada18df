/*
 * Implements the search screen on an inflated layout with three panes: a recommend pane with hot
 * and normal tags plus search history, an association list, and a paged result list. showState
 * posts a VisibilityUpdater to switch between the panes. Typing passes through TextChangeWatcher,
 * which calls onTextNotified after a 300 ms pause; changed non-empty text then goes to the
 * suggestion listener, and a tapped tag goes through submitSearch. initView must run first,
 * because every other method uses the views and adapters it creates, and the helper listener
 * classes in this package read the package-visible fields directly.
 */
package com.tencent.mv.view.module.search.vm.impl;

import GARNERIX.SearchAssociation;
import GARNERIX.SearchResult;
import GARNERIX.Tag;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.view.IntegerResources;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.StringResources;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ViewHolder;
import com.tencent.mv.view.module.search.vm.InputListener;
import com.tencent.mv.view.module.search.vm.RecommendListener;
import com.tencent.mv.view.module.search.vm.SearchView;
import com.tencent.mv.view.module.search.vm.SuggestionListener;
import com.tencent.mv.view.module.search.vm.impl.searchresult.AssociationAdapter;
import com.tencent.mv.view.module.search.vm.impl.searchresult.HistoryAdapter;
import com.tencent.mv.view.module.search.vm.impl.searchresult.SearchResultAdapter;
import com.tencent.mv.view.module.search.vm.impl.searchresult.ResultVideoViewHolder;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.recyclerview.RecyclerAdapterBase;
import com.tencent.mv.widget.recyclerview.RecyclerViewUtils;
import com.tencent.mv.widget.taggroup.OnTagClickListener;
import com.tencent.mv.widget.taggroup.TagGroup;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

public class SearchViewImpl extends ViewHolder implements View.OnClickListener, SearchView, TextNotifyListener, OnTagClickListener {

    static final String TAG = SearchViewImpl.class.getSimpleName();
    /**
     * Tags split by setTags: type 1 goes to hotTags and every other type to normalTags;
     * shuffleRecommend rebuilds the tag group from both lists.
     */
    ArrayList<Tag> normalTags = new ArrayList<Tag>();
    ArrayList<Tag> hotTags = new ArrayList<Tag>();
    // 用户输入的关键字	
    private String keyword = null;
    // 上层监听
    InputListener inputListener;
    SuggestionListener suggestionListener;
    RecommendListener recommendListener;
    Context context;
    /**
     * One listener instance, attached to both the history and association lists, that hides the
     * keyboard on scrolling.
     */
    private RecyclerView.OnScrollListener scrollListener = new ScrollHideListener(this);
    // 初始化页面
    View recommendContainer;
    // Association页面
    View associationContainer;
    // 结果
    View resultContainer;
    // 推荐头部
    private View recommendHead;
    RecyclerView historyRecycler;
    /**
     * Found by the same id as associationContainer, so it is the same view, and hiding that
     * container hides this list.
     */
    private RecyclerView associationRecycler;
    /**
     * Likewise, this is the same view as resultContainer.
     */
    private SwipeRecyclerView resultRecycler;
    // Wrapper adapter for history list
    private RecyclerAdapterBase historyAdapterWrapper;
    private HistoryAdapter historyAdapter;
    private AssociationAdapter associationAdapter;
    SearchResultAdapter resultAdapter;
    // 取消按钮
    private TextView cancelText;
    private View clearButton;
    // 历史footer
    SearchHistoryFooterView historyFooter;
    // 空白View
    BlankView blankView;
    // 推荐标签
    private TagGroup tagGroup;
    // 输入
    EditText searchInput;
    // 刷新热标动画
    private RotateAnimation rotateAnimation;
    // 刷新热标按钮
    private ImageView refreshButton;

    public SearchViewImpl() {
        Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the container only supplies the layout parameters.
        view = inflater.inflate(LayoutIds.layout_search, container, false);

        context = inflater.getContext();
        // initViews must run before bindListeners, which attaches listeners to the views and
        // adapters created there.
        initViews();
        bindListeners();
    }

    private void initViews() {
        // 输入界面视图
        recommendContainer = view.findViewById(ViewIds.search_recommend_container);
        // Start-up layout: only the recommend pane is visible; the tag head and tag group stay
        // hidden until setTags receives a non-empty list.
        recommendContainer.setVisibility(View.VISIBLE);
        // Association页面
        associationContainer = view.findViewById(ViewIds.search_association_container);
        associationContainer.setVisibility(View.GONE);
        // Search Result页面
        resultContainer = view.findViewById(ViewIds.search_result_container);
        resultContainer.setVisibility(View.GONE);
        // 输入框
        searchInput = (EditText) view.findViewById(ViewIds.toolbar_search);

        // 取消按钮
        cancelText = (TextView) view.findViewById(ViewIds.search_titlebar_cancel);

        clearButton = view.findViewById(ViewIds.search_titlebar_clear);
        clearButton.setOnClickListener(this);

        // 推荐关键字
        tagGroup = (TagGroup) view.findViewById(ViewIds.search_recommend);
        tagGroup.setOnTagClickListener(this);
        tagGroup.setVisibility(View.GONE);

        // 历史列表
        historyRecycler = (RecyclerView) view.findViewById(ViewIds.search_history);
        historyRecycler.addItemDecoration(new DividerDecoration(context, LinearLayout.VERTICAL));
        historyAdapter = new HistoryAdapter(context);
        // The list uses the wrapper rather than historyAdapter directly; setHistory still feeds
        // its data into historyAdapter.
        historyAdapterWrapper = new RecyclerAdapterBase(historyAdapter);
        historyRecycler.setAdapter(historyAdapterWrapper);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        historyRecycler.setLayoutManager(layoutManager);
        // Footer: Clear history
        historyFooter = new SearchHistoryFooterView(context);
        RecyclerViewUtils.setFooterView(historyRecycler, historyFooter);

        view.findViewById(ViewIds.search_recommend_refresh_btn).setOnClickListener(this);
        view.findViewById(ViewIds.search_recommend_refresh_text).setOnClickListener(this);

        // 包裹层
        recommendHead = view.findViewById(ViewIds.search_recommend_head);
        recommendHead.setVisibility(View.GONE);

        // 热标刷新
        refreshButton = (ImageView) view.findViewById(ViewIds.search_recommend_refresh_btn);
        // Rotates from 0 to -720 degrees about the icon's centre, which is two anticlockwise turns
        // in 800 ms, started on each refresh click.
        rotateAnimation = new RotateAnimation(0, -720, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);

        // Association 匹配结果页面
        associationRecycler = (RecyclerView) view.findViewById(ViewIds.search_association_container);
        associationRecycler.addItemDecoration(new DividerDecoration(context, LinearLayout.VERTICAL));
        associationAdapter = new AssociationAdapter(context);
        associationRecycler.setAdapter(associationAdapter);

        LinearLayoutManager assoctionLayoutMgr = new LinearLayoutManager(context);
        associationRecycler.setLayoutManager(assoctionLayoutMgr);

        // Search Result 搜索结果页面
        resultRecycler = (SwipeRecyclerView) view.findViewById(ViewIds.search_result_container);
        RecyclerView.LayoutManager resultMgr = new LinearLayoutManager(context);
        resultRecycler.setLayoutManager(resultMgr);
        resultRecycler.setRefreshEnabled(false);
        resultAdapter = new SearchResultAdapter(context);
        resultRecycler.setAdapter(resultAdapter);

        // search result onScrollListener
        resultRecycler.getRecyclerView().addOnScrollListener(new HistoryScrollListener(this));
        blankView = (BlankView) view.findViewById(ViewIds.blankView);
        blankView.setVisibility(View.GONE);
    }

    /**
     * 从RecyclerView拿到相关的ViewHolder
     */
    final void refreshVisibleHolders() {
        // The cast relies on the LinearLayoutManager that initViews gave the result list.
        LinearLayoutManager layoutManager = (LinearLayoutManager) resultRecycler.getRecyclerView().getLayoutManager();

        // Positions come from the layout manager, so only rows currently on screen are visited,
        // with the first and last included.
        final int mFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        final int mLastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Only visible rows of view type 2 that hold a ResultVideoViewHolder get their cover refreshed.
        for (int i = mFirstVisibleItem; i <= mLastVisibleItem; ++i) {
            if (resultAdapter.getItemViewType(i) == 2 &&
                    resultRecycler.getRecyclerView().findViewHolderForAdapterPosition(i) instanceof ResultVideoViewHolder) {
                ResultVideoViewHolder holder = (ResultVideoViewHolder) resultRecycler.getRecyclerView().findViewHolderForAdapterPosition(i);
                if (holder != null && holder.cover != null) {
                    holder.cover.refresh();
                }
            }
        }
    }

    private void bindListeners() {
        // Uses the default 300 ms delay, so onTextNotified sees the text only after typing pauses.
        searchInput.addTextChangedListener(new TextChangeWatcher(this));
        searchInput.setOnEditorActionListener(new EditorActionListener(this));
        searchInput.setOnClickListener(new InputClickListener(this));

        // 历史列表选择刷新页面
        historyAdapter.setActionListener(new SearchHistoryListener(this));
        // 历史列表状态
        historyAdapter.setEmptyListener(new ResultsToggleListener(this));
        // 删除所有历史
        historyFooter.setOnClickListener(new ClearHistoryListener(this));

        // 关键字的点击事件
        associationAdapter.setListener(new AssociationClickListener(this));
        // 搜索结果点击事件
        resultAdapter.setListener(new SearchResultListener(this));

        blankView.setRefreshListener(new BlankRefreshListener(this));
        // 滚动时隐藏键盘
        historyRecycler.addOnScrollListener(scrollListener);
        // Same shared instance as on the history list, so scrolling either list hides the
        // keyboard.
        associationRecycler.addOnScrollListener(scrollListener);
        // LoadMoreListener forwards load-more requests for results to the suggestion listener
        // along with the current input text.
        resultRecycler.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    /**
     * 隐藏Keyboard
     * 当用户其他操作的时候隐藏
     */
    final void hideKeyboard() {
        // Takes the service from the application context and hides the keyboard for the window
        // that holds the search input.
        InputMethodManager inputMgr = (InputMethodManager) AppContext.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /**
     * Writes the trimmed, length-capped text into the input, reports the search and switches to
     * state 6. The listener gets the argument as passed, not the trimmed copy. Because keyword now
     * equals the input, the debounced echo of setText reaches onTextNotified with equal text and
     * sends no query change: submitSearch("  cat ") stores "cat", and 300 ms later
     * onTextNotified("cat") does nothing.
     */
    void submitSearch(String keywords) {
        setKeyword(keywords);
        if (suggestionListener != null) {
            suggestionListener.onSearchSubmit(keywords);
        }
        showState(6);
    }

    /**
     * Reads the live input text rather than the keyword field, and returns an empty string when
     * the Editable is null.
     */
    final String getKeyword() {
        Editable text = searchInput.getText();
        return text == null ? "" : text.toString();
    }

    /**
     * @param keywords Set keyword to input
     */
    private void setKeyword(String keywords) {
        // trim for 'space' user behavior
        keyword = keywords.trim();
        // The limit comes from an integer resource: with a limit of 20, a 25-character query keeps
        // its first 20 characters. The argument must be non-null, since trim has already run on
        // it.
        int maxLen = context.getResources().getInteger(IntegerResources.search_text_max);
        if (keyword.length() > maxLen) {
            keyword = keyword.substring(0, maxLen); // auto trim length of input
        }
        // XXX: trim输入关键字中的空格
        searchInput.setText(keyword.trim());
        // Places the cursor at the end of the text just written.
        searchInput.setSelection(keyword.trim().length());
    }

    /**
     * Switch state of UI
     */
    @Override
    public void showState(final int state) {
        // run on UI thread
        ThreadUtils.post(new VisibilityUpdater(this, state));
    }

    /**
     * Set tags
     */
    @Override
    public void setTags(ArrayList<Tag> tags) {
        // Replaces all previous tags: both lists and the tag group are emptied before the new set
        // is added.
        hotTags.clear();
        normalTags.clear();
        tagGroup.clearTags();

        // tags must be non-null; type 1 becomes a hot tag in the group and any other type a normal
        // tag, keeping the input order.
        for (Tag tag : tags) {
            if (tag.type == 1) {
                tagGroup.addHotTag(tag.title);
                hotTags.add(tag);
            } else {
                tagGroup.addTag(tag.title);
                normalTags.add(tag);
            }
        }
        // Every hot tag with a non-empty title overwrites the hint, so the last one wins: for [A
        // type 1, B type 0, C type 1] the hint becomes C. onTextNotified later resets it to the
        // default hint.
        for (Tag tag : tags) {
            if (tag.type == 1 && tag.title != null && !tag.title.isEmpty()) {
                searchInput.setHint(tag.title);
            }
        }
        // An empty list leaves the head and the tag group with their current visibility rather
        // than hiding them.
        if (tags.size() > 0) {
            recommendHead.setVisibility(View.VISIBLE);
            tagGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public View getRootView() {
        return view;
    }

    /**
     * Shuffle normal tags
     * Do shuffle when user refresh
     */
    private void shuffleRecommend() {
        // Hot tags are re-added first in their stored order; only the normal tags are shuffled.
        tagGroup.clearTags();
        if (hotTags != null)
            for (Tag tag : hotTags) if (tag.type == 1) {
                tagGroup.addHotTag(tag.title);
            }
        if (normalTags != null) {
            // Titles are copied so that the draw loop can consume the array without touching
            // normalTags.
            String[] data = new String[normalTags.size()];
            for (int i = 0; i < normalTags.size(); ++i)
                data[i] = normalTags.get(i).title;

            int count = data.length;
            // Add tags randomly
            if (count > 0) {
                // Each pass picks a random slot among the count - i unused titles and moves the
                // last unused title into it, so every title is added exactly once. For [a, b, c]:
                // picking 1 adds b and leaves [a, c, c]; picking 0 adds a and leaves [c, c, c];
                // the last pass adds c.
                for (int i = 0; i < count; ++i) {
                    Random random = new Random();
                    // Choose an item randomly
                    int index = random.nextInt(count - i);
                    tagGroup.addTag(data[index]);
                    data[index] = data[count - i - 1];
                }
            }
        }
    }

    /**
     * 包含clear_button, re_button
     */
    @Override
    public void onClick(View v) {
        // The clear button and both refresh controls are the only views in initViews that are
        // given this listener.
        int id = v.getId();
        if (id == ViewIds.search_titlebar_clear) {
            // 重置用户输入
            if (recommendListener != null) {
                recommendListener.onClearClick();
            }
            // Empties the input; since keyword also becomes "", the debounced echo does not
            // trigger state 1, so that state is shown directly just below.
            setKeyword("");
            hideKeyboard();
            showState(1);
        } else if (
                (id == ViewIds.search_recommend_refresh_btn ||
                        id == ViewIds.search_recommend_refresh_text)) {
            // Refresh active tags
            if (recommendListener != null)
                recommendListener.onRefreshClick();
            // Spins the icon and reshuffles the current tags locally, whether or not a recommend
            // listener is set.
            refreshButton.startAnimation(rotateAnimation);
            shuffleRecommend();
        }
    }

    @Override
    /**
     * Search tag click listener
     */
    public void onTagClick(String text) {
        // Do submit search
        if (recommendListener != null) {
            recommendListener.onTagClick();
        }
        // The tapped tag's text becomes the submitted query.
        submitSearch(text);
    }

    /**
     * 监听键入文本的变化，调用者传入的是TextNotify listener
     * 输入后300ms才切换页面
     */
    @Override
    public void onTextNotified(CharSequence s) {
        // The trimmed text is compared with keyword, which only setKeyword changes; equal text, as
        // after submitSearch or the clear button, is ignored.
        String text = s.toString().trim();
        if (searchInput != null) {
            // Restores the default hint, replacing any hot-tag hint set by setTags.
            searchInput.setHint(context.getString(StringResources.search_hint));
        }
        if (keyword == null || !keyword.equals(text)) {
            // 有名字，显示suggestion页面
            if (text != null && !text.isEmpty()) {
                if (suggestionListener != null)
                    suggestionListener.onQueryChanged(text);
            }
            // 无名字，显示recommend页面
            else {
                showState(1);
            }
        }
    }

    /**
     * Search host activity cancel button to
     * quit current activity
     */
    @Override
    public void setCancelListener(android.view.View.OnClickListener listener) {
        cancelText.setOnClickListener(listener);
    }

    /**
     * History list
     */
    @Override
    public void setHistory(LinkedList<String> keywords) {
        historyAdapter.setKeywords(keywords);
    }

    /**
     * 设置Input监听输入框Clean监听完成
     */
    @Override
    public void setInputListener(InputListener listener) {
        this.inputListener = listener;
    }

    /**
     * Set association adapter data
     *
     * @param associations Association data response from server
     */
    @Override
    public void showAssociations(ArrayList<SearchAssociation> associations) {
        // Posts the switch to the association pane, then fills the adapter with the data plus the
        // current input text.
        showState(2);
        associationAdapter.setData(associations, getKeyword());
    }

    /**
     * 展示搜索结果
     */
    @Override
    public void showResults(ArrayList<SearchResult> datas) {
        // Replaces the result data, whereas appendResults adds a further page.
        resultAdapter.setResults(datas);
    }

    /**
     * Append results to result
     */
    @Override
    public void appendResults(ArrayList<SearchResult> datas) {
        resultAdapter.appendResults(datas);
    }

    /**
     * Set refresh visibility infomation
     *
     * @param visible visibility of operation
     */
    @Override
    public void setRefreshFinished(boolean visible) {
        resultRecycler.setRefreshFinish(visible);
    }

    /**
     * Set load more finished hint
     */
    @Override
    public void setLoadMoreResult(boolean success, boolean hasMore,
                                  String text) {
        resultRecycler.finishLoadMore(success, hasMore, text);
    }

    @Override
    public boolean isResultEmpty() {
        // Empty means the adapter's list has zero entries, and that list must be non-null.
        ArrayList<SearchResult> results = resultAdapter.getResults();
        return results.size() == 0;
    }

    /**
     * Set suggestion query listener
     *
     * @param listener listener
     */
    @Override
    public void setSuggestionListener(SuggestionListener listener) {
        this.suggestionListener = listener;
    }

    @Override
    public void setRecommendListener(RecommendListener listener) {
        this.recommendListener = listener;
    }

    @Override
    public void clearInputFocus() {
        searchInput.clearFocus();
    }

    @Override
    public void setBlankInfo(int icon, String title, String desc, String btn, int btnStyle) {
        blankView.show(icon, title, desc, btn, btnStyle);
    }

}
