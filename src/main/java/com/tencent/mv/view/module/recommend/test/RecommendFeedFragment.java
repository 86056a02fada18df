/*
 * Fragment that fills a recommend list view from bundled JSON files. When the view is ready it
 * loads the tag list and a first batch of videos. A refresh then reloads the top-video file and a
 * load-more appends another batch. Each load starts JsonFileLoader.loadJsonAsync with a callback
 * that writes the result into the tags field or the view. RefreshLoadListener reaches
 * loadTopVideos and loadMoreVideos through delayed tasks, which is why those two are
 * package-visible.
 */
package com.tencent.mv.view.module.recommend.test;

import GARNERIX.Feed;
import GARNERIX.GetRecommendFeedRsp;
import GARNERIX.Tag;

import android.os.Bundle;

import com.tencent.mv.view.JsonFileLoader;
import com.tencent.mv.view.base.fragment.PositionedFragment;
import com.tencent.mv.view.module.recommend.vm.RecommendListView;
import com.tencent.mv.view.module.recommend.vm.impl.RecommendListViewImpl;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RecommendFeedFragment extends PositionedFragment<RecommendListView<Feed>> {
    /**
     * Stays null until TagListCallback delivers the parsed list.
     */
    ArrayList<Tag> tags;
    /**
     * True until AppendVideosCallback handles the first appended batch.
     */
    boolean firstLoad = true;

    public RecommendFeedFragment() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        loadTags();
        loadMoreVideos();

        // Marks refresh finished at once, without waiting for the two asynchronous loads started
        // above.
        view.setRefreshFinish(true);

        view.setRefreshListener(new RefreshLoadListener(this));

        view.setSelectionCallback(new FeedEmptyListener(this));
        view.getClickRegistrar().setItemClickListener(new FeedItemClickListener(this));
    }

    @Override
    protected Class<? extends RecommendListView<Feed>> getViewClass() {
        return RecommendListViewImpl.class;
    }


    private void loadTags() {
        // The TypeToken subclass captures ArrayList<Tag>, so the loader can parse into that
        // generic type.
        Type tagType = new TagListTypeToken(this).getType();
        JsonFileLoader.loadJsonAsync(getContext(), "TestAllRecommendTags.json",
                new TagListCallback(this, tagType));
    }

    final void loadTopVideos() {
        // The response type is not generic, so its Class serves as the Type.
        JsonFileLoader.loadJsonAsync(getContext(), "TestRecommend_addTopVideos.json",
                new AddTopVideosCallback(this, GetRecommendFeedRsp.class));
    }

    final void loadMoreVideos() {
        JsonFileLoader.loadJsonAsync(getContext(), "TestRecommend_appendVideos.json",
                new AppendVideosCallback(this, GetRecommendFeedRsp.class));
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
