package com.tencent.wns.service;

/**
 * States of a servant's push registration; a servant starts at NotDone.
 */
enum PushRegState {
    NotDone, Doing, Success, Failed
}
