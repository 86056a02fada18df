/*
 * On click, calls the JavaScript callback named in the owning TitleRightRunnable through its
 * plugin, with no arguments.
 */
package com.tencent.mv.web.plugin;

import android.view.View;

import org.json.JSONObject;

class TitleRightClickListener implements View.OnClickListener {

    final TitleRightRunnable owner;
    TitleRightClickListener(TitleRightRunnable validcallback){
        this.owner = validcallback;
    }

    @Override
    public void onClick(View view) {
        new JSONObject();
        owner.plugin.callJs(owner.callbackText);
    }
}
