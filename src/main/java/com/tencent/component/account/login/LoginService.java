package com.tencent.component.account.login;

/** Does the actual sign-in work for a LoginManager. */
public interface LoginService {
    void auth(LoginBasic.AuthArgs args, AuthCallback callback);

    void login(LoginBasic.LoginArgs args, LoginCallback callback);

    void logout(LoginBasic.LogoutArgs args, LogoutCallback callback);

    /** Answers a query about login data (e.g. the signature of an account), or null. */
    Object query(LoginRequest request);
}
