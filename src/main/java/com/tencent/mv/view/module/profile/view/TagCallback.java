/*
 * Callback handed a Tag through onTagSelected, registered on ProfileTagView via setTagListener.
 */
package com.tencent.mv.view.module.profile.view;

import GARNERIX.Tag;

public interface TagCallback {
    void onTagSelected(Tag tag);
}
