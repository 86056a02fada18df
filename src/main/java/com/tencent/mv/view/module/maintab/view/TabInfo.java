/*
 * Describes one tab: its title, and the fragment class and arguments that build its page.
 */
package com.tencent.mv.view.module.maintab.view;

import android.os.Bundle;

public class TabInfo
{
	public String title;
	public String fragmentClassName;
	public Bundle fragmentArgs;
}
