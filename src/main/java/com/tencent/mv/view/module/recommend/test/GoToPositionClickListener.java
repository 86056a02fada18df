package com.tencent.mv.view.module.recommend.test;

import android.view.View;
import android.widget.EditText;

import com.tencent.mv.view.R;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class GoToPositionClickListener implements View.OnClickListener {
    final TestRecommendFloatLayerActivity activity;

    GoToPositionClickListener(TestRecommendFloatLayerActivity activity) {
        this.activity = activity;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // The edit field must hold a decimal integer; Integer.valueOf throws NumberFormatException
        // on empty or other text, and such input is ignored.
        Integer position;
        try {
            position = Integer.valueOf(((EditText)activity.findViewById(R.id.edit_text)).getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        activity.presenter.scrollToPosition(position.intValue());
    }
}
