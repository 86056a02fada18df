/*
 * Pools report entries that hold up to 22 fields indexed by type id and turns them into URL query
 * strings. obtain pops an entry from a free list capped at 100, and recycle clears the entry and
 * pushes it back, so callers must not use an entry after recycling it. toQueryString writes one
 * entry as name=value pairs. toBatchQueryString writes many entries in a column layout under one
 * shared key list.
 */
package com.tencent.wns.report;

import android.util.SparseArray;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

public class ReportParams {

	/**
	 * Maps each field id from 0 to 21 to its query parameter name; the ids are also positions in
	 * the values array.
	 */
	private static final SparseArray<String> KEY_NAMES;

	public static String keyName(int type) {
		return KEY_NAMES.get(type);
	}

	private static final Object POOL_LOCK;

	/**
	 * Head of a singly linked free list chained through next; it and poolSize are read and changed
	 * only while holding POOL_LOCK.
	 */
	private static ReportParams sPool;
	private static int poolSize;

	static {
		KEY_NAMES = new SparseArray<String>();
		KEY_NAMES.put(0, "apn");
		KEY_NAMES.put(1, "stime");
		KEY_NAMES.put(2, "appid");
		KEY_NAMES.put(3, "releaseversion");
		KEY_NAMES.put(4, "build");
		KEY_NAMES.put(5, "qua");
		KEY_NAMES.put(19, "runmode");
		KEY_NAMES.put(20, "cipuser");
		KEY_NAMES.put(21, "ldns");
		KEY_NAMES.put(6, "dtype");
		KEY_NAMES.put(7, "odetails");
		KEY_NAMES.put(8, "test");
		KEY_NAMES.put(9, "touin");
		KEY_NAMES.put(10, "commandid");
		KEY_NAMES.put(11, "resultcode");
		KEY_NAMES.put(12, "tmcost");
		KEY_NAMES.put(13, "reqsize");
		KEY_NAMES.put(14, "rspsize");
		KEY_NAMES.put(15, "serverip");
		KEY_NAMES.put(16, "port");
		KEY_NAMES.put(17, "detail");
		KEY_NAMES.put(18, "seq");

		POOL_LOCK = new Object();
		poolSize = 0;
	}

	/**
	 * Pops the head of the free list under the lock, or allocates a new entry when the pool is
	 * empty.
	 */
	public static ReportParams obtain() {
		synchronized (POOL_LOCK) {
			if (null != sPool) {
				ReportParams reportParams = sPool;
				sPool = reportParams.next;
				reportParams.next = null;
				poolSize--;
				return reportParams;
			}
		}
		return new ReportParams();
	}

	private Object[] values;
	private ReportParams next;

	private ReportParams() {
		values = new Object[22];
	}

	public void set(int which, Object value) {
		// Ids outside 0 to 21 are ignored without an error.
		if (which < 0 || which >= values.length) {
			return;
		}
		values[which] = value;
	}

	public Object[] getValues() {
		return values;
	}

	public String getString(int which) {
		if (which < 0 || which >= values.length) {
			return "";
		}
		return encodeValue(values[which]);
	}

	/**
	 * Null gives an empty string; any other value's toString is URL-encoded as UTF-8, so "a b"
	 * becomes "a+b".
	 */
	public static String encodeValue(Object value) {
		if (null == value) {
			return "";
		}
		try {
			value = URLEncoder.encode(value.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			value = value.toString();
		}
		return value.toString();
	}

	private void clearValues() {
		synchronized (this) {
			for (int i = 0; i < values.length; i++) {
				values[i] = null;
			}
		}
	}

	public void recycle() {
		clearValues();
		synchronized (POOL_LOCK) {
			// Once 100 entries are pooled, further recycled entries are not kept.
			if (poolSize < 100) {
				next = sPool;
				sPool = this;
				poolSize++;
			}
		}
	}

	/**
	 * A null builder is replaced with a new one, and existing content gets '&' before the first
	 * pair. For example, with "x" at id 2 and 7 at id 18 the result is "appid=x&seq=7".
	 */
	public static String toQueryString(StringBuilder sb, ReportParams entry) {
		if (null == sb) {
			sb = new StringBuilder();
		}
		Object values[] = entry.getValues();
		Object value;
		for (int i = 0, len = values.length; i < len; i++) {
			value = values[i];
			if (null == value) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(ReportParams.keyName(i)).append('=');
			sb.append(ReportParams.encodeValue(value));
		}
		return sb.toString();
	}

	/**
	 * An empty list gives null, and a single entry gives the same output as toQueryString.
	 */
	public static String toBatchQueryString(StringBuilder sb, List<ReportParams> entries) {
		String commonArgs = null;
		int count = entries.size();
		if (count < 1) {
			return null;
		} else if (count == 1) {
			return toQueryString(sb, entries.get(0));
		}
		if (null == sb) {
			sb = new StringBuilder();
		}
		List<Integer> keys = new LinkedList<Integer>();
		ReportParams currEntry;
		Object values[];
		// Collects, in ascending order, each field id that is set in at least one entry.
		for (int key = 0; key < 22; key++) {
			for (int idx = 0; idx < count; idx++) {
				currEntry = entries.get(idx);
				values = currEntry.getValues();
				if (null != values[key]) {
					keys.add(Integer.valueOf(key));
					break;
				}
			}
		}
		int keyCount = keys.size();
		if (keyCount < 1) {
			// When no entry has any field set, the method returns null and leaves sb unchanged.
			return commonArgs;
		}
		Integer[] keyIds = new Integer[keyCount];
		keys.toArray(keyIds);
		// Concat keys
		if (sb.length() > 0) {
			sb.append('&');
		}
		sb.append("key=");
		for (int key = 0; key < keyCount - 1; key++) {
			sb.append(ReportParams.keyName(keyIds[key]));
			sb.append(',');
		}
		sb.append(ReportParams.keyName(keyIds[keyCount - 1]));
		// Concat values
		Object value;
		// Each value is named entryNumber_keyPosition, both counted from 1, where keyPosition is
		// the place in the key list, not the field id. Entries lacking that field get an empty
		// value. For example, two entries with apn and seq give
		// "key=apn,seq&1_1=..&2_1=..&1_2=..&2_2=..&count=2".
		for (int key = 0; key < keyCount; key++) {
			final int keyId = keyIds[key];
			final int index = key + 1;
			for (int idx = 0; idx < count; idx++) {
				currEntry = entries.get(idx);
				sb.append('&').append(idx + 1).append('_').append(index).append('=');
				sb.append(currEntry.getString(keyId));
			}
		}
		// Concat count
		sb.append("&count=").append(count);
		commonArgs = sb.toString();
		return commonArgs;
	}

}
