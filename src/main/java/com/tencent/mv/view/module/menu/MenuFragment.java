/*
 * Menu screen whose view is a plain button list; once the view is ready it adds five buttons, top
 * to bottom, each wired to a listener that opens another screen or the collection dialog.
 */
package com.tencent.mv.view.module.menu;

import android.os.Bundle;

import com.tencent.mv.view.base.fragment.BaseViewFragment;
import com.tencent.mv.view.module.buttons.ButtonListInterface;
import com.tencent.mv.view.module.buttons.ButtonListView;
import com.tencent.mv.view.module.collection.dialog.CollectionDialog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MenuFragment extends BaseViewFragment<ButtonListInterface>{

    /**
     * Package-visible so FavoriteClickListener can create it lazily and reuse it; null until the
     * favorites button is first clicked.
     */
    CollectionDialog dialog;

    public MenuFragment() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected Class<? extends ButtonListInterface> getViewClass() {
        return ButtonListView.class;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        view.addButton("明星列表页", new RankListClickListener(this));
        view.addButton("收藏", new FavoriteClickListener(this));
        view.addButton("我的合辑", new MyCollectionClickListener(this));
        view.addButton("明星主页", new StarHomeClickListener(this));
        view.addButton("合辑详情页", new AlbumDetailClickListener(this));
    }

}
