/*
 * Config listener that reapplies the video proxy cache limit when group config changes; it reads
 * the value from ConfigStore, not from the manager passed in.
 */
package com.tencent.mv.common;

import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class PlayerConfigApplier implements ConfigListener {
    PlayerConfigApplier() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onConfigChanged(GroupConfigManager config) {
        int size = ConfigStore.getInstance().getInt("MVShowAppConfig", "MVPlayCacheMaxSize", 0);
        // size is in MB; 700 is the default already applied at startup
        if (size > 0 && size != 700) {
            QZoneLog.info("ConfigChange", "video proxy cache size=" + size);
            // Converts MB to bytes in long arithmetic: 500 gives 524288000, while an int product
            // would overflow from 2048 MB up.
            PlayerConfig.getInstance().setCacheMaxSize(size * 1024L * 1024L);
        }
    }
}
