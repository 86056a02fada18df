/*
 * Root view of the tag guide. It inflates the guide layout, wraps the RecyclerView it finds in a
 * TagListView from GuideListFactory, and passes data and listeners on to that list and to the
 * next-step button. Its children slide in from the right as a layout animation, and the next-step
 * button starts dimmed.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.shimmer.ShimmerFrameLayout;

import java.util.List;

public class TagGuideVM extends RelativeLayout implements TagGuideView
{
    private TagListView tagList;
    ShimmerFrameLayout shimmerLayout;

    private View nextStepButton;

    public TagGuideVM(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Renders this view and its children in a software layer rather than with hardware
        // acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        initAnimation();
        // initViews must run before disableNextStep, which uses nextStepButton.
        initViews();

        disableNextStep();
    }

    public TagGuideVM(Context context)
    {
        this(context, null);
    }

    public TagGuideVM(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    @Override
    public void setData(List<TagItem> data)
    {
        tagList.setData(data);
    }

    @Override
    public void setOnNextStepButtonClickListener(View.OnClickListener listener)
    {
        nextStepButton.setOnClickListener(listener);
    }

    @Override
    public void setOnCheckedChangeListener(CheckedChangeListener listener)
    {
        // The caller's listener is wrapped, together with this view, in a CheckCountListener
        // before it reaches the list.
        tagList.setOnCheckedChangeListener(new CheckCountListener(this, listener));
    }

    private void initAnimation()
    {
        // X starts one parent width to the right and ends at the child's own position; Y does not
        // move.
        TranslateAnimation translation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
        );
        translation.setDuration(1500);
        // A tension of 0.75 is below the interpolator's default of 2, so the overshoot past the
        // end is mild.
        translation.setInterpolator(new OvershootInterpolator(0.75f));
        setLayoutAnimation(new GuideLayoutAnimationController(this, translation));
    }

    private void initViews()
    {
        inflate(getContext(), LayoutIds.guide_tag, this);
        nextStepButton = findViewById(ViewIds.mNextStepBtn);
        shimmerLayout = (ShimmerFrameLayout) findViewById(ViewIds.mShimmerFrameLayout);
        tagList = GuideListFactory.create((RecyclerView) findViewById(ViewIds.mGuideTagRecyclerView));
    }

    int tagCount = 0;

    final void disableNextStep()
    {
        // Only the alpha changes; the button still receives clicks.
        nextStepButton.setAlpha(0.2f);
    }

    final void enableNextStep()
    {
        nextStepButton.setAlpha(1f);
    }
}
