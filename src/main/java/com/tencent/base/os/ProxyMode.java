package com.tencent.base.os;

/**
 * How an HTTP request reaches the network: the system default proxy or none.
 */
public enum ProxyMode {
    DEFAULT, NEVER
}
