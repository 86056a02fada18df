package com.tencent.wns.client;

public enum WnsServiceHost$ServiceStartResult {
    Success, SystemError
}
