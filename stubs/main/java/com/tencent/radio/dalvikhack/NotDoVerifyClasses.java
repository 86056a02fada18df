// Stand-in for the dalvik pre-verification hack: an empty marker class that the app's classes reference.
package com.tencent.radio.dalvikhack;

public class NotDoVerifyClasses
{
}
