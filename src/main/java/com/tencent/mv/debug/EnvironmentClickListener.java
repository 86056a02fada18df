/*
 * Reacts to a tap on one environment radio entry in ServerSettingActivity by walking the
 * activity's shared list of preference/config pairs, checking the matching entry and unchecking
 * the rest. For the match it stores the environment value under "TinNewService" in the app
 * preferences. It then either applies that config to NetworkEngine or, for value 1001, opens the
 * custom-server dialog instead.
 */
package com.tencent.mv.debug;

import android.preference.Preference;

import com.tencent.component.utils.Pair;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.widget.RadioPreference;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.mv.wns.env.EnvironmentConfig;
import com.tencent.mv.wns.env.SwitchEnviromentAgent.EnvironmentType;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Iterator;

class EnvironmentClickListener  implements Preference.OnPreferenceClickListener {
	final ServerSettingActivity activity;

	EnvironmentClickListener(ServerSettingActivity activity) {
		this.activity=activity;
		// Reference kept for the class-verification workaround
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = ((RadioPreference) preference).getKey();
		Iterator iterator = activity.preferencePairs.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			Pair pair = (Pair) iterator.next();
			EnvironmentType environmenttype = ((EnvironmentConfig) pair.second)
					.getEnvironment();
			// Keys are built the same way as in ServerSettingActivity.onCreate, so a type whose
			// getValue() is 2 matches the key TinNewService2.
			if (key.equals((new StringBuilder()).append("TinNewService")
					.append(environmenttype.getValue()).toString())) {
				((RadioPreference) pair.first).setRadioChecked(true);
				AppContext.getPreferencesManager().getPreferences().edit()
						.putInt("TinNewService", environmenttype.getValue())
						.commit();
				// The self-defined entry asks for a server address first
				if (environmenttype.getValue() == 1001) {
					ServerSettingActivity
							.openServerDialog(activity, (RadioPreference) pair.first);
				} else {
					NetworkEngine.getInstance().setConfig(
							(EnvironmentConfig) pair.second);
				}
			} else {
				((RadioPreference) pair.first).setRadioChecked(false);
			}
		} while (true);
		((RadioPreference) preference).setRadioChecked(true);
		// Returning false leaves the click unconsumed, so the default Preference click handling
		// still runs after this listener.
		return false;
	}
}
