/*
 * Builds the category list screen. It holds a transparent toolbar with title and left button, a
 * SwipeRecyclerView with a vertical LinearLayoutManager and ClassificationAdapter, a BlankView for
 * errors that starts hidden, and an OperateClassificationView that can be added as a list header.
 * Both public constructors inflate at once, so the public methods can be used right after
 * construction. Those methods mostly delegate to the adapter, the blank view or the swipe view.
 */
package com.tencent.mv.view.module.classification.vm;

import GARNERIX.Category;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.tencent.mv.view.module.classification.adapter.ClassificationAdapter;
import com.tencent.mv.view.module.classification.adapter.ItemClickListener;
import com.tencent.mv.view.module.classification.vm.impl.widget.OperateClassificationView;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.mv.widget.blankView.BlankView;

import java.util.ArrayList;

public class ClassificationListView implements ViewContract{
    private View rootView;
    private Toolbar toolbar;
    private OperateClassificationView operateView;
    private TextView titleView;
    private View leftLayout;
    private BlankView blankView;
    private SwipeRecyclerView swipeRecyclerView;
    private LinearLayoutManager layoutManager;
    private ClassificationAdapter adapter;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * True while operateView is installed as a list header; it keeps the header from being added
     * or removed twice.
     */
    private boolean scrollListenerAttached = false;


    private ClassificationListView(){}

    /**
     * Inflates with no parent view.
     */
    public ClassificationListView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        initView(inflater,null);
    }


    /**
     * Inflates against parent without attaching the root to it.
     */
    public ClassificationListView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState){
        initView(inflater,parent);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        // Set before the guard because initList needs it to create operateView.
        context = inflater.getContext();
        // Inflates once. The order matters: rootView must exist before initToolbar and initList
        // look up their views, and initList reads it through getRootView.
        if( rootView == null){
            rootView = inflater.inflate(LayoutIds.classification_list,parent,false);
            initToolbar();
            initList();
            initExtras();
        }
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * The left layout and the title are looked up inside the toolbar, not the root.
     */
    private void initToolbar(){
        toolbar  = (Toolbar) rootView.findViewById(ViewIds.mv_toolbar);
        toolbar.setBackgroundResource(ColorResources.transparent);
        leftLayout = toolbar.findViewById(ViewIds.leftLayout);
        leftLayout.setVisibility(View.VISIBLE);
        titleView = (TextView) toolbar.findViewById(ViewIds.toolbarTitle);
        titleView.setTextColor(AppContext.getResources().getColor(ColorResources.color_t3_content));
        titleView.setText("分类");
        ToolbarHelper.setup((View) toolbar);
    }

    /**
     * The adapter goes on the SwipeRecyclerView, while the layout manager goes on the inner
     * RecyclerView it exposes. operateView is created here but shown only after
     * attachScrollListener.
     */
    private void initList(){
        swipeRecyclerView = (SwipeRecyclerView) rootView.findViewById(ViewIds.swipe_recyclerview);

        recyclerView = swipeRecyclerView.getRecyclerView();

        blankView = (BlankView) rootView.findViewById(ViewIds.blank_view);
        blankView.setVisibility(View.GONE);

        adapter = new ClassificationAdapter(getRootView().getContext());
        swipeRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getRootView().getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        operateView = new OperateClassificationView(context);
    }



    private void initExtras(){

    }


    public void setOperateCategory(Category category){
        operateView.setOperateCategory(category);
    }
    public void setCategories(ArrayList<Category> categories){
        adapter.setCategories(categories);
    }
    public void addCategories(ArrayList<Category> categories){
        adapter.appendCategories(categories);
    }
    public Category getCategory(int pos){
        return adapter.getCategory(pos);
    }

    public boolean isEmpty(){
        return adapter.isEmpty();
    }

    /**
     * blankView.show decides how the error appears. hideBlankView only sets the view to GONE.
     */
    public void showError(int errCode,String message,String detail) {
        blankView.show(errCode,message,detail);
    }

    public void hideBlankView(){
        blankView.setVisibility(View.GONE);
    }

    public void finishRefresh(boolean success){
        swipeRecyclerView.setRefreshFinish(success);
    }

    /**
     * hasNext and tips are passed through unchanged for the swipe view to display its load-more
     * state.
     */
    public void finishLoadMore(boolean success,boolean hasNext,String tips){
        swipeRecyclerView.finishLoadMore(success,hasNext,tips);
    }

    /**
     * Despite the name, this adds operateView as a list header, once. detachScrollListener removes
     * it again.
     */
    public void attachScrollListener() {
        if (!scrollListenerAttached) {
            swipeRecyclerView.addHeader(operateView);
            scrollListenerAttached = true;
        }
    }

    public void detachScrollListener() {
        if (scrollListenerAttached) {
            swipeRecyclerView.removeHeader(operateView);
            scrollListenerAttached = false;
        }
    }


    /**
     * Pull-to-refresh and the blank view's retry both reach the same listener, the latter through
     * BlankRetryListener.
     */
    public void setRefreshListener(final OnRefreshListener refreshListener){
        swipeRecyclerView.setOnRefreshListener(refreshListener);
        blankView.setRefreshListener(new BlankRetryListener(this,refreshListener));
    }
    public void setLoadMoreListener(OnLoadMoreListener listener){
        swipeRecyclerView.setOnLoadMoreListener(listener);
    }
    /**
     * List rows and the operateView header share one click listener.
     */
    public void setItemClickListener(ItemClickListener listener){
        adapter.setOnItemClickListener(listener);
        operateView.setOnClickItemListener(listener);
    }
    public void setLeftClickListener(View.OnClickListener listener){
        leftLayout.setOnClickListener(listener);
    }



}
