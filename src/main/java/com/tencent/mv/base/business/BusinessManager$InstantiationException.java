package com.tencent.mv.base.business;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class BusinessManager$InstantiationException extends RuntimeException {
    public BusinessManager$InstantiationException(String message, Throwable cause) {
        super(message, cause);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
