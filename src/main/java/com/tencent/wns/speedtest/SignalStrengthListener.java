/*
 * Receives telephony signal-strength callbacks and copies the GSM value into gsmSignalStrength on
 * the shared SpeedTest before passing the event to the base listener.
 */
package com.tencent.wns.speedtest;

import android.annotation.SuppressLint;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

//监听信号强度变化
class SignalStrengthListener extends PhoneStateListener {
	final SpeedTest speedTest;

	SignalStrengthListener(SpeedTest speedTest) {
		super();
		this.speedTest = speedTest;
	}

	@SuppressLint("NewApi")
	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		speedTest.gsmSignalStrength = signalStrength.getGsmSignalStrength();
		super.onSignalStrengthsChanged(signalStrength);
	}
}
