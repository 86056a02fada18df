/*
 * Implements the three classification proxy entry points by opening a tab through the TabLauncher
 * singleton. Each method names its target fragment by class name and passes the given bundle
 * straight through; the Context argument is not used.
 */
package com.tencent.mv.module.classification.router;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mv.module.classification.presenter.ArtistClassifyFragment;
import com.tencent.mv.module.classification.presenter.CategoryFragment;
import com.tencent.mv.module.classification.presenter.LibraryFragment;
import com.tencent.mv.proxy.classification.ClassificationProxy;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ClassificationRouter extends ClassificationProxy {

    public ClassificationRouter() {
        // Reference that keeps the class from being pre-verified (see NotDoVerifyClasses)
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void openClassification(Context context, Bundle bundle) {
        TabLauncher.getInstance().openTab(LibraryFragment.class.getName(), bundle);
    }

    @Override
    public void refreshClassification(Context context, Bundle bundle) {
        TabLauncher.getInstance().openTab(CategoryFragment.class.getName(), bundle);
    }

    @Override
    public void closeClassification(Context context, Bundle bundle) {
        // Despite the method name, this opens the ArtistClassifyFragment tab with the bundle.
        TabLauncher.getInstance().openTab(ArtistClassifyFragment.class.getName(), bundle);
    }

}
