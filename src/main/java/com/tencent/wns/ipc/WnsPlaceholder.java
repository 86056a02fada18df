package com.tencent.wns.ipc;

/**
 * 占位符
 */
public class WnsPlaceholder {
}
