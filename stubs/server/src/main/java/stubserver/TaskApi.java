// Part of the stand-in for the app's back end: coins for the app's actions (CoinTool's routes, by the
// task codes of Store.Task), the treasure box, the week's sign-ins, the days' aphorisms and their likes,
// invitations and invite codes, the new user's cash withdrawal with its WeChat binding, and the WeChat
// group and official-account tasks. StartApi holds the task list, the sign-in and today's aphorism.
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Res.o;

final class TaskApi {
    private TaskApi() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // The actions that earn coins (CoinObtainBean): each counts once more, up to the task's limit.
        Map<String, Integer> actions = new LinkedHashMap<>();
        actions.put("NewUser", 5008);
        actions.put("ReadArticle", 5020);
        actions.put("ShareArticle", 5030);
        actions.put("ArticleComment", 5040);
        actions.put("ReplyForumCoin", 5050);
        actions.put("ReadPushArticle", 5060);
        actions.put("AddLike", 5070);
        actions.put("JoinWeChatGroup", 5091);
        actions.put("FollowWeChatSubscription", 5092);
        for (Map.Entry<String, Integer> action : actions.entrySet()) {
            s.route("tt", "GET", "api/Activity/" + action.getKey(), req -> {
                if (req.user == null) return Res.needLogin();
                Store.Task task = st.task(action.getValue());
                int coins = st.completeTask(req.user, action.getValue());
                return Res.ok(StartApi.coinResult(req.user, action.getValue(), coins > 0, coins,
                        coins > 0 ? task.title + "，获得" + coins + "金币" : "这项任务今天已经完成了"));
            });
        }

        // The treasure box (task 5090) opens when its wait is over; the answer tells the next wait.
        s.route("tt", "GET", "api/Activity/OpenTreasureBox", req -> {
            if (req.user == null) return Res.needLogin();
            Store.Task box = st.task(5090);
            int wait = boxWait(box, req.user);
            int coins = wait == 0 ? st.completeTask(req.user, 5090) : 0;
            if (coins > 0) req.user.boxOpened = System.currentTimeMillis();
            Map<String, Object> result = StartApi.coinResult(req.user, 5090, coins > 0, coins,
                    coins > 0 ? "开宝箱得" + coins + "金币" : wait > 0 ? "时间还没到哦" : "今天的宝箱已经开完了");
            result.put("restTimeSeconds", coins > 0 ? box.waitSeconds : wait);
            return Res.ok(result);
        });

        // The days of this week, Monday (1) to Sunday (7), and whether the user signed in on each.
        s.route("tt", "GET", "api/V400/Activity/SignInHistory", req -> {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            List<Object> week = new ArrayList<>();
            for (int i = 1; i <= 7; i++, day.add(Calendar.DAY_OF_YEAR, 1))
                week.add(o("dayOfWeek", i, "signIn", req.user != null && req.user.signDays.contains(Store.format("yyyy-MM-dd").format(day.getTime()))));
            return Res.ok(week);
        });

        // Likes an aphorism {aphorismId, status: 1 like, 0 unlike}.
        s.route("tt", "POST", "api/V400/Activity/Aphorism", req -> {
            if (req.user == null) return Res.needLogin();
            int id = req.intParam("aphorismId", 0);
            if (id < 1 || id > st.db.aphorisms.size()) return Res.fail(1004, "金句不存在");
            Set<Integer> likes = st.aphorismLikes.computeIfAbsent(id, k -> new HashSet<>());
            if (req.intParam("status", 0) == 1) likes.add(req.user.userSn);
            else likes.remove(req.user.userSn);
            return Res.ok(o("aphorismId", id, "likeCount", likes.size()));
        });

