/*
 * Builds a white, scrollable, vertical column of full-width buttons in code, with no layout
 * resource. initView creates the scroll view and its inner column and must run before addButton,
 * which appends one button per call, in call order.
 */
package com.tencent.mv.view.module.buttons;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.mv.view.base.ViewHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ButtonListView extends ViewHolder implements ButtonListInterface {

    /**
     * Inner vertical column that receives the buttons; null until initView runs.
     */
    private LinearLayout contentLayout;

    public ButtonListView() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup root) {
        Context ctx = inflater.getContext();
        ScrollView scrollView = new ScrollView(ctx);
        scrollView.setBackgroundColor(Color.WHITE);

        contentLayout = new LinearLayout(ctx);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The scroll view holds only this one child, so buttons go into the column rather than the
        // scroll view itself.
        scrollView.addView(contentLayout);

        view = scrollView;
    }

    @Override
    public void bindEvents() {
        // Do nothing
    }

    @Override
    public View getRootView() {
        return view;
    }

    @Override
    public void addButton(String text, View.OnClickListener listener) {
        // Takes its context from the root view, so calling this before initView fails on a null
        // view.
        Button button = new Button(view.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(params);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        contentLayout.addView(button);
    }
}
