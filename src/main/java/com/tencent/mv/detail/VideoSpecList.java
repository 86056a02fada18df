/*
 * Vertical list of selectable video specs. setSpecs rebuilds the children. Each spec view is
 * inserted at index 0, and a timepoint icon is appended at the bottom. The top child then gets
 * 15dp of top padding. Clicking a spec asks the SpecSelectListener to accept it, and the selection
 * highlight moves to the clicked view only when the listener accepts.
 */
package com.tencent.mv.detail;

import GARNERIX.VideoSpec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.resources.DrawableRes;
import com.tencent.app.resources.LayoutIds;
import com.tencent.app.resources.ResourceIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

/**
 * This component is used to display the spec list to user and let user to choose a spec.
 * The component will display its data in vertical order.
 */
public class VideoSpecList extends LinearLayout implements View.OnClickListener {
    //The view which is selected.
    private View selectedView;
    private SpecSelectListener listener;

    public VideoSpecList(Context context) {
        super(context);
        initView();
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    public VideoSpecList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    public VideoSpecList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    private void initView() {
        setOrientation(VERTICAL);
    }

    public void setSpecs(final List<VideoSpec> specs, int currentSpecIsk) {
        // These InLayout calls change children without requesting a layout themselves.
        removeAllViewsInLayout();

        for (VideoSpec spec : specs) {
            addSpecView(spec);

            // Because each new view is inserted at index 0, getChildAt(0) is the one just added.
            if (spec.specIndex == currentSpecIsk) {
                selectedView = getChildAt(0);
                selectedView.setSelected(true);
            }
        }

        addTimepointIcon();

        // specs must be non-null; with an empty list the icon is the only child and receives this
        // padding.
        View topView = getChildAt(0);
        // 15dp becomes pixels via density, so at density 2.0 the top padding is 30 px.
        topView.setPadding
                (
                        topView.getPaddingLeft(), (int) (15 * getResources().getDisplayMetrics().density), topView.getPaddingRight(),
                        topView.getPaddingBottom()
                );
    }

    private void addTimepointIcon() {
        ImageView decorationImageView = new ImageView(getContext());
        decorationImageView.setScaleType(ImageView.ScaleType.CENTER);
        decorationImageView.setImageResource(DrawableRes.pic_timepoint);
        // Index -1 appends after every spec view, keeping the icon last.
        addViewInLayout(decorationImageView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    //Create and insert a spec view.
    protected void addSpecView(VideoSpec specAdaptor) {
        View child = LayoutInflater.from(getContext()).inflate(LayoutIds.layout_spec_item, null);

        TextView textView = (TextView) child.findViewById(ResourceIds.spec_text);
        textView.setText(specAdaptor.name);

        // The tag carries the spec back to onClick.
        child.setTag(specAdaptor);

        // Index 0 prepends, so specs A, B, C are displayed as C, B, A above the icon.
        addViewInLayout(child, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        child.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks change nothing.
        if (listener != null) {
            // A rejected spec leaves the current highlight where it was.
            if (listener.accept((VideoSpec) v.getTag())) {
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }

                selectedView = v;
                selectedView.setSelected(true);
            }
        }
    }

    public void setListener(SpecSelectListener listener) {
        this.listener = listener;
    }
}
