package com.tencent.mv.wns.env;

import java.util.ArrayList;

/**
 * Lists the selectable environment configs and applies the one chosen.
 */
public abstract interface SwitchEnviromentAgent
{
	public abstract void setConfig(EnvironmentConfig config);

	public abstract ArrayList<EnvironmentConfig> getConfigs();
}
