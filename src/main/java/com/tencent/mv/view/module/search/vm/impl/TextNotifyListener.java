/*
 * Receives the text of an input once its debounced change notification fires.
 */
package com.tencent.mv.view.module.search.vm.impl;

public interface TextNotifyListener {

    void onTextNotified(CharSequence newText);

}
