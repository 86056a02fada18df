/*
 * Declares the connection states that WnsClientCallback reports through observer event 14.
 */
package com.tencent.mv.wns;

/**
 * 网络引擎
 */
public interface NetworkAgent
{
    enum ConnectionStatus {
        DISCONNECT,
        CONNECTTING,
        CONNECTED
    }
};
