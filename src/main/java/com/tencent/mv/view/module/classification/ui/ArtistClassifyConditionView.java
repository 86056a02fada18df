/*
 * Inflates a panel of three horizontally scrolling single-choice tag rows, for area, attributes
 * and alphabet, and acts as a facade over them: each setter forwards a tag list or a
 * checked-change listener to one row, and each getter asks that row for its selected Tag. Every
 * constructor runs init, which inflates the rows before setupListeners runs. Callers then supply
 * tag lists and listeners, and read the selected Tags when needed.
 */
package com.tencent.mv.view.module.classification.ui;

import GARNERIX.Tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class ArtistClassifyConditionView extends FrameLayout
{

    private HorizontalTagView areaView;
    private HorizontalTagView attributesView;
    private HorizontalTagView alphabetView;

    public ArtistClassifyConditionView(Context context)
    {
        super(context);
        init();
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public ArtistClassifyConditionView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public ArtistClassifyConditionView(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    private void init()
    {
        initViews();
        setupListeners();
    }

    private void initViews()
    {
        // Inflating with this as root attaches the layout to the frame, and the three rows are
        // looked up inside it; the layout must contain all three ids, or the getters and setters
        // would dereference a null field.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_artist_classify_condition, this);
        areaView = (HorizontalTagView)view.findViewById(ViewIds.area_condition);
        attributesView = (HorizontalTagView)view.findViewById(ViewIds.attributes_condition);
        alphabetView = (HorizontalTagView)view.findViewById(ViewIds.alphabet_condition);
    }

    void setupListeners()
    {
    }

    /**
     * Returns null when the row has no list or no button is checked; otherwise it returns the Tag
     * at the checked button's index.
     */
    public Tag getCheckedAlphabetTag()
    {
        return alphabetView.getCheckedTag();
    }

    public Tag getCheckedAreaTag()
    {
        return areaView.getCheckedTag();
    }

    public Tag getCheckedAttributesTag()
    {
        return attributesView.getCheckedTag();
    }

    /**
     * Replaces the row's buttons with one per non-null Tag and checks the first; a null list
     * leaves the old buttons in place.
     */
    public void setAlphabetTags(ArrayList<Tag> arraylist)
    {
        alphabetView.setTagList(arraylist);
    }

    public void setAreaTags(ArrayList<Tag> arraylist)
    {
        areaView.setTagList(arraylist);
    }

    public void setAttributesTags(ArrayList<Tag> arraylist)
    {
        attributesView.setTagList(arraylist);
    }

    /**
     * The listener's checkedId equals the Tag's index in the list given to setAlphabetTags, and
     * the same holds for the other two rows.
     */
    public void setOnAlphabetCheckedChangeListener(RadioGroup.OnCheckedChangeListener oncheckedchangelistener)
    {
        alphabetView.setOnCheckedChangeListener(oncheckedchangelistener);
    }

    public void setOnAreaCheckedChangeListener(RadioGroup.OnCheckedChangeListener oncheckedchangelistener)
    {
        areaView.setOnCheckedChangeListener(oncheckedchangelistener);
    }

    public void setOnAttributesCheckedChangeListener(RadioGroup.OnCheckedChangeListener oncheckedchangelistener)
    {
        attributesView.setOnCheckedChangeListener(oncheckedchangelistener);
    }
}
