/*
 * Fragment base that builds its UI from a view-contract class chosen by the subclass. onCreateView
 * creates that class by reflection, then lets it inflate either with the child fragment manager,
 * when it is a FragmentViewContract, or with initView, and returns its root view. onViewReady then
 * runs from onViewCreated, when the view field is set. onDestroyView calls bindEvents on the view
 * and clears the field, so the view is unavailable after that point.
 */
package com.tencent.mv.view.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.view.base.FragmentViewContract;
import com.tencent.mv.view.base.ViewContract;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class BaseViewFragment<V extends ViewContract> extends Fragment {

    public V view;

    public BaseViewFragment() {
        // 引用外部类以阻止 dalvik 预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    protected abstract Class<? extends V> getViewClass();

    protected abstract void onViewReady(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        try {
            // Requires a public no-argument constructor; either failure is rethrown below as a
            // RuntimeException naming the class.
            view = getViewClass().newInstance();
            if (view instanceof FragmentViewContract) {
                ((FragmentViewContract) view).createViewWithFragments(inflater, container, getChildFragmentManager());
            } else {
                view.initView(inflater, container);
            }
            return view.getRootView();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
            String message = String.format("InstantiationException: default constructor not found in class '%s'", getViewClass().toString());
            throw new RuntimeException(message);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
            String message = String.format("IllegalAccessException: default constructor in class '%s' not accessible", getViewClass().toString());
            throw new RuntimeException(message);
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Runs after onCreateView has set view, so subclasses can use it here.
        onViewReady(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // view must still be set here; it is null from this point until the next onCreateView.
        view.bindEvents();
        view = null;
        super.onDestroyView();
    }
}
