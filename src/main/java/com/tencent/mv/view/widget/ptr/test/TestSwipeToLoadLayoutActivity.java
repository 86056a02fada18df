/*
 * Makes a SwipeRecyclerView the whole screen, backed by a row adapter whose count field sets how
 * many rows exist. The refresh and load-more listeners each wait one second through
 * ThreadUtils.postDelayed. Each then changes count, notifies the adapter and reports back to the
 * list. The first page is set directly in onCreate with no wait.
 */
package com.tencent.mv.view.widget.ptr.test;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.view.widget.ptr.LoadMoreAdapter;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;

/**
 * Demo of SwipeRecyclerView (SwipeToLoadLayout): pull to refresh resets the list to 20 rows,
 * scrolling to the end appends 20 more after a second, up to 100.
 */
public class TestSwipeToLoadLayoutActivity extends Activity {
    private SwipeRecyclerView listView;
    /**
     * Package-visible so the listeners can change its count directly; each change is followed by
     * notifyDataSetChanged.
     */
    private final RowAdapter adapter = new RowAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new SwipeRecyclerView(this);
        setContentView(listView);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh sets count back to 20 rather than adding to it, so rows added
                        // by earlier load-mores are dropped.
                        adapter.count = 20;
                        adapter.notifyDataSetChanged();
                        listView.setRefreshFinish(true);
                    }
                }, 1000L);
            }
        });
        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.count += 20;
                        adapter.notifyDataSetChanged();
                        // The second argument is whether count has reached 100. Starting from 20,
                        // the loads give 40, 60, 80 and then 100, so it first becomes true on the
                        // fourth load. The text goes along as the third argument.
                        listView.finishLoadMore(true, adapter.count >= 100, "没有更多了");
                    }
                }, 1000L);
            }
        });
        // The first page is filled here and reported with setRefreshFinish, as a finished refresh
        // would be, because no refresh has run yet.
        adapter.count = 20;
        listView.setRefreshFinish(true);
    }

    static class RowAdapter extends LoadMoreAdapter<RecyclerView.ViewHolder> {
        int count;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // Padding is 40 raw pixels on each side, not scaled by screen density.
            text.setPadding(40, 40, 40, 40);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ((TextView) holder.itemView).setText("Item " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
