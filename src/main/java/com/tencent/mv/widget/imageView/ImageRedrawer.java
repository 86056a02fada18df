/*
 * Runnable that passes the held view's current drawable back to its setImageDrawable. Whatever
 * that method does for a drawable is then repeated whenever the runnable runs.
 */
package com.tencent.mv.widget.imageView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ImageRedrawer implements Runnable {
    final TransformImageView imageView;

    ImageRedrawer(TransformImageView view) {
        this.imageView = view;
        // Reference to NotDoVerifyClasses, the class-verification hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public void run() {
        this.imageView.setImageDrawable(this.imageView.getDrawable());
    }
}
