package com.tencent.mv.detail.lrcparser.parser;

/**
 * One timed line of a lyric or subtitle, in milliseconds. toTime is -1 when the line runs to the end.
 */
public class Sentence {
    private String content;
    private long fromTime;
    private long toTime;

    public Sentence(long fromTime) {
        this("", fromTime, -1L);
    }

    public Sentence(String content, long fromTime, long toTime) {
        this.content = content;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getFromTime() {
        return fromTime;
    }

    public void setFromTime(long fromTime) {
        this.fromTime = fromTime;
    }

    public long getToTime() {
        return toTime;
    }

    public void setToTime(long toTime) {
        this.toTime = toTime;
    }
}
