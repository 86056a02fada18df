/*
 * Singleton that counts app crashes and, once too many happen, puts the app into safe mode by
 * saving an enter tag file and killing every process with the app's uid. A crash counts when it
 * comes within StartDuration of startup or of the previous recorded crash. When the stored
 * CRASH_COUNT exceeds CrashMax, enterSafeMode runs. On construction, unless isDisabled, it runs
 * three steps in order: it clears data after a configured API-level upgrade, checks the tag file
 * against device id, app version and age, and carries out pending clear requests. Server settings
 * reach onConfigReceived as strings, which updateConfig writes into configFile. PushItems also
 * becomes restriction bits that are handed to the callbacks.
 */
package com.tencent.safemode;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.base.AppGlobals;
import com.tencent.base.os.clock.Clock;
import com.tencent.base.util.FileUtils;
import com.tencent.base.util.ProcessUtils;
import com.tencent.wns.data.storage.StorageConst;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SafeModeManager {

	/**
	 * Created lazily by getInstance; volatile so the double-checked lock publishes a fully built
	 * instance.
	 */
	private static volatile SafeModeManager instance = null;
	/**
	 * Read once at class load; when null, isDisabled reports true and the constructor does no
	 * setup.
	 */
	private static Context			appContext	= AppGlobals.getContext();

	// 设备ID
	private static String			deviceIdCache	= null;
	/**
	 * Cache for getDeviceId; if the settings lookup returns null, the next call tries again.
	 */
	public static String			androidId		= null;

	// 清除业务数据时需要删除的文件
	private static final String[]	clearDataItems	= new String[] {
			"tk_file",
			StorageConst.SHARED_PREFS,
			"lib"	};

	// 应用版本
	private static String			quaVersion		= "";

	// CrashCount变化的监听
	private Set<CrashCountListener>	countListeners;
	public int						eventCount		= 0;

	// 始终开启安全模式
	private boolean					safeModeEnabled	= false;
	private List<SafeModeCallback>	callbacks		= null;

	/**
	 * Null until isDisabled first computes it, then holds that result for the life of the process.
	 */
	private Boolean					isDebugBuild	= null;
	/**
	 * Time of the previous recordCrash call, -1 before the first one; it lets closely spaced
	 * crashes count even long after startup.
	 */
	private long					lastOpTime		= -1;
	/**
	 * When true, enterSafeMode logs and returns without writing the tag.
	 */
	private boolean					inSafeMode		= false;

	/**
	 * Set when the singleton is created; onCrash measures crash times from this moment.
	 */
	private long	startTime			= System.currentTimeMillis();
	private ConfigFile tagFile;
	private ConfigFile configFile;
	private Integer			 pendingCount = null;

	private Clock pendingTimer;

	private SafeModeManager()
	{
		callbacks = Collections
				.synchronizedList(new ArrayList<SafeModeCallback>());

		// Default instances, so later reads never dereference null even when setup returns early
		// or throws.
		tagFile = new ConfigFile();
		configFile = new ConfigFile();
		try
		{
			if (appContext != null)
			{
				// ENABLE turns safe mode on even in debuggable builds; it must be read before
				// isDisabled caches anything.
				safeModeEnabled = SafeModePrefs.getBoolean(
						"ENABLE", false);
			}
			if (isDisabled())
			{// 安全模式未启用
				return;
			}
			initOnStart();
		} catch (Throwable e)
		{
			// Catches Throwable so that a failed setup never stops the singleton from being
			// created.
			SafeModeLogger.log(16, "SafeModeManager", "", e);
		}
	}

	public static SafeModeManager getInstance()
	{
		if (instance == null)
		{
			synchronized (SafeModeManager.class)
			{
				if (instance == null)
				{
					instance = new SafeModeManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Order matters: checkApiLevel loads configFile, and checkTagFile then reads TagFileExpireTime
	 * from it.
	 */
	private void initOnStart()
	{
		// 判断安全模式配置版本
		checkApiLevel();
		// 初始化tagFile配置文件
		checkTagFile();
		clearIfRequested();
	}

	/**
	 * 版本升级时清理数据
	 */
	private void checkApiLevel()
	{
		// Null when the internal files directory is missing or not both readable and writable; the
		// ConfigFile is then given a null path.
		File configPath = getInternalFile("SAFE_MODE_CONFIG.safe");
		configFile = new ConfigFile(configPath == null ? null : configPath
				.getPath());
		int currentApiLevel = configFile.getInt("api-level", -1);
		String configType = configFile.getString("persist-type", "map");
		// Data is cleared only when an earlier config exists, shown by a stored api-level or the
		// bundle persist type; a first install just records the level.
		if (currentApiLevel != -1 || configType.equals("bundle"))
		{ // 已有旧配置时，系统API升级到指定级别才清理数据
			int clearItemApiLevel = configFile.getInt(
					"ApiLevelDelete", 20);
			// Example: saved level 19, ApiLevelDelete 20 and device SDK 21 clear the data; a saved
			// level of 21 on the same device does not, so each threshold crossing clears once.
			if (currentApiLevel < clearItemApiLevel
					&& clearItemApiLevel <= Build.VERSION.SDK_INT)
			{
				SafeModeLogger.log(4, "SafeModeManager",
						"cleaning all app data cfgApi=" + clearItemApiLevel
								+ " savedApi=" + currentApiLevel + ", cfgType="
								+ configType, null);
				AppDataCleaner.clear(appContext, clearDataItems);
			}
		}

		// Saved so that the next start compares against the current SDK level.
		configFile.putInt("api-level",
				Build.VERSION.SDK_INT);
		configFile.putString("persist-type", "map");
		configFile.save();
	}

	private void clearTagFiles()
	{
		try
		{
			// Both the internal and the external copy are deleted, because getTagFile may have
			// used either location.
			File enterTagFile = getInternalFile("SAFE_MODE_TAG_NEW.safe");
			FileUtils.delete(enterTagFile);
			enterTagFile = getExternalFile("SAFE_MODE_TAG_NEW.safe");
			FileUtils.delete(enterTagFile);

			SafeModeLogger.log(4, "SafeModeManager",
					"SAFE_MODE_TAG_NEW.safe  deleted ", null);
		} catch (Exception e)
		{
			SafeModeLogger.log(16, "SafeModeManager",
					"SAFE_MODE_TAG_NEW.safe  delete failed ", e);
		}
	}

	/**
	 * 加载tagFile,若错误或过期则清除， tagFile保存"中断安全模式进入安全模式"的信息
	 */
	private void checkTagFile()
	{
		// Prefers internal storage and falls back to external; null when neither directory is
		// usable.
		File safetagFile = getTagFile("SAFE_MODE_TAG_NEW.safe");
		if (safetagFile != null)
		{

			tagFile = new ConfigFile(safetagFile.getPath());

			// Nothing was recorded, so there is nothing to check.
			if (tagFile.isEmpty())
			{
				return;
			}

			SafeModeLogger.log(1, "SafeModeManager",
					"tag: " + describeTag(), null);

			// Each check below that fails clears and saves the tag, then returns, so only a tag
			// passing every check survives.
			String tagDeviceID = tagFile.getString("deviceID", "");

			if (TextUtils.isEmpty(tagDeviceID)) // 没储存设备id
			{
				SafeModeLogger.log(8, "SafeModeManager",
						"no device id , clear tag file", null);
				tagFile.clear().save();
				return;
			}
			String deviceID = getDeviceId();
			// A null current device id skips this comparison instead of clearing the tag.
			if (deviceID != null && !deviceID.equals(tagDeviceID))
			{ // 设备id不匹配，清除安全模式tag
				SafeModeLogger.log(8, "SafeModeManager",
						" device id not match, clear tag file", null);
				tagFile.clear().save();
				return;
			}

			String tagQua = tagFile.getString("qua", "");
			if (TextUtils.isEmpty(tagQua))
			{ // 没有qua ,清除tag
				SafeModeLogger.log(8, "SafeModeManager",
						"no qua , clear tag file", null);
				tagFile.clear().save();
				return;
			}
			String qua = getAppVersion(appContext);
			// Likewise, a null current version skips the comparison.
			if (qua != null && !qua.equals(tagQua))
			{ // tag的qua不匹配，删除tag
				SafeModeLogger.log(8, "SafeModeManager",
						"qua not match , clear tag file", null);
				tagFile.clear().save();
				return;
			}

			long recordTime = tagFile.getLong("recordTime", 0L);
			long configExpireTime = configFile.getLong(
					"TagFileExpireTime",
					43200000L);
			// Example with the default of 43200000 ms (12 hours): a tag recorded 13 hours ago is
			// cleared and one from 11 hours ago is kept; a missing recordTime reads as 0 and is
			// always cleared.
			if (recordTime == 0L
					|| System.currentTimeMillis() - recordTime >= configExpireTime)
			{
				SafeModeLogger.log(8, "SafeModeManager",
						"tag file expired, clear tag file", null);
				tagFile.clear().save();
				return;
			}
			// 到这一步tag文件仍在
			if (isEnterTagSet())
			{
				SafeModeLogger.init(appContext);
			}

			SafeModeLogger
					.log(8, "SafeModeManager", "valid tag file loaded", null);

			// tag由其他进程写入时清除标记数据
			if (isEnterTagSet()
					&& !tagFile.getString("processName", "").equals(
							ProcessUtils.getProcessName(appContext)))
			{
				// An enter tag written by a different process clears the SafeModePrefs store,
				// which holds keys such as CRASH_COUNT and the clear flags.
				resetPrefs();
			}

		} else
		{
			// No usable storage location, so a default instance is used instead.
			tagFile = new ConfigFile();
		}

	}

	/**
	 * 清除sp记录的标记数据
	 */
	private void resetPrefs()
	{
		SafeModePrefs.clear();
	}

	private String getDeviceId()
	{
		if (androidId != null)
		{
			return androidId;
		}
		// The ANDROID_ID secure setting serves as the device id stored in and compared against the
		// tag.
		androidId = Settings.Secure.getString(appContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return androidId;

	}

	private boolean isDebuggable()
	{
		boolean flag = false;
		try
		{
			// Tests bit 2 of the application flags; any exception, such as null application info,
			// gives false.
			flag = (0 != (appContext.getApplicationInfo().flags & 2));
		} catch (Exception ignored)
		{
		}
		return flag;
	}

	private boolean isDisabled()
	{
		if (appContext == null)
			return true;
		// ENABLE skips the debuggable check and leaves isDebugBuild uncomputed.
		if (safeModeEnabled)
		{
			SafeModeLogger.log(2, "SafeModeManager",
					"assertMe,safe mode opened", null);
			return false;
		}
		if (isDebugBuild == null)
		{
			boolean isDebug = isDebuggable();
			SafeModeLogger.log(4, "SafeModeManager", "assertMe=" + isDebug,
					null);
			isDebugBuild = isDebug;
			SafeModeLogger.log(2, "SafeModeManager",
					"assertMe,is rdm or debug =" + isDebugBuild, null);
		}

		// So safe mode is off in debuggable builds unless ENABLE is set.
		return isDebugBuild;
	}

	public static String getAppVersion(Context context)
	{
		if (!TextUtils.isEmpty(quaVersion))
		{
			return quaVersion;
		}

		// Returns RDM_T when context is null or the package lookup fails. A null versionName is
		// returned as null, and because isEmpty fails on null the lookup runs again next time.
		if (context != null)
			try
			{
				quaVersion = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionName;
				return quaVersion;
			} catch (PackageManager.NameNotFoundException e)
			{

			}
		return "RDM_T";
	}

	/**
	 * 记录crash数量
	 * 
	 * @param startTime
	 *            启动时间
	 * @param opTime
	 *            崩溃发生时间
	 * @param crashType
	 *            崩溃类型
	 */
	public int recordCrash(long startTime, long opTime,
			SafeModeConst.CrashType crashType)
	{
		if (isDisabled()) // 安全模式关闭
			return 0;

		// Any pending timer is cancelled before the new crash is counted.
		if ( pendingTimer != null )
		{
		    Clock.cancel( pendingTimer );
		}

		// Milliseconds; the default of 15000 is used until updateConfig stores a value.
		final long startDuration = configFile.getLong("StartDuration",
				15000L);
		SafeModeLogger.log(4, "SafeModeManager", "event happen time "
				+ " from start =" + (opTime - startTime), null);

		int count = SafeModePrefs.getInt("CRASH_COUNT", 0);
		int configMax = configFile.getInt("CrashMax",
				5);
		SafeModeLogger.log(4, "SafeModeManager", "event inc,eventCount="
				+ count + ",config_max=" + configMax, null);
		// Example with defaults and start at 0: a crash at 10000 counts. A crash at 40000 counts
		// only if the previous crash was at 25000 or later.
		if (opTime - startTime <= startDuration)
		{ // 启动时发生，计数
			SafeModeLogger.log(4, "SafeModeManager", "event time is "
					+ "in " + startDuration
					+ " ms since start  by startTime, so count inc",
					null);
			setCrashCount(count + 1);
		} else if (lastOpTime != -1
				&& opTime - lastOpTime <= startDuration)
		{ // 上一时间发生，计数
			SafeModeLogger.log(4, "SafeModeManager", "event time is in "
					+ startDuration
					+ " ms since start  by opTime, so count inc", null);
			setCrashCount(count + 1);
		}
		// Updated even when this crash did not count, so each crash starts a new window for the
		// next one.
		lastOpTime = opTime;
		// crash数自然增长
		if (SafeModePrefs.getInt("CRASH_COUNT", 0) >= configMax + 1)
		{// 进入安全模式的场景
			SafeModeConst.SafeModeScene scene;
			switch (crashType)
			{
				case JAVA_CRASH:
					scene = SafeModeConst.SafeModeScene.START_CRASH_JAVA;
					break;
				case NATIVE_CRASH:
					scene = SafeModeConst.SafeModeScene.START_CRASH_NATIVE;
					break;
				default:
					scene = SafeModeConst.SafeModeScene.UNKNOWN;
					break;
			}
			/* 为了防止指定启动时间后崩溃几个造成配置锁定，奔溃至配置次数后，回到值为配置次数 */
			setCrashCount(configMax);
			// 进入安全模式
			enterSafeMode(7, scene);
		}
		// Every path returns 0.
		return 0;
	}

	private void setCrashCount(int count)
	{
		// Old value kept only for the change notification.
		int oldCount = SafeModePrefs.getInt("CRASH_COUNT", 0);
		// Removing the key reads back as 0 through the default, the same as storing 0.
		if (count == 0)
		{
			SafeModePrefs.remove("CRASH_COUNT").commit();
		}
		else
		{
			SafeModePrefs.putInt("CRASH_COUNT", count).commit();
		}
		// Listeners are told only when the value actually changed.
		notifyCountChanged(oldCount, count);
	}

	/**
	 * 发生崩溃时调用此方法
	 * 
	 * @param opTime
	 *            崩溃发生时间
	 */
	public int onCrash(long opTime, SafeModeConst.CrashType crashType)
	{
		if (isDisabled())
			return 0;
		// Measures from the singleton's creation time rather than from a caller-supplied start.
		return recordCrash(startTime, opTime, crashType);

	}

	private boolean hasFlag(int c, int flag)
	{
		return (c & flag) != 0;
	}

	/**
	 * 更新配置时重新计算模块开关选项
	 */
	private int parseRestrictBits(String[] itemIds)
	{
		// Null or empty input gives no bits.
		int result = 0;
		if (itemIds == null || itemIds.length == 0)
			return result;
		for (String id : itemIds)
		{
			// Each recognised id sets one bit; unknown ids, including the empty string left by
			// splitting an empty value, are ignored. Example: 1|103|999 gives 0x10 | 0x04 = 0x14.
			if ("1".equals(id))
				result |= 0x10;
			else if ("2".equals(id))
				result |= 0x02;
			else if ("3".equals(id))
				result |= 0x80;
			else if ("4".equals(id))
				result |= 0x100;

			else if ("203".equals(id))
				result |= 0x10000;
			else if ("206".equals(id))
				result |= 0x40000;
			else if ("204".equals(id))
				result |= 0x20000;
			else if ("205".equals(id))
				result |= 0x80000;

			else if ("106".equals(id))
				result |= 0x20;
			else if ("105".equals(id))
				result |= 0x40;
			else if ("103".equals(id))
				result |= 0x04;
			else if ("104".equals(id))
				result |= 0x08;
			else if ("107".equals(id))
				result |= 0x200;
			else if ("5".equals(id))
				result |= 0x400;
			else if ("207".equals(id))
				result |= 0x100000;
		}
		return result;
	}

	/**
	 * 更新pushItems的时候需要马上执行的操作
	 */
	private void applyRestrictions(int c)
	{
		SafeModeLogger.log(4, "SafeModeManager",
				"config changed ,now do some restrict," + "bit="
						+ Integer.toBinaryString(c), null);
		// Read from SafeModePrefs rather than configFile; an empty value gives no bits.
		String lastRepairItemStr = SafeModePrefs.getString(
				"LastRepairItems", "");
		int lastRepairBits = parseRestrictBits(lastRepairItemStr
				.split("\\|"));

		// The bits for ids 207, 203, 206, 204 and 205 are kept only if LastRepairItems sets the
		// bit of 107, 103, 106, 104 or 105 in turn. For example, PushItems 203 with an empty
		// LastRepairItems gives 0.
		if (!hasFlag(lastRepairBits, 0x200)
				&& hasFlag(c, 0x100000))
		{
			c &= ~(0x100000);
		}
		if (!hasFlag(lastRepairBits, 0x04)
				&& hasFlag(c, 0x10000))
		{
			c &= ~(0x10000);
		}
		if (!hasFlag(lastRepairBits, 0x20)
				&& hasFlag(c, 0x40000))
		{
			c &= ~(0x40000);
		}
		if (!hasFlag(lastRepairBits, 0x08)
				&& hasFlag(c, 0x20000))
		{
			c &= ~(0x20000);
		}
		if (!hasFlag(lastRepairBits, 0x40)
				&& hasFlag(c, 0x80000))
		{
			c &= ~(0x80000);
		}

		SafeModeLogger.log(4, "SafeModeManager",
				"config changed ,now do some restrict,real bit="
						+ Integer.toBinaryString(c), null);

		// Every callback receives the filtered bits, even when they are 0.
		for (SafeModeCallback callback : callbacks)
		{
			callback.onRepair(c);
		}

	}

	private void updateConfig(Map<String, Long> map1, Map<String, String> map2)
	{
		try
		{
			if (isDisabled())
				return;

			SafeModeLogger.log(4, "SafeModeManager", "config updating",
					null);

			// A numeric key missing from map1 resets the stored value to its default rather than
			// keeping the old one.
			Long longVal = (Long) map1
					.get("CrashMax");
			if (longVal == null)
				longVal = 5L;
			// Narrowed to int; a value beyond the int range wraps.
			configFile.putInt("CrashMax",
					longVal.intValue());

			longVal = (Long) map1
					.get("StartDuration");
			if (longVal == null)
				longVal = 15000L;
			configFile.putLong("StartDuration",
					longVal);

			longVal = (Long) map1
					.get("RestartDurationThreShold");
			if (longVal == null)
				longVal = 0L;
			configFile.putLong(
					"RestartDurationThreShold",
					longVal);

			longVal = (Long) map1
					.get("RestartMaxTimes");
			if (longVal == null)
				longVal = 100L;
			configFile.putLong("RestartMaxTimes",
					longVal);

			longVal = (Long) map1
					.get("NormalCrashMax");
			if (longVal == null)
				longVal = 3L;
			configFile.putInt(
					"NormalCrashMax",
					longVal.intValue());

			longVal = (Long) map1
					.get("LoginFailMax");
			if (longVal == null)
				longVal = 3L;
			configFile.putInt("LoginFailMax",
					longVal.intValue());

			longVal = (Long) map1
					.get("ApiLevelDelete");
			if (longVal == null)
				longVal = 20L;
			configFile.putInt(
					"ApiLevelDelete", longVal.intValue());

			longVal = (Long) map1
					.get("TagFileExpireTime");
			if (longVal == null)
				longVal = 43200000L;
			configFile.putLong(
					"TagFileExpireTime", longVal);

			// String items, unlike numeric ones, are written only when present and changed, so a
			// missing key keeps the stored value.
			String str = (String) map2
					.get("CrashClearItems");
			if (str != null)
			{
				String oldStr = configFile.getString(
						"CrashClearItems", "");
				if (!str.equals(oldStr))
				{
					SafeModeLogger.log(4, "SafeModeManager",
							"crash_clear_items change from " + oldStr + " to "
									+ str, null);
					configFile.putString(
							"CrashClearItems", str);
				}
			}

			str = (String) map2.get("RepairItems");
			if (str != null)
			{
				String oldStr = configFile.getString(
						"RepairItems", "");
				if (!str.equals(oldStr))
				{
					SafeModeLogger.log(4, "SafeModeManager",
							"repair_items change from " + oldStr + " to " + str,
							null);
					configFile.putString("RepairItems", str);
				}
			}

			str = (String) map2.get("DownloadURL");
			// Written even when null, unlike the items above.
			configFile.putString("DownloadURL", str);

			str = (String) map2
					.get("LoginFailClearItems");
			// A missing value is stored as an empty string.
			configFile.putString("LoginFailClearItems",
					str == null ? "" : str);

			// 处理push_items的变化，不在主进程不处理
			str = map2.get("PushItems");
			// Handled only in the main process. Restrictions apply at once, before
			// configFile.save.
			if (str != null && ProcessUtils.isMainProcess(appContext))
			{
				String oldStr = SafeModePrefs.getString("PushItems", "");
				SafeModeLogger.log(4, "SafeModeManager",
						"PUSH_ITEMS change from " + oldStr + " to " + str, null);
				configFile.putString("PushItems", str);
				int c = parseRestrictBits(str
						.split("\\|"));
				applyRestrictions(c);
			}
			// A single save covers every change made above.
			configFile.save();

		} catch (Exception e)
		{
		}
	}

	/**
	 * 上报失败记录
	 */
	private synchronized void reportRecords()
	{
		// Reporting happens only in the main process; other processes leave the record in place.
		if (!ProcessUtils.isMainProcess(appContext))
		{
			return;
		}
		String records = SafeModePrefs.getString("REPORT_RECORD", "");

		if (records.length() > 0)
		{
			SafeModeLogger.log(2, "SafeModeManager",
					"report to mm ,record=" + records, null);
			// The record is removed before dispatch, so a callback that throws cannot cause it to
			// be reported twice.
			SafeModePrefs.remove("REPORT_RECORD").commit();
			// Fields are separated by #; only the first two go to callbacks, and a record with
			// fewer than two is dropped. Example: "a#b#c" gives onReport("a", "b").
			String[] recordSplit = records.split("#");
			if (recordSplit.length >= 2)
				for (SafeModeCallback callback : callbacks)
				{
					callback.onReport(recordSplit[0], recordSplit[1]);
				}
		}
	}

	/**
	 * 登录成功后调
	 */
	public void onLoginSuccess()
	{
		if (isDisabled())
			return;

		SafeModeLogger.log(4, "SafeModeManager",
				"login success, clear fail count", null);
		// With the default LoginFailMax of 3, a stored count of 3 or more triggers reporting
		// before the reset.
		int feilCount = SafeModePrefs.getInt("B2_FAIL_COUNT", 0);
		int maxCount = configFile.getInt("LoginFailMax",
				3);

		// 登录失败次数达到上限时上报记录
		if (feilCount >= maxCount)
		{
			onLoginFailMax();
		}

		// Reset only after the check above has read the old count.
		SafeModePrefs.remove("B2_FAIL_COUNT").commit();
		// Removes the enter tag, so the next start does not find one.
		clearTagFiles();
	}

	/*
	 * 登录失败超过上限
	 */
	private void onLoginFailMax()
	{
		reportRecords();
	}

	public void onConfigReceived(Map<String, Map<String, Object>> map)
	{
		if (isDisabled() || map == null)
			return;
		try
		{
			if (!map.containsKey("SafeModeSetting"))
				return;

			Map<String, Object> safeModeConf = map
					.get("SafeModeSetting");
			if (safeModeConf == null)
				return;
			// Sized from the outer map; this is only a capacity hint.
			HashMap<String, Long> map1 = new HashMap<String, Long>(map.size());
			HashMap<String, String> map2 = new HashMap<String, String>(
					map.size());
			// Each value is cast to String. A non-String value throws ClassCastException, and a
			// bad number throws NumberFormatException, and either drops the whole update.
			String str = (String) safeModeConf
					.get("CrashMax");
			if (str != null)
			{
				map1.put("CrashMax",
						Long.parseLong(str));
			}
			str = (String) safeModeConf
					.get("StartDuration");
			if (str != null)
			{
				// Arrives in seconds and is stored in milliseconds; for example "15" becomes
				// 15000.
				map1.put("StartDuration",
						Long.parseLong(str) * 1000L);
			}
			str = (String) safeModeConf
					.get("TagFileExpireTime");
			if (str != null)
			{
				map1.put("TagFileExpireTime",
						Long.parseLong(str) * 1000L);
			}
			str = (String) safeModeConf
					.get("CrashClearItems");
			if (str != null)
			{
				map2.put("CrashClearItems", str);
			}
			str = (String) safeModeConf
					.get("RepairItems");
			if (str != null)
			{
				map2.put("RepairItems", str);
			}
			str = (String) safeModeConf
					.get("DownloadURL");
			if (str != null)
			{
				map2.put("DownloadURL", str);
			}
			str = (String) safeModeConf
					.get("LoginFailClearItems");
			if (str != null)
			{
				map2.put("LoginFailClearItems",
						str);
			}
			str = (String) safeModeConf
					.get("PushItems");
			if (str != null)
			{
				map2.put("PushItems", str);
			}
			str = (String) safeModeConf
					.get("LoginFailMax");
			if (str != null)
			{
				map1.put("LoginFailMax",
						Long.parseLong(str));
			}
			str = (String) safeModeConf
					.get("RestartDurationThreShold");
			if (str != null)
			{
				map1.put(
						"RestartDurationThreShold",
						Long.parseLong(str));
			}
			str = (String) safeModeConf
					.get("RestartMaxTimes");
			if (str != null)
			{
				map1.put("RestartMaxTimes",
						Long.parseLong(str));
			}
			str = (String) safeModeConf
					.get("NormalCrashMax");
			if (str != null)
			{
				map1.put("NormalCrashMax",
						Long.parseLong(str));
			}
			str = (String) safeModeConf
					.get("ApiLevelDelete");
			if (str != null)
			{
				map1.put("ApiLevelDelete",
						Long.parseLong(str));
			}
			// Keys missing here reach updateConfig as absent, so the numeric ones revert to their
			// defaults.
			updateConfig(map1, map2);
		} catch (NumberFormatException e)
		{
			SafeModeLogger.log(16, "SafeModeManager", "updateCfg", e);
		} catch (Exception e)
		{
			SafeModeLogger.log(16, "SafeModeManager", "updateCfg", e);
		}
	}

	public void enterSafeMode(int bit, SafeModeConst.SafeModeScene scene)
	{
		// 如果安全模式标记位已经设置为true
		// 就计算表明上次进入安全模式还没有退出
		try
		{
			if (isDisabled())
				return;

			if (inSafeMode)
			{
				SafeModeLogger.log(8, "SafeModeManager",
						"is in safe mode, can not enter"
								+ " safemode again", null);
				return;
			}

			// 准备进入安全模式
			SafeModeLogger.log(8, "SafeModeManager",
					ProcessUtils.getProcessName(appContext)
							+ " begins write enter tag,"
							+ "DisplayBit="
							+ Integer.toBinaryString(bit)
							+ ",scene=" + scene, null);
			// Processes that are neither the main nor a :service process only notify the callbacks
			// and write no tag.
			if (!ProcessUtils.isMainProcess(appContext) && !isServiceProcess())
			{ // 子进程，通知主进程去进入安全模式
				SafeModeLogger.log(8, "SafeModeManager", "trigger tag , "
						+ "process=" + ProcessUtils.getProcessName(appContext), null);
				for (SafeModeCallback callback : callbacks)
				{
					if (callback != null)
					{
						callback.onEnterRequest();
					}

				}
				return;
			}

			// These fields are what checkTagFile checks on the next start.
			tagFile.putBoolean("enterTag", true);
			tagFile.putLong("displayTag",
					(long) bit);
			tagFile.putString("scene", scene.name());
			tagFile.putString("processName",
					ProcessUtils.getProcessName(appContext));
			String deviceId = getDeviceId();
			// A null device id or version leaves its field unset, which makes checkTagFile clear
			// the tag on the next start.
			if (deviceId != null)
				tagFile.putString("deviceID", deviceId);
			String quaStr = getAppVersion(appContext);
			if (quaStr != null)
				tagFile.putString("qua", quaStr);
			tagFile.putLong("recordTime",
					System.currentTimeMillis());
			tagFile.save();

			// False when the tag was written from the service process, true otherwise.
			if (isServiceProcess())
			{
				// 在service的进程 stop 掉
				SafeModePrefs.putBoolean("SHOULD_START_WNS", false).commit();
			} else
			{
				SafeModePrefs.putBoolean("SHOULD_START_WNS", true).commit();
			}
			// 杀死所有进程
			killAllProcesses();
		} catch (Throwable e)
		{
			// Any failure is logged and swallowed, so a crash path calling this is never
			// interrupted by it.
			SafeModeLogger.log(16, "SafeModeManager", "", e);
		}
	}

	private void killAllProcesses()
	{
		SafeModeLogger.log(4, "SafeModeManager", "killing all process",
				null);
		// The current process is killed last so the loop can finish.
		int pid = android.os.Process.myPid();

		Collection processes = getOtherProcesses();
		if (processes != null)
			for (ActivityManager.RunningAppProcessInfo ai : (Collection<ActivityManager.RunningAppProcessInfo>) processes)
			{
				if (pid != ai.pid)
					android.os.Process.killProcess(ai.pid);
			}
		android.os.Process.killProcess(pid);
	}

	private Collection getOtherProcesses()
	{
		// Filters the running-process list down to this uid; the current process stays in it, and
		// the caller skips it by pid.
		ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
		Collection collection = null;
		if (am != null)
		{
			collection = am.getRunningAppProcesses();
			if (collection != null)
			{
				int myUid = android.os.Process.myUid();
				Iterator iterator = collection.iterator();
				do
				{
					if (!iterator.hasNext())
					{
						break;
					}
					ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) iterator
							.next();
					// 只保留本应用uid的进程
					if (info == null
							|| info.uid != myUid)
					{
						// Null entries and processes from other uids are removed so they are never
						// killed.
						iterator.remove();
					}
				} while (true);
			}
		}

		return collection;
	}

	public boolean isServiceProcess()
	{
		String currentProcess = ProcessUtils.getProcessName(appContext);
		// Matches ":service" anywhere in the process name.
		if (currentProcess == null || !currentProcess.contains(":service"))
			return false;

		return true;
	}

	private File getTagFile(String filename)
	{
		if (!TextUtils.isEmpty(filename))
		{
			// try to get the internal path
			File file = getInternalFile(filename);
			SafeModeLogger.log(
					4,
					"SafeModeManager",
					"internal path="
							+ (file == null ? null : file.getAbsolutePath()),
					null);
			if (file == null)
			{
				file = getExternalFile(filename);
				SafeModeLogger.log(
						4,
						"SafeModeManager",
						"external path="
								+ (file == null ? null : file.getAbsolutePath()),
						null);
			}
			return file;
		} else
		{
			return null;
		}
	}

	private File getInternalFile(String filename)
	{
		if (!TextUtils.isEmpty(filename))
		{
			File file = appContext.getFilesDir();
			// Internal storage must exist and be both writable and readable; external storage,
			// below, only needs to exist.
			if (file != null && file.exists() && file.canWrite()
					&& file.canRead())
			{
				file = new File(file, filename);
			} else
			{
				file = null;
			}
			return file;
		} else
		{
			return null;
		}
	}

	private File getExternalFile(String filename)
	{
		if (!TextUtils.isEmpty(filename))
		{
			File file = appContext.getExternalFilesDir(null);
			if (file != null && file.exists())
			{
				file = new File(file, filename);
			} else
			{
				file = null;
			}
			return file;
		} else
		{
			return null;
		}
	}

	private String describeTag()
	{
		String s1;
		String glue = "  ,";
		// Empty when logging is off, which skips every read.
		if (tagFile == null || !SafeModeLogger.enabled)
		{
			s1 = "";
		} else
		{
			s1 = "" + "enterTag" + "="
					+ tagFile.getBoolean("enterTag", false) + glue;
			s1 = s1
					+ "displayTag"
					+ "="
					+ tagFile.getLong("displayTag", 0L)
					+ glue;
			s1 = s1 + "scene" + "="
					+ tagFile.getString("scene", "") + glue;
			s1 = s1 + "processName" + "="
					+ tagFile.getString("processName", "") + glue;
			s1 = s1 + "deviceID" + "="
					+ tagFile.getString("deviceID", "") + glue;
			s1 = s1 + "qua" + "="
					+ tagFile.getString("qua", "") + glue;
			s1 = s1 + "recordTime" + "="
					+ tagFile.getLong("recordTime", 0L)
					+ glue;
		}
		return s1;
	}

	public static Context getContext()
	{
		return appContext;
	}

	public long getRestartThreshold()
	{
		// Returns 0 when disabled, as does getRestartMaxTimes.
		if (isDisabled())
			return 0L;
		return configFile.getLong(
				"RestartDurationThreShold",
				0L);
	}

	public long getRestartMaxTimes()
	{
		if (isDisabled())
			return 0;
		return configFile.getLong("RestartMaxTimes",
				100L);
	}

	private boolean isEnterTagSet()
	{
		return tagFile.getBoolean("enterTag",
				false);
	}

	private void clearIfRequested()
	{
		// Biz clearing deletes every item in clearDataItems, while the clear-app-data flag deletes
		// only lib; each flag is reset after it is used.
		if (SafeModePrefs.getBoolean("clear-app-biz-data", false))
		{
			// 清除业务数据
			AppDataCleaner.clear(appContext, clearDataItems);
			// 设置数据已清除
			clearAppBizData(false);
		}
		if (SafeModePrefs
				.getBoolean("clear-app-data", false))
		{
			// 清除lib
			AppDataCleaner.clear(appContext, "lib");
			// 设置数据已清除
			setClearFlag(false, true);
		}
	}

	/**
	 * Passing true asks for the biz data to be cleared on the next start.
	 */
	public void clearAppBizData(boolean delete)
	{
		setClearFlag(delete, false);
	}

	public void setClearFlag(boolean clear, boolean isAutoClear)
	{
		// isAutoClear selects clear-app-data, otherwise clear-app-biz-data.
		SafeModePrefs.putBoolean(isAutoClear ? "clear-app-data"
						: "clear-app-biz-data", clear).commit();
	}

	private void notifyCountChanged(int oldValue, int newValue)
	{
		if (oldValue == newValue)
			return;

		if (countListeners == null)
		{
			return;
		}
		// Iterates a copy, so a listener that changes countListeners during a callback does not
		// break the loop.
		HashSet<CrashCountListener> listeners = new HashSet<CrashCountListener>(
				countListeners);
		for (CrashCountListener listener : listeners)
		{
			if (listener != null)
			{
				listener.onCountChanged(oldValue, newValue);
			}
		}
	}

}
