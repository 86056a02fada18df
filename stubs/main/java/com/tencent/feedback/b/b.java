// Stand-in for the Tencent crash report SDK (not available): the upload listener.
package com.tencent.feedback.b;

public interface b {
    void a(int requestType);

    void a(int requestType, int resultType, long uploadBytes, long downloadBytes, boolean success, String extraMessage);
}
