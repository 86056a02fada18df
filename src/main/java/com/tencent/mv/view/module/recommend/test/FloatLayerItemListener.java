/*
 * Action listener that the test activity gives to the float layer presenter. Each callback shows a
 * short toast that names the action and the item position. The follow callback also flips the
 * follow state of the item's first artist, then returns true.
 */
package com.tencent.mv.view.module.recommend.test;

import android.widget.Toast;

import com.tencent.mv.view.module.recommend.vm.RecommendActionListener;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FloatLayerItemListener implements RecommendActionListener {
    final TestRecommendFloatLayerActivity activity;

    FloatLayerItemListener(TestRecommendFloatLayerActivity activity) {
        this.activity = activity;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onItemSelectChanged(boolean favoring, RecommendItem item, int position) {
        // favoring only appears in the toast; toggleFollow flips from the item's current
        // hasFollow, not from this flag.
        String msg = "关注 " + favoring + ", position " + position;
        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        toggleFollow(item);
        return true;
    }

    /**
     * Flips the first artist's follow state and moves the fan count with it; for example,
     * hasFollow 0 and fansCount 10 become 1 and 11. Any nonzero hasFollow counts as followed.
     * Returns quietly when the feed, video, artist list or first artist is null, or the list is
     * empty.
     */
    void toggleFollow(RecommendItem item) {
        if (item.getFeedItem() == null || item.getFeedItem().video == null
                || item.getFeedItem().video.artistList == null
                || item.getFeedItem().video.artistList.isEmpty()
                || item.getFeedItem().video.artistList.get(0) == null) return;
        boolean follow = item.getFeedItem().video.artistList.get(0).hasFollow == 0;
        // Writes exactly 1 or 0, so any other nonzero value ends as 0: hasFollow 2 with fansCount
        // 10 becomes 0 and 9.
        item.getFeedItem().video.artistList.get(0).hasFollow = (byte)(follow ? 1 : 0);
        item.getFeedItem().video.artistList.get(0).fansCount += follow ? 1 : -1;
    }

    @Override
    public void onItemClick(RecommendItem item, int position) {
        String msg = "去歌曲详情页, position " + position;
        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onArtistClick(RecommendItem item, int position) {
        // Unlike toggleFollow, this reads the first artist with no null or empty checks, so the
        // item must carry a feed, a video and at least one artist.
        String msg = "去歌手主页, position " + position + ", 歌手 " + item.getFeedItem().video.artistList.get(0).nameCh;
        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpLevelClick() {
        Toast.makeText(activity.getApplicationContext(), "返回上一个页面", Toast.LENGTH_SHORT).show();
    }
}
