/*
 * Holds one shared text record of the latest sign-in: begin() clears it and writes "login " plus
 * the account, each step() appends ", " plus its text, and every access locks the single instance.
 */
package com.tencent.wns.login;

/**
 * Keeps the steps of the last account sign-in for its report.
 */
public class WtLoginTracker {
    private static final WtLoginTracker instance = new WtLoginTracker();
    private final StringBuilder detail = new StringBuilder();

    public static WtLoginTracker getInstance() {
        return instance;
    }

    synchronized void begin(String account) {
        detail.setLength(0);
        detail.append("login ").append(account);
    }

    synchronized void step(String text) {
        detail.append(", ").append(text);
    }

    public synchronized String getDetail() {
        return detail.toString();
    }
}
