// Stand-in for the Tencent crash report SDK (not available): report strategy settings.
package com.tencent.feedback.eup;

public class CrashStrategy {
    public void a(boolean value) {
    }

    public void d(boolean value) {
    }

    public void a(int value) {
    }

    public void b(int value) {
    }

    public void c(int value) {
    }

    public void e(int value) {
    }

    public void f(int value) {
    }
}
