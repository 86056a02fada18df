/*
 * Builds the download URL for an emoticon id: .gif by default, .png when the id's digits form a
 * number from 100 to 204. Ids whose digits do not parse keep the gif URL, because the exception is
 * swallowed.
 */
package com.tencent.mv.widget.emon;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmUrls {
    public EmUrls() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static final String getUrl(String emId) {
        String url = "http://emoticons.example/em/$id.gif".replace("$id", emId);
        // gif 升级为 png
        try {
            Pattern p = Pattern
                    .compile("[^0-9]");
            Matcher m = p.matcher(emId);
            // For "e150" the digits give 150, which gets png; "e12" gives 12 and stays gif; an id
            // with no digits parses "" and throws.
            int id = Integer.valueOf(m.replaceAll("").trim());

            if (id >= 100 && id <= 204) {
                url = "http://emoticons.example/em/$id.png".replace(
                        "$id", emId);
            }
        } catch (Exception ignore) {
        } catch (Throwable ignore) {
        }
        return url;
    }
}
