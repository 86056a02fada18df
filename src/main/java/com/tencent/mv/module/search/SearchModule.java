/*
 * An empty final class whose only member is a no-argument constructor that does nothing.
 */
package com.tencent.mv.module.search;

public final class SearchModule
{

    public SearchModule()
    {
    }
}
