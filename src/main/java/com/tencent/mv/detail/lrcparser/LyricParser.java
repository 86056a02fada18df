/*
 * Reads the text line by line into a Lyric, taking LRC time tags until a line holds an SRT time
 * range. From then on, every later line is handled as SRT: time lines open sentences, text lines
 * fill them and blank lines close them. In LRC mode only, the sentences are sorted by start time
 * after reading, and each one's end is set to the next one's start.
 */
package com.tencent.mv.detail.lrcparser;

import com.tencent.mv.detail.lrcparser.parser.Sentence;
import com.tencent.mv.detail.lrcparser.parser.SentenceComparator;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses LRC text ("[mm:ss.xx]line", several time tags per line allowed) or SRT text
 * ("hh:mm:ss,mmm --> hh:mm:ss,mmm" followed by text lines). An LRC line ends where the next begins;
 * the last one has no end (-1).
 */
public class LyricParser {
    /**
     * Groups 1 and 2 are minutes and seconds. The optional group 3 is a fraction after '.' or ':'.
     */
    private static final Pattern LRC_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");
    private static final Pattern SRT_TIME = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    public static Lyric parse(BufferedReader reader) throws IOException {
        Lyric lyric = new Lyric();
        boolean srt = false;
        Sentence srtSentence = null;
        String line;
        while ((line = reader.readLine()) != null) {
            Matcher srtMatcher = SRT_TIME.matcher(line);
            if (srtMatcher.find()) {
                srt = true;
                // Groups 1-4 hold the start and groups 5-8 the end. The content starts empty and
                // is filled by the text lines that follow.
                srtSentence = new Sentence("", toMillis(srtMatcher, 1), toMillis(srtMatcher, 5));
                lyric.sentences.add(srtSentence);
                continue;
            }
            if (srt) {
                String text = line.trim();
                if (text.length() == 0) {
                    // A blank line closes the entry, so any text after it is dropped until the
                    // next time line.
                    srtSentence = null;
                } else if (srtSentence != null) {
                    // Several text lines of one entry are joined with newlines.
                    srtSentence.setContent(srtSentence.getContent().length() == 0 ? text : srtSentence.getContent() + "\n" + text);
                }
                continue;
            }
            Matcher m = LRC_TAG.matcher(line);
            int end = 0;
            int count = lyric.sentences.size();
            // Tags count only while they follow each other from the start of the line, so a tag
            // later in the text stays part of the text. For example, "[00:12][00:40]Hi" gives two
            // sentences, both with the text "Hi".
            while (m.find(end) && m.start() == end) {
                long time = Long.parseLong(m.group(1)) * 60000L + Long.parseLong(m.group(2)) * 1000L;
                if (m.group(3) != null) {
                    // The fraction is padded or cut to three digits, so ".5" and ".50" give 500
                    // ms, ".123" gives 123 and ".1234" gives 123. For example, [01:02.5] is 60000
                    // + 2000 + 500 = 62500.
                    String frac = (m.group(3) + "00").substring(0, 3);
                    time += Long.parseLong(frac);
                }
                lyric.sentences.add(new Sentence(null, time, -1L));
                end = m.end();
            }
            // A line without a leading tag adds no sentences, so its text is not kept.
            String text = line.substring(end).trim();
            for (int i = count; i < lyric.sentences.size(); i++) {
                lyric.sentences.get(i).setContent(text);
            }
        }
        if (!srt) {
            Collections.sort(lyric.sentences, new SentenceComparator());
            // Each end becomes the next sentence's start, and the last sentence keeps -1.
            for (int i = 0; i + 1 < lyric.sentences.size(); i++) {
                lyric.sentences.get(i).setToTime(lyric.sentences.get(i + 1).getFromTime());
            }
        }
        return lyric;
    }

    /**
     * Groups g to g+3 are hours, minutes, seconds and milliseconds. For example, 00:01:02,500
     * gives ((0*60+1)*60+2)*1000+500 = 62500. The last group is used as written, so ",5" gives 5
     * ms.
     */
    private static long toMillis(Matcher m, int g) {
        return ((Long.parseLong(m.group(g)) * 60 + Long.parseLong(m.group(g + 1))) * 60
                + Long.parseLong(m.group(g + 2))) * 1000L + Long.parseLong(m.group(g + 3));
    }
}
