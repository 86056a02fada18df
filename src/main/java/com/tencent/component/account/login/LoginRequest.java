package com.tencent.component.account.login;

/** A query to the login service: what (type, a class name) about which account (uid). */
public class LoginRequest {
    public String type;
    public String uid;
}
