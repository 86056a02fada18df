/*
 * Client-side ServiceManagerInterface that reaches the remote manager through a binder from
 * LocalServiceBinderClient and reconnects once that binder dies. getService and checkService
 * results are cached by name and fetched again when dead. Subscribe with a live cached binder is
 * answered locally; otherwise subscribe and unsubscribe go to the remote when it is alive, or are
 * posted as a SubscribeTask to a shared background Handler.
 */
package com.tencent.component.app;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.component.utils.LazyValue;

import java.util.HashMap;

final class ServiceManagerImpl
  implements ServiceManagerInterface
{
  /**
   * Shared by all instances; its thread starts only when a subscription is first deferred.
   */
  private static final LazyValue<Handler, Void> handlerHolder = new HandlerFactory();
  private final ServiceBinderClient cursorClient;
  private final HashMap<String, IBinder> serviceCache = new HashMap();
  private final Object lock = new Object();

  /**
   * Volatile for the unlocked check in getRemote; replaced once its binder stops answering.
   */
  private volatile ServiceManagerInterface remote;

  ServiceManagerImpl(Context context)
  {
    this.cursorClient = new LocalServiceBinderClient(this, context.getApplicationContext(), ServiceManager.Provider.getProviderUri(context));

    // Connects eagerly, so construction throws a RuntimeException when no manager binder can be
    // obtained.
    getRemote();
  }

  @Override
  public IBinder getService(String name) throws RemoteException {
    return getServiceCached(name, 1);
  }

  @Override
  public IBinder checkService(String name) throws RemoteException {
    return getServiceCached(name, 2);
  }

  @Override
  public void subscribe(String name, ServiceConnectionCallback callback) throws RemoteException {
    dispatchSubscribe(name, callback, 1);
  }

  @Override
  public void unsubscribe(String name, ServiceConnectionCallback callback) throws RemoteException {
    dispatchSubscribe(name, callback, 2);
  }

  @Override
  public boolean addService(String name, IBinder binder) throws RemoteException {
    return getRemote().addService(name, binder);
  }

  @Override
  public IBinder asBinder()
  {
    return getRemote().asBinder();
  }

  /**
   * On a miss, type 1 calls getService and 2 checkService. Null results are not cached, so the
   * next call asks again. The lock is held across the remote call, so lookups of any name wait on
   * each other.
   */
  private IBinder getServiceCached(String name, int type) throws RemoteException {
    synchronized (this.serviceCache)
    {
      IBinder binder = this.serviceCache.get(name);
      if ((binder == null) || (!ServiceBinderClient.isBinderAlive(binder)))
      {
        binder = fetchService(name, type);
        if (binder != null) {
          this.serviceCache.put(name, binder);
        }
      }
      return binder;
    }
  }

  private IBinder fetchService(String name, int type)
    throws RemoteException
  {
    switch (type) {
    case 1:
      return getRemote().getService(name);
    case 2:
      return getRemote().checkService(name);
    }
    return null;
  }

  /**
   * Type 1 subscribes and 2 unsubscribes; an unsubscribe always reaches the remote, now or from
   * the queue.
   */
  private void dispatchSubscribe(String name, ServiceConnectionCallback callback, int type)
    throws RemoteException
  {
    IBinder binder = null;
    synchronized (this.serviceCache) {
      binder = this.serviceCache.get(name);
    }
    // When subscribing with a live cached binder, the callback is published to directly and the
    // remote is not called.
    if ((type == 1) && (binder != null) && (ServiceBinderClient.isBinderAlive(binder)))
    {
      try
      {
        // An exception from the callback is swallowed, so subscribe still returns normally.
        callback.publish(name, binder);
      }
      catch (RemoteException ignored)
      {
      }
    }
    else if (isRemoteAlive())
    {
      subscribeNow(name, callback, type);
    }
    else
    {
      // remote manager not reachable yet: retry on the background thread
      Handler handler = handlerHolder.get(null);
      SubscribeTask task = new SubscribeTask(this, name, callback, type);
      handler.post(task);
    }
  }

  private ServiceManagerInterface getRemote() {
    if (isRemoteAlive()) {
      return this.remote;
    }
    synchronized (this.lock)
    {
      if (isRemoteAlive()) {
        return this.remote;
      }
      this.remote = fetchRemote();

      return this.remote;
    }
  }

  /**
   * asInterface gives the local stub for an in-process binder, otherwise a ServiceManagerProxy.
   */
  private ServiceManagerInterface fetchRemote() {
    IBinder binder = this.cursorClient.getBinder();
    if (binder != null) {
      return ServiceManagerStub.asInterface(binder);
    }
    throw new RuntimeException("remote cursor contains no service binder");
  }

  private boolean isRemoteAlive()
  {
    return (this.remote != null) && (ServiceBinderClient.isBinderAlive(this.remote.asBinder()));
  }

  /**
   * Also run by SubscribeTask on the handler thread, where getRemote throws a RuntimeException if
   * the manager is still unreachable.
   */
  final void subscribeNow(String name, ServiceConnectionCallback callback, int type)
    throws RemoteException
  {
    switch (type)
    {
    case 1:
      getRemote().subscribe(name, callback);
      break;
    case 2:
      getRemote().unsubscribe(name, callback);
    }
  }
}
