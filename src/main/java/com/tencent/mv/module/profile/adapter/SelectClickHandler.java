/*
 * Toggles a select icon on click: the view flips its own selected state first, then the adapter
 * writes that new state into the captured SelectableItem and tells the selection listener.
 */
package com.tencent.mv.module.profile.adapter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SelectClickHandler
    implements android.view.View.OnClickListener
{

    final AlbumListAdapter adapter;
    final SelectableItem item;

    SelectClickHandler(AlbumListAdapter albumlistadapter, SelectableItem selectableitem)
    {
        adapter = albumlistadapter;
        item = selectableitem;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v)
    {
        v.setSelected(!v.isSelected());
        adapter.setItemSelected(item, v.isSelected());
    }
}
