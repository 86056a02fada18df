// Stand-in for the QQ Connect SDK (not available): the listener the SDK answers.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
