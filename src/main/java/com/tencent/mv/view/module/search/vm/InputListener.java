/*
 * Callback pair for an input being reset or receiving a typed prefix.
 */
package com.tencent.mv.view.module.search.vm;

public interface InputListener {

    void onReset();

    void onInput(String prefix);
}
