/*
 * Fragment base that builds its view from a presenter. onCreateView instantiates the class
 * returned by registerListeners through its no-argument constructor. A presenter that implements
 * FragmentViewContract builds its views with the container and this fragment's child fragment
 * manager; any other presenter gets initView with the container. The unregisterListeners hook then
 * runs before the presenter's root view is returned. onDestroyView calls onTabUnselected before
 * clearing the presenter, so that hook can still use it.
 */
package com.tencent.mv.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class PresenterFragment<V extends ViewContract> extends BaseScreen {
    public V presenter;

    public PresenterFragment() {
        // Class reference that keeps this class from being pre-verified
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets the fragment take part in the host's options menu callbacks.
        setRetainInstance(false);
        setHasOptionsMenu(true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            this.presenter = (V) registerListeners().newInstance();
            if (this.presenter instanceof FragmentViewContract) {
                ((FragmentViewContract) this.presenter).createViewWithFragments(layoutInflater, viewGroup, getChildFragmentManager());
            } else {
                this.presenter.initView(layoutInflater, viewGroup);
            }
            View rootView = this.presenter.getRootView();
            unregisterListeners();
            return rootView;
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
            // A class that cannot be instantiated ends view creation with a RuntimeException
            // naming it. registerListeners is called again to get that class name for the message.
            throw new RuntimeException(String.format("InstantiationException: default constructor not found in class '%s'", new Object[]{registerListeners().toString()}));
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            throw new RuntimeException(String.format("IllegalAccessException: default constructor in class '%s' not accessible", new Object[]{registerListeners().toString()}));
        }
    }

    protected void unregisterListeners() {

    }

    @Override
    public void onDestroyView() {
        onTabUnselected();
        this.presenter = null;
        super.onDestroyView();
    }

    protected abstract Class<? extends V> registerListeners();

    protected void onTabUnselected() {

    }
}
