// Stand-in for the Tencent upload SDK (not available): the app's upload settings (server lists, ports, sizes, user).
package com.tencent.upload.uinterface;

public interface f {
    long a();

    g a(g input, int uploadType, b_2 task);

    String a(String type);

    int b();

    float b(String uploadType);

    int c();

    int d();

    String e();

    int f();

    int g();

    int h();

    int i();

    String j();

    String k();

    String l();

    String m();

    String n();

    String o();

    long p();

    String q();

    int r();

    int s();

    String t();

    String u();

    int v();

    int w();
}
