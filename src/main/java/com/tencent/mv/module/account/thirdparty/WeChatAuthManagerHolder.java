/*
 * Supplies the factory for WeChatAuthManager's managerHolder, which runs the constructor and its
 * app registration with the given Context.
 */
package com.tencent.mv.module.account.thirdparty;

import android.content.Context;

import com.tencent.component.utils.LazyValue;

final class WeChatAuthManagerHolder extends LazyValue<WeChatAuthManager, Context> {
    @Override
    protected WeChatAuthManager create(Context context) {
        return new WeChatAuthManager(context);
    }
}
