// Part of the stand-in for the app's back end: the auth host. The OAuth token endpoint
// (Config.LoginUrl, API.LOGIN): client_credentials gives the client token the login screens send;
// authorization_code turns a code from a login into the user's tokens; refresh_token renews them
// (tools/Methods.refreshToken); password signs in with mobile and password. The SMS code of a
// mobile login (v2/api/Register) is printed on the server's console, as a test gateway would send
// it; v2/unionregister/Register checks it, registers the mobile if new and hands out the code.
package stubserver;

import static stubserver.Res.o;

final class AuthApi {
    private AuthApi() {
    }

    static final long SMS_SECONDS = 300;

    static void register(StubServer s) {
        Store st = s.store();

        s.route("auth", "POST", "v2/oauth/token", req -> {
            if (!st.knownClient(req.param("client_id"), req.param("client_secret")))
                return oauthError("invalid_client", "客户端未授权");
            String grant = req.param("grant_type", "");
            Store.Token token;
            switch (grant) {
                case "client_credentials":
                    token = st.issueToken(0);
                    break;
                case "authorization_code": {
                    Integer userSn = st.authCodes.remove(req.param("code", ""));
                    if (userSn == null || st.user(userSn) == null) return oauthError("invalid_grant", "授权码无效或已使用");
                    token = st.issueToken(userSn);
                    break;
                }
                case "refresh_token": {
                    Store.Token old = st.refreshTokens.remove(req.param("refresh_token", ""));
                    if (old == null || old.refreshExpires < System.currentTimeMillis()) return oauthError("invalid_grant", "登录已过期，请重新登录");
                    st.tokens.remove(old.access);
                    token = st.issueToken(old.userSn);
                    break;
                }
                case "password": {
                    Store.User user = st.userByMobile(req.param("username", ""));
                    if (user == null || user.password == null || !user.password.equals(req.param("password")))
                        return oauthError("invalid_grant", "手机号或密码错误");
                    token = st.issueToken(user.userSn);
                    break;
                }
                default:
                    return oauthError("unsupported_grant_type", "不支持的授权方式");
            }
            if (token.userSn == 0)
                return Res.json(o("access_token", token.access, "token_type", "Bearer", "expires_in", Store.TOKEN_SECONDS));
            return Res.json(o("access_token", token.access, "token_type", "Bearer", "expires_in", Store.TOKEN_SECONDS,
                    "refresh_token", token.refresh));
        });

        // Sends a login code to a mobile (with the client token). Answer: SendMsgBean.
        s.route("auth", "POST", "v2/api/Register", req -> {
            if (req.token == null) return Res.json(o("Result", false, "Msg", "客户端未授权")).status(401);
            String mobile = req.param("Mobile", "");
            if (!mobile.matches("1\\d{10}")) return Res.json(o("Result", false, "Msg", "请输入正确的手机号"));
            Store.SmsCode sms = new Store.SmsCode();
            sms.code = st.randomDigits(6);
            sms.stamp = st.randomText(16);
            sms.expires = System.currentTimeMillis() + SMS_SECONDS * 1000;
            st.smsCodes.put(mobile, sms);
            StubServer.console("SMS to " + mobile + ": 您的验证码是" + sms.code + "，" + (SMS_SECONDS / 60) + "分钟内有效。");
            return Res.json(o("Result", true, "Data", o("Stamp", sms.stamp, "TimeStamp", String.valueOf(System.currentTimeMillis()))));
        });

        // Checks the code, registers the mobile if it is new and hands out an authorization code.
        // Answer: RegisterBean.
        s.route("auth", "POST", "v2/unionregister/Register", req -> {
            if (req.token == null) return Res.json(o("Result", false, "Msg", "客户端未授权")).status(401);
            String mobile = req.param("Mobile", "");
            Store.SmsCode sms = st.smsCodes.get(mobile);
            if (sms == null || sms.expires < System.currentTimeMillis()) return Res.json(o("Result", false, "Msg", "验证码已过期，请重新获取"));
            if (!sms.code.equals(req.param("VerifyCode")) || (req.has("Stamp") && !sms.stamp.equals(req.param("Stamp"))))
                return Res.json(o("Result", false, "Msg", "验证码错误"));
            st.smsCodes.remove(mobile);
            Store.User user = st.userByMobile(mobile);
            if (user == null) {
                user = new Store.User();
                user.userSn = (int) st.newId();
                user.mobile = mobile;
                user.nickName = "用户" + mobile.substring(7);
                user.headPortrait = Store.IMG + "user_" + user.userSn + "_120x120.png";
                user.inviteCode = "AC" + user.userSn;
                st.db.users.add(user);
            }
            String code = st.randomText(20);
            st.authCodes.put(code, user.userSn);
            return Res.json(o("Result", true, "AuthCode", code, "Msg", "登录成功"));
        });
    }

    static Res oauthError(String error, String description) {
        return Res.json(o("error", error, "error_description", description)).status(400);
    }
}
