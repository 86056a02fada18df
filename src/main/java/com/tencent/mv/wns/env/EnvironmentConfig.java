/*
 * Pairs one environment type with its endpoints, indexed by endpoint key.
 */
package com.tencent.mv.wns.env;

import android.util.SparseArray;

public class EnvironmentConfig
{
	private SparseArray<Endpoint> endpoints;
	private SwitchEnviromentAgent.EnvironmentType environment;

	/**
	 * A null array and null entries are skipped. An endpoint with a duplicate key replaces the
	 * earlier one, and getEndpoint returns null for an absent key.
	 */
	public EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType environment, Endpoint... endpoints)
	{
		this.environment = environment;

		this.endpoints = new SparseArray(3);

		if (endpoints != null)
		{
			for (Endpoint e : endpoints) {
				if (e != null) {
					this.endpoints.put(e.key, e);
				}
			}
		}
	}

	public SwitchEnviromentAgent.EnvironmentType getEnvironment() {
		return this.environment;
	}

	public Endpoint getEndpoint(int key) {
		return this.endpoints.get(key);
	}
}
