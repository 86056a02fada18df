package com.tencent.mv.detail.lrcparser;

import com.tencent.mv.detail.lrcparser.parser.Sentence;

import java.util.ArrayList;

/**
 * Parsed lyric: its sentences in time order.
 */
public class Lyric {
    final ArrayList<Sentence> sentences = new ArrayList<Sentence>();

    /**
     * Sentences that overlap [from, to]; -1 leaves that end open.
     */
    public ArrayList<Sentence> getSentences(long from, long to) {
        ArrayList<Sentence> result = new ArrayList<Sentence>();
        for (Sentence s : sentences) {
            if ((to < 0 || s.getFromTime() <= to) && (from < 0 || s.getToTime() < 0 || s.getToTime() >= from)) {
                result.add(s);
            }
        }
        return result;
    }
}
