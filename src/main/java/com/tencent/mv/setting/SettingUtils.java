/*
 * Declares an empty final class with no members or behaviour.
 */
package com.tencent.mv.setting;

public final class SettingUtils
{
}
