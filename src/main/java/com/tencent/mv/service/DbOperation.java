/*
 * Base for operations that turn a response body into a keyed BusinessData entry; each operation
 * starts with the update operation type.
 */
package com.tencent.mv.service;

import com.tencent.component.utils.Pair;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class DbOperation {
    final TinListService service;
    public String key;
    public TinListService.EDbOpType opType;

    public DbOperation(TinListService service) {
        this.service = service;
        opType = TinListService.EDbOpType.EnumUpdate;
        // reference to the no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public abstract Pair<String, BusinessData> buildEntry(Object body);
}
