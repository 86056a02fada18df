package com.tencent.mv.setting;

import android.view.View;

class ShowVersionClickListener implements View.OnClickListener {

    final SettingFragment page;

    ShowVersionClickListener(SettingFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Asks for confirmation before logging out; the view is ignored.
        page.showExitDialog();
    }

}
