// Part of the stand-in for the app's back end: the signed-in user's account. The profile and its
// counts (Mine tab), the head portrait and nickname (jm me/*), the change of mobile and password
// (the site host's registerToken cookie, the j1 SMS codes, jm me/CheckMobile, me/ChangeMobile,
// Me/CheckMobileUnAuth, me/SubmitPassword, j1 api/ChangePwd.ashx), feedback with the pictures
// uploaded to OSS under the STS token of api/common/AliyunStsForApp. The jm host answers
// {succeed, msg}, the j1 host {result, msg}.
package stubserver;

import com.google.gson.JsonElement;

import java.util.Locale;

import static stubserver.Res.o;

final class UserApi {
    private UserApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // The profile (UserBean): userSn as text.
        s.route("apim", "GET", "api/user/User", req -> {
            if (req.user == null) return Res.needLogin();
            Store.User u = req.user;
            return Res.ok(o("userSn", String.valueOf(u.userSn), "mobile", u.mobile, "nickName", u.nickName, "role", u.role,
                    "headPortrait", u.headPortrait, "coins", u.coins, "inviteCode", u.inviteCode));
        });

        // The counts of the Mine tab: history, comments, favourites and posts.
        s.route("tt", "GET", "api/V400/User/General", req -> {
            if (req.user == null) return Res.needLogin();
            int userSn = req.user.userSn;
            int replies = 0;
            for (Store.Comment c : st.db.comments) if (!c.deleted && c.userSn == userSn) replies++;
            int collects = 0;
            for (Store.Article a : st.db.articles) if (!a.deleted && a.collects.contains(userSn)) collects++;
            for (Store.Video v : st.db.videos) if (v.collects.contains(userSn)) collects++;
            for (Store.Post p : st.db.posts) if (!p.deleted && p.collects.contains(userSn)) collects++;
            for (Store.Question q : st.db.questions) if (q.collects.contains(userSn)) collects++;
            for (Store.Topic t : st.db.topics) if (t.collects.contains(userSn)) collects++;
            int threads = 0;
            for (Store.Post p : st.db.posts) if (!p.deleted && p.userSn == userSn) threads++;
            return Res.ok(o("historyCount", req.user.history.size(), "replyCount", replies, "colCount", collects, "threadCount", threads));
        });

        // The head portrait as a picture: the uploaded one, else the placeholder of headPortrait.
        s.route("jm", "POST", "me/HeaderImage", req -> {
            if (req.user == null) return Res.needLogin();
            byte[] uploaded = st.headImages.get(req.user.userSn);
            if (uploaded != null) return Res.bytes(uploaded, "application/octet-stream");
            String portrait = req.user.headPortrait == null ? "user_" + req.user.userSn + "_120x120.png" : req.user.headPortrait;
            return Res.bytes(Png.forName(portrait.substring(portrait.lastIndexOf('/') + 1)), "image/png");
        });
        s.route("jm", "POST", "me/UploadHeadImg", req -> {
            if (req.user == null) return jm(false, "请先登录").status(401);
            for (Req.Part part : req.files) {
                if (part.name.equals("file") && part.data.length > 0) {
                    st.headImages.put(req.user.userSn, part.data);
                    return jm(true, "头像修改成功");
                }
            }
            return jm(false, "请选择图片");
        });

        // ChangeNickNameBean: code 1 for a name that can't be, 2 for one another user has.
        s.route("jm", "POST", "me/ChangeNickName", req -> {
            if (req.user == null) return jm(false, "请先登录").status(401);
            String nick = req.param("nick", "").trim();
            if (nick.isEmpty() || nick.length() > 10) return Res.json(o("succeed", false, "code", 1, "msg", "昵称须为1到10个字"));
            for (Store.User other : st.db.users)
                if (other != req.user && nick.equals(other.nickName)) return Res.json(o("succeed", false, "code", 2, "msg", "该昵称已被使用"));
            req.user.nickName = nick;
            return Res.json(o("succeed", true, "code", 0, "msg", "修改成功"));
        });

        // The site's home page hands out the registerToken cookie the j1 SMS requests send back.
        s.route("www", "GET,POST", "", req -> {
            String token = st.randomText(24);
            st.registerTokens.add(token);
            return Res.text(FilesApi.page("会计头条", "<p>欢迎访问</p>"), "text/html; charset=utf-8")
                    .header("Set-Cookie", "registerToken=" + token + "; Path=/");
        });

        // A code to a mobile for changing it: stype 12 to the account's mobile ("-4" when no account
        // has it), 3 to the new one. Answer: SendCodeForgetPsdBean.
        s.route("j1", "POST", "Api/SendSMSForRegister.ashx", req -> {
            String phone = req.param("Phone", "");
            if (!st.registerTokens.contains(req.param("auth", "")) || !phone.matches("1\\d{10}")) return Res.json(o("result", "false"));
            if (req.intParam("stype", 0) == 12 && st.userByMobile(phone) == null) return Res.json(o("result", "-4"));
            AuthApi.newCode(st, phone, false);
            return Res.json(o("result", "true"));
        });

