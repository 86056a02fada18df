/*
 * Handles the three buttons of the fragment's playback dialog, and each path ends with a
 * setSuspended call on the shared MvPlayerManager. Negative leaves the video stopped with play
 * controls and the cover shown, and passes false. Positive and neutral both show the loading cover
 * and play the current item's video at the selected spec. Positive also stores 0 via
 * TinAppConfig.setVideoSetting first. Those two paths only touch the player when currentItem and
 * playerLayout are non-null and a spec is selected.
 */
package com.tencent.mv.detail;

import android.content.DialogInterface;

import com.tencent.app.resources.R;
import com.tencent.mv.common.TinAppConfig;

class DialogClickListener implements DialogInterface.OnClickListener {

    final MVDetailFragment detailFragment;

    DialogClickListener(MVDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which carries one of the DialogInterface button constants; any other value matches no
        // case and nothing happens.
        switch (which) {
            /** If the button was clicked, this is "BUTTON_NEGATIVE". */
            case DialogInterface.BUTTON_NEGATIVE: {
                // Negative: show the play button over the cover and clear playAnyway. currentItem
                // is checked for null before use.
                if (detailFragment.currentItem != null && detailFragment.playerLayout != null) {
                    detailFragment.playerLayout.setPlayControls(true);
                    // This expects the feed item's video and cover to be non-null and the cover
                    // url list to hold at least 12 entries. The mask colour is drawn over the
                    // cover.
                    detailFragment.playerLayout.updateCover(true,
                            detailFragment.currentItem.getFeedItem().video.cover.urls.get(11).url,
                            detailFragment.getResources().getColor(R.color.player_mask_color));
                }
                MvPlayerManager.getInstance().setSuspended(false);
                break;
            }
            /** If the button was clicked, this is "BUTTON_POSITIVE". */
            case DialogInterface.BUTTON_POSITIVE: {
                // Storing 0 matters because PlayerControlHandler.showControls opens the network
                // dialog only when the stored setting is 1 on a mobile connection.
                TinAppConfig.setVideoSetting(0);
                if (detailFragment.currentItem != null && detailFragment.playerLayout != null) {
                    // A missing spec breaks out of the whole switch, so setSuspended(true) below
                    // is skipped in this case, unlike with the neutral button.
                    if (detailFragment.currentSpec == null) {
                        break;
                    }
                    detailFragment.playerLayout.setLoading(true);
                    detailFragment.playerLayout.updateCover(true, detailFragment.currentItem.getFeedItem().video.cover.urls.get(11).url,
                            detailFragment.getResources().getColor(R.color.player_mask_color));
                    MvPlayerManager.getInstance().play(detailFragment.currentItem.getFeedItem().video,
                            detailFragment.currentSpec.specIndex,
                            detailFragment.seekPending, false);
                }
                MvPlayerManager.getInstance().setSuspended(true);
                break;
            }
            /** If the button was clicked, this is "BUTTON_NEUTRAL". */
            case DialogInterface.BUTTON_NEUTRAL: {
                // Neutral sets the suspended flag before checking anything, so it is set even when
                // nothing is played, and it keeps the stored video setting unchanged.
                MvPlayerManager.getInstance().setSuspended(true);
                if (detailFragment.currentItem != null && detailFragment.playerLayout != null
                        && detailFragment.currentSpec != null) {
                    detailFragment.playerLayout.setLoading(true);
                    detailFragment.playerLayout.updateCover(true, detailFragment.currentItem.getFeedItem().video.cover.urls.get(11).url,
                            detailFragment.getResources().getColor(R.color.player_mask_color));
                    MvPlayerManager.getInstance().play(detailFragment.currentItem.getFeedItem().video,
                            detailFragment.currentSpec.specIndex,
                            detailFragment.seekPending, false);
                }
                break;
            }
        }
    }

}
