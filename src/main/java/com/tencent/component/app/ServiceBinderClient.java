/*
 * Obtains an IBinder from a content provider by querying a Uri and reading a ParcelableBinder
 * stored under the key service in the cursor extras. The binder is cached and fetched again only
 * once it stops answering, with a lock so concurrent callers fetch once. The constructor fetches
 * eagerly, so building one throws a RuntimeException when the provider cannot supply a binder.
 */
package com.tencent.component.app;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.tencent.component.app.common.ParcelableBinder;
import com.tencent.component.utils.Preconditions;

public class ServiceBinderClient
{
  private final Context context;
  private final ContentResolver resolver;
  private final Uri uri;
  /**
   * Volatile so the unlocked first check in getBinder sees a binder stored by another thread.
   */
  private volatile IBinder cachedBinder;
  private final Object lock = new Object();

  public ServiceBinderClient(Context context, Uri uri) {
    Preconditions.check(uri != null);

    this.context = context.getApplicationContext();
    this.resolver = context.getApplicationContext().getContentResolver();
    this.uri = uri;

    getBinder();
  }

  // double-checked: re-fetch only when the cached binder is dead
  public IBinder getBinder() {
    if (isBinderAlive(this.cachedBinder)) {
      return this.cachedBinder;
    }
    synchronized (this.lock)
    {
      if (isBinderAlive(this.cachedBinder)) {
        return this.cachedBinder;
      }
      this.cachedBinder = fetchBinder();

      return this.cachedBinder;
    }
  }

  // the provider hands the binder over in the extras of a query cursor
  private IBinder fetchBinder() {
    Cursor cursor = this.resolver.query(this.uri, null, null, null, null);
    if (cursor == null) {
      throw new RuntimeException("fail to obtain remote cursor");
    }
    try
    {
      Bundle extras = cursor.getExtras();
      if (extras == null) {
        throw new RuntimeException("remote cursor contains no valid extras");
      }

      // Needed before getParcelable, so ParcelableBinder is unmarshalled with the app's class
      // loader.
      extras.setClassLoader(this.context.getClassLoader());

      ParcelableBinder pb = (ParcelableBinder)extras.getParcelable("service");

      IBinder result = null;
      if (pb != null) {
        result = pb.getBinder();
      }
      if (result != null) {
        return result;
      }
      throw new RuntimeException("remote cursor contains no service binder");
    } finally {
      // The cursor is closed whether the binder was found or an exception was thrown.
      if (!cursor.isClosed())
        cursor.close();
    }
  }

  public static boolean isBinderAlive(IBinder binder) {
    return (binder != null) && (binder.isBinderAlive()) && (binder.pingBinder());
  }
}
