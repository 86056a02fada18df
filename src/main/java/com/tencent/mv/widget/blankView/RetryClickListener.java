/*
 * Handles taps on BlankView's blank area: in states 2 or 3 with a listener set, it switches the
 * view to loading and asks the listener to refresh; other states are ignored.
 */
package com.tencent.mv.widget.blankView;

import android.view.View;

import com.tencent.mv.common.StringIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RetryClickListener  implements View.OnClickListener {
    final BlankView  blankView;

    RetryClickListener(BlankView displayView) {
        blankView = displayView;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {

        // retry only from the backend error or no network state
        if (blankView.state==3 || blankView.state==2) {

            if ( blankView.refreshListener!=null ) {
                // Shows loading before calling onRefresh, so the listener may at once replace it
                // with another show(); the "" hides the second line.
                blankView.show(5, blankView.getResources().getString(StringIds.loading), "");
                blankView.refreshListener.onRefresh();
            }
        }
    }
}
