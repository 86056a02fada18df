/*
 * Two states a third-party speed test can be in.
 */
package com.tencent.wns.speedtest;

enum ThirdPartyTestState {
    InProgress, Done
}
