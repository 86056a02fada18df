/*
 * Turns a decoded push packet into a flat PushInfo value: parse reads each known key if present,
 * converts it and stores it in a public field, leaving absent fields at their Java defaults (0,
 * false, null). Later steps can override earlier ones. For a logged-out user, "message" and "url"
 * replace the "alert" and "schema" values. A taskid in the final URL's query replaces any taskid
 * key.
 */
package com.tencent.mv.common.push;

import android.net.Uri;

import com.qq.jce.wup.UniPacket;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Set;

public class PushInfo {
    public int badgeCount;
    public boolean showRedDot;
    /**
     * Raw value of "activeGiftDot"; unlike showRedDot it is kept as a number rather than reduced
     * to a flag.
     */
    public int starDot;
    public String content;
    public String title;
    public String schemaUrl;
    public String iconUrl;
    /**
     * May be set twice: first from the "taskid" key, then overwritten from a taskid query
     * parameter of schemaUrl.
     */
    public int taskId;

    public int pushType;
    private static final String tag = PushInfo.class.getSimpleName(); // 生成TAG

    public PushInfo() {
        // 引用 NotDoVerifyClasses，配合 dalvik 校验相关处理
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static PushInfo parse(UniPacket jceWupBuffer) {
        PushInfo pushInfo = new PushInfo();
        LegacyLogUtils.debug(tag, "create push info. keys:" + jceWupBuffer.getKeySet().toString() + ",info:" + jceWupBuffer.toString());
        // This loop only logs every key and value; any exception from it is swallowed so logging
        // trouble cannot stop the parse below.
        try {
            Set<String> ks = jceWupBuffer.getKeySet();
            for (String key : ks) {
                if (jceWupBuffer.containsKey(key)) {
                    QZoneLog.debug(tag, "PUSH KEY:" + key + ",VALUE:" + String.valueOf((Object) jceWupBuffer.get(key)));
                }
            }
        } catch (Exception e) {

        }

        if (jceWupBuffer.containsKey("badge")) {
            // Numeric fields arrive as strings; a value that is not a decimal integer makes
            // parseInt throw NumberFormatException, which is not caught here and leaves parse
            // without a result.
            int count = Integer.parseInt((String) jceWupBuffer.get("badge"));
            pushInfo.badgeCount = count;
            LegacyLogUtils.debug(tag, "count:" + count);
        }
        if (jceWupBuffer.containsKey("activeDot")) {
            int dot = Integer.parseInt((String) jceWupBuffer.get("activeDot"));
            // Only the value 1 turns the dot on; 0, 2 or any other number leaves showRedDot false.
            pushInfo.showRedDot = (dot == 1);
            LegacyLogUtils.debug(tag, "showRedDot:" + pushInfo.showRedDot);
        }
        if (jceWupBuffer.containsKey("activeGiftDot")) {
            int dot = Integer.parseInt((String) jceWupBuffer.get("activeGiftDot"));
            pushInfo.starDot = dot;
            LegacyLogUtils.debug(tag, "starDot:" + pushInfo.starDot);
        }
        if (jceWupBuffer.containsKey("alert")) {
            String content = (String) jceWupBuffer.get("alert");
            pushInfo.content = content;
            LegacyLogUtils.debug(tag, "content:" + pushInfo.content);
        }
        if (jceWupBuffer.containsKey("schema")) {
            String url = (String) jceWupBuffer.get("schema");
            pushInfo.schemaUrl = url;
            LegacyLogUtils.debug(tag, "schemaUrl:" + pushInfo.schemaUrl);
        }
        if (jceWupBuffer.containsKey("title")) {
            String title = (String) jceWupBuffer.get("title");
            pushInfo.title = title;
            LegacyLogUtils.debug(tag, "title:" + pushInfo.title);
        }
        if (jceWupBuffer.containsKey("pushtype")) {
            int type = Integer.parseInt((String) jceWupBuffer.get("pushtype"));
            pushInfo.pushType = type;
            LegacyLogUtils.debug(tag, "pushType:" + pushInfo.pushType);
        }
        if (jceWupBuffer.containsKey("icon")) {
            pushInfo.iconUrl = (String) jceWupBuffer.get("icon");
            LegacyLogUtils.debug(tag, "icon url:" + pushInfo.iconUrl);
        }
        if (jceWupBuffer.containsKey("taskid")) {
            // Unlike the numeric keys above, taskid is read as a boxed Integer, not parsed from a
            // string.
            pushInfo.taskId = (Integer) jceWupBuffer.get("taskid");
            LegacyLogUtils.debug(tag, "taskid:" + pushInfo.taskId);
        }


        // Checked after the keys above so that, when nobody is logged in, "message" and "url"
        // override content and schemaUrl.
        if (!AppContext.getLoginHelper().isLogin()) {
            if (jceWupBuffer.containsKey("message")) {
                String content = (String) jceWupBuffer.get("message");
                pushInfo.content = content;
                LegacyLogUtils.debug(tag, "message:" + String.valueOf((Object) jceWupBuffer.get("message")));
            }
            if (jceWupBuffer.containsKey("url")) {
                String url = (String) jceWupBuffer.get("url");
                pushInfo.schemaUrl = url;
                LegacyLogUtils.debug(tag, "url:" + String.valueOf((Object) jceWupBuffer.get("url")));
            }
        }
        if (pushInfo.schemaUrl != null) {
            Uri url = Uri.parse(pushInfo.schemaUrl);

            String query = url.getEncodedQuery();
            if (query != null) {
                // Example: an encoded query "a=1&taskid=42" splits into "a=1" and "taskid=42",
                // giving taskId 42; a pair such as "taskid" or "taskid=1=2" does not split into
                // exactly two parts and is skipped. The value comes from the encoded query, so it
                // is not percent-decoded before Integer.valueOf, which throws on non-digits.
                String[] paramPairs = query.split("&");
                for (String pair : paramPairs) {
                    String[] kv = pair.split("=");
                    if (kv.length == 2) {
                        if (kv[0].equals("taskid")) {
                            pushInfo.taskId = Integer.valueOf(kv[1]);
                            LegacyLogUtils.debug(tag, "task id from url:" + pushInfo.taskId);
                        }
                    }
                }
            }
        }
        return pushInfo;
    }

}
