// Stand-in for the app's backend behind the WNS server stand-in: answers one MVService.* command, and gives the
// business buffer of a wns.login answer (the user's profile).
package com.tencent.mv.stub.server;

public interface Backend {
    Reply handle(String command, long uin, byte[] busiBuff);

    final class Reply {
        public int bizCode;
        public byte[] busiBuff;
        public String msg;
    }
}
