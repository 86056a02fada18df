package com.tencent.wns.client;

/**
 * Why the client (re)starts or stops its service binding.
 */
public enum WnsServiceHost$Reason {
    UserCall, SystemFatal, ClientError, Disconnect, Restart, RemoteDead
}
