/*
 * Clears the application cache in doInBackground through AppContext.clearCache(true), then updates
 * the owning settings page in onPostExecute. That step dismisses the progress message shown by
 * ClearCacheClickListener and marks the clear button as done. It also hides its arrow, empties the
 * cache size text, shows a toast and posts a cache-cleared event.
 */
package com.tencent.mv.setting;

import android.view.View;
import com.tencent.mv.R;
import android.widget.TextView;

import com.tencent.component.thread.UIAsyncTask;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.common.AppContext;

class ClearCacheTask extends UIAsyncTask<Void, Void, Void> {

    final ClearCacheClickListener owner;

    ClearCacheTask(ClearCacheClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        AppContext.clearCache(true);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // 1. remove listener firstly
        owner.page.dismissProgress();

        // 2. update ui
        TextView view = (TextView) owner.page.rootView.findViewById(R.id.btn_clear_text);
        view.setText("已清除缓存");
        // 0xff888888 is an ARGB value with alpha ff, so the text turns a fully opaque grey.
        view.setTextColor(0xff888888);
        owner.page.rootView.findViewById(R.id.arrow_clear).setVisibility(View.INVISIBLE);
        owner.page.cacheSizeView.setText("");

        ToastUtils.show(owner.page.getActivity(), "清除缓存成功");

        // Posts through EventCenter with source name CLEAR_CACHE and event id 1, so observers
        // registered for that source learn that the cache was cleared.
        EventSource source = new EventSource("CLEAR_CACHE");
        EventCenter.instance.post(source, 1, Event.EventRank.NORMAL);
    }

}
