package com.tencent.mv.view.module.classification.vm;

import com.tencent.mv.view.base.FragmentViewContract;

/**
 * Adds no members to FragmentViewContract; it exists only as a type.
 */
public interface ClassificationFragmentView extends FragmentViewContract {
}
