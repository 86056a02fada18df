/*
 * Implements DetailProxy for the MV module by routing host calls either to the fragments it is
 * given or to MVBackgroundService. setFragment supplies the VideoDetailFragment used for minimize,
 * maximize, full screen and state restore. attachFragment supplies the MVDetailFragment used for
 * saving state, and whichever of the two came last receives foreground playback commands. When the
 * app is not in the foreground, playback commands go to the service from
 * getInstance().getPlayService(), which bindBackgroundService starts and binds and
 * MVServiceConnection stores in the service field. Registered DetailListeners hear about resume,
 * pause and destroy steps through setDetailState.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.component.app.ActivityTracker;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.detail.DetailListener;
import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.HashSet;

public class MVDetailProxy extends DetailProxy {
    /**
     * Log tag, also used by MVServiceConnection.
     */
    static final String TAG = MVDetailProxy.class.getSimpleName();

    private VideoDetailFragment detailFragment;

    private MVDetailFragment recommendFragment;

    /**
     * A set, so adding a listener twice registers it only once; the notification order is
     * unspecified.
     */
    private HashSet<DetailListener> listeners = new HashSet();

    /**
     * Created once per proxy, so destroy unbinds the same connection object that
     * bindBackgroundService bound.
     */
    private ServiceConnection serviceConnection = new MVServiceConnection(this);

    /**
     * Set as soon as bindService is called, before the connection callback runs.
     */
    private boolean serviceBound;

    /**
     * Written by MVServiceConnection when the service connects and cleared on disconnect or
     * destroy; it is null until the first connect.
     */
    MVBackgroundService service;

    /**
     * Whichever fragment was passed in last through attachFragment or setFragment; foreground
     * playback calls go here.
     */
    private FragmentPlaybackControl playbackControl;

    public MVDetailProxy() {
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public boolean playVideo(Video video, int specIndex, HashMap<Integer, String> reportParams) {
        // Delegates to VideoDetailManager.sendStar and returns its result unchanged.
        return VideoDetailManager.getInstance().sendStar(video, specIndex, reportParams);
    }

    @Override
    public void attachFragment(Fragment fragment) {
        // Any other fragment type is rejected with IllegalArgumentException, and the stored
        // fragments stay as they were.
        if (fragment instanceof MVDetailFragment) {
            recommendFragment = (MVDetailFragment) fragment;
            playbackControl = recommendFragment;
        } else {
            throw new IllegalArgumentException("fragment should be MVRecommendDetailFragment!");
        }
    }

    @Override
    public void setFragment(Fragment fragment) {
        if (fragment instanceof VideoDetailFragment) {
            detailFragment = (VideoDetailFragment) fragment;
            playbackControl = detailFragment;
        } else {
            throw new IllegalArgumentException("fragment should be MVDetailFragment!");
        }
    }

    /**
     * Does nothing until setFragment has supplied a VideoDetailFragment.
     */
    @Override
    public void start() {
        if (detailFragment == null) {
            QZoneLog.debug(TAG, "fragment is null!");
            return;
        }
        // start minimizes the detail fragment; pause below maximizes it, and isPlaying reports the
        // minimized state.
        detailFragment.minimize();
    }

    @Override
    public void pause() {
        if (detailFragment == null) {
            QZoneLog.debug(TAG, "fragment is null!");
            return;
        }
        detailFragment.maximize();
    }

    @Override
    public boolean isPlaying() {
        boolean isPlaying = false;
        if (detailFragment == null) {
            QZoneLog.debug(TAG, "fragment is null!");
        } else {
            isPlaying = detailFragment.isMinimized();
        }
        return isPlaying;
    }

    @Override
    public boolean isFullScreen() {
        // Counts as full screen when there is no detail fragment or when its panel is closed.
        return detailFragment == null || detailFragment.isClosed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void enterFullScreen() {
        // Collapses the panel only if a detail fragment is attached and still open.
        if (detailFragment != null && !detailFragment.isClosed()) {
            detailFragment.onPanelCollapsed();
        }
    }

    @Override
    public void exitFullScreen() {
        // In the foreground, playback stops through the last attached fragment. In the background,
        // the service plays the next video with true passed, and nothing happens if the service
        // has not connected.
        if (ActivityTracker.getInstance().isForeground()) {
            if (playbackControl != null) {
                playbackControl.stopPlayback();
            }
        } else if (getInstance().getPlayService() != null) {
            ((MVBackgroundService) getInstance().getPlayService()).playNextVideo(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Resumes only if the player is currently playing; the foreground case goes to the
        // fragment and the background case to the service.
        if (MvPlayerManager.getInstance().isPlaying()) {
            if (ActivityTracker.getInstance().isForeground()) {
                if (playbackControl != null) {
                    playbackControl.startPlayback();
                }
            } else if (getInstance().getPlayService() != null) {
                ((MVBackgroundService) getInstance().getPlayService()).resumePlayback();
            }
        }
    }

    @Override
    public void finishPlayer() {
        // Pauses only once the player is prepared, choosing between fragment and service in the
        // same way as exitFullScreen.
        if (MvPlayerManager.getInstance().isPrepared()) {
            if (ActivityTracker.getInstance().isForeground()) {
                if (playbackControl != null) {
                    playbackControl.pausePlayback();
                }
            } else if (getInstance().getPlayService() != null) {
                ((MVBackgroundService) getInstance().getPlayService()).pausePlayback();
            }
        }
    }

    @Override
    public void restoreState(Bundle data) {
        if (detailFragment != null) {
            // Missing keys default to video id 0, an empty SID and not floating.
            long lastVid = data.getLong(DetailKeys.VID, 0);
            String lastSid = data.getString(DetailKeys.SID, "");
            boolean isFloat = data.getBoolean(DetailKeys.IN_FLOAT, false);

            // Outside float mode, the play list is cleared when the saved video differs from the
            // fragment's current one or when the bundle carries its own play list; in float mode
            // it is always kept. For example, the same vid and sid with no PLAY_LIST keep the
            // list.
            if (!isFloat && (!detailFragment.isSameVideo(lastVid, lastSid)
                    || data.getSerializable(DetailKeys.PLAY_LIST) != null)) {
                VideoDetailManager.getInstance().clearPlayList();
            }

            // Once a detail fragment exists, the load runs in every case; without one, the whole
            // bundle is ignored.
            detailFragment.load(data);
        }
    }

    @Override
    public void saveState(Bundle data) {
        if (recommendFragment != null) {
            // Only the recommend fragment saves state; without it, nothing is written.
            recommendFragment.saveHostState(data);
        }
    }

    @Override
    public void bindBackgroundService(Bundle arguments) {
        Intent service = new Intent(AppContext.getApplication(), MVBackgroundService.class);
        if (arguments != null) {
            service.putExtras(arguments);
        }
        service.setAction("com.tencent.mv.ACTION_START");

        // Because the service is started as well as bound, it keeps running after unbindService
        // until something stops it.
        AppContext.getApplication().startService(service);
        // BIND_AUTO_CREATE creates the service if needed; the binder arrives later in
        // MVServiceConnection.
        AppContext.getApplication().bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    @Override
    public void addListener(DetailListener listener) {
        listeners.add(listener);
    }


    @Override
    public void removeListener(DetailListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setDetailState(int step) {
        // Step 1 resumes, 2 pauses and 3 destroys; any other value is ignored.
        switch (step) {
            case 1:
                notifyResumed();
                break;
            case 2:
                notifyPaused();
                break;
            case 3:
                notifyDestroyed();
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        // Unbinding is skipped when bindBackgroundService never bound, because unbinding a
        // connection that was never registered throws IllegalArgumentException.
        if (serviceBound) {
            AppContext.getApplication().unbindService(serviceConnection);
            serviceBound = false;
        }
        // Drops the service reference even if the service is still running, so getPlayService
        // returns null afterwards.
        service = null;
    }

    @Override
    public Service getPlayService() {
        return service;
    }

    private void notifyDestroyed() {
        for (DetailListener listener : listeners) {
            // The destroyed step reaches every listener as onFailure.
            listener.onFailure();
        }
    }

    private void notifyResumed() {
        for (DetailListener listener : listeners) {
            listener.onDetailResumed();
        }
    }

    private void notifyPaused() {
        for (DetailListener listener : listeners) {
            listener.onDetailPaused();
        }
    }

}
