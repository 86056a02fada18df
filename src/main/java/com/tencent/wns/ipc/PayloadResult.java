/*
 * Adds no keys to BundleResult. The no-argument form starts from an empty bundle.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public class PayloadResult extends BundleResult {
    public PayloadResult() {
    }

    public PayloadResult(Bundle data) {
        super(data);
    }
}
