package com.tencent.mv.view.module.collection.dialog;

import com.tencent.mv.view.module.collection.ResultCallback;
import com.tencent.mv.view.module.videolist.tab.VideoTabFragment;

public class FavoritesInputPopupImpl extends VideoTabFragment implements ResultCallback {

    @Override
    public void onResult(int result, String albumID) {
        // Shows the text on the tab at that position (MyCollectionFragment: "title/count").
        tabLayout.getTabAt(result).setText(albumID);
    }
}
