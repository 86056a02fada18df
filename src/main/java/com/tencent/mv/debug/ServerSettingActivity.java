/*
 * Shows a debug screen where each configured network environment appears as a radio entry, and
 * selecting one switches NetworkEngine to it. onCreate builds the entries from NetworkEngine's
 * configs and fills preferencePairs, which EnvironmentClickListener reads on every tap. Picking
 * the self-defined entry goes through the static bridge openServerDialog to an address dialog.
 * applyServer is the bridge to switchEnvironment, which installs a SELF_DEFINE config for a typed
 * server string. The chosen environment value and the custom address are kept in the app
 * preferences under TinNewService and self_define_ip.
 */
package com.tencent.mv.debug;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.component.utils.Pair;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.widget.RadioPreference;
import com.tencent.mv.widget.TinAlertDialog;
import com.tencent.mv.widget.AlertDialogBuilder;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.mv.wns.env.Endpoint;
import com.tencent.mv.wns.env.EnvironmentConfig;
import com.tencent.mv.wns.env.SwitchEnviromentAgent.EnvironmentType;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

public class ServerSettingActivity extends PreferenceActivity
{
    EditText ipEditText;
    EditText portEditText;
    /**
     * Filled only by onCreate, and read by EnvironmentClickListener to find the entry whose key
     * matches a clicked preference.
     */
    ArrayList<Pair<RadioPreference, EnvironmentConfig>> preferencePairs = new ArrayList();
    private TinAlertDialog dialog;

    public ServerSettingActivity()
    {
        // Reference kept for the class-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * These package-level static bridges let other classes in this package reach the private
     * showServerDialog and switchEnvironment.
     */
    static void openServerDialog(ServerSettingActivity activity, RadioPreference preference)
    {
        activity.showServerDialog(preference);
    }

    static boolean applyServer(ServerSettingActivity activity, String server)
    {
        return activity.switchEnvironment(server);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	LegacyLogUtils.info("ServerSettingFragment", "on create");
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        setPreferenceScreen(screen);
        EnvironmentClickListener listener = new EnvironmentClickListener(this);
        // -1 is used when no environment was ever chosen; each entry is checked only if its type
        // value equals the stored one.
        int service = AppContext.getPreferencesManager().getPreferences().getInt("TinNewService", -1);
        ArrayList<EnvironmentConfig> configs = NetworkEngine.getInstance().getConfigs();
        if (configs != null)
        {
        	Iterator iterator = configs.iterator();
            while (iterator.hasNext())
            {
            	EnvironmentConfig config = (EnvironmentConfig)iterator.next();
            	EnvironmentType type = config.getEnvironment();
                // Configs without an environment type get no entry and are left out of
                // preferencePairs, so clicks can never select them.
                if (type != null)
                {
                    RadioPreference preference = new RadioPreference(this, null);
                    preference.setKey("TinNewService" + type.getValue());
                    preference.setTitle(type.getTitle());
                    preference.setWidgetLayoutResource(LayoutIds.radiopreference);
                    if (type == EnvironmentType.WORK_ENVIROMENT) {
                        preference.setDefaultValue(true);
                    } else {
                        preference.setDefaultValue(false);
                    }
                    screen.addPreference(preference);
                    if (preference != null)
                    {
                    	preference.setOnPreferenceClickListener(listener);
                    	preference.setRadioChecked(service == type.getValue());
                    	preferencePairs.add(new Pair(preference, config));
                        // 1001 is the self-defined server entry
                        if (type.getValue() == 1001) {
                        	// The self-defined entry is titled with the saved address, falling
                        	// back to a fixed label when none is stored.
                        	preference.setTitle(AppContext.getPreferencesManager().getPreferences().getString("self_define_ip", "自定义"));
                        }
                    }
                }
            }
        }
    }
    
    private void showServerDialog(RadioPreference preference)
    {
        // The dialog is built once and cached, so later calls reuse the confirm listener that was
        // created with the first preference passed in.
        if (dialog == null)
        {
        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(LayoutIds.debug_upload_customserver, null);
            builder.setView(layout);
            ipEditText = ((EditText)layout.findViewById(ViewIds.editTextIP));
            portEditText = ((EditText)layout.findViewById(ViewIds.editTextPort));
            String ip_string = AppContext.getPreferencesManager().getPreferences().getString("self_define_ip", "");
            String[] array = ip_string.split(":");
            if (array.length > 0)
            {
                ipEditText.setText(array[0]);
                if (array.length > 1) {
                    portEditText.setText(array[1]);
                } else {
                    portEditText.setText("8080");
                }
            }
            builder.setPositiveButton("确定", new ServerConfirmListener(this, preference));
            builder.setNegativeButton("取消", new DialogCancelListener(this));
            dialog = builder.create();
        }
        dialog.show();
    }
    
    private boolean switchEnvironment(String server)
    {
        boolean switched = false;
        // Null or empty input returns false without touching NetworkEngine.
        if (!TextUtils.isEmpty(server))
        {
            try
            {
            	LegacyLogUtils.info("ServerSettingFragment", "切换环境至" + server);
                // The Endpoint gets 0 and the raw server string; a NumberFormatException from
                // building or applying the config is swallowed, and the method then reports false.
                NetworkEngine.getInstance().setConfig(new EnvironmentConfig(EnvironmentType.SELF_DEFINE, new Endpoint(0, server)));
                switched = true;
            }
            catch (NumberFormatException e) {}
        }
        return switched;
    }
}
