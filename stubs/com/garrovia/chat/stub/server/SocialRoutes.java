// Stand-in for the app server's social endpoints: home lists and the friend filter, user
// details and visitors, likes, follows and fans, blacklist, remarks, reports and feedback, close
// friends, pinned chats, chat info, common phrases, greetings, paper notes, call rooms and logs,
// and fast match (its result arrives as socket event 1008).
package com.garrovia.chat.stub.server;

import com.garrovia.chat.stub.server.StubServer.ApiError;
import com.garrovia.chat.stub.server.Store.Note;
import com.garrovia.chat.stub.server.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.garrovia.chat.stub.server.Store.map;
import static com.garrovia.chat.stub.server.StubServer.FAIL;
import static com.garrovia.chat.stub.server.StubServer.INPUT_ERROR;

final class SocialRoutes {

    private SocialRoutes() {}

    /** The IM before-send check: 120001 when the sender blocked the receiver, 120002 when the receiver blocked the sender. */
    static int beforeSend(Store st, String from, String to) {
        synchronized (st) {
            User f = st.users.get(from), t = st.users.get(to);
            if (f != null && f.blacks.contains(to)) return 120001;
            if (t != null && t.blacks.contains(from)) return 120002;
            return f != null ? f.sendHold : 0;
        }
    }

