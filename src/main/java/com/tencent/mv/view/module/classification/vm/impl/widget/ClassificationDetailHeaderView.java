/*
 * Header view with two mutually exclusive choices, newest and hottest, built from an inflated
 * layout whose container is set to the screen width. A tap on the choice that is not yet selected
 * notifies the registered listener, then moves the selection to that choice. A tap on the already
 * selected choice does nothing. selectNewest and selectHottest change the selection without any
 * callback.
 */
package com.tencent.mv.view.module.classification.vm.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ClassificationDetailHeaderView extends FrameLayout implements View.OnClickListener {

    private View container;
    private TextView newestView;
    private TextView hottestView;

    private ClassificationClickListener clickListener;


    public ClassificationDetailHeaderView(Context context) {
        super(context);
        init();
        // class reference kept for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public ClassificationDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public ClassificationDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void init() {
        initHelpers();
        findViews();
    }

    private void initHelpers() {

    }

    private void findViews() {
        // Inflating with this view as root attaches the layout to the header. The width is
        // overridden only when the container already has layout params from its parent in the
        // layout.
        container = LayoutInflater.from(getContext()).inflate(LayoutIds.classification_detail_header, this).findViewById(ViewIds.container);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params != null) {
            params.width = TinBusinessService.screenWidth;
        }

        newestView = (TextView) container.findViewById(ViewIds.newest);
        newestView.setOnClickListener(this);

        hottestView = (TextView) container.findViewById(ViewIds.hottest);
        hottestView.setOnClickListener(this);
    }

    public void setOnClickItemListener(ClassificationClickListener l) {
        this.clickListener = l;
    }

    /**
     * These two methods only flip the selected flags; onClick calls them after notifying, and
     * callers can use them to set the state silently.
     */
    public void selectNewest() {
        newestView.setSelected(true);
        hottestView.setSelected(false);
    }

    public void selectHottest() {
        newestView.setSelected(false);
        hottestView.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        // The listener is called before the selection moves, so inside the callback isSelected
        // still reports the old choice. The data argument is always null from this class.
        int id = view.getId();
        if (id == ViewIds.newest) {
            if (!newestView.isSelected()) {
                if (clickListener != null) {
                    clickListener.onNewestClick(view, null);
                }
                selectNewest();
            }
        } else if (id == ViewIds.hottest) {
            if (!hottestView.isSelected()) {
                if (clickListener != null) {
                    clickListener.onHottestClick(view, null);
                }
                selectHottest();
            }
        }
    }
}
