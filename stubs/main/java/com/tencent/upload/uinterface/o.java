// Stand-in for the Tencent upload SDK (not available): an upload result (g = code).
package com.tencent.upload.uinterface;

public class o {
    public int g;
}
