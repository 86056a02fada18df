/*
 * Supplies create for QqAuthManager's tencentHolder, building the SDK's Tencent object from the
 * application context.
 */
package com.tencent.mv.module.account.thirdparty;

import android.content.Context;

import com.tencent.component.utils.LazyValue;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.tauth.Tencent;

class TencentInstanceHolder extends LazyValue<Tencent, Context> {
    final QqAuthManager owner;

    TencentInstanceHolder(QqAuthManager owner) {
        this.owner = owner;
    }

    @Override
    protected Tencent create(Context context) {
        Tencent tencent = null;
        // Any Throwable from createInstance is logged and null is returned instead, so callers of
        // getTencent must cope with null.
        try {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        } catch (Throwable throwable) {
            QZoneLog.error("QQAPI", "Tencent create error");
        }
        return tencent;
    }
}
