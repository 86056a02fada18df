package com.tencent.mv.widget;

import com.tencent.mv.media.image.processor.ImageProcessor;

/**
 * An image processor that crops around a focus point given as fractions of the width and height
 * (0.5, 0.5 is the centre).
 */
public abstract class CropScaleProcessor extends ImageProcessor {
    protected float scaleX = 0.5f;
    protected float scaleY = 0.5f;

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
