/*
 * On click, calls the JavaScript callback named in the owning TitleLeftRunnable through its
 * plugin, with no arguments.
 */
package com.tencent.mv.web.plugin;

import android.view.View;

import org.json.JSONObject;

class TitleLeftClickListener implements View.OnClickListener {
    final TitleLeftRunnable owner;
    TitleLeftClickListener(TitleLeftRunnable validcallback){
        this.owner = validcallback;
    }
    @Override
    public void onClick(View view) {
        JSONObject param = new JSONObject();
        owner.plugin.callJs(owner.callbackText);
    }
}
