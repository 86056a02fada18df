package com.tencent.mv.base.business;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class BusinessManager$InstantiationException extends RuntimeException {
    public BusinessManager$InstantiationException(String str, Throwable th) {
        super(str, th);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
