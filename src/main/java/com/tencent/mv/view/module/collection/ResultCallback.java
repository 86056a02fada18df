/*
 * Extends ListTabView with one callback reporting a result code and message.
 */
package com.tencent.mv.view.module.collection;

import com.tencent.mv.view.module.videolist.ListTabView;

public interface ResultCallback extends ListTabView {

    void onResult(int code, String msg);
}
