/*
 * Base activity that builds its screen from a presenter. In onCreate it instantiates the class
 * named by presenterClass through its no-argument constructor, has the presenter inflate its views
 * with no parent, calls setupViews, and then shows the presenter's root view. onDestroy calls
 * releaseResources before clearing the presenter, so the presenter is still reachable inside that
 * hook.
 */
package com.tencent.mv.view.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class BasePresenterActivity<V extends ViewContract> extends AppCompatActivity {
    public V presenter;

    protected FragmentManager fragmentManager;

    public BasePresenterActivity() {
        // Class reference that keeps this class from being pre-verified
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    protected abstract Class<? extends V> presenterClass();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.fragmentManager = getSupportFragmentManager();
        // If the class cannot be instantiated or its constructor is not accessible, only a stack
        // trace is printed: no content view is set and presenter stays null.
        try {
            this.presenter = (V) presenterClass().newInstance();
            this.presenter.initView(getLayoutInflater(), null);
            setupViews();
            setContentView(this.presenter.getRootView());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
    }

    protected void setupViews() {

    }

    @Override
    protected void onDestroy() {
        releaseResources();
        this.presenter = null;
        super.onDestroy();
    }

    protected void releaseResources() {

    }
}
