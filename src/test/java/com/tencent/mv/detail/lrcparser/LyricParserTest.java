/*
 * Feeds LyricParser with LRC and SRT text from strings and checks the sentences it returns.
 * getSentences(-1, -1) returns every sentence. The last test loads the sentences into a TreeSet
 * ordered by SentenceComparator and finds the line at a playback position with floor.
 */
package com.tencent.mv.detail.lrcparser;

import static org.junit.Assert.assertEquals;

import com.tencent.mv.detail.lrcparser.parser.Sentence;
import com.tencent.mv.detail.lrcparser.parser.SentenceComparator;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.TreeSet;

public class LyricParserTest {
    /**
     * Wraps the text in a BufferedReader, the form LyricParser.parse reads.
     */
    private static Lyric parse(String text) throws Exception {
        return LyricParser.parse(new BufferedReader(new StringReader(text)));
    }

    @Test
    public void lrcLinesEndWhereTheNextBegins() throws Exception {
        // [ti:song] yields no sentence, and the line with two time tags yields two. Sorted, the
        // starts are 1500, 3000, 5200 and 10000; each sentence ends where the next begins, and the
        // last ends at -1.
        ArrayList<Sentence> s = parse("[ti:song]\n[00:01.50]hello\n[00:03.00][00:10.00]again\n[00:05.20]world\n")
                .getSentences(-1, -1);
        assertEquals(4, s.size());
        assertEquals(1500, s.get(0).getFromTime());
        assertEquals(3000, s.get(0).getToTime());
        assertEquals("again", s.get(1).getContent());
        assertEquals(5200, s.get(2).getFromTime());
        assertEquals(10000, s.get(3).getFromTime());
        assertEquals(-1, s.get(3).getToTime());
    }

    @Test
    public void srtBlocks() throws Exception {
        // An SRT block takes its times from the arrow line and joins its text lines with a
        // newline.
        ArrayList<Sentence> s = parse("1\n00:00:01,000 --> 00:00:02,500\nline one\nsecond\n\n2\n00:00:03,000 --> 00:00:04,000\nline two\n")
                .getSentences(-1, -1);
        assertEquals(2, s.size());
        assertEquals(2500, s.get(0).getToTime());
        assertEquals("line one\nsecond", s.get(0).getContent());
        assertEquals(3000, s.get(1).getFromTime());
    }

    @Test
    public void playerFindsTheLineAtAPosition() throws Exception {
        TreeSet<Sentence> set = new TreeSet<Sentence>(new SentenceComparator());
        set.addAll(parse("[00:00.00]a\n[00:05.00]b\n[00:09.00]c\n").getSentences(-1, -1));
        // At 6200, floor finds the sentence starting at 5000, since the next one starts at 9000.
        assertEquals("b", set.floor(new Sentence(6200)).getContent());
        // Only sentences reaching into 6000 to 9500 are returned: two of the three.
        assertEquals(2, parse("[00:00.00]a\n[00:05.00]b\n[00:09.00]c\n").getSentences(6000, 9500).size());
    }
}