    /** The profile the server sets on the IM service for a user: nickname and avatar URL; null for one it doesn't know. */
    static String[] imProfile(StubServer s, String uid) {
        synchronized (s.store) {
            User u = s.store.users.get(uid);
            return u == null ? null : new String[] {u.nickname, s.url(u.avatar)};
        }
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- home ----
        s.route(r -> map("show", 0), "/home/forceDialog");
        s.route(r -> {
            User me = r.me();
            return map("todayIsSignIn", me.signDays.contains(Store.today()) ? 1 : 0, "version", "",
                    "recommendModule", new ArrayList<>(), "homeTabTitles", Arrays.asList(map("title", "推荐", "type", 1),
                            map("title", "附近", "type", 2), map("title", "新人", "type", 3)));
        }, "/v2/home/getHomeInfo");
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (User u : candidates(st, me)) if (l.size() < 6) l.add(st.detail(u, me));
            return l;
        }, "/home/recommend");
        s.route(r -> {
            User me = r.me();
            String uid = r.s("targetUid"), ttno = r.s("ttno");
            User u = null;
            for (User x : st.users.values()) if (x.uid.equals(uid) || x.ttno.equals(ttno)) u = x;
            if (u == null) throw new ApiError(1991, "用户不存在");
            if (u != me && !"1".equals(String.valueOf(me.perm.get("isHideVisitor")))) {
                long[] v = u.visitors.remove(me.uid);
                u.visitors.put(me.uid, new long[]{v == null ? 1 : v[0] + 1, System.currentTimeMillis()});
                u.visitorsUnread++;
            }
            return st.detail(u, me);
        }, "/home/userInfo");
        s.route(r -> {
            User me = r.me();
            int p = me.nowProvinceId > 0 ? me.nowProvinceId : 110000, c = me.nowCityId > 0 ? me.nowCityId : 110100;
            return map("provinceId", p, "provinceName", st.province(p), "cityId", c, "cityName", st.city(c));
        }, "/home/getCityInfo");
        s.route(r -> {
            User me = r.me();
            List<User> list = candidates(st, me);
            int type = r.i(1, "type");
            if (type == 2 && me.nowCityId > 0) list.removeIf(u -> u.nowCityId != me.nowCityId);
            if (type == 3) list.removeIf(u -> u.seed);
            List<Object> items = new ArrayList<>();
            for (User u : list) {
                Map<String, Object> m = st.card(u, me);
                m.put("isVip", u.vip ? 1 : 0);
                Note n = latestNote(st, u);
                if (n != null) m.putAll(map("isPaperTape", 1, "paperTapeId", n.id, "content", n.content));
                items.add(m);
            }
            Map<String, Object> page = Store.page(items, r.i(0, "lastId"));
            page.put("banner", "");
            page.put("bannerList", new ArrayList<>());
            return page;
        }, "/home/userList");
        s.route(r -> {
            User me = r.me();
            // Until a filter is saved, a new user's age range is the filter bar's whole 18-60.
            Map<String, Object> f = new LinkedHashMap<>(map("ageStart", 18, "ageEnd", 60));
            f.putAll(me.filter);
            f.put("userId", me.uid);
            return f;
        }, "/home/getMakeFriendCond");
        s.route(r -> {
            User me = r.me();
            me.filter.clear();
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (e.getValue().isJsonNull() || e.getKey().equals("userId")) continue;
                me.filter.put(e.getKey(), e.getValue().getAsJsonPrimitive().isNumber()
                        ? (Object) e.getValue().getAsInt() : e.getValue().getAsString());
            }
            for (String k : new String[]{"homeProvince", "nowProvince"}) {
                Object id = me.filter.get(k + "Id");
                if (id instanceof Integer) me.filter.put(k, st.province((Integer) id));
            }
            for (String k : new String[]{"homeCity", "nowCity"}) {
                Object id = me.filter.get(k + "Id");
                if (id instanceof Integer) me.filter.put(k, st.city((Integer) id));
            }
            return map();
        }, "/home/editMakeFriendCond");
        s.route(r -> {
            User me = r.me();
            List<String> gifts = new ArrayList<>();
            for (String uid : targets(r)) {
                if (st.users.containsKey(uid) && me.greeted.add(uid)) {
                    st.closer(me, uid, 1);
                    gifts.add("小心心");
                }
            }
            return map("isFinishInfo", st.percent(me) >= 50 ? 1 : 0, "gift", gifts);
        }, "/gift/batchGreet");
        s.route(r -> {
            User me = r.me();
            String uid = r.s("toUserId", "toUid", "targetUid", "userId");
            st.user(uid);
            me.greeted.add(uid);
            st.closer(me, uid, 1);
            return map("gift", "小心心");
        }, "/gift/heart");
        s.route(r -> {
            User me = r.me();
            int sw = r.i(0, "switch", "checked"), type = r.i(1, "fastMatchType");
            me.matching = sw == 1;
            if (me.matching) {
                for (User u : candidates(st, me)) {
                    Map<String, Object> m = st.card(u, me);
                    m.putAll(map("fastMatchLogId", st.id(), "targetUserId", u.uid, "fastMatchType", type,
                            "subTitle", u.sign, "price", u.videoPrice + "钻石/分钟", "bgVideo", "", "bgVideoImg", "",
                            "cardTitle", ""));
                    s.socket.emitLater(me.uid, 1008, m, 2000);
                    break;
                }
            }
            return map("fastMatchType", type, "switch", sw);
        }, "/fastMatch/manSwitch");
        s.route(r -> {
            r.me().matching = false;
            return map();
        }, "/fastMatch/restartManSwitch");

        // ---- likes ----
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (User u : st.users.values()) {
                if (!u.likes.contains(me.uid)) continue;
                Map<String, Object> m = st.card(u, me);
                m.putAll(map("id", Integer.parseInt(u.ttno), "isNew", 0, "isPair", me.likes.contains(u.uid) ? 1 : 0,
                        "isFlop", me.likes.contains(u.uid) ? 1 : 0));
                l.add(m);
            }
            Map<String, Object> page = Store.page(l, r.i(0, "lastId"));
            page.put("newLikeTotal", 0);
            page.put("total", l.size());
            return page;
        }, "/like/likeMeList");
        s.route(r -> {
            User me = r.me();
            int type = r.i(1, "type");
            List<Object> l = new ArrayList<>();
            for (String uid : me.likes) {
                User u = st.users.get(uid);
                if (u == null || (type == 2 && !u.likes.contains(me.uid))) continue;
                Map<String, Object> m = st.card(u, me);
                m.putAll(map("id", Integer.parseInt(u.ttno), "isAllowPrivateChat", 1));
                l.add(m);
            }
            return Store.page(l, r.i(0, "lastId"));
        }, "/like/myLikeList");
        s.route(r -> {
            User me = r.me();
            User u = st.user(r.s("userId", "targetUid"));
            me.likes.add(u.uid);
            return map("pair", u.likes.contains(me.uid) ? 1 : 0);
        }, "/like/flop");
        s.route(r -> {
            User me = r.me();
            int n = 0;
            for (User u : st.users.values()) if (u.likes.contains(me.uid)) n++;
            return map("total", n);
        }, "/like/newLikeMeTotal");

        // ---- follows, fans, blacklist, remarks, visitors ----
        s.route(r -> {
            User me = r.me();
            User u = st.user(r.s("userId", "targetUid", "uid"));
            boolean follow = !"false".equals(r.s("action")) && r.i(1, "action") != 0;
            if (follow) me.follows.add(u.uid); else me.follows.remove(u.uid);
            return map("followStatus", st.followStatus(me, u));
        }, "/follow/action");
        s.route(r -> {
            r.me().follows.remove(r.s("targetUid", "uid", "userId"));
            return map();
        }, "/follow/cancel");
        s.route(r -> {
            User me = r.me();
            User u = st.user(r.s("uid", "targetUid", "userId"));
            return map("followStatus", st.followStatus(me, u), "isFollowed", me.follows.contains(u.uid) ? 1 : 0,
                    "inMyBlackList", me.blacks.contains(u.uid) ? 1 : 0, "remark", me.remarks.get(u.uid));
        }, "/follow/relation");
        s.route(r -> {
            User me = r.me();
            int type = r.i(1, "type");
            List<Object> l = new ArrayList<>();
            for (User u : st.users.values()) {
                boolean iFollow = me.follows.contains(u.uid), followsMe = u.follows.contains(me.uid);
                if (type == 3 ? iFollow && followsMe : type == 1 ? iFollow : followsMe) {
                    Map<String, Object> m = st.card(u, me);
                    m.put("isVip", u.vip);
                    l.add(m);
                }
            }
            return Store.page(l, r.i(0, "lastId"));
        }, "/user/relationList");
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (String uid : Store.reversed(new ArrayList<>(me.blacks))) {
                User u = st.users.get(uid);
                if (u != null) l.add(map("uid", u.uid, "nickname", u.nickname, "avatar", s.url(u.avatar),
                        "time", Store.time(me.blackTimes.getOrDefault(uid, 0L))));
            }
            return l;
        }, "/user/blacklist");
        s.route(r -> {
            User me = r.me();
            User u = st.user(r.s("uid", "targetUid", "userId"));
            me.blacks.add(u.uid);
            me.blackTimes.put(u.uid, System.currentTimeMillis());
            me.follows.remove(u.uid);
            return map();
        }, "/user/addBlack");
        s.route(r -> {
            r.me().blacks.remove(r.s("uid", "targetUid", "userId"));
            return map();
        }, "/user/removeBlack");
        s.route(r -> {
            User me = r.me();
            User u = st.user(r.s("targetUid", "uid"));
            String remark = r.s("", new String[]{"remark"});
            if (remark.isEmpty()) me.remarks.remove(u.uid); else me.remarks.put(u.uid, remark);
            // showName: what the app shows for that user now, the remark or, once cleared, the nickname.
            return map("targetUid", u.uid, "remark", remark, "showName", remark.isEmpty() ? u.nickname : remark);
        }, "/user/setRemark");
        s.route(r -> {
            User me = r.me();
            me.visitorsUnread = 0;
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, long[]> e : Store.reversed(new ArrayList<>(me.visitors.entrySet()))) {
                User u = st.users.get(e.getKey());
                if (u == null) continue;
                Map<String, Object> m = st.card(u, me);
                m.putAll(map("times", (int) e.getValue()[0], "updateTime", Store.time(e.getValue()[1]), "isVip", u.vip));
                l.add(m);
            }
            Map<String, Object> page = Store.page(l, r.i(0, "lastId"));
            page.put("vip", me.vip);
            return page;
        }, "/user/visitors");
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (String uid : r.list("userIdList", "uidList", "toUidList")) {
                if (st.users.containsKey(uid)) l.add(map("userId", uid, "isOnline", 1, "distance", "",
                        "timestamp", System.currentTimeMillis() / 1000, "isNewUser", 0, "remark", me.remarks.get(uid)));
            }
            return map("list", l);
        }, "/user/onlineStatus");

        // ---- reports and feedback ----
        s.route(r -> {
            User me = r.me();
            st.reports.add(map("from", me.uid, "targetUid", r.s("targetUid"), "type", r.s("type", "adType"),
                    "reason", r.s("reason"), "content", r.s("content"), "phone", r.s("phone"), "pic", r.list("pic"),
                    "chatlog", r.s("chatlog"), "originId", r.s("originId", "feedId"), "time", Store.time(System.currentTimeMillis())));
            return map();
        }, "/report/user", "/report/ad");
        s.route(r -> {
            User me = r.me();
            String text = r.s("message", "content");
            if (text == null || text.trim().isEmpty()) throw new ApiError(INPUT_ERROR, "请填写反馈内容");
            st.feedback.add(map("from", me.uid, "message", text, "pictures", r.list("pictures", "pic"),
                    "time", Store.time(System.currentTimeMillis())));
            return map();
        }, "/feedback/send");

        // ---- close friends, pinned chats, chat info ----
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (User u : closeFriends(st, me)) {
                Map<String, Object> m = st.card(u, me);
                m.putAll(map("degree", me.intimacy.get(u.uid), "online_time", System.currentTimeMillis() / 1000,
                        "last_msg_time", 0, "isVip", u.vip, "isTop", me.topFriends.contains(u.uid) ? 1 : 0));
                l.add(m);
            }
            return Store.page(l, r.i(0, "lastId"));
        }, "/user/closefriends");
        s.route(r -> {
            User me = r.me();
            String uid = r.s("targetUid");
            if (!me.topFriends.remove(uid)) me.topFriends.add(uid);
            return map();
        }, "/user/setCloseFriendTop");
        s.route(r -> {
            User me = r.me();
            String uid = r.s("targetUid");
            me.intimacy.remove(uid);
            me.topFriends.remove(uid);
            return map();
        }, "/user/deleteCloseFriends");
        s.route(r -> r.me().pinned, "/chat/pinnedList");
        s.route(r -> {
            User me = r.me();
            me.pinned = new JsonArray();
            JsonElement list = r.el("userList");
            if (list != null && list.isJsonArray()) me.pinned.addAll(list.getAsJsonArray());
            return me.pinned;
        }, "/chat/setPinned");
        s.route(r -> {
            User me = r.me();
            String id = r.s("", new String[]{"userId", "targetUid", "conversationID"});
            JsonArray kept = new JsonArray();
            for (JsonElement e : me.pinned) {
                JsonObject o = e.getAsJsonObject();
                if (!id.equals(text(o, "userId")) && !id.equals(text(o, "conversationID"))) kept.add(o);
            }
            me.pinned = kept;
            return map();
        }, "/chat/cancelPinned");
        s.route(r -> {
            User me = r.me();
            User u = st.user(r.s("targetUid"));
            Map<String, Object> m = st.card(u, me);
            int degree = me.intimacy.getOrDefault(u.uid, 0);
            m.putAll(map("meBlackTargetUser", me.blacks.contains(u.uid) ? 1 : 0,
                    "targetUserBlackMe", u.blacks.contains(me.uid) ? 1 : 0, "isAllowChat", u.blacks.contains(me.uid) ? 0 : 1,
                    "messageChargePrice", 0, "isEnableVideoCall", 1, "isEnableVoiceCall", 1, "voiceCallPrice", u.voicePrice,
                    "userInfoRewardTitle", "", "userInfoRewardText", "", "subDetailInfo", st.info(u), "detailInfo", st.info(u),
                    "intimacyDegree", String.valueOf(degree), "intimacyTip", "", "degreeIcon", "", "degreeImInput", "",
                    "manChatDailyExpression", new ArrayList<>(st.dailyExpressions), "hasSendChatDailyExpression", 0, "commonWords", me.words,
                    "imIncomeRuleList", new ArrayList<>(), "heartBeatStatus", me.greeted.contains(u.uid) ? 1 : 0,
                    "photos", st.photoUrls(u), "freeze", 0, "forceBindPhone", 0));
            return m;
        }, "/chat/info");
        s.route(r -> {
            User me = r.me();
            int likes = 0;
            for (User u : st.users.values()) if (u.likes.contains(me.uid)) likes++;
            return map("visitorNum", me.visitorsUnread, "likeNum", likes);
        }, "/chat/unread");
        s.route(r -> map("list", new ArrayList<>()), "/chat/msgWindows");
        s.route(r -> {
            User me = r.me();
            boolean signed = me.signDays.contains(Store.today());
            return Arrays.asList(map("id", AccountRoutes.SIGN_TASK, "title", "每日签到", "amount", "10钻石",
                    "state", signed ? 1 : 0, "uri", "tata://app/sign"));
        }, "/task/messagePage");
        s.route(r -> {
            r.me();
            List<Object> l = new ArrayList<>();
            for (String key : r.list("tencentMsgKeyList", "customerMsgKeyList")) {
                l.add(map("customerMsgKey", key, "income", "0", "incomeState", 0, "useCard", 0));
            }
            return map("list", l);
        }, "/tecent/getMessageIncome");
        s.route(r -> {
            User me = r.me();
            int degree = me.intimacy.getOrDefault(r.s("", new String[]{"targetUid"}), 0);
            String[] titles = {"初识", "好友", "知己", "挚友"};
            int level = degree >= 100 ? 3 : degree >= 30 ? 2 : degree >= 5 ? 1 : 0;
            List<Object> all = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                all.add(map("level", String.valueOf(i), "title", titles[i], "subTitle", "", "unlock", i <= level ? 1 : 0));
            }
            int[] need = {5, 30, 100, 100};
            return map("nowLevel", String.valueOf(level), "degree", degree, "diffDegree", Math.max(0, need[level] - degree),
                    "level", String.valueOf(level), "title", titles[level], "titleContent", "", "allLevel", all);
        }, "/chat/intimacy");
        s.route(r -> map("status", r.me().avatarStatus), "/user/figureApply");
        s.route(r -> map("list", new ArrayList<>()), "/banner/list");

        // ---- common phrases ----
        s.route(r -> map("max", 10, "list", r.me().words), "/commonWords/list", "/commonWords/p2pList");
        s.route(r -> {
            User me = r.me();
            int id = r.i(0, "id");
            Map<String, Object> w = null;
            for (Map<String, Object> x : me.words) if (id > 0 && id == (int) x.get("id")) w = x;
            if (w == null) {
                if (me.words.size() >= 10) throw new ApiError(FAIL, "最多添加10条");
                w = new LinkedHashMap<>(map("id", st.id(), "position", me.words.size()));
                me.words.add(w);
            }
            w.putAll(map("text", r.s("", new String[]{"text"}), "image", s.url(r.s("", new String[]{"image"})),
                    "audio", s.url(r.s("", new String[]{"audio"})), "size", r.i(0, "size"), "duration", r.i(0, "duration"),
                    "state", 1));
            return map();
        }, "/commonWords/edit");
        s.route(r -> {
            int id = r.i(0, "id");
            r.me().words.removeIf(x -> id == (int) x.get("id"));
            return map();
        }, "/commonWords/delete");
        s.route(r -> {
            User me = r.me();
            String to = st.user(r.s("toUserId")).uid;
            int id = r.i(0, "id");
            for (Map<String, Object> w : me.words) {
                if (id != (int) w.get("id") || (int) w.get("state") != 3) continue;
                // The server sends the approved phrase to the peer as the user's message.
                com.tencent.imsdk.v2.InMemoryImServer.deliver(me.uid, to,
                        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createTextMessage((String) w.get("text")));
                st.closer(me, to, 1);
                return map();
            }
            throw new ApiError(FAIL, "常用语未通过审核");
        }, "/commonWords/send");
        s.route(r -> map("msgKey", r.s("", new String[]{"msgKey"}), "state", 1), "/gift/receiveFlower");

        // ---- home extras ----
        s.route(r -> map("list", new ArrayList<>()), "/home/videoCard");
        s.route(r -> {
            // A new user's home popups: a man's register reward, then women he may greet; a
            // woman's reward for completing her profile while it is incomplete.
            User me = r.me();
            List<Object> list = new ArrayList<>();
            if (me.seed) return list;
            String icon = s.url("seed/avatar/reward.png");
            if (me.sex == 1) {
                list.add(map("type", 1, "data", Arrays.asList(reward("注册奖励", "送你10钻石", icon, "10"))));
                List<Object> women = new ArrayList<>();
                for (User u : candidates(st, me)) {
                    if (women.size() == 2) break;
                    Map<String, Object> w = reward("", "", "", "");
                    w.putAll(map("userId", u.uid, "nickname", u.nickname, "avatar", s.url(u.avatar), "extInfo", st.info(u),
                            "avatarVerify", u.avatarStatus == 1 ? 1 : 0));
                    women.add(w);
                }
                if (!women.isEmpty()) list.add(map("type", 4, "data", women));
            } else if (me.sex == 2 && st.percent(me) < 100) {
                Map<String, Object> w = reward("完善资料领取奖励", "", icon, "");
                w.putAll(map("amountText", "20", "amountTextDesc", "资料完善后可得钻石"));
                list.add(map("type", 3, "data", Arrays.asList(w)));
            }
            return list;
        }, "/home/rewardList");
        s.route(r -> {
            User me = r.me();
            Integer reward = me.packets.remove(r.i(0, "taskId"));
            if (reward != null) st.addAsset(me, 2, reward, "任务红包");
            return map();
        }, "/task/openRedPacket");
        s.route(r -> {
            User u = st.user(r.s("userId"));
            return map("sex", u.sex, "age", Store.age(u.birthday), "hometown", st.city(u.homeCityId));
        }, "/home/quitInfo");
        s.route(r -> map(), "/user/reportPaying");

        // ---- paper notes ----
        s.route(r -> tipsCount(st, r.me()), "/paperTape/getFreePaperTapeNum");
        s.route(r -> {
            User me = r.me();
            Map<String, Object> t = tipsCount(st, me);
            Map<String, Object> info = map("paperTapeId", 0);
            for (Note n : Store.reversed(st.notes)) {
                if (!n.uid.equals(me.uid) && !n.replies.containsKey(me.uid) && st.users.containsKey(n.uid)) {
                    User u = st.users.get(n.uid);
                    info = map("paperTapeId", n.id, "audioLength", n.audioLength, "title", u.nickname,
                            "avatar", s.url(u.avatar), "extInfo", st.info(u), "audio", s.url(n.audio), "content", n.content, "isFree", 1);
                    break;
                }
            }
            t.put("paperTapeInfo", info);
            return t;
        }, "/paperTape/getPaperTape");
        s.route(r -> {
            User me = r.me();
            String text = r.s("", new String[]{"content", "TEXT"}), audio = r.s("", new String[]{"audio", "AUDIO_FILE_BASE64"});
            if (text.isEmpty() && audio.isEmpty()) throw new ApiError(INPUT_ERROR, "请输入内容");
            if ((int) tipsCount(st, me).get("todaySurplusFreeTimes") <= 0) st.spendDiamond(me, 2, "写小纸条");
            Note n = new Note();
            n.id = st.id();
            n.uid = me.uid;
            n.content = text;
            n.audio = audio;
            n.audioLength = r.i(0, "audioLength", "AUDIO_LENGTH");
            n.time = System.currentTimeMillis();
            st.notes.add(n);
            return map();
        }, "/paperTape/createPaperTape");
        s.route(r -> {
            User me = r.me();
            int id = r.i(0, "paperTapeId", "paper_tape_id");
            for (Note n : st.notes) {
                if (n.id == id) {
                    n.replies.put(me.uid, r.s("", new String[]{"content", "TEXT", "audio", "AUDIO_FILE_BASE64"}));
                    return map();
                }
            }
            throw new ApiError(FAIL, "纸条不存在");
        }, "/paperTape/replyPaperTape");
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Note n : st.notes) {
                if (!n.uid.equals(me.uid)) continue;
                for (String uid : n.replies.keySet()) if (st.users.containsKey(uid)) l.add(st.card(st.users.get(uid), me));
            }
            return Store.page(l, r.i(0, "lastId"));
        }, "/paperTape/replyList", "/paperTape/userList");

        // ---- calls ----
        s.route(r -> {
            User me = r.me();
            User u = st.user(r.s("targetUid"));
            if (u.blacks.contains(me.uid)) throw new ApiError(FAIL, "对方已将你拉黑");
            if (Store.setting(u, r.i(1, "type") == 2 ? "isEnableVideoCall" : "isEnableVoiceCall") == 0) {
                throw new ApiError(FAIL, "对方已关闭通话");
            }
            if (me.diamond < price(u, r.i(1, "type"))) throw new ApiError(StubServer.CASH_NOT_ENOUGH, "钻石不足，请充值");
            return map();
        }, "/chat/checkBeforeCall");
        s.route(r -> {
            User me = r.me();
            User u = st.user(r.s("targetUid"));
            int type = r.i(1, "type");
            String room = r.s("roomId");
            if (room == null || room.isEmpty()) room = "room-" + st.id();
            Map<String, Object> call = new LinkedHashMap<>(map("id", st.id(), "uid", u.uid, "type", type, "roomId", room,
                    "subtype", 1, "time", Store.time(System.currentTimeMillis()), "tip", "呼叫中", "tipRed", 0));
            me.calls.add(0, call);
            st.closer(me, u.uid, 1);
            return map("roomId", room, "streamId", room + "-" + me.uid, "callPrice", String.valueOf(price(u, type)),
                    "videoCardPrice", "0", "tipList", new ArrayList<>(), "targetNickname", u.nickname,
                    "needRecharge", me.diamond < price(u, type), "callContent", "");
        }, "/zego/createRoom");
        s.route(r -> callState(r, "已拒绝", 1), "/zego/refuseCall");
        s.route(r -> callState(r, "未接通", 1), "/zego/callTimeout");
        s.route(r -> callState(r, "已接通", 0), "/zego/answerCheck");
        s.route(r -> callState(r, r.i(0, "type") == 1 ? "已接通" : "已结束", 0), "/zego/answerOrHangup");
        s.route(r -> {
            User me = r.me();
            st.reports.add(map("from", me.uid, "roomId", r.s("roomId"), "streamId", r.s("streamId"), "type", "call"));
            return map();
        }, "/zego/report");
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : me.calls) {
                User u = st.users.get((String) c.get("uid"));
                if (u == null) continue;
                Map<String, Object> m = st.card(u, me);
                m.putAll(c);
                l.add(m);
            }
            return Store.page(l, r.i(0, "lastId"));
        }, "/zego/calllog");
        s.route(r -> {
            r.me();
            return map();
        }, "/zego/checkHasCall");

        // ---- entertainment (RoomApi) ----
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (User u : candidates(st, me)) l.add(entertainUser(st, u, me));
            return Store.page(l, r.i(0, "lastId"));
        }, "/entertain/list");
        s.route(r -> map("info", entertainUser(st, st.user(r.s("id", "userId")), r.me())), "/entertain/info");
    }

    static Map<String, Object> entertainUser(Store st, User u, User me) {
        Map<String, Object> m = st.card(u, me);
        m.putAll(map("isRealName", u.idCardState == 1, "isRealPerson", u.avatarStatus, "type", 1,
                "bgVideo", st.server.url(u.bgVideo)));
        return m;
    }

    private static String text(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }

    static int price(User u, int type) { return type == 2 ? u.videoPrice : u.voicePrice; }

    private static Object callState(StubServer.Req r, String tip, int red) throws ApiError {
        User me = r.me();
        String room = r.s("roomId");
        for (Map<String, Object> c : me.calls) {
            if (room != null && room.equals(c.get("roomId"))) {
                // The callee's refusal comes with a hang-up, in either order; the call stays refused.
                if ("已结束".equals(tip) && "已拒绝".equals(c.get("tip"))) continue;
                c.put("tip", tip);
                c.put("tipRed", red);
            }
        }
        return map();
    }

    /** Users the home lists offer: registered, not me, no block either way, the other sex, the filter. */
    static List<User> candidates(Store st, User me) {
        List<User> out = new ArrayList<>();
        Map<String, Object> f = me.filter;
        for (User u : Store.reversed(new ArrayList<>(st.users.values()))) {
            if (u == me || !u.registered || me.blacks.contains(u.uid) || u.blacks.contains(me.uid)) continue;
            if (me.sex != 0 && u.sex == me.sex) continue;
            int age = Store.age(u.birthday);
            if (num(f, "ageStart") > 0 && age < num(f, "ageStart")) continue;
            if (num(f, "ageEnd") > 0 && age > num(f, "ageEnd")) continue;
            if (num(f, "nowProvinceId") > 0 && u.nowProvinceId != num(f, "nowProvinceId")) continue;
            if (num(f, "nowCityId") > 0 && u.nowCityId != num(f, "nowCityId")) continue;
            if (num(f, "homeProvinceId") > 0 && u.homeProvinceId != num(f, "homeProvinceId")) continue;
            if (num(f, "isAvatarVerify") == 1 && u.avatarStatus != 1) continue;
            if (f.get("purpose") instanceof String && !((String) f.get("purpose")).isEmpty() && !f.get("purpose").equals(u.purpose)) continue;
            out.add(u);
        }
        return out;
    }

    /** A RewardBean with the texts the reward dialogs read; the other fields empty. */
    private static Map<String, Object> reward(String tip, String title, String icon, String diamondText) {
        return map("tip", tip, "title", title, "icon", icon, "diamondText", diamondText, "avatar", "", "userId", "",
                "amountText", "", "amountTextDesc", "", "button", "", "nickname", "", "subTitle", "", "extInfo", "",
                "realVerify", 0, "avatarVerify", 0);
    }

    private static int num(Map<String, Object> f, String k) {
        Object v = f.get(k);
        if (v instanceof Integer) return (Integer) v;
        try {
            return v == null ? 0 : Integer.parseInt(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> targets(StubServer.Req r) {
        List<String> l = r.list("userIdList", "toUidList", "toUids", "coverAnchorUid");
        if (l.isEmpty() && r.s("toUid", "userId") != null) l.add(r.s("toUid", "userId"));
        return l;
    }

    static Note latestNote(Store st, User u) {
        for (Note n : Store.reversed(st.notes)) if (n.uid.equals(u.uid)) return n;
        return null;
    }

    static Map<String, Object> tipsCount(Store st, User me) {
        int today = 0;
        String day = Store.today();
        for (Note n : st.notes) if (n.uid.equals(me.uid) && Store.time(n.time).startsWith(day)) today++;
        return map("todaySurplusFreeTimes", Math.max(0, 3 - today), "dailyReceiveMax", 10,
                "subTitle", "每天可免费写3张小纸条", "paperTapePrice", 2, "writeNum", Math.max(0, 3 - today));
    }

    /** Close friends: users the user has grown intimacy with (calls, gifts, greetings, phrases). */
    static List<User> closeFriends(Store st, User me) {
        List<User> top = new ArrayList<>(), rest = new ArrayList<>();
        for (Map.Entry<String, Integer> e : me.intimacy.entrySet()) {
            User u = st.users.get(e.getKey());
            if (u != null && e.getValue() > 0) (me.topFriends.contains(u.uid) ? top : rest).add(u);
        }
        top.addAll(rest);
        return top;
    }
}
