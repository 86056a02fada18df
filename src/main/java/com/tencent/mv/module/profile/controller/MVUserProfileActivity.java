/*
 * Subclasses TinFragmentActivity without overriding anything, so all of its behaviour comes from
 * that base.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.base.ui.TinFragmentActivity;

public class MVUserProfileActivity  extends TinFragmentActivity{ 
}
