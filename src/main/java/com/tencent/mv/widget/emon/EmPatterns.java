package com.tencent.mv.widget.emon;

import java.util.regex.Pattern;

/**
 * Emoticon tokens in text: "[em]e105[/em]", group 1 is the emoticon id.
 */
public final class EmPatterns {
    public static final Pattern EM_PATTERN = Pattern.compile("\\[em\\](e\\d+)\\[/em\\]");
}
