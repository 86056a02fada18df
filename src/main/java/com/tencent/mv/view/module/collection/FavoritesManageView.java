/*
 * Builds a video management list in edit mode: one layout holds a toolbar, a select-all area, a
 * swipe-enabled recycler list backed by a VideoAdapter, a blank view that starts hidden, and a
 * bottom action bar. initView inflates once, then wires the toolbar, the content and the listeners
 * in that order. The select-all area and each list item share selection state through the adapter,
 * using the package-visible selectAllArea and adapter fields that SelectAllListener and
 * ItemSelectListener toggle. Callers set the title, right button, bottom bar and video list
 * afterwards.
 */
package com.tencent.mv.view.module.collection;

import GARNERIX.Video;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.view.ColorResources;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.mv.view.module.videolist.tab.adapter.VideoAdapter;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.widget.blankView.BlankView;

import java.util.ArrayList;

public class FavoritesManageView implements ViewContract {

    private View rootView;
    private Toolbar toolbar;

    private View leftLayout;
    private TextView titleView;
    private TextView rightButton;

    /**
     * Package-visible so the selection listeners can read and flip its selected state.
     */
    View selectAllArea;
    private SwipeRecyclerView             swipeRecyclerView;
    private RecyclerView                  recyclerView;
    private BlankView                     blankView;

    /**
     * Package-visible so the same listeners can update its selection counters and per-item flags.
     */
    VideoAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View       bottomBarArea;
    private TextView   bottomBarTitle;

    public FavoritesManageView() {
    }

    public FavoritesManageView(Context context) {
        initView(LayoutInflater.from(context), null);
    }

    public FavoritesManageView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView(inflater, container);
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        // Only the first call inflates; later calls keep the existing tree.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.mv_fragment_favorites_manage, container, false);
            initToolbar();
            initContent();
            // bindListeners must follow initContent, since it attaches to selectAllArea and
            // adapter, which initContent creates.
            bindListeners();
        }
    }


    @Override
    public void bindEvents() {

    }

    @Override
    public View getRootView() {
        return rootView;
    }


    private void initToolbar() {
        toolbar = (Toolbar) rootView.findViewById(ViewIds.mv_toolbar);
        toolbar.setBackgroundResource(ColorResources.transparent);

        leftLayout = toolbar.findViewById(ViewIds.leftLayout);
        // The left toolbar area is hidden, so this screen offers no back control in the toolbar.
        leftLayout.setVisibility(View.GONE);

        rightButton = (TextView) toolbar.findViewById(ViewIds.otherBtn);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        rightButton.setTextColor(Color.WHITE);

        titleView = (TextView) toolbar.findViewById(ViewIds.toolbarTitle);
        titleView.setTextColor(AppContext.getResources().getColor(ColorResources.color_t3_content));

        ToolbarHelper.setup(toolbar);
    }

    private void initContent() {
        selectAllArea       = rootView.findViewById(ViewIds.select_all_area);
        swipeRecyclerView   = (SwipeRecyclerView) rootView.findViewById(ViewIds.swipe_recyclerview);
        recyclerView        = swipeRecyclerView.getRecyclerView();
        blankView           = (BlankView) rootView.findViewById(ViewIds.blank_view);

        blankView.setVisibility(View.GONE);

        // getRootView() is already non-null here because initView assigns rootView before calling
        // initContent; the adapter starts in edit mode so items can be selected.
        adapter = new VideoAdapter(getRootView().getContext(), VideoGroupData.VIDEO_GROUP_TYPE_VIDEO);
        adapter.setEditMode(true);

        swipeRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getRootView().getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        bottomBarArea = rootView.findViewById(ViewIds.bottom_bar_area);
        bottomBarTitle = (TextView) rootView.findViewById(ViewIds.bottom_bar_title);
    }

    private void bindListeners() {
        selectAllArea.setOnClickListener(new SelectAllListener(this));

        adapter.setItemListener(new ItemSelectListener(this));
    }


    /**
     * The right button stays unconfigured and hidden until this is called; it then shows the given
     * text and handler, and later calls replace both.
     */
    public void setRightButton(String title, View.OnClickListener listener) {
        rightButton.setText(title);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(listener);
    }

    public void setBottomBar(String title, View.OnClickListener listener) {
        bottomBarTitle.setText(title);
        bottomBarArea.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Hands the list straight to the adapter; the select-all area's selected flag is left as it
     * is.
     */
    public void setVideos(ArrayList<Video> videos) {
        adapter.setVideos(videos);
    }
}
