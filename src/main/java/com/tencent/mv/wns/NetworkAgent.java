package com.tencent.mv.wns;

/**
 * 网络引擎
 */
public interface NetworkAgent
{
};
