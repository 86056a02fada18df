/*
 * A centered dialog with no title and a transparent window background that shows a bar graph of
 * four fixed entries, each with a primary and a secondary value. Tapping the root layout dismisses
 * it. show turns off the dimming behind the window.
 */
package com.tencent.mv.view.module.chart.vm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.graph.MVBargraphView;
import com.tencent.mv.view.widget.graph.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class RuleDialog extends Dialog {

    public RuleDialog(Context context) {
        // A theme resource of 0 lets Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public RuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        // initWindow must run before initBargraph, because Window.requestFeature is only allowed
        // before setContentView; in the reverse order the framework throws.
        initWindow();
        initBargraph();
    }

    private void initBargraph() {
        setContentView(LayoutIds.charts_rule_content);
        // The root fills the content, so a tap anywhere in the layout closes the dialog unless a
        // child consumes the click.
        findViewById(ViewIds.charts_rule_root).setOnClickListener(new DismissClickListener(this));
        MVBargraphView barGraphView = (MVBargraphView) findViewById(ViewIds.bargraphView);
        List<BarEntry> data = new ArrayList<>();
        BarEntry barEntry = new BarEntry();
        barEntry.label = "星星数";
        barEntry.primaryValue = 364;
        barEntry.secondaryValue = 324;
        data.add(barEntry);

        barEntry = new BarEntry();
        barEntry.label = "播放量";
        barEntry.primaryValue = 43000000;
        barEntry.secondaryValue = 40230000;
        data.add(barEntry);

        barEntry = new BarEntry();
        barEntry.label = "分享量";
        barEntry.primaryValue = 3750;
        barEntry.secondaryValue = 2645;
        data.add(barEntry);

        barEntry = new BarEntry();
        barEntry.label = "评论数";
        barEntry.primaryValue = 240;
        barEntry.secondaryValue = 224;
        data.add(barEntry);
        ((MVBargraphView)findViewById(ViewIds.bargraphView)).setData(data, false, false);
    }

    private void initWindow() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER);
        // With a transparent window background, only the inflated layout is drawn and there is no
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public void show() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // This changes the window's own attribute object before super.show, so the window appears
        // with a dim amount of 0 and the screen behind it stays undimmed.
        lp.dimAmount = 0.0f;
        super.show();
    }
}
