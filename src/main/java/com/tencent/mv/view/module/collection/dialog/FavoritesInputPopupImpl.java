package com.tencent.mv.view.module.collection.dialog;

import com.tencent.mv.view.module.collection.ResultCallback;
import com.tencent.mv.view.module.videolist.tab.VideoTabFragment;

public class FavoritesInputPopupImpl extends VideoTabFragment implements ResultCallback {

    @Override
    public void onResult(int result, String albumID) {
        // Picks a handler by the result code and hands it the album ID.
        LoadMoreHandler.forResult(result).handle(albumID);
    }
}
