/*
 * Holds what a load task produced, an image, an error, or both. The setters are package-private,
 * so only loader tasks fill it.
 */
package com.tencent.component.cache.image.loader;

import com.tencent.component.cache.image.image.ImageValue;

public final class LoadResult {

    private ImageValue image;
    private Throwable error;

    final void setImage(ImageValue image) {
        this.image = image;
    }

    public ImageValue getImage() {
        return image;
    }

    final void setError(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }

}
