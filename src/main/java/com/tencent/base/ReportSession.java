/*
 * An abstract timing session. report is a template that calls start, log and finish for one id,
 * strictly in that order.
 */
package com.tencent.base;

public abstract class ReportSession {
  public void report(int id, String eventName, long timeInMs) {
    start(id);
    log(id, eventName, timeInMs);
    finish(id);
  }

  public abstract void reset();

  public abstract void start(int id);

  public abstract void log(int id, String key, long timeInMs);

  public abstract void finish(int id);
}
