/*
 * Click handler that dismisses the score dialog it was built with; ScoreDialog attaches it to one
 * view in initViews.
 */
package com.tencent.mv.view.module.score;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ScoreDialogCloseListener implements View.OnClickListener{
    final ScoreDialog dialog;

    ScoreDialogCloseListener(ScoreDialog dialog) {
        this.dialog = dialog;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