        // The code of the account's mobile (ChangePhoneActivity), then the new mobile with its code.
        s.route("jm", "POST", "me/CheckMobile", req -> {
            if (req.user == null) return jm(false, "请先登录").status(401);
            String mobile = req.param("mobile", "");
            if (!mobile.equals(req.user.mobile)) return jm(false, "手机号与当前账号不符");
            String wrong = AuthApi.checkCode(st, mobile, req.param("confirmCode"), null, true);
            return wrong == null ? jm(true, "验证成功") : jm(false, wrong);
        });
        s.route("jm", "POST", "me/ChangeMobile", req -> {
            if (req.user == null) return jm(false, "请先登录").status(401);
            String mobile = req.param("mobile", "");
            Store.User owner = st.userByMobile(mobile);
            if (owner != null && owner != req.user) return jm(false, "该手机号已被其他账号使用");
            String wrong = AuthApi.checkCode(st, mobile, req.param("confirmCode"), null, true);
            if (wrong != null) return jm(false, wrong);
            req.user.mobile = mobile;
            return jm(true, "手机号修改成功");
        });

        // A password code checked without signing in (SetPassWordActivity); api/ChangePwd.ashx then
        // spends it with the new password (NewPwActivity). Answer of the latter: SetNewPsdBean.
        s.route("jm", "POST", "Me/CheckMobileUnAuth", req -> {
            String wrong = AuthApi.checkCode(st, req.param("mobile", ""), req.param("confirmCode"), null, false);
            return wrong == null ? jm(true, "验证成功") : jm(false, wrong);
        });
        s.route("j1", "POST", "api/ChangePwd.ashx", req -> {
            String tel = req.param("tel", "");
            String pwd = req.param("pwd", "");
            Store.User user = st.userByMobile(tel);
            if (user == null) return Res.json(o("result", "0", "msg", "该手机号尚未注册"));
            if (pwd.length() < 6) return Res.json(o("result", "0", "msg", "密码不得少于6位"));
            String wrong = AuthApi.checkCode(st, tel, req.param("code"), null, true);
            if (wrong != null) return Res.json(o("result", "0", "msg", wrong));
            user.password = pwd;
            return Res.json(o("result", "1", "msg", "您已成功修改密码，请用新密码登录吧！"));
        });

        // A new password given with the old one (ChangePwActivity).
        s.route("jm", "POST", "me/SubmitPassword", req -> {
            if (req.user == null) return jm(false, "请先登录").status(401);
            String password = req.param("password", "");
            if (req.user.password != null && !req.user.password.equals(req.param("oldPassword"))) return jm(false, "原密码错误");
            if (password.length() < 6) return jm(false, "密码不得少于6位");
            req.user.password = password;
            return jm(true, "密码修改成功");
        });

        // The STS token for uploading to the OSS bucket (AliTokenBean); FilesApi checks it on each PUT.
        // The pictures of a thread, topic or question (?entityEnum=Thread|Topic|Qa) go to a folder of their own.
        s.route("tt", "GET", "api/common/AliyunStsForApp", req -> {
            if (req.user == null) return Res.needLogin();
            Store.StsKey key = st.issueSts(3600);
            Store.OssConfig oss = st.db.oss;
            String entity = req.param("entityEnum", "").toLowerCase(Locale.US);
            return Res.ok(o("accessKeyId", key.keyId, "accessKeySecret", key.secret, "securityToken", key.token,
                    "expiration", Store.utc(key.expires), "ossEndPoint", "http://" + oss.endPoint, "bucketName", oss.bucketName,
                    "filePath", oss.filePath + (entity.isEmpty() ? "" : entity + "/")));
        });

        // Feedback (FeekBackPost as JSON); its pictures must be in the bucket.
        s.route("apim", "POST", "api/Common/FeedBack", req -> {
            if (req.user == null) return Res.needLogin();
            Store.Feedback feedback = new Store.Feedback();
            feedback.userSn = req.user.userSn;
            feedback.comment = req.param("comment", "").trim();
            feedback.contact = req.param("contact", "");
            feedback.systemInfo = req.param("SystemInfo", "");
            feedback.itemType = req.intParam("itemType", 0);
            feedback.date = Store.now();
            if (feedback.comment.isEmpty()) return Res.fail(1001, "请填写反馈内容");
            JsonElement img = req.jsonField("img");
            if (img != null && img.isJsonArray()) {
                for (JsonElement key : img.getAsJsonArray()) {
                    String name = key.isJsonNull() ? "" : key.getAsString();
                    if (!st.ossObjects.containsKey(st.db.oss.bucketName + "/" + name)) return Res.fail(1004, "图片上传失败，请重新选择");
                    feedback.img.add(name);
                }
            }
            st.feedbacks.add(feedback);
            return Res.ok("反馈成功");
        });
    }

    /** An answer of the jm host. */
    static Res jm(boolean succeed, String msg) {
        return Res.json(o("succeed", succeed, "msg", msg));
    }
}
