/*
 * Orders sentences by ascending start time, comparing rather than subtracting so that long
 * differences cannot overflow the int result.
 */
package com.tencent.mv.detail.lrcparser.parser;

import java.util.Comparator;

/**
 * Orders sentences by start time.
 */
public class SentenceComparator implements Comparator<Sentence> {
    @Override
    public int compare(Sentence a, Sentence b) {
        return a.getFromTime() < b.getFromTime() ? -1 : (a.getFromTime() == b.getFromTime() ? 0 : 1);
    }
}
