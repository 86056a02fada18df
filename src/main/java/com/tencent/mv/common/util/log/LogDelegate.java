/*
 * Interface for a log backend that takes a tag and a message at four levels, plus a flush.
 */
package com.tencent.mv.common.util.log;

public interface LogDelegate {
    void verbose(String tag, String msg);
    void debug(String tag, String msg);
    void info(String tag, String msg);
    void warn(String tag, String msg);
    void flush();
}
