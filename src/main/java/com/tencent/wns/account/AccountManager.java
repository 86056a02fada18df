/*
 * Resolves account strings to numeric uins and account info through two process-wide synchronized
 * maps that act as caches in front of a lazily created storage delegate. Lookups try the caches
 * first and fall back to storage. Saves update the info cache and write through to storage, and a
 * null save removes the account. Ticket calls pass straight to storage.
 */
package com.tencent.wns.account;

import com.tencent.base.AppGlobals;
import com.tencent.base.util.CallTrace;
import com.tencent.base.util.StringUtils;
import com.tencent.wns.account.storage.AccountStorage;
import com.tencent.wns.account.storage.DefaultAccountStorage;
import com.tencent.wns.client.WnsLog;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AccountManager {

	/**
	 * Volatile is required by the double-checked locking below, so other threads see a fully built
	 * storage rather than a partly constructed one.
	 */
	private static volatile AccountStorage delegate = null;
	public static AccountStorage getDelegate() {
		if (null == delegate) {
			synchronized (AccountManager.class) {
				// The second check inside the lock stops two threads that both saw null from each
				// creating a storage.
				if (null == delegate) {
					delegate = new DefaultAccountStorage(AppGlobals.getContext());
				}
			}
		}
		return delegate;
	}

	/**
	 * Maps an account string to its uin; only getUin fills it, after a successful storage lookup.
	 */
	private static final Map<String, Long> uinByAccount = Collections.synchronizedMap(new HashMap<String, Long>());
	/**
	 * Maps a uin to its info; only saveAccountInfo fills it.
	 */
	private static final Map<Long, AccountInfo> accountByUin = Collections.synchronizedMap(new HashMap<Long, AccountInfo>());

	/**
	 * Tries each case in order: empty gives 0, "999" gives 999, and a string shorter than 11
	 * characters is parsed as a number, so "12345" gives 12345 without touching storage. Anything
	 * else, such as "abc", checks the cache, then storage, and gives 0 when neither knows it.
	 */
	public static long getUin(String account) {
		if (StringUtils.isEmpty(account)) {
			return 0;
		}
		if ("999".equals(account)) {
			return 999;
		}
		// Short accounts are numeric uins themselves
		if (account.length() < 11) {
			try {
				return Long.parseLong(account);
			} catch (NumberFormatException e) {
			}
		}
		Long uin = uinByAccount.get(account);
		if (null != uin) {
			return uin.longValue();
		}
		// Only a found info is cached, so an account unknown to storage reaches storage again on
		// every call.
		AccountInfo info = fetchAccountInfo(account);
		if (null != info) {
			uin = Long.valueOf(info.getUin());
			uinByAccount.put(account, uin);
			return uin.longValue();
		}
		return 0;
	}

	/**
	 * A cached entry is found by the resolved uin; on a miss the info is read from storage without
	 * being added to the cache.
	 */
	public static AccountInfo getAccountInfo(String account) {
		if(accountByUin.containsKey(Long.valueOf(getUin(account)))) {
			return accountByUin.get(Long.valueOf(getUin(account)));
		}
		return fetchAccountInfo(account);
	}

	public static AccountInfo fetchAccountInfo(String account) {
		return getDelegate().getAccountInfo(account);
	}

	public static void saveAccountInfo(String account, AccountInfo info) {
		if (null != info) {
			WnsLog.log("account", info.toString(), CallTrace.current());
			Long uin = Long.valueOf(info.getUin());
			accountByUin.put(uin, info);
			getDelegate().saveAccountInfo(info);
		} else {
			// A null info means the account is deleted.
			removeAccount(account);
		}
	}

	public static void removeAccount(String account) {
		Long uin = Long.valueOf(getUin(account));
		accountByUin.remove(uin);
		getDelegate().removeAccountInfo(account);
	}

	public static void saveA2Ticket(String account, A2Ticket a2) {
		getDelegate().saveA2Ticket(account, a2);
	}

	public static A2Ticket getA2Ticket(String account) {
		return getDelegate().getA2Ticket(account);
	}

	public static B2Ticket getB2Ticket(long uin, int appid) {
		// Storage keys B2 tickets by the uin's decimal string, for example 12345 becomes "12345".
		return getDelegate().getB2Ticket(String.valueOf(uin), appid);
	}

}
