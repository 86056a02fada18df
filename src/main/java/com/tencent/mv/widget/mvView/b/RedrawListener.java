package com.tencent.mv.widget.mvView.b;

import com.tencent.mv.widget.emon.EmLoadedListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Renders the sprite's emoji bitmap again when called, so emoji loaded late appear.
 */
class RedrawListener implements EmLoadedListener {
    final EmojiTextSprite sprite;

    RedrawListener(EmojiTextSprite emojiTextSprite) {
        this.sprite = emojiTextSprite;
        // references the dalvik hack class so this class is not pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onLoaded() {
        sprite.renderEmojiBitmap();
    }
}
