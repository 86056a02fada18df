/*
 * When run, makes the stored cover view show its default image.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo;

class CoverImageResetTask implements Runnable {

    final CoverImageView view;

    CoverImageResetTask(CoverImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showDefaultImage();
    }
}
