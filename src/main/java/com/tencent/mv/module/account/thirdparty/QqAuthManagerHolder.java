/*
 * Supplies the factory for QqAuthManager's managerHolder, building the manager from the Context
 * passed to getInstance.
 */
package com.tencent.mv.module.account.thirdparty;

import android.content.Context;

import com.tencent.component.utils.LazyValue;

final class QqAuthManagerHolder extends LazyValue<QqAuthManager, Context> {
    @Override
    protected QqAuthManager create(Context context) {
        return new QqAuthManager(context);
    }
}
