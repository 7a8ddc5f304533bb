// Part of the stand-in for the app's back end: the auth host. The OAuth token endpoint
// (Config.LoginUrl, API.LOGIN): client_credentials gives the client token the login screens send;
// authorization_code turns a code from a login into the user's tokens; refresh_token renews them
// (tools/Methods.refreshToken); password signs in with mobile and password. The SMS code of a
// mobile login (v2/api/Register) is printed on the server's console, as a test gateway would send
// it; v2/unionregister/Register checks it, registers the mobile if new and hands out the code. The
// one-click login, the WeChat login and binding (v2/api/oauth, v2/api/Bind, v2/api/SoscialAccount),
// the password code (v2/Api/Pwd) and the removal of an account (DELETE v2/api/Register) follow.
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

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
            return sendCode(st, req.param("Mobile", ""), req.has("IsVms"));
        });

        // Checks the code, registers the mobile if it is new and hands out an authorization code.
        // Answer: RegisterBean.
        s.route("auth", "POST", "v2/unionregister/Register", req -> {
            if (req.token == null) return Res.json(o("Result", false, "Msg", "客户端未授权")).status(401);
            String mobile = req.param("Mobile", "");
            String wrong = checkCode(st, mobile, req.param("VerifyCode"), req.param("Stamp"), true);
            if (wrong != null) return Res.json(o("Result", false, "Msg", wrong));
            return Res.json(o("Result", true, "AuthCode", authCode(st, userFor(st, mobile)), "Msg", "登录成功"));
        });

        // One-click login (ConfigUtils.mobileAuthLogin): the carrier's token names the line number
        // ("shanyan." + base64url of it, as the ShanYan stand-in makes it); the mobile is registered
        // if new and an authorization code handed out, as the code login does.
        s.route("auth", "POST", "v2/OneClick/Login", req -> {
            if (!st.knownClient(req.param("clientId"), req.param("clientSecret")))
                return Res.json(o("Result", false, "Msg", "客户端未授权"));
            String token = req.param("token", "");
            String mobile = "";
            try {
                if (token.startsWith("shanyan.")) mobile = new String(Base64.getUrlDecoder().decode(token.substring(8)), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                mobile = "";
            }
            if (!mobile.matches("1\\d{10}")) return Res.json(o("Result", false, "Msg", "一键登录失败，请使用验证码登录"));
            return Res.json(o("Result", true, "AuthCode", authCode(st, userFor(st, mobile)), "Msg", "登录成功"));
        });

        // A login with a social account (THREE_LOGIN, with the client token): the authorization code
        // of the user it is bound to, or no AuthCode when it is bound to none (the app then binds a
        // mobile). Answer: LoginThreeBean.
        s.route("auth", "GET", "v2/api/oauth", req -> {
            if (req.token == null) return Res.json(o("Code", 401, "Msg", "客户端未授权")).status(401);
            Store.Social social = social(st, req.param("appid", ""), req.param("openUserSn", ""));
            Store.User user = social == null ? null : st.user(social.userSn);
            return Res.json(o("Code", 1000, "SubCode", "", "Msg", user == null ? "该账号尚未绑定手机号" : "成功",
                    "IsLocalUser", user != null, "Mobile", user == null ? "" : user.mobile, "Stamp", "",
                    "AuthCode", user == null ? "" : authCode(st, user)));
        });

        // Binds a social account to the mobile the code was sent to (LoginBindActivity, with the
        // client token; LoginBind as JSON), registering the mobile if new. Answer: BindBean.
        s.route("auth", "POST", "v2/api/Bind", req -> {
            if (req.token == null) return Res.json(o("AuthCode", "", "Msg", "客户端未授权")).status(401);
            String mobile = req.param("Mobile", "");
            JsonElement info = req.jsonField("OpenUserInfo");
            Store.Social social = info == null || !info.isJsonObject() ? null : SOCIAL.fromJson(info, Store.Social.class);
            if (social == null || social.appId == null || social.appUserSn == null) return Res.json(o("AuthCode", "", "Msg", "缺少第三方账号信息"));
            Store.Social bound = social(st, social.appId, social.appUserSn);
            Store.User owner = st.userByMobile(mobile);
            if (bound != null && (owner == null || bound.userSn != owner.userSn)) return Res.json(o("AuthCode", "", "Msg", "该微信已绑定过其他账号"));
            String wrong = checkCode(st, mobile, req.param("VerifyCode"), req.param("Stamp"), true);
            if (wrong != null) return Res.json(o("AuthCode", "", "Msg", wrong));
            Store.User user = userFor(st, mobile);
            bind(st, user, social);
            return Res.json(o("AuthCode", authCode(st, user), "Msg", "绑定成功"));
        });

        // Binds a social account to the signed-in user (BindSocialAccountActivity,
        // TaskNewPersonCashActivity; OpenUserInfo as JSON): SubCode 1 when it is this user's now, 2
        // when another account has it.
        s.route("auth", "PUT", "v2/api/Bind", req -> {
            if (req.user == null) return Res.json(o("Code", 401, "SubCode", 0, "Msg", "请先登录")).status(401);
            Store.Social social = req.json == null || !req.json.isJsonObject() ? null : SOCIAL.fromJson(req.json, Store.Social.class);
            if (social == null || social.appId == null || social.appUserSn == null)
                return Res.json(o("Code", 1001, "SubCode", 0, "Msg", "缺少第三方账号信息"));
            Store.Social bound = social(st, social.appId, social.appUserSn);
            if (bound != null && bound.userSn != req.user.userSn)
                return Res.json(o("Code", 1000, "SubCode", 2, "Msg", "该微信已绑定过其他账号"));
            bind(st, req.user, social);
            return Res.json(o("Code", 1000, "SubCode", 1, "Msg", "绑定成功"));
        });

        // The social accounts of the signed-in user (BIND_SOCIAL: GET lists, DELETE unbinds
        // AppId/AppUserSn). Answer: SocialAccountBean.
        s.route("auth", "GET", "v2/api/SoscialAccount", req -> {
            if (req.user == null) return Res.json(o("Code", 401, "Msg", "请先登录")).status(401);
            List<Store.Social> list = new ArrayList<>();
            for (Store.Social social : st.db.socials) if (social.userSn == req.user.userSn) list.add(social);
            return Res.json(o("Code", 1000, "Msg", "成功", "Data", SOCIAL.toJsonTree(list)));
        });
        s.route("auth", "DELETE", "v2/api/SoscialAccount", req -> {
            if (req.user == null) return Res.json(o("Code", 401, "Msg", "请先登录")).status(401);
            boolean removed = st.db.socials.removeIf(social -> social.userSn == req.user.userSn
                    && social.appId.equals(req.param("AppId")) && social.appUserSn.equals(req.param("AppUserSn")));
            return Res.json(removed ? o("Code", 1000, "Msg", "解绑成功") : o("Code", 1004, "Msg", "未绑定该账号"));
        });

        // A code for setting the password (SEND_CODE_VOICE, with the client token), to a registered
        // mobile; IsVms asks for a voice call. Answer: SendMsgBean.
        s.route("auth", "POST", "v2/Api/Pwd", req -> {
            if (req.token == null) return Res.json(o("Result", false, "Msg", "客户端未授权")).status(401);
            String mobile = req.param("Mobile", "");
            if (st.userByMobile(mobile) == null) return Res.json(o("Result", false, "Msg", "该手机号尚未注册"));
            return sendCode(st, mobile, req.has("IsVms"));
        });

        // Removes the signed-in user's account (LogoutSendMsgActivity, UNREGISTER) once the code
        // sent to their mobile checks. Answer: RegisterBean.
        s.route("auth", "DELETE", "v2/api/Register", req -> {
            if (req.user == null) return Res.json(o("Result", false, "Msg", "请先登录")).status(401);
            String mobile = req.param("Mobile", "");
            if (!mobile.equals(req.user.mobile)) return Res.json(o("Result", false, "Msg", "手机号与当前账号不符"));
            String wrong = checkCode(st, mobile, req.param("VerifyCode"), req.param("Stamp"), true);
            if (wrong != null) return Res.json(o("Result", false, "Msg", wrong));
            int userSn = req.user.userSn;
            st.db.users.remove(req.user);
            st.db.socials.removeIf(social -> social.userSn == userSn);
            st.tokens.values().removeIf(token -> token.userSn == userSn);
            st.refreshTokens.values().removeIf(token -> token.userSn == userSn);
            return Res.json(o("Result", true, "Msg", "账号已注销"));
        });
    }

    /** Social accounts as the auth host spells them (AppId, AppUserSn, UnionId, UserName). */
    static final Gson SOCIAL = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

    /** Sends a code to the mobile (printed, as a test gateway would send it). Answer: SendMsgBean. */
    static Res sendCode(Store st, String mobile, boolean voice) {
        if (!mobile.matches("1\\d{10}")) return Res.json(o("Result", false, "Msg", "请输入正确的手机号"));
        Store.SmsCode sms = newCode(st, mobile, voice);
        return Res.json(o("Result", true, "Data", o("Stamp", sms.stamp, "TimeStamp", String.valueOf(System.currentTimeMillis()))));
    }

    /** A new code for the mobile, in place of any earlier one. */
    static Store.SmsCode newCode(Store st, String mobile, boolean voice) {
        Store.SmsCode sms = new Store.SmsCode();
        sms.code = st.randomDigits(6);
        sms.stamp = st.randomText(16);
        sms.expires = System.currentTimeMillis() + SMS_SECONDS * 1000;
        st.smsCodes.put(mobile, sms);
        StubServer.console((voice ? "voice call to " : "SMS to ") + mobile + ": 您的验证码是" + sms.code + "，" + (SMS_SECONDS / 60) + "分钟内有效。");
        return sms;
    }

    /**
     * What is wrong with a code given for the mobile (and the stamp of its send, when given), or
     * null when it is right; use spends it.
     */
    static String checkCode(Store st, String mobile, String code, String stamp, boolean use) {
        Store.SmsCode sms = st.smsCodes.get(mobile);
        if (sms == null || sms.expires < System.currentTimeMillis()) return "验证码已过期，请重新获取";
        if (!sms.code.equals(code) || (stamp != null && !sms.stamp.equals(stamp))) return "验证码错误";
        if (use) st.smsCodes.remove(mobile);
        return null;
    }

    /** The user of the mobile, registered when new. */
    static Store.User userFor(Store st, String mobile) {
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
        return user;
    }

    /** A new authorization code for the user (exchanged at v2/oauth/token). */
    static String authCode(Store st, Store.User user) {
        String code = st.randomText(20);
        st.authCodes.put(code, user.userSn);
        return code;
    }

    /** The binding of a social account, named by its openid (AppUserSn) or its union id. */
    static Store.Social social(Store st, String appId, String id) {
        for (Store.Social social : st.db.socials)
            if (social.appId.equals(appId) && (id.equals(social.appUserSn) || id.equals(social.unionId))) return social;
        return null;
    }

    /** Binds the social account to the user, in place of the user's earlier one of that app. */
    static void bind(Store st, Store.User user, Store.Social social) {
        st.db.socials.removeIf(old -> old.userSn == user.userSn && old.appId.equals(social.appId));
        social.userSn = user.userSn;
        st.db.socials.add(social);
    }

    static Res oauthError(String error, String description) {
        return Res.json(o("error", error, "error_description", description)).status(400);
    }
}
