package com.tencent.component.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tencent.component.annotation.Public;

/**
 * Hands out the app's SharedPreferences: the default (global) file, and files kept per account,
 * optionally split further by a name.
 */
@Public
public class PreferencesManager
{
  private final Context context;

  @Public
  public PreferencesManager(Context context)
  {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  @Public
  public SharedPreferences getDefaultPreferences()
  {
    return PreferenceManager.getDefaultSharedPreferences(this.context);
  }

  @Public
  public SharedPreferences getPreferences()
  {
    return getDefaultPreferences();
  }

  @Public
  public SharedPreferences getGlobalPreferences()
  {
    return getDefaultPreferences();
  }

  @Public
  public SharedPreferences getSharedPreferences()
  {
    return getDefaultPreferences();
  }

  /** The preferences of one account. */
  @Public
  public SharedPreferences getPreferences(String account)
  {
    return getPreferences(account, null);
  }

  @Public
  public SharedPreferences getUserPreferences(String account)
  {
    return getPreferences(account, null);
  }

  /** The preferences named name of one account (a null account means not bound to any account). */
  @Public
  public SharedPreferences getPreferences(String account, String name)
  {
    String file = (name == null ? "account" : name) + (account == null ? "" : "_" + account);
    return this.context.getSharedPreferences(file, Context.MODE_PRIVATE);
  }

  @Public
  public SharedPreferences getSharedPreferences(String account, String name)
  {
    return getPreferences(account, name);
  }

  @Public
  public SharedPreferences getNamedPreferences(String account, String name)
  {
    return getPreferences(account, name);
  }
}
