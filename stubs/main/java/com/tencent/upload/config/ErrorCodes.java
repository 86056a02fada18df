// Stand-in for the Tencent upload SDK (not available): upload error codes and their messages.
package com.tencent.upload.config;

public class ErrorCodes {
    public static final int NO_SERVICE = -1;

    public static String getErrorMessage(int code) {
        switch (code) {
            case NO_SERVICE:
                return "upload service not available";
            case 1700:
                return "upload file path is empty";
            case 1702:
                return "login data is empty";
            case 1703:
                return "invalid uin";
            default:
                return "upload error " + code;
        }
    }
}
