/*
 * Click listener that ItemViewHolder attaches to each item's text view, keeping the holder and the
 * adapter it was created for; its onClick body is empty, so a click runs no code here.
 */
package com.tencent.mv.widget.ptr.example;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ItemClickListener implements View.OnClickListener
{
    final ItemViewHolder holder;
    final SampleAdapter adapter;

    ItemClickListener(ItemViewHolder holder, SampleAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v)
    {

    }
}
