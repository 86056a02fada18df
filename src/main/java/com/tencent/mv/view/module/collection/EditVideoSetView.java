/*
 * Builds the edit screen for a video set: it inflates one layout and sets up the shared toolbar
 * with a visible done button and a fixed title. It also looks up a title field, a description
 * field and a private-album checkbox. Callers attach click handlers for the toolbar's left area
 * and the done button, then call bindVideoSet to fill the form. initView must run first, either
 * through an inflating constructor or directly after the no-argument one, or every other method
 * hits null views.
 */
package com.tencent.mv.view.module.collection;

import GARNERIX.VideoSet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.component.widget.ExtendEditText;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.view.ColorResources;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ViewContract;

public class EditVideoSetView implements ViewContract {

    private View rootView;
    private Toolbar toolbar;

    private View leftLayout;
    private TextView titleView;
    private TextView doneButton;

    private ExtendEditText titleEdit;
    private ExtendEditText descEdit;
    private CheckBox privateSwitch;


    /**
     * Leaves rootView null; the caller must invoke initView before using either setter or
     * bindVideoSet.
     */
    public EditVideoSetView() {
    }

    public EditVideoSetView(Context context) {
        initView(LayoutInflater.from(context), null);
    }

    public EditVideoSetView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView(inflater, container);
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        // Guards against inflating twice, so repeated initView calls keep the first view tree and
        // any listeners already attached to it.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.mv_fragment_edit_favorites, container, false);
            // initToolbar must follow the inflate because it searches rootView for the toolbar and
            // its children.
            initToolbar();
            initViews();
        }
    }


    @Override
    public void bindEvents() {

    }

    @Override
    public View getRootView() {
        return rootView;
    }


    private void initToolbar() {
        toolbar = (Toolbar) rootView.findViewById(ViewIds.mv_toolbar);
        toolbar.setBackgroundResource(ColorResources.transparent);

        leftLayout = toolbar.findViewById(ViewIds.leftLayout);

        doneButton = (TextView) toolbar.findViewById(ViewIds.otherBtn);
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        doneButton.setTextColor(Color.WHITE);
        doneButton.setText("完成");
        doneButton.setVisibility(View.VISIBLE);

        ToolbarHelper.setup(toolbar);

        titleView = (TextView) toolbar.findViewById(ViewIds.toolbarTitle);
        titleView.setTextColor(AppContext.getResources().getColor(ColorResources.color_t3_content));
        titleView.setText("合辑编辑");
    }

    private void initViews() {
        titleEdit  = (ExtendEditText) rootView.findViewById(ViewIds.title);
        descEdit   = (ExtendEditText) rootView.findViewById(ViewIds.desc);
        privateSwitch = (CheckBox) rootView.findViewById(ViewIds.private_album_switch);
    }


    public void setLeftClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setDoneClickListener(View.OnClickListener listener) {
        doneButton.setOnClickListener(listener);
    }

    public void bindVideoSet(VideoSet videoSet) {
        // A null set leaves the form untouched rather than clearing it.
        if (videoSet == null) {
            return;
        }

        // A null title or description leaves whatever text the field already holds, so rebinding
        // with partial data keeps earlier values.
        if (videoSet.title != null) {
            titleEdit.setText(videoSet.title);
        }

        if (videoSet.desc != null) {
            descEdit.setText(videoSet.desc);
        }

        // the private switch follows the parity of videoCount
        if (videoSet.videoCount % 2 == 1) {
            privateSwitch.setChecked(true);
        } else {
            privateSwitch.setChecked(false);
        }
    }
}
