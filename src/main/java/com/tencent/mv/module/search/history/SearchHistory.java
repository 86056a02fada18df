/*
 * Declares a per-implementation store of search terms that can be read, added, removed and
 * cleared.
 */
package com.tencent.mv.module.search.history;

import java.util.LinkedList;

public interface SearchHistory
{

    public abstract LinkedList<String> getHistory();

    public abstract LinkedList<String> addHistory(String s);

    public abstract LinkedList<String> removeHistory(String s);

    public abstract void clearHistory();
}