        // POST: the user's invite code and the link that shares it; GET: the friends they invited.
        s.route("tt", "GET,POST", "api/Activity/Invited", req -> {
            if (req.user == null) return Res.needLogin();
            if (req.method.equals("POST"))
                return Res.ok(o("invitedCode", req.user.inviteCode, "invitedLink", NewsApi.SHARE + "/invite?code=" + req.user.inviteCode));
            List<Object> friends = new ArrayList<>();
            int reward = st.task(5011).amount;
            for (Store.User friend : st.db.users)
                if (friend.invitedBy == req.user.userSn)
                    friends.add(o("author", o("nickName", friend.nickName, "headPortrait", friend.headPortrait),
                            "invitedDate", friend.invitedDate, "goldCoinAmount", reward));
            return Res.ok(o("friendsCount", friends.size(), "totalAmount", friends.size() * reward, "invitedFriends", friends));
        });

        // A friend's invite code (case counts): the user gets task 5010's coins, the friend task 5011's.
        s.route("tt", "GET", "api/Activity/WriteInvitedCode", req -> {
            if (req.user == null) return Res.needLogin();
            String code = req.param("code", "");
            Store.User friend = null;
            for (Store.User user : st.db.users) if (code.equals(user.inviteCode)) friend = user;
            String refused = friend == null ? "邀请码不存在，请检查后重新输入" : friend == req.user ? "不能填写自己的邀请码"
                    : req.user.invitedBy != 0 ? "你已经填写过邀请码了" : null;
            if (refused != null) return Res.ok(StartApi.coinResult(req.user, 5010, false, 0, refused));
            req.user.invitedBy = friend.userSn;
            req.user.invitedDate = System.currentTimeMillis();
            st.completeTask(friend, 5011);
            int coins = st.completeTask(req.user, 5010);
            return Res.ok(StartApi.coinResult(req.user, 5010, true, coins, "填写成功，获得" + coins + "金币"));
        });

        // The new user's cash withdrawal (task 5009), once (TaskCashWithdrawResponseBean).
        s.route("tt", "GET", "api/Activity/NewUserCashWithdraw", req -> {
            if (req.user == null) return Res.needLogin();
            if (st.timesDone(req.user, 5009) > 0)
                return Res.ok(o("isValidate", false, "description", "新人提现只能领取一次", "status", false, "statusMessage", ""));
            st.completeTask(req.user, 5009);
            return Res.ok(o("isValidate", true, "description", "", "status", true, "statusMessage", "0.3元已提现到微信零钱"));
        });

        // The WeChat group and the official account of the tasks 5091 and 5092. Joining and following
        // happen in WeChat; the app asks a minute later (JoinWeChatGroup, FollowWeChatSubscription above).
        s.route("tt", "GET", "api/Activity/WeChatActivity", req -> Res.ok(st.db.wechat));
    }

    /** Seconds until the treasure box opens again for the user; 0 for other tasks. */
    static int boxWait(Store.Task task, Store.User user) {
        if (task.subNo != 5090 || user == null) return 0;
        long rest = user.boxOpened + task.waitSeconds * 1000L - System.currentTimeMillis();
        return rest <= 0 ? 0 : (int) ((rest + 999) / 1000);
    }

    /** The aphorism of a day (days ago from today), as AphorismBean and DailySentenceBeans read it. */
    static Map<String, Object> aphorism(Store st, int daysAgo, Store.User user) {
        long date = System.currentTimeMillis() - daysAgo * 86400000L;
        int index = (int) Math.floorMod(Math.floorDiv(date + Calendar.getInstance().getTimeZone().getOffset(date), 86400000L), (long) st.db.aphorisms.size());
        Set<Integer> likes = st.aphorismLikes.getOrDefault(index + 1, new HashSet<>());
        return o("aphorismId", index + 1, "aphorism", st.db.aphorisms.get(index), "aphorismImage", Store.IMG + "aphorism_" + index + "_600x400.png",
                "backgroundImage", Store.IMG + "aphorism_bg_" + index + "_750x1334.png", "date", date,
                "likeCount", likes.size(), "liked", user != null && likes.contains(user.userSn));
    }

    /** A page (pageIndex from 1) of the aphorisms of the last days, one a day, today first. */
    static List<Map<String, Object>> aphorisms(Store st, Req req) {
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < st.db.aphorisms.size(); i++) days.add(aphorism(st, i, req.user));
        return new ArrayList<>(NewsApi.page(days, req.intParam("pageIndex", 1), req.intParam("pageSize", 20)));
    }
}
