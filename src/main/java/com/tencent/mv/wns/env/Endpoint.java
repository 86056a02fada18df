/*
 * Value holder for one endpoint: an int key that EnvironmentConfig uses for lookup, plus title,
 * address and note strings.
 */
package com.tencent.mv.wns.env;

public class Endpoint
{
	/**
	 * Package-private so EnvironmentConfig can index by it. The two-argument constructor leaves
	 * address and note null.
	 */
	int key;

	private String title;
	private String address;
	private String note;

	public Endpoint(int key, String title, String address, String note)
	{
		this.key = key;
		this.title = title;
		this.address = address;
		this.note = note;
	}

	public Endpoint(int key, String title) {
		this.key = key;
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public String getAddress() {
		return this.address;
	}

	public String getNote() {
		return this.note;
	}
}
