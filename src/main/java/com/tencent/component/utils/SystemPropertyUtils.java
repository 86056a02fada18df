/*
 * Reads Android system properties by calling the hidden SystemProperties.get(String, String)
 * through a Method that the static initializer looks up once.
 */
package com.tencent.component.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public final class SystemPropertyUtils
{
    private static Class<?> systemPropertiesClass;
    private static Method getMethod;

    private SystemPropertyUtils()
    {
    }

    public static String getProperty(String key, String defValue)
    {
        // An empty or null key skips the lookup and returns defValue.
        if (!(TextUtils.isEmpty(key)))
            defValue = readProperty(key, defValue);
        return defValue;
    }

    private static String readProperty(String key, String defValue)
    {
        String val = defValue;
        // If the reflective lookup failed, both fields stay null and every call returns defValue.
        // An invocation error is logged and also yields defValue.
        if ((systemPropertiesClass != null) && (getMethod != null))
            try {
                // get is static, so invoke ignores the class passed as its target.
                val = (String)getMethod.invoke(systemPropertiesClass, new Object[] { key, defValue });
            } catch (Throwable e) {
                LogUtils.warn("PropertyUtils", e);
            }
        return val;
    }

    // The system properties API is hidden, so it is reached through reflection.
    static {
        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties");
            getMethod = systemPropertiesClass.getDeclaredMethod("get", new Class[] { String.class, String.class });
        }
        catch (Throwable e)
        {
            LogUtils.warn("PropertyUtils", e);
        }
    }
}
