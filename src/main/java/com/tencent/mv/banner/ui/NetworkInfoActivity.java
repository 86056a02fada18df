/*
 * Screen shown when the device cannot reach the internet. onCreate sets the layout, then initViews
 * fills in the toolbar and the help text that explains how to enable Wi-Fi or mobile data.
 */
package com.tencent.mv.banner.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.base.ui.TinBaseActivity;
import com.tencent.mv.common.IdRes;
import com.tencent.mv.common.LayoutRes;

public class NetworkInfoActivity extends TinBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because every findViewById there looks up
        // views inside it.
        setContentView(LayoutRes.network_info);
        initViews();
    }

    private void initViews() {
        View bottomLine = findViewById(IdRes.bar_bottom_line);
        // Hides the toolbar's bottom divider on this page.
        bottomLine.setVisibility(View.GONE);
        TextView titleText = (TextView) findViewById(IdRes.toolbarTitle);
        // Caps the title at 400 pixels so the long title text does not stretch across the toolbar.
        titleText.setMaxWidth(400);
        titleText.setText("未能连接到互联网");

        ImageView backBtn = (ImageView) findViewById(IdRes.backBtn);
        backBtn.setVisibility(View.VISIBLE);
        // The back button is made visible because it is hidden by default, and it gets a listener
        // that holds this activity.
        backBtn.setOnClickListener(new NetworkInfoBackClickListener(this));

        TextView firstLine = (TextView) findViewById(IdRes.first_Line);
        firstLine.setText("你的设备未启用移动网络或Wi-Fi网络");

        TextView networkInfo = (TextView) findViewById(IdRes.network_info);
        networkInfo.setText("如需要连接到互联网，可以参照以下方法:\n"
                + "\n"
                + "在设备的\"设置\"-\"Wi-Fi网络\"设置面板中选择一个可用的Wi-Fi热点接入。\n"
                + "在设备的\"设置\"-\"通用\"-\"网络\"设置面板中启用蜂窝数据(启用后运营商可能会收取数据通信费用)。\n"
                + "\n"
                + "\n"
                + "如果你已接入Wi-Fi网络：\n"
                + "请检查你所连接的Wi-Fi热点是否已接入互联网，或该热点是否已允许你的设备访问互联网。");
    }
}
