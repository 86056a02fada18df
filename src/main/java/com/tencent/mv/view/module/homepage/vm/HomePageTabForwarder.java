package com.tencent.mv.view.module.homepage.vm;

import android.support.design.widget.bv;
import android.support.design.widget.bz;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Passes each of the three bv callbacks on to groupDetailView's listener. The listener is read on
 * every call, so it can be set or cleared at any time; while it is null, events are dropped.
 */
class HomePageTabForwarder implements bv {
    final GroupDetailView groupDetailView;

    HomePageTabForwarder(GroupDetailView groupDetailView) {
        this.groupDetailView = groupDetailView;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    @Override
    public void a(bz bzVar) {
        if (this.groupDetailView.listener != null) {
            this.groupDetailView.listener.a(bzVar);
        }
    }

    @Override
    public void b(bz bzVar) {
        if (this.groupDetailView.listener != null) {
            this.groupDetailView.listener.b(bzVar);
        }
    }

    @Override
    public void c(bz bzVar) {
        if (this.groupDetailView.listener != null) {
            this.groupDetailView.listener.c(bzVar);
        }
    }
}
