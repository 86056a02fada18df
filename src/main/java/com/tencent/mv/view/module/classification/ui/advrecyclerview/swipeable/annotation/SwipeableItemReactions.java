/*
 * Member-less source-only annotation that also suppresses the UniqueConstants lint check on
 * itself; it is dropped at compilation.
 */
package com.tencent.mv.view.module.classification.ui.advrecyclerview.swipeable.annotation;

import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@SuppressLint("UniqueConstants")
public @interface SwipeableItemReactions {
}
