/*
 * Acts as the app-wide access point. setApplication stores the Application once. Static getters
 * then hand out shared helpers, most of them built lazily by LazyValue holders whose create
 * argument is either the stored application or null. Any getter that passes getApplication() needs
 * setApplication to have run first, because the reference starts out null. clearCache combines
 * several of these helpers to wipe one account's cached data and preferences. AppDebug, AppVersion
 * and ChannelInfo read the application in their static initializers, so they must also first be
 * touched after setApplication.
 */
package com.tencent.mv.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.tencent.component.account.login.LoginRequest;
import com.tencent.component.cache.CacheManager;
import com.tencent.component.cache.database.DbCacheService;
import com.tencent.component.cache.image.ImageCache;
import com.tencent.component.imageloader.ImageLoader;
import com.tencent.component.utils.LazyValue;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.component.utils.preference.PreferencesManager;
import com.tencent.component.thread.ThreadPool;
import com.tencent.mv.account.LoginUserSig;
import com.tencent.mv.account.TinAccountManager;
import com.tencent.mv.account.TinLoginManager;
import com.tencent.mv.base.business.TinBusinessManager;
import com.tencent.mv.common.intent.IntentDispatcher;
import com.tencent.mv.media.image.TinImageLoader;
import com.tencent.mv.report.ReportHandlerRegistry;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.staticstic.StatisticReporter;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class AppContext
{
  /**
   * Used by getLoginHelper with the application as argument; it builds a TinAccountManager, while
   * accountHolder below builds the TinLoginManager that getAccountManager returns.
   */
  private static final LazyValue<TinAccountManager, Context> loginHolder = new LazyValue<TinAccountManager, Context>()
  {
    protected TinAccountManager create(Context context)
    {
      return new TinAccountManager(context);
    }
  };
  private static final LazyValue<TinBusinessManager, Void> businessHolder = new LazyValue<TinBusinessManager, Void>()
  {
    protected TinBusinessManager create(Void unused)
    {
      return new TinBusinessManager();
    }
  };
  private static final LazyValue<GroupConfigManager, Void> configHolder = new LazyValue<GroupConfigManager, Void>()
  {
    protected GroupConfigManager create(Void unused)
    {
      GroupConfigManager manager = new GroupConfigManager();
      // Registering before the manager is handed out means listeners added through
      // getConfigManager can hear ConfigStore merge events from the first call on.
      manager.registerObserver();
      return manager;
    }
  };
  private static final LazyValue<TinLoginManager, Context> accountHolder = new LazyValue<TinLoginManager, Context>()
  {
    protected TinLoginManager create(Context context)
    {
      return new TinLoginManager(context);
    }
  };
  /**
   * Starts as null, so getApplication returns null until setApplication has run.
   */
  private static final AtomicReference<Application> application = new AtomicReference();
  private static final LazyValue<IntentDispatcher, Void> intentHolder = new LazyValue<IntentDispatcher, Void>()
  {
    protected IntentDispatcher create(Void unused)
    {
      // Built once here; the holder keeps the one instance.
      return new IntentDispatcher();
    }
  };
  private static final LazyValue<Handler, Void> handlerHolder = new LazyValue<Handler, Void>()
  {
    protected Handler create(Void unused)
    {
      // Uses the looper from getMainLooper, so anything posted through getMainHandler runs on the
      // main thread.
      return new Handler(AppContext.getMainLooper());
    }
  };
public static int refCount = 0;
  private static final LazyValue<Looper, Void> looperHolder = new LazyValue<Looper, Void>()
  {
	  protected Looper create(Void unused) {
		  return Looper.getMainLooper();
	  }
  };
  private static final LazyValue<PreferencesManager, Context> storageHolder = new LazyValue<PreferencesManager, Context>()
  {
    protected PreferencesManager create(Context context)
    {
      return new PreferencesManager(context);
    }
  };
  private static final LazyValue<ThreadPool, Void> threadPoolHolder = new LazyValue<ThreadPool, Void>()
  {
    protected ThreadPool create(Void unused)
    {
      return new ThreadPool("mv");
    }
  };
  private static final LazyValue<ReportHandlerRegistry, Void> reportHolder = new LazyValue<ReportHandlerRegistry, Void>()
  {
    protected ReportHandlerRegistry create(Void unused)
    {
      return new ReportHandlerRegistry();
    }
  };
  private static final LazyValue<StatisticReporter, Void> statisticsHolder = new LazyValue<StatisticReporter, Void>()
  {
    protected StatisticReporter create(Void unused)
    {
      return new StatisticReporter();
    }
  };
  
  private AppContext() {}
  
  /**
   * Wipes data tied to the active account from getLoginHelper. Both paths clear that account's
   * cookie preferences, run the TinListService clean job and clear its table-list preferences.
   * all=true also clears the CacheManager account cache and the default preferences, while
   * all=false instead clears the account through getDatabase.
   */
  public static void clearCache(boolean all)
  {
    LegacyLogUtils.info("cache", "TinContext clearing cache now, all=" + all);
    String accountId = getLoginHelper().getActiveAccountId();
    if (all)
    {
      CacheManager.clearAccountCache(getApplication(), accountId);
      clearPreferences(getPreferencesManager().getDefaultPreferences());
      // For account id 123 this clears the preferences named TinListService_123_Cookie under id
      // 123, and the table-list step uses TinListService_TableList under id 123_0.
      clearPreferences(getPreferencesManager().getPreferences(accountId, "TinListService_" + accountId + "_Cookie"));
      TinListService.getInstance().doCleanJob(0L);
      clearPreferences(getPreferencesManager().getPreferences(accountId + "_0", "TinListService_TableList"));
      return;
    }
    // The partial path removes the account's database data in place of the account cache and
    // default preferences.
    getDatabase().clearAccount(accountId);
    clearPreferences(getPreferencesManager().getPreferences(accountId, "TinListService_" + accountId + "_Cookie"));
    TinListService.getInstance().doCleanJob(0L);
    clearPreferences(getPreferencesManager().getPreferences(accountId + "_0", "TinListService_TableList"));
  }
  
  /**
   * Removes every key the preferences hold and writes the change with commit, which runs
   * synchronously on the calling thread; nothing is edited when getAll returns null.
   */
  private static void clearPreferences(SharedPreferences preferences)
  {
    Map<String, ?> all = preferences.getAll();
    if (all != null)
    {
      SharedPreferences.Editor editor = preferences.edit();
      for (String key : all.keySet()) { editor.remove(key); }
      if (editor != null) {
        editor.commit();
      }
    }
  }
  
  public static TinBusinessManager getBusinessManager()
  {
    return businessHolder.get(null);
  }
  
  public static TinLoginManager getAccountManager()
  {
    return accountHolder.get(getApplication());
  }
  
  public static Application getApplication()
  {
    return application.get();
  }
  
  public static DbCacheService getDatabase()
  {
    return DbCacheService.getInstance(getApplication());
  }
  
  public static ImageLoader getHttpCache()
  {
    return ImageLoader.getInstance(getApplication());
  }
  
  public static ImageCache getImageCache()
  {
    return ImageCache.getInstance(getApplication());
  }
  
  public static TinImageLoader getImageLoader()
  {
    return TinImageLoader.getInstance(getApplication());
  }
  public static GroupConfigManager getConfigManager()
  {
    return configHolder.get(null);
  }
  
  public static TinAccountManager getLoginHelper()
  {
    return loginHolder.get(getApplication());
  }
  
  /**
   * Takes the account id from the TinAccountManager but sends the query to the TinLoginManager,
   * asking for the entry whose type is the LoginUserSig class name.
   */
  public static LoginUserSig getLoginUserSig()
  {
    String accountId = getLoginHelper().getActiveAccountId();
    LoginRequest request = new LoginRequest();
    request.type = LoginUserSig.class.getName();
    request.uid = accountId;
    // A null result passes the cast, but a result of any other class throws ClassCastException
    // here.
    return (LoginUserSig)getAccountManager().queryLoginData(request);
  }
  
  public static Handler getMainHandler()
  {
    return handlerHolder.get(null);
  }
  
  public static Looper getMainLooper()
  {
    return looperHolder.get(null);
  }
  
  public static IntentDispatcher getIntentManager()
  {
    return intentHolder.get(null);
  }
  
  public static PreferencesManager getPreferencesManager()
  {
    return storageHolder.get(getApplication());
  }
  
  public static ReportHandlerRegistry getReportManager()
  {
    return reportHolder.get(null);
  }
  
  public static StatisticReporter getStatisticsManager()
  {
    return statisticsHolder.get(null);
  }
  
  public static Resources getResources()
  {
    return getApplication().getResources();
  }
  
  /**
   * Rejects null outright; a second call passes only when debug is off, and then it just logs.
   */
  public static void setApplication(Application newApplication)
  {
    if (newApplication == null) {
      throw new IllegalArgumentException("Application can not be null");
    }
    // getAndSet stores the new application before the check, so even when the debug branch throws,
    // the new value is already in place.
    if (application.getAndSet(newApplication) != null)
    {
      // The first call into AppDebug runs its static initializer, which reads getApplication and
      // the preferences manager; this works here because the application is already stored.
      if (AppDebug.isDebugEnabled()) {
        throw new IllegalStateException("Application can only be set once");
      }
      LegacyLogUtils.info("TinContext", "Application is being reset! Is this ok?");
    }
  }
}
