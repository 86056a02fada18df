package com.tencent.mv.setting;

import android.view.View;

class ShowVersionClickListener implements View.OnClickListener {

    final SettingFragment page;

    ShowVersionClickListener(SettingFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Hands the click to the page; the view is ignored.
        page.onTabUnselected();
    }

}
