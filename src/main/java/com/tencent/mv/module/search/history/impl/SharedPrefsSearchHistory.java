/*
 * Persists a user's recent search terms in SharedPreferences. Each list lives in a store whose
 * name is built from the login user id plus "SEARCH_HISTORY". The store holds a count key
 * "SEARCH_HISTORY_USER" and one string per slot, "SEARCH_HISTORY_USER_0" upward. `getHistory`
 * reads slots 0 to count-1 into a LinkedList. `addHistory` and `removeHistory` first load through
 * `getHistory`, edit the list, then rewrite the count and every slot with the new order and
 * commit. `clearHistory` wipes the whole store.
 */
package com.tencent.mv.module.search.history.impl;

import android.content.SharedPreferences;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.search.history.SearchHistory;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Iterator;
import java.util.LinkedList;

public class SharedPrefsSearchHistory
    implements SearchHistory
{

    private static final String TAG = SharedPrefsSearchHistory.class.getSimpleName();

    public SharedPrefsSearchHistory()
    {
        // References the Dalvik hack class so this class is not pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public LinkedList<String> getHistory()
    {
        LinkedList<String> linkedlist = new LinkedList<String>();
        // The store name depends on the current login user id, so each user id reads and writes a
        // separate history.
        SharedPreferences sharedpreferences = AppContext.getPreferencesManager().getPreferences((new StringBuilder()).append(String.valueOf(AppContext.getLoginHelper().getUserId())).append("SEARCH_HISTORY").toString(), "SEARCH_HISTORY");
        // If the count has never been written, the default of 10 means slots 0 to 9 are probed.
        // Absent slots read as "" and are skipped, so a fresh store yields an empty list.
        int count = sharedpreferences.getInt("SEARCH_HISTORY_USER", 10);
        int index = 0;
        do
        {
            if (index >= count)
            {
                return linkedlist;
            }
            // `getString` throws ClassCastException if the key holds a non-String value. The catch
            // then skips that slot and the loop goes on to the next index.
            try
            {
                String term = sharedpreferences.getString((new StringBuilder()).append("SEARCH_HISTORY_USER_").append(index).toString(), "");
                QZoneLog.debug(TAG, (new StringBuilder()).append("search history:").append(term).append(".num:").append(count).append(".i:").append(index).toString());
                if (!term.isEmpty())
                {
                    linkedlist.add(term);
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            index++;
        } while (true);
    }

    @Override
    public LinkedList<String> addHistory(String term)
    {
        LinkedList<String> linkedlist = getHistory();
        // `trim` dereferences the argument, so a null term throws NullPointerException. A term
        // that is empty after trimming skips all writes, and the stored list is returned
        // unchanged.
        String trimmed = term.trim();
        if (!trimmed.isEmpty())
        {
            Iterator<String> iterator = linkedlist.iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                // Matches are compared after trimming both sides, so " abc" and "abc" count as the
                // same term. Every match is removed, which lets the new term move to the front
                // instead of appearing twice.
                if (iterator.next().trim().equals(trimmed))
                {
                    iterator.remove();
                }
            } while (true);
            // This caps the list at 10. For example, with 10 stored terms and a new term, the
            // oldest is dropped, the new term is added first, and the size stays at 10. If the
            // term was already stored, its removal leaves 9 entries, so nothing else is dropped.
            if (linkedlist.size() >= 10)
            {
                linkedlist.removeLast();
            }
            linkedlist.addFirst(trimmed);
            SharedPreferences sharedpreferences = AppContext.getPreferencesManager().getPreferences((new StringBuilder()).append(String.valueOf(AppContext.getLoginHelper().getUserId())).append("SEARCH_HISTORY").toString(), "SEARCH_HISTORY");
            android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
            int oldCount = sharedpreferences.getInt("SEARCH_HISTORY_USER", 10);
            int newCount = linkedlist.size();
            QZoneLog.debug(TAG, (new StringBuilder()).append("get num:").append(oldCount).append(".new num:").append(newCount).toString());
            // Only slots 0 to newCount-1 are rewritten. Slot keys beyond that keep their old
            // strings, but `getHistory` never reads past the count stored here.
            editor.putInt("SEARCH_HISTORY_USER", newCount);
            int slot = 0;
            Iterator<String> iterator1 = linkedlist.iterator();
            while (iterator1.hasNext()) 
            {
                String entry = iterator1.next();
                String key = (new StringBuilder()).append("SEARCH_HISTORY_USER_").append(slot).toString();
                if (!entry.isEmpty())
                {
                    editor.putString(key, entry);
                }
                slot++;
            }
            // `commit` writes synchronously on the calling thread. All changes are applied
            // together only at this point.
            editor.commit();
        }
        return linkedlist;
    }

    @Override
    public LinkedList<String> removeHistory(String term)
    {
        LinkedList<String> linkedlist = getHistory();
        Iterator<String> iterator = linkedlist.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            // Unlike `addHistory`, the match here uses exact `equals` with no trimming. The list
            // is rewritten and committed even when nothing matched.
            if (iterator.next().equals(term))
            {
                iterator.remove();
            }
        } while (true);
        SharedPreferences sharedpreferences = AppContext.getPreferencesManager().getPreferences((new StringBuilder()).append(String.valueOf(AppContext.getLoginHelper().getUserId())).append("SEARCH_HISTORY").toString(), "SEARCH_HISTORY");
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        int oldCount = sharedpreferences.getInt("SEARCH_HISTORY_USER", 10);
        int newCount = linkedlist.size();
        QZoneLog.debug(TAG, (new StringBuilder()).append("get num:").append(oldCount).append(". new num:").append(newCount).toString());
        editor.putInt("SEARCH_HISTORY_USER", newCount);
        int slot = 0;
        Iterator<String> iterator1 = linkedlist.iterator();
        while (iterator1.hasNext()) 
        {
            String entry = iterator1.next();
            String key = (new StringBuilder()).append("SEARCH_HISTORY_USER_").append(slot).toString();
            if (!entry.isEmpty())
            {
                editor.putString(key, entry);
            }
            slot++;
        }
        editor.commit();
        return linkedlist;
    }

    @Override
    public void clearHistory()
    {
        SharedPreferences sharedpreferences = AppContext.getPreferencesManager().getPreferences((new StringBuilder()).append(String.valueOf(AppContext.getLoginHelper().getUserId())).append("SEARCH_HISTORY").toString(), "SEARCH_HISTORY");
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        // This removes every key in this user's store, including the count. The next `getHistory`
        // therefore falls back to the default of 10 empty slots and returns an empty list.
        editor.clear();
        editor.commit();
    }
}
