/*
 * LazyValue whose create step builds a TinAccountManager from the Context passed in as input.
 */
package com.tencent.mv.common;

import android.content.Context;

import com.tencent.component.utils.LazyValue;
import com.tencent.mv.account.TinAccountManager;

final class AccountFactory extends LazyValue<TinAccountManager, Context> {
    AccountFactory() {
    }

    @Override
    protected TinAccountManager create(Context input) {
        return new TinAccountManager(input);
    }
}
