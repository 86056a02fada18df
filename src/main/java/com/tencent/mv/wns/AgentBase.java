/*
 * Empty abstract base; WnsCodeMapper extends it and NetworkEngine stores one.
 */
package com.tencent.mv.wns;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class AgentBase
{
    public AgentBase()
    {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
