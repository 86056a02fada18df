package com.tencent.mv.base.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.aj;
import android.support.v4.app.ba;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Wraps the transaction obtained from the manager. Every overridden call forwards to it and
 * returns this wrapper, so chained calls stay on the wrapper and keep the back-stack bookkeeping.
 */
final class TinFragmentTransaction extends ba {
    private final ba delegate;
    private boolean backStackNamed;
    private String backStackName;

    @Override
    public ba a(int containerViewId, Fragment fragment) {
        return addFragment(containerViewId, fragment);
    }

    @Override
    public ba a(int containerViewId, Fragment fragment, String tag) {
        return replaceFragmentWithTag(containerViewId, fragment, tag);
    }

    @Override
    public ba a(Fragment fragment) {
        return attachFragment(fragment);
    }

    @Override
    public ba a(Fragment fragment, String tag) {
        return addFragmentWithTag(fragment, tag);
    }

    @Override
    public ba a(String name) {
        return setBackStackName(name);
    }

    @Override
    public ba b() {
        return commitTransaction();
    }

    @Override
    public ba b(int containerViewId, Fragment fragment, String tag) {
        return addFragmentWithTagAtIndex(containerViewId, fragment, tag);
    }

    @Override
    public ba b(Fragment fragment) {
        return removeFragment(fragment);
    }

    @Override
    public ba c(Fragment fragment) {
        return hideFragment(fragment);
    }

    TinFragmentTransaction(aj fragmentManager) {
        // One delegate per wrapper, fixed at construction.
        delegate = fragmentManager.a();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public TinFragmentTransaction addFragmentWithTag(Fragment fragment, String tag) {
        delegate.a(fragment, tag);
        return this;
    }

    public TinFragmentTransaction replaceFragmentWithTag(int containerViewId, Fragment fragment, String tag) {
        delegate.a(containerViewId, fragment, tag);
        return this;
    }

    public TinFragmentTransaction addFragment(int containerViewId, Fragment fragment) {
        delegate.a(containerViewId, fragment);
        return this;
    }

    public TinFragmentTransaction addFragmentWithTagAtIndex(int containerViewId, Fragment fragment, String tag) {
        delegate.b(containerViewId, fragment, tag);
        return this;
    }

    public TinFragmentTransaction attachFragment(Fragment fragment) {
        delegate.a(fragment);
        return this;
    }

    public TinFragmentTransaction removeFragment(Fragment fragment) {
        delegate.b(fragment);
        return this;
    }

    public TinFragmentTransaction hideFragment(Fragment fragment) {
        delegate.c(fragment);
        return this;
    }

    @Override
    public boolean f() {
        return delegate.f();
    }

    public TinFragmentTransaction setBackStackName(String name) {
        // The name and the flag are stored together. Once the flag is true, c() and d() no longer
        // call this method.
        TinFragmentTransaction result = this;
        delegate.a(name);
        backStackNamed = true;
        backStackName = name;
        return result;
    }

    @Override
    public boolean a() {
        return delegate.a();
    }

    public TinFragmentTransaction commitTransaction() {
        delegate.b();
        return this;
    }

    @Override
    public int c() {
        // When a() is true and no name was set, setBackStackName is called with the stored field,
        // which is still null because it is only ever assigned together with the flag. It runs at
        // most once per wrapper.
        if (a() && !backStackNamed) {
            setBackStackName(backStackName);
        }
        return delegate.c();
    }

    @Override
    public int d() {
        // Same rule as c(): the unnamed case is recorded before d() is forwarded.
        if (a() && !backStackNamed) {
            setBackStackName(backStackName);
        }
        return delegate.d();
    }

    /**
     * Factory equivalent of the package-private constructor.
     */
    public static TinFragmentTransaction createTransaction(aj fragmentManager) {
        return new TinFragmentTransaction(fragmentManager);
    }
}
