// Stand-in for the app server's data: users, sessions, posts, relations, orders and settings,
// kept in memory for one run, plus the shapes the app's entity classes read them in.
// Seed data: six users (three women, three men) with one post each, so the home and feed lists
// have something to show; a few provinces, topics, gifts and products as a fresh server's setup.
package com.garrovia.chat.stub.server;

import com.google.gson.JsonArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Store {

    static final int PAGE = 20;

    final StubServer server;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> byToken = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The last code /sms/verify passed for a phone, for the request the code screen hands it on to. */
    final Map<String, String> verifiedCodes = new ConcurrentHashMap<>();
    final List<Post> posts = new ArrayList<>();
    final List<Map<String, Object>> topics = new ArrayList<>();
    /** Love declarations (FeedLove without bless) and who has blessed each, by loveId. */
    final List<Map<String, Object>> loves = new ArrayList<>();
    final Map<Integer, Set<String>> blessers = new LinkedHashMap<>();
    /** Hot stories an operator publishes (FeedHot without its heat), newest first, and who added heat to each. */
    final List<Map<String, Object>> hots = new ArrayList<>();
    final Map<Integer, Set<String>> hotters = new LinkedHashMap<>();
    /** Openers a man may send with one tap in a chat (the chat info's daily expressions). */
    final List<String> dailyExpressions = new ArrayList<>();
    final List<Map<String, Object>> provinces = new ArrayList<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** The newest release that /app/version offers (version, updateType, title, info, url); none by default. */
    Map<String, Object> release;
    /** The operations popup /home/activeDialog offers (title, subTitle, imageUrl, router, jumpTxt); none by default. */
    Map<String, Object> activeDialog;
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> logs = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final Random random = new Random();
    private int nextId = 1000;

    Store(StubServer server) { this.server = server; }

    int id() { return ++nextId; }

    static final class User {
        final String uid, ttno;
        String phone = "", nickname = "", avatar = "", birthday = "", sign = "", audio = "", career = "",
                height = "", weight = "", assets = "", purpose = "", bgImage = "", bgVideo = "", inviteCode = "",
                loginPassword, teenPassword, idCardName, idCardNumber, onlineNotice = "1";
        int sex, audioLength, annualIncomeId, homeProvinceId, homeCityId, nowProvinceId, nowCityId,
                teenState, idCardState, avatarStatus, videoPrice = 40, voicePrice = 20;
        boolean vip, registered, seed;
        long diamond, gold, vipUntil;
        final List<Map<String, Object>> photos = new ArrayList<>();
        List<String> bodySatisfied = new ArrayList<>(), bodyExpected = new ArrayList<>();
        final Map<String, Object> filter = new LinkedHashMap<>();
        final Map<String, Object> perm = new LinkedHashMap<>();
        final Set<String> follows = new LinkedHashSet<>(), blacks = new LinkedHashSet<>(),
                likes = new LinkedHashSet<>(), greeted = new LinkedHashSet<>(), topFriends = new LinkedHashSet<>();
        final Map<String, String> remarks = new LinkedHashMap<>();
        final Map<String, Integer> intimacy = new LinkedHashMap<>();
        final List<Map<String, Object>> words = new ArrayList<>();
        final Set<String> signDays = new LinkedHashSet<>();
        JsonArray pinned = new JsonArray();
        final List<Map<String, Object>> assetLog = new ArrayList<>();
        final List<Map<String, Object>> calls = new ArrayList<>();
        final Map<Integer, Map<String, Object>> third = new LinkedHashMap<>();
        final List<Map<String, Object>> bankCards = new ArrayList<>();
        final Map<String, Integer> backpack = new LinkedHashMap<>();
        /** When each bag item granted by the operators runs out (millis). */
        final Map<String, Long> bagUntil = new LinkedHashMap<>();
        /** The code the risk team answers this user's sends with until cleared (0: none). */
        int sendHold;
        final LinkedHashMap<String, long[]> visitors = new LinkedHashMap<>();
        final Map<String, Long> blackTimes = new LinkedHashMap<>();
        final Map<Integer, Integer> packets = new LinkedHashMap<>();
        Map<String, Object> pendingBank;
        String invitedBy;
        final List<Map<String, Object>> feedEvents = new ArrayList<>();
        int visitorsUnread, feedUnread;
        boolean matching;

        User(String uid, String ttno) { this.uid = uid; this.ttno = ttno; }

        void tokenOut(Store st) { st.byToken.values().removeIf(x -> x == this); }
    }

    static final class Post {
        int id, allowOtherSee = 1;
        String uid, content = "", video, videoFirst;
        Integer topicId;
        long time;
        final List<String> pics = new ArrayList<>();
        final Set<String> praisers = new LinkedHashSet<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
    }

    static final class Note {
        int id;
        String uid, content = "", audio = "";
        int audioLength;
        long time;
        final Map<String, String> replies = new LinkedHashMap<>();
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    static int age(String birthday) {
        if (birthday == null || birthday.length() < 4) return 0;
        try {
            int y = Integer.parseInt(birthday.substring(0, 4));
            return Calendar.getInstance().get(Calendar.YEAR) - y;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One page of a list, with lastId as the offset of the next page and 0 once nothing is left. */
    static <T> Map<String, Object> page(List<T> all, int lastId) {
        int from = Math.max(0, Math.min(lastId, all.size()));
        int to = Math.min(all.size(), from + PAGE);
        return map("list", new ArrayList<>(all.subList(from, to)), "lastId", to < all.size() ? to : 0);
    }

    User user(String uid) throws StubServer.ApiError {
        User u = uid == null ? null : users.get(uid);
        if (u == null) throw new StubServer.ApiError(1991, "用户不存在");
        return u;
    }

    User newUser() {
        int n = id();
        // The app takes an id of more than 17 characters for a uid and a shorter one for a ttno
        // (UserDetailActivity's INFO_KEY), so uids are 18 digits.
        User u = new User(String.valueOf(100000000000000000L + n), String.valueOf(8800000 + n));
        u.inviteCode = Integer.toString(36 * 36 * 36 + n, 36).toUpperCase();
        users.put(u.uid, u);
        return u;
    }

    String login(User u) {
        byToken.values().removeIf(x -> x == u);
        String token = StubServer.hex(StubServer.digest("SHA-1", (u.uid + System.nanoTime() + random.nextLong()).getBytes()));
        byToken.put(token, u);
        return token;
    }

    String province(int id) {
        for (Map<String, Object> p : provinces) if (id == (int) p.get("id")) return (String) p.get("name");
        return "";
    }

    @SuppressWarnings("unchecked")
    String city(int id) {
        for (Map<String, Object> p : provinces)
            for (Map<String, Object> c : (List<Map<String, Object>>) p.get("cites"))
                if (id == (int) c.get("id")) return (String) c.get("name");
        return "";
    }

    String remark(User viewer, User u) { return viewer == null ? null : viewer.remarks.get(u.uid); }

    int followStatus(User viewer, User u) {
        if (viewer == null) return 0;
        boolean a = viewer.follows.contains(u.uid), b = u.follows.contains(viewer.uid);
        return a && b ? 2 : a ? 1 : b ? 3 : 0;
    }

    List<String> tags(User u) {
        List<String> t = new ArrayList<>();
        if (!u.career.isEmpty()) t.add(u.career);
        if (!u.height.isEmpty()) t.add(u.height);
        if (!u.purpose.isEmpty()) t.add(u.purpose);
        return t;
    }

    String info(User u) {
        StringBuilder sb = new StringBuilder(age(u.birthday) + "岁");
        if (u.nowCityId > 0) sb.append(" | ").append(city(u.nowCityId));
        if (!u.career.isEmpty()) sb.append(" | ").append(u.career);
        return sb.toString();
    }

    List<String> photoUrls(User u) {
        List<String> l = new ArrayList<>();
        for (Map<String, Object> p : u.photos) l.add(server.url((String) p.get("photo")));
        return l;
    }

    /** The keys the app's list-item entities read about a user (HomeListBean, BlackBean, ...). */
    Map<String, Object> card(User u, User viewer) {
        String avatar = server.url(u.avatar);
        return map("uid", u.uid, "userId", u.uid, "ttno", u.ttno, "nickname", u.nickname,
                "avatar", avatar, "avatarBig", avatar, "vagueAvatar", avatar, "sex", u.sex,
                "age", age(u.birthday), "birthday", u.birthday, "sign", u.sign, "profile", u.sign,
                "info", info(u), "extInfo", info(u), "nowArea", city(u.nowCityId), "distance", "",
                "isActive", online(u), "isOnline", online(u), "realVerify", u.idCardState, "idCardState", u.idCardState,
                "avatarVerify", u.avatarStatus, "avatarStatus", u.avatarStatus, "audio", server.url(u.audio),
                "audioLength", u.audioLength, "picList", photoUrls(u), "tagList", tags(u), "userTag",
                String.join(" ", tags(u)), "title", "", "content", "", "recommendTitle", "",
                "recommendIconType", 0, "faceScore", 0, "isNewUser", u.registered && !u.seed ? 1 : 0,
                "isGreet", viewer != null && viewer.greeted.contains(u.uid) ? 1 : 0,
                "isFollowed", viewer != null && viewer.follows.contains(u.uid) ? 1 : 0,
                "followStatus", followStatus(viewer, u), "remark", remark(viewer, u),
                "price", String.valueOf(u.videoPrice), "videoCardDesc", "", "enableCall", 1,
                "time", "", "updateTime", "");
    }

    /** UserBaseInfoResponse, MyDetailBean and UserDetailBean read from this one superset. */
    Map<String, Object> detail(User u, User viewer) {
        Map<String, Object> m = card(u, viewer);
        String home = province(u.homeProvinceId), now = province(u.nowProvinceId);
        List<Map<String, Object>> third = new ArrayList<>(u.third.values());
        List<Map<String, Object>> photos = new ArrayList<>();
        for (Map<String, Object> p : u.photos) {
            Map<String, Object> q = new LinkedHashMap<>(p);
            q.put("photo", server.url((String) p.get("photo")));
            q.put("photoBig", server.url((String) p.get("photoBig")));
            photos.add(q);
        }
        List<Map<String, Object>> baseinfo = new ArrayList<>();
        for (String[] kv : new String[][]{{"身高", u.height}, {"体重", u.weight}, {"职业", u.career},
                {"资产", u.assets}, {"交友目的", u.purpose}, {"现居", city(u.nowCityId)}, {"家乡", city(u.homeCityId)}})
            if (!kv[1].isEmpty()) baseinfo.add(map("title", kv[0], "info", kv[1]));
        boolean self = viewer != null && viewer.uid.equals(u.uid);
        m.putAll(map("height", u.height, "weight", u.weight, "career", u.career, "assets", u.assets,
                "purpose", u.purpose, "annualIncome", income(u.annualIncomeId), "annualIncomeId", u.annualIncomeId,
                "homeProvinceId", u.homeProvinceId, "homeCityId", u.homeCityId, "homeProvince", home,
                "homeCity", city(u.homeCityId), "nowProvinceId", u.nowProvinceId, "nowCityId", u.nowCityId,
                "nowProvince", now, "nowCity", city(u.nowCityId), "phone", self ? u.phone : "",
                "teenState", u.teenState, "idCardName", self ? u.idCardName : null,
                "idCardNumber", self ? u.idCardNumber : null, "thirdAccount", third,
                "bankCards", self ? u.bankCards : null, "bankCard", self && !u.bankCards.isEmpty() ? u.bankCards.get(0) : null,
                "figureAuditStatus", 0, "figureText", "", "isShowUserInfoReward", 0,
                "enjoyFirstRechargeActivity", 0, "firstRechargeBanner", "", "inviteText", "",
                "isVip", u.vip, "bgVideo", server.url(u.bgVideo), "bgVideoImage", "", "bgImage", server.url(u.bgImage),
                "pinned", false, "state", 1, "userPhotos", photos, "bodyPartSatisfied", u.bodySatisfied,
                "bodyPartExpected", u.bodyExpected, "userInfoPercent", percent(u), "nobilityLevelIcon", "",
                "star", "", "nowAddressTip", "", "isDefaultAvatar", u.avatar.isEmpty() ? 1 : 0,
                "canEditBgVideo", true, "headSculptureStatus", 1, "signState", 1, "audioState", 1,
                "bgVideoState", 1, "avatarTaskTip", "", "userPhotosTaskTip", "", "audioTaskTip", "",
                "videoTaskTip", "", "basicInfoTaskTip", "", "signTaskTip", "", "careerTips", "",
                "userInfoRewardTips", "", "baseinfo", baseinfo, "feedNum", postsOf(u, viewer).size(),
                "newFeedNum", 0, "feedPics", feedPics(u), "isSelf", self ? 1 : 0,
                "sharePic", server.url(u.avatar), "shareTitle", u.nickname, "shareUrl", server.h5Base() + "#/share?uid=" + u.uid,
                "sharedSubtitle", u.sign, "videoCallPrice", String.valueOf(u.videoPrice), "videoCallSwitch", setting(u, "isEnableVideoCall"),
                "voiceCallPrice", String.valueOf(u.voicePrice), "voiceCallSwitch", setting(u, "isEnableVoiceCall"),
                "inMyBlackList", viewer != null && viewer.blacks.contains(u.uid) ? 1 : 0, "goddessLevelIcon", ""));
        return m;
    }

    static int online(User u) { return "0".equals(u.onlineNotice) ? 0 : 1; }

    /** A 0/1 switch from the user's message settings; on unless turned off. */
    static int setting(User u, String key) { return "0".equals(String.valueOf(u.perm.get(key))) ? 0 : 1; }

    int percent(User u) {
        String[] f = {u.nickname, u.avatar, u.birthday, u.sign, u.audio, u.career, u.height, u.weight, u.assets, u.purpose};
        int n = 0;
        for (String s : f) if (!s.isEmpty()) n++;
        if (!u.photos.isEmpty()) n++;
        if (u.nowCityId > 0) n++;
        return n * 100 / 12;
    }

    static final String[] INCOMES = {"", "5万以下", "5-10万", "10-20万", "20-50万", "50万以上"};

    static String income(int id) { return id > 0 && id < INCOMES.length ? INCOMES[id] : ""; }

    List<Post> postsOf(User u, User viewer) {
        List<Post> l = new ArrayList<>();
        boolean self = viewer != null && viewer.uid.equals(u.uid);
        for (Post p : posts) if (p.uid.equals(u.uid) && (self || p.allowOtherSee == 1)) l.add(p);
        return l;
    }

    List<String> feedPics(User u) {
        List<String> l = new ArrayList<>();
        for (Post p : postsOf(u, null)) for (String s : p.pics) if (l.size() < 4) l.add(server.url(s));
        return l;
    }

    Map<String, Object> topic(Integer id) {
        if (id == null) return null;
        for (Map<String, Object> t : topics) if (id.equals(t.get("id"))) return t;
        return null;
    }

    /** FeedLove as the viewer sees it: bless 1 once they have blessed it. */
    Map<String, Object> love(int id, User viewer) throws StubServer.ApiError {
        for (Map<String, Object> l : loves) {
            if (id != (int) l.get("loveId")) continue;
            Set<String> b = blessers.get(id);
            Map<String, Object> m = new LinkedHashMap<>(l);
            m.put("loveHotNum", String.valueOf(b.size()));
            m.put("bless", b.contains(viewer.uid) ? 1 : 0);
            return m;
        }
        throw new StubServer.ApiError(1981, "内容不存在");
    }

    /** FeedHot as the viewer sees it: haveAddHot 1 once they have added heat. */
    Map<String, Object> hot(int id, User viewer) throws StubServer.ApiError {
        for (Map<String, Object> h : hots) {
            if (id != (int) h.get("hotId")) continue;
            Set<String> b = hotters.get(id);
            Map<String, Object> m = new LinkedHashMap<>(h);
            m.put("hotCount", String.valueOf(b.size()));
            m.put("haveAddHot", b.contains(viewer.uid) ? 1 : 0);
            return m;
        }
        throw new StubServer.ApiError(1981, "内容不存在");
    }

    Post post(int id) throws StubServer.ApiError {
        for (Post p : posts) if (p.id == id) return p;
        throw new StubServer.ApiError(1981, "动态不存在");
    }

    /** LifeMoment. */
    Map<String, Object> moment(Post p, User viewer) {
        User u = users.get(p.uid);
        Map<String, Object> m = card(u, viewer);
        List<Map<String, Object>> pics = new ArrayList<>();
        for (String s : p.pics) pics.add(map("url", server.url(s), "smallPic", server.url(s), "width", 0, "height", 0));
        m.putAll(map("id", p.id, "content", p.content, "pic", pics, "time", time(p.time),
                "praiseState", viewer != null && p.praisers.contains(viewer.uid) ? 1 : 0,
                "praiseCount", p.praisers.size(), "commentNum", p.comments.size(),
                "type", p.video != null ? 2 : 1, "video", server.url(p.video), "videoFirst", server.url(p.videoFirst),
                "isShowTips", 0, "isVip", u.vip, "isRecommend", 0, "topic", topic(p.topicId),
                "isAllowOtherSee", p.allowOtherSee));
        return m;
    }

    /** FeedComment. */
    Map<String, Object> comment(Map<String, Object> c, User viewer) {
        User u = users.get((String) c.get("uid"));
        Map<String, Object> m = card(u, viewer);
        m.putAll(c);
        m.put("isSelfComment", viewer != null && viewer.uid.equals(u.uid) ? 1 : 0);
        m.put("isShowTips", 0);
        return m;
    }

    void addAsset(User u, int accountType, long delta, String title) {
        if (accountType == 1) u.gold += delta; else u.diamond += delta;
        u.assetLog.add(0, map("assetLogId", id(), "accountType", accountType,
                "amount", (delta >= 0 ? "+" : "") + delta, "title", title, "time", time(System.currentTimeMillis()),
                "diamondNewNum", String.valueOf(u.diamond), "newAmount", String.valueOf(u.gold),
                "hiddenRightInfo", 0, "incomeVirtualDiamondNum", 0, "detail", title, "withdrawStatus", -1,
                "withdrawStatusContent", "", "businessType", businessType(delta, title),
                "at", System.currentTimeMillis()));
    }

    /** The record category the app filters by: 1 withdrawal, 2 recharge, 3 spending, 4 income, 5 other. */
    static int businessType(long delta, String title) {
        if (title.startsWith("提现")) return 1;
        if (title.startsWith("充值")) return 2;
        if (delta < 0) return 3;
        return title.startsWith("收到") ? 4 : 5;
    }

    void spendDiamond(User u, long n, String title) throws StubServer.ApiError {
        if (u.diamond < n) throw new StubServer.ApiError(StubServer.CASH_NOT_ENOUGH, "钻石不足，请充值");
        if (n > 0) addAsset(u, 2, -n, title);
    }

    void closer(User me, String uid, int by) {
        if (uid != null && users.containsKey(uid) && !uid.equals(me.uid)) me.intimacy.merge(uid, by, Integer::sum);
    }

    // ---- seed ----

    void seed() {
        Object[][] prov = {{110000, "北京", 110100, "北京市"}, {310000, "上海", 310100, "上海市"},
                {440000, "广东", 440100, "广州市", 440300, "深圳市"}, {330000, "浙江", 330100, "杭州市", 330200, "宁波市"},
                {510000, "四川", 510100, "成都市"}};
        for (Object[] p : prov) {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (int i = 2; i + 1 < p.length; i += 2) cities.add(map("id", p[i], "name", p[i + 1]));
            provinces.add(map("id", p[0], "name", p[1], "cites", cities));
        }
        dailyExpressions.addAll(Arrays.asList("在做什么呢？", "你好，很高兴认识你", "周末有什么安排吗？"));
        String[] topicNames = {"今日穿搭", "周末去哪儿", "美食分享"};
        for (int i = 0; i < topicNames.length; i++) {
            topics.add(map("id", i + 1, "title", topicNames[i], "intro", "#" + topicNames[i],
                    "pic", server.url("seed/avatar/topic" + (i + 1) + ".png"), "useCount", "0",
                    "tabList", Arrays.asList(map("title", "最新", "type", 3, "isDefault", 1))));
        }
        Object[][] seeds = {{"小雨", 2, "1999-04-12", 310000, 310100, "设计师", "喜欢看展和咖啡"},
                {"晚晴", 2, "1997-09-03", 440000, 440300, "教师", "周末爬山"},
                {"安安", 2, "2000-01-20", 330000, 330100, "护士", "认真交友"},
                {"阿杰", 1, "1995-06-08", 110000, 110100, "工程师", "爱打篮球"},
                {"子墨", 1, "1993-11-30", 510000, 510100, "摄影师", "一起去旅行"},
                {"浩然", 1, "1996-02-14", 440000, 440100, "销售", "真诚"}};
        long now = System.currentTimeMillis();
        for (Object[] s : seeds) {
            User u = newUser();
            u.seed = u.registered = true;
            u.nickname = (String) s[0];
            u.sex = (int) s[1];
            u.birthday = (String) s[2];
            u.nowProvinceId = u.homeProvinceId = (int) s[3];
            u.nowCityId = u.homeCityId = (int) s[4];
            u.career = (String) s[5];
            u.sign = (String) s[6];
            u.avatar = "seed/avatar/" + u.uid + ".png";
            u.avatarStatus = 1;
            u.height = u.sex == 2 ? "165cm" : "178cm";
            u.purpose = "找对象";
            u.photos.add(map("id", id(), "photo", u.avatar, "photoBig", u.avatar, "state", 1));
            Post p = new Post();
            p.id = id();
            p.uid = u.uid;
            p.content = u.sign;
            p.pics.add(u.avatar);
            p.time = now - (long) (posts.size() + 1) * 3600_000L;
            posts.add(p);
        }
        List<User> seeded = new ArrayList<>(users.values());
        User from = seeded.get(0), to = seeded.get(3);
        int loveId = id();
        loves.add(map("loveId", loveId, "loveTitle", from.nickname + "的告白", "loveContent", "想和你一起看展",
                "lovePicList", new ArrayList<>(), "loveUserAvatar", server.url(from.avatar), "loveUserNickname", from.nickname,
                "loveTargetUserAvatar", server.url(to.avatar), "loveTargetUserNickname", to.nickname, "loveViewNum", "0"));
        blessers.put(loveId, new LinkedHashSet<>());
    }

    static List<String> list(String... s) { return new ArrayList<>(Arrays.asList(s)); }

    static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }
}
