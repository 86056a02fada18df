/*
 * Sends heartbeats only for scenes 1, 2, 3, 4, 5 and 7, and resets the period for scenes 1, 2, 5,
 * 6, 7 and 8.
 */
package com.tencent.wns.heartbeat;

public class SimpleHeartbeatStrategy extends HeartbeatStrategy {

    @Override
    public boolean shouldResetPeriod(byte scene) {
        // A task runs only after shouldSend passed, so under this strategy scenes 6 and 8 never
        // reach a reset. In practice only 1, 2, 5 and 7 reset.
        switch (scene) {
        case 8:  //BROADCAST_PACKAGE_REPLACED
        case 7:  //BROADCAST_PACKAGE_REMOVED
        case 6:  //BROADCAST_PACKAGE_ADDED
        case 5:  //BROADCAST_NETWORK_CHANGED
        case 2:
        case 1:
            return true;
        default:
            return false;
        }
    }

    
    @Override
    public boolean shouldSend(byte scene) {
        // Scenes 3 and 4 send without resetting the period. Every other scene is refused and
        // logged by HeartbeatManager.
        switch (scene) {
        case 5:  //BROADCAST_NETWORK_CHANGED
        case 4:  //BROADCAST_BOOT_COMPLETE
        case 3:
        case 2:
        case 1:
        case 7:
            return true;
        default:
            return false;
        }
    }
    
    @Override
    public String toString() {
        return "SimpleHeartbeatStrategy";
    }
}
