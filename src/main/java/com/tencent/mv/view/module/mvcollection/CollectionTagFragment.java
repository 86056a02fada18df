/*
 * Positioned page shown in each collection tab; it uses MyCollectionView as its view and fills it
 * with four default-constructed tags once the view is ready.
 */
package com.tencent.mv.view.module.mvcollection;

import GARNERIX.Tag;

import android.os.Bundle;

import com.tencent.mv.view.base.fragment.PositionedFragment;
import com.tencent.mv.view.module.collection.PagedListView;
import com.tencent.mv.view.module.collection.dialog.MyCollectionView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

public class CollectionTagFragment extends PositionedFragment<PagedListView> {

    public CollectionTagFragment() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected Class<? extends PagedListView> getViewClass() {
        return MyCollectionView.class;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // The tags carry no data of their own; they only give the paged list four items to render.
        List<Tag> list = new ArrayList<Tag>();
        list.add(new Tag());
        list.add(new Tag());
        list.add(new Tag());
        list.add(new Tag());
        view.getPageDelegate().setItems(list);
        // Runs after setItems, so the list already holds its four items when hideBlank is called.
        view.hideBlank();
    }
}
