/*
 * Dialog that compares two sets of video rank counts in a bar graph. The constructor strips the
 * window title and background, then inflates the layout and finds the graph; setScores builds four
 * bars, each pairing the earlier count with the current one, and switches which caption views are
 * visible depending on whether any earlier count is non-zero. A tap on one view in the layout
 * closes it.
 */
package com.tencent.mv.view.module.score;

import GARNERIX.VideoRankMessage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.graph.MVBargraphView;
import com.tencent.mv.view.widget.graph.data.BarEntry;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

public class ScoreDialog extends Dialog {
    private MVBargraphView barGraph;

    public ScoreDialog(Context context) {
        this(context, 0);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public ScoreDialog(Context context, int theme) {
        super(context, theme);
        // Must run before initViews because a window feature can no longer be requested once
        // content has been set.
        setupWindow();
        initViews();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void initViews() {
        setContentView(LayoutIds.detail_score_content);
        // A tap on the charts_rule_root view dismisses the dialog.
        findViewById(ViewIds.charts_rule_root).setOnClickListener(new ScoreDialogCloseListener(this));
        barGraph = (MVBargraphView)findViewById(ViewIds.bargraphView);
    }

    public void setScores(VideoRankMessage actual, VideoRankMessage last) {
        // With no current data the method does nothing, leaving any earlier graph and captions as
        // they were.
        if (actual != null) {
            List<BarEntry> data = new ArrayList<BarEntry>();

            BarEntry starEntry = new BarEntry();
            starEntry.label = "星星数";
            // Without earlier data the primary values keep BarEntry's defaults.
            if (last != null) {
                starEntry.primaryValue = last.starCount;
            }
            starEntry.secondaryValue = actual.starCount;
            data.add(starEntry);

            BarEntry playEntry = new BarEntry();
            playEntry.label = "播放量";
            if (last != null) {
                playEntry.primaryValue = last.playCount;
            }
            playEntry.secondaryValue = actual.playCount;
            data.add(playEntry);

            BarEntry shareEntry = new BarEntry();
            shareEntry.label = "分享量";
            if (last != null) {
                shareEntry.primaryValue = last.shareCount;
            }
            shareEntry.secondaryValue = actual.shareCount;
            data.add(shareEntry);

            BarEntry commentEntry = new BarEntry();
            commentEntry.label = "评论数";
            if (last != null) {
                commentEntry.primaryValue = last.commentCount;
            }
            commentEntry.secondaryValue = actual.commentCount;
            data.add(commentEntry);

            // True only when every earlier count is zero, e.g. earlier stars 0, plays 0, shares 0,
            // comments 0; a single non-zero earlier count such as 3 shares makes it false.
            boolean allValueEquals0 = (starEntry.primaryValue == 0 &&
                    playEntry.primaryValue == 0 && shareEntry.primaryValue == 0 && commentEntry.primaryValue == 0);

            // The same flag drives the graph and the caption toggling below, so both reflect the
            // same case.
            barGraph.setData(data, true, allValueEquals0);
            // Exactly one caption arrangement is visible: the two first-name views when the flag
            // is set, otherwise the second-name view.
            if (allValueEquals0) {
                findViewById(ViewIds.secondNameText).setVisibility(View.GONE);
                findViewById(ViewIds.firstNameTips).setVisibility(View.VISIBLE);
                findViewById(ViewIds.firstNameText).setVisibility(View.VISIBLE);
            } else {
                findViewById(ViewIds.secondNameText).setVisibility(View.VISIBLE);
                findViewById(ViewIds.firstNameTips).setVisibility(View.GONE);
                findViewById(ViewIds.firstNameText).setVisibility(View.GONE);
            }
        }
    }

    private void setupWindow() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void show() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Zeroes the dim amount on the window's current attribute object right before super.show.
        lp.dimAmount=0.0f;
        super.show();
    }
}
