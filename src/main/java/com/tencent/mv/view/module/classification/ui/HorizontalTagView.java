/*
 * Builds a horizontally scrolling single-choice row: setTagList turns each non-null Tag into a
 * styled RadioButton inside an inflated RadioGroup, and getCheckedTag maps the checked button back
 * to its Tag. Each button's id is its Tag's index in the stored list, so the tags field must stay
 * the list the buttons were built from. Spacing is read only while buttons are created, so
 * setSpacing must come before setTagList to change the gaps.
 */
package com.tencent.mv.view.module.classification.ui;

import GARNERIX.Tag;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.view.ColorResources;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class HorizontalTagView extends HorizontalScrollView
{

    private int spacing;
    private int padding;
    private ArrayList<Tag> tags;
    private RadioGroup radioGroup;

    public HorizontalTagView(Context context)
    {
        super(context);
        spacing = 0;
        padding = 0;
        initView();
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public HorizontalTagView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        spacing = 0;
        padding = 0;
        initView();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public HorizontalTagView(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
        spacing = 0;
        padding = 0;
        initView();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    private void initView()
    {
        radioGroup = (RadioGroup)LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_horizontal_tag, this).findViewById(ViewIds.radio_group);
        setHorizontalScrollBarEnabled(false);
        spacing = DimenUtil.dipToPx(getContext(), 25F);
        padding = DimenUtil.DP_15;
    }

    public Tag getCheckedTag()
    {
        // getCheckedRadioButtonId gives -1 when nothing is checked, which the lower bound rejects;
        // otherwise the id is the index assigned in setTagList.
        int i = radioGroup.getCheckedRadioButtonId();
        if (tags != null && i >= 0 && i < tags.size())
        {
            return tags.get(i);
        } else
        {
            return null;
        }
    }

    public RadioGroup getRadioGroup()
    {
        return radioGroup;
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener oncheckedchangelistener)
    {
        radioGroup.setOnCheckedChangeListener(oncheckedchangelistener);
    }

    public void setSpacing(int spacing)
    {
        this.spacing = spacing;
    }

    public void setTagList(ArrayList<Tag> arraylist)
    {
        tags = arraylist;
        // A null list clears the stored tags, so getCheckedTag returns null, yet the old buttons
        // stay on screen.
        if (tags == null)
        {
            return;
        }
        if (radioGroup.getChildCount() > 0)
        {
            radioGroup.removeAllViews();
        }
        int i = 0;
        do
        {
            if (i >= tags.size())
            {
                break;
            }
            Tag tag = tags.get(i);
            if (tag != null)
            {
                RadioButton radiobutton = new RadioButton(getContext());
                radiobutton.setText(tag.title);
                // The id is the list index even when earlier entries were null and skipped, so ids
                // stay aligned with positions in tags.
                radiobutton.setId(i);
                // setBackground exists only from API 16, so older releases clear the background
                // through the deprecated setter.
                if (Build.VERSION.SDK_INT < 16)
                {
                    radiobutton.setBackgroundDrawable(null);
                } else
                {
                    radiobutton.setBackground(null);
                }
                // A transparent ColorDrawable hides the radio circle, leaving only the text, which
                // is coloured by a ColorStateList resource.
                radiobutton.setButtonDrawable(new ColorDrawable(0));
                radiobutton.setTextColor(AppContext.getResources().getColorStateList(ColorResources.selector_search_aritist_classify_condition));
                radiobutton.setTextSize(1, 15F);
                radiobutton.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
                // Half the spacing goes on each inner side, so neighbours end up a full spacing
                // apart: with 50 px spacing, index 0 gets 25 px on its right and index 1 gets 25
                // px on its left. A lone button takes this first branch and gets only right
                // padding. If the first Tag is null, no button starts checked.
                if (i == 0)
                {
                    radiobutton.setPadding(0, 0, spacing / 2, 0);
                    radiobutton.setChecked(true);
                } else
                if (i + 1 == tags.size())
                {
                    radiobutton.setPadding(spacing / 2, 0, 0, 0);
                } else
                {
                    radiobutton.setPadding(spacing / 2, 0, spacing / 2, 0);
                }
                radioGroup.addView(radiobutton);
            }
            i++;
        } while (true);
        return;
    }
}
