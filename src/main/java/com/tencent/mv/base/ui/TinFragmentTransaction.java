/*
 * Wraps one FragmentTransaction, begun from the given FragmentManager, and forwards every builder
 * call to it while returning the wrapper, so chained calls end in this class's commit methods. The
 * added behavior is a default back-stack entry. When adding is still allowed and no name was set,
 * commit and commitAllowingStateLoss call setBackStackName with the stored name, so a transaction
 * joins the back stack unless disallowAddToBackStack was called. setBackStackName is the one place
 * that changes backStackNamed and backStackName. commitNow and commitNowAllowingStateLoss skip
 * that step.
 */
package com.tencent.mv.base.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class TinFragmentTransaction extends FragmentTransaction {
    /**
     * Begun once in the constructor, so each wrapper carries exactly one transaction and is
     * committed once like any FragmentTransaction.
     */
    private final FragmentTransaction delegate;
    /**
     * Set true by setBackStackName, which stops the default back-stack step in both commit
     * methods.
     */
    private boolean backStackNamed;
    /**
     * Null until setBackStackName stores a name, so the default step adds an unnamed entry.
     */
    private String backStackName;

    /**
     * Each override and helper pair ends in the delegate call of the same name as the override.
     * For example, add(id, fragment) reaches delegate.add(id, fragment) through addFragment.
     */
    @Override
    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return addFragment(containerViewId, fragment);
    }

    @Override
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return replaceFragmentWithTag(containerViewId, fragment, tag);
    }

    /**
     * remove reaches delegate.remove through attachFragment.
     */
    @Override
    public FragmentTransaction remove(Fragment fragment) {
        return attachFragment(fragment);
    }

    @Override
    public FragmentTransaction add(Fragment fragment, String tag) {
        return addFragmentWithTag(fragment, tag);
    }

    /**
     * Goes through setBackStackName so the flag is set and neither commit method adds a second,
     * unnamed entry.
     */
    @Override
    public FragmentTransaction addToBackStack(String name) {
        return setBackStackName(name);
    }

    /**
     * Reaches delegate.disallowAddToBackStack through commitTransaction; afterwards
     * isAddToBackStackAllowed reports false and the commit methods skip the default entry.
     */
    @Override
    public FragmentTransaction disallowAddToBackStack() {
        return commitTransaction();
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return addFragmentWithTagAtIndex(containerViewId, fragment, tag);
    }

    /**
     * hide reaches delegate.hide through removeFragment, and show reaches delegate.show through
     * hideFragment.
     */
    @Override
    public FragmentTransaction hide(Fragment fragment) {
        return removeFragment(fragment);
    }

    @Override
    public FragmentTransaction show(Fragment fragment) {
        return hideFragment(fragment);
    }

    TinFragmentTransaction(FragmentManager fragmentManager) {
        delegate = fragmentManager.beginTransaction();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * The helpers return this wrapper rather than the delegate, so later chained calls and the
     * final commit still pass through this class.
     */
    public TinFragmentTransaction addFragmentWithTag(Fragment fragment, String tag) {
        delegate.add(fragment, tag);
        return this;
    }

    public TinFragmentTransaction replaceFragmentWithTag(int containerViewId, Fragment fragment, String tag) {
        delegate.add(containerViewId, fragment, tag);
        return this;
    }

    public TinFragmentTransaction addFragment(int containerViewId, Fragment fragment) {
        delegate.add(containerViewId, fragment);
        return this;
    }

    public TinFragmentTransaction addFragmentWithTagAtIndex(int containerViewId, Fragment fragment, String tag) {
        delegate.replace(containerViewId, fragment, tag);
        return this;
    }

    public TinFragmentTransaction attachFragment(Fragment fragment) {
        delegate.remove(fragment);
        return this;
    }

    public TinFragmentTransaction removeFragment(Fragment fragment) {
        delegate.hide(fragment);
        return this;
    }

    public TinFragmentTransaction hideFragment(Fragment fragment) {
        delegate.show(fragment);
        return this;
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    public TinFragmentTransaction setBackStackName(String name) {
        // The name and the flag are stored together. Once the flag is true, commit() and
        // commitAllowingStateLoss() no longer call this method.
        TinFragmentTransaction result = this;
        delegate.addToBackStack(name);
        backStackNamed = true;
        backStackName = name;
        return result;
    }

    @Override
    public boolean isAddToBackStackAllowed() {
        return delegate.isAddToBackStackAllowed();
    }

    public TinFragmentTransaction commitTransaction() {
        delegate.disallowAddToBackStack();
        return this;
    }

    @Override
    public int commit() {
        // When adding to the back stack is allowed and no name was set, the transaction is added
        // under the stored (null) name. It runs at most once per wrapper.
        if (isAddToBackStackAllowed() && !backStackNamed) {
            // Example: add(...).commit() calls delegate.addToBackStack(null) here first, while
            // add(...).addToBackStack("a").commit() does not, since the flag is already true.
            setBackStackName(backStackName);
        }
        return delegate.commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        // Same rule as commit(): the unnamed case is recorded before it is forwarded.
        if (isAddToBackStackAllowed() && !backStackNamed) {
            setBackStackName(backStackName);
        }
        return delegate.commitAllowingStateLoss();
    }

    // The remaining calls go straight to the wrapped transaction.
    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        delegate.replace(containerViewId, fragment);
        return this;
    }

    @Override
    public FragmentTransaction detach(Fragment fragment) {
        delegate.detach(fragment);
        return this;
    }

    @Override
    public FragmentTransaction attach(Fragment fragment) {
        delegate.attach(fragment);
        return this;
    }

    @Override
    public FragmentTransaction setPrimaryNavigationFragment(Fragment fragment) {
        delegate.setPrimaryNavigationFragment(fragment);
        return this;
    }

    @Override
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        delegate.setCustomAnimations(enter, exit);
        return this;
    }

    @Override
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        delegate.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    @Override
    public FragmentTransaction addSharedElement(View sharedElement, String name) {
        delegate.addSharedElement(sharedElement, name);
        return this;
    }

    @Override
    public FragmentTransaction setTransition(int transit) {
        delegate.setTransition(transit);
        return this;
    }

    @Override
    public FragmentTransaction setTransitionStyle(int styleRes) {
        delegate.setTransitionStyle(styleRes);
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(int res) {
        delegate.setBreadCrumbTitle(res);
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(CharSequence text) {
        delegate.setBreadCrumbTitle(text);
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(int res) {
        delegate.setBreadCrumbShortTitle(res);
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(CharSequence text) {
        delegate.setBreadCrumbShortTitle(text);
        return this;
    }

    @Override
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        delegate.setReorderingAllowed(reorderingAllowed);
        return this;
    }

    @Override
    public FragmentTransaction setAllowOptimization(boolean allowOptimization) {
        delegate.setAllowOptimization(allowOptimization);
        return this;
    }

    @Override
    public FragmentTransaction runOnCommit(Runnable runnable) {
        delegate.runOnCommit(runnable);
        return this;
    }

    /**
     * Forwards straight to the delegate without the default back-stack step that commit applies;
     * commitNowAllowingStateLoss does the same.
     */
    @Override
    public void commitNow() {
        delegate.commitNow();
    }

    @Override
    public void commitNowAllowingStateLoss() {
        delegate.commitNowAllowingStateLoss();
    }

    /**
     * Each call begins a fresh delegate transaction on the given manager.
     */
    public static TinFragmentTransaction createTransaction(FragmentManager fragmentManager) {
        return new TinFragmentTransaction(fragmentManager);
    }
}
