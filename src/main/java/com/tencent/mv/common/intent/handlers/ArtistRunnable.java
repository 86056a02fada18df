package com.tencent.mv.common.intent.handlers;

import GARNERIX.Artist;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Opens a profile only when an artistid is present; otherwise it does nothing.
 */
final class ArtistRunnable implements Runnable {
    final Intent intent;
    final Bundle bundle;
    final Context context;

    ArtistRunnable(Intent intent,Bundle bundle,Context context){
        this.intent=intent;
        this.bundle=bundle;
        this.context=context;
        // Reference to NotDoVerifyClasses so this class is not pre-verified.
        Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
    }
  @Override
  public void run()
  {
    if (intent.getStringExtra("artistid") != null) {
      // artistid must parse as a long, or nothing is opened.
      try {
        this.bundle.putLong("KEY_AID", Long.parseLong(intent.getStringExtra("artistid")));
      } catch (NumberFormatException e) {
        return;
      }
      // the artist page reads the artist itself; the link gives its id
      Artist artist = new Artist();
      artist.artistId = this.bundle.getLong("KEY_AID");
      this.bundle.putSerializable("KEY_ARTIST", artist);

      ProfileProxyInterface.getInstance().openProfile(context,bundle);
    }
  }
}
