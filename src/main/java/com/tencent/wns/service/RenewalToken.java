/*
 * Progress states of an access-token renewal, starting at NotDone.
 */
package com.tencent.wns.service;

enum RenewalToken {
    NotDone, Doing, Success, Failed
}
