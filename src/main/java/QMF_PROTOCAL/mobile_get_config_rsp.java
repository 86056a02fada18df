/*
 * JCE reply struct holding a cookie map at tag 0, an int at tag 1 and a two-level string map at
 * tag 2. readFrom fills these fields, and getConfig then turns the raw strings into typed values.
 */
package QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Reply of the config command (wns.getconfig): cookies to send back, the scene flag and the
 * config sections (section -> key -> value).
 */
public final class mobile_get_config_rsp extends JceStruct {
    static Map<String, String> cache_cookies = new HashMap<String, String>();
    static Map<String, Map<String, String>> cache_config = new HashMap<String, Map<String, String>>();
    static {
        // The empty-key entries only give the stream sample key and value types. The inner config
        // template reuses the cookies map as its value type.
        cache_cookies.put("", "");
        cache_config.put("", cache_cookies);
    }

    public Map<String, String> cookies = null;
    public int scene_flag = 0;
    public Map<String, Map<String, String>> config = null;

    /**
     * The sections with numeric values as Long and the rest as String.
     */
    public Map<String, Map<String, Object>> getConfig() {
        Map<String, Map<String, Object>> result = new HashMap<String, Map<String, Object>>();
        if (config != null) {
            for (Map.Entry<String, Map<String, String>> section : config.entrySet()) {
                Map<String, Object> values = new HashMap<String, Object>();
                for (Map.Entry<String, String> e : section.getValue().entrySet()) {
                    String v = e.getValue();
                    // Only an optional minus sign followed by 1 to 18 digits becomes a Long, so
                    // Long.valueOf cannot overflow. For example, "-42" gives Long -42, while
                    // "3.5", a 19-digit string and null stay as they are.
                    values.put(e.getKey(), v != null && v.matches("-?\\d{1,18}") ? (Object) Long.valueOf(v) : v);
                }
                result.put(section.getKey(), values);
            }
        }
        // When config is null the result is an empty map, never null.
        return result;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (cookies != null) os.write(cookies, 0);
        os.write(scene_flag, 1);
        if (config != null) os.write(config, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        cookies = (Map<String, String>) is.read(cache_cookies, 0, false);
        scene_flag = is.read(scene_flag, 1, false);
        config = (Map<String, Map<String, String>>) is.read(cache_config, 2, false);
    }
}
