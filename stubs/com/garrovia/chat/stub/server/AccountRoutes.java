// Stand-in for the app server's account endpoints: app/user config, SMS codes, phone and password
// login, registration info, profile edits, sign-in days, settings and switches, teenager mode,
// bound accounts and verification (face and ID checks always refuse: that service can't be had).
package com.garrovia.chat.stub.server;

import com.garrovia.chat.stub.server.StubServer.ApiError;
import com.garrovia.chat.stub.server.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.garrovia.chat.stub.server.Store.map;
import static com.garrovia.chat.stub.server.StubServer.FAIL;
import static com.garrovia.chat.stub.server.StubServer.INPUT_ERROR;

final class AccountRoutes {

    /**
     * Shared by the /config/user height options and the /user/career/search filter; /config/user
     * hands out new list copies of these fixed-size Arrays.asList lists.
     */
    static final List<String> HEIGHTS = Arrays.asList("150cm", "155cm", "160cm", "165cm", "170cm", "175cm", "180cm", "185cm", "190cm");
    static final List<String> CAREERS = Arrays.asList("学生", "教师", "医生", "护士", "工程师", "设计师", "销售", "摄影师", "公务员", "自由职业");
    /**
     * The task id under which the sign-in reward goes into the user's packets and into the 1007
     * socket event.
     */
    static final int SIGN_TASK = 2;
    /** HttpError.VIP_SETTING_ERROR: a setting only members may change. */
    static final int VIP_SETTING_ERROR = 30100;
    /** The price settings' tiers: id, diamonds (a message; a minute of a voice or video call). */
    static final int[][] MESSAGE_PRICES = {{0, 0}, {1, 10}}, CALL_PRICES = {{1, 20}, {2, 40}};

    private AccountRoutes() {}

    /**
     * Each s.route call binds one handler to every path listed after it. Handlers work on the one
     * shared Store, so state written by one route, such as SMS codes or pending bank cards, is
     * read by later ones.
     */
    static void register(StubServer s) {
        Store st = s.store;

        // ---- config, device, logs ----
        s.route(r -> map(), "/app/check");
        // The Honor login and pay flags depend on the request's brand, so this reply differs per
        // device, while the other values are fixed.
        s.route(r -> map("androidShowRecreation", 1, "switchBuriedPoint", 0, "unreadMessagesSeconds", 86400,
                "deleteMessagesSeconds", 7 * 86400, "delete1v1MsgSecond", 30 * 86400, "delete1v1FateMsgSecond", 7 * 86400,
                "amode", 1, "consumeRankListSwitch", 0,
                "assetLogTimeType", Arrays.asList(map("type", 1, "name", "近7天"), map("type", 2, "name", "近30天"), map("type", 3, "name", "全部")),
                "zegoTimeoutDuration", 60, "withdrawalWay", map("type", 0, "url", ""), "IMIsYiDun", 0,
                "femaleFastMatchShow", 1, "unreadFateMessagesSeconds", 86400, "deleteFateMessagesSeconds", 7 * 86400,
                "imStatusRefreshTime", 60, "imLimitCount", 100, "wordMustNeedPic", 0, "disableWomanReg", 0,
                "disableManBind", 0, "showYoungerDialog", 0, "officialIdList", Arrays.asList("1000"), "scriptNoLogin", 0,
                "huaweiPushSwitch", 0, "forceBindPhone", 0, "msgTopWarning", "", "honor", map("login", honor(r), "pay", honor(r))),
                "/config/app");
        s.route(r -> map("nativePay", 1), "/config/chargeType");
        s.route(r -> st.provinces, "/config/provinces");
        s.route(r -> map("assetsOption", Store.list("有房", "有车", "有房有车", "暂无"),
                "assetsOptionSelect", Store.list("有房", "有车"), "audioGuideTipOption", Store.list("说说你的爱好", "介绍一下你自己"),
                "backgroundOption", new ArrayList<>(), "datingPurposeOption", Store.list("找对象", "交朋友", "聊聊天"),
                "heightOption", new ArrayList<>(HEIGHTS), "hotCareerOption", new ArrayList<>(CAREERS),
                "myLifeTip", "分享你的生活", "feedbackContactUs", "", "myLiftExample", map("pic", new ArrayList<>(), "title", ""),
                "reportReasonOption", Store.list("色情低俗", "广告骚扰", "诈骗", "辱骂", "其他"),
                "weightOption", Store.list("40kg", "45kg", "50kg", "55kg", "60kg", "65kg", "70kg", "75kg", "80kg"),
                "annualIncomeOption", incomes()), "/config/user");
        // Echoes the reported device token back with an empty default; nothing is stored.
        s.route(r -> map("deviceToken", r.s("", new String[]{"deviceToken"})), "/device/report");
        s.route(r -> {
            // A request with no session still gets logged, with a null uid.
            st.logs.add(map("uid", r.meOrNull() == null ? null : r.meOrNull().uid, "log", r.body.toString()));
            return map();
        }, "/log/post");
        // Until a release is stored, the reply is an empty record with updateType 0.
        s.route(r -> st.release != null ? st.release
                : map("info", "", "updateType", 0, "url", "", "title", "", "version", "", "versionCode", 0), "/app/version");
        s.route(r -> st.activeDialog != null ? st.activeDialog
                : map("title", "", "imageUrl", "", "subTitle", "", "router", "", "jumpTxt", ""), "/home/activeDialog");

        // ---- SMS codes and login ----
        s.route(r -> {
            String phone = phone(r);
            // Zero-padded to six digits, so a draw of 42 becomes "000042"; a new code for the same
            // phone replaces the old one, so only the latest works.
            String code = String.format("%06d", st.random.nextInt(1_000_000));
            st.smsCodes.put(phone, code);
            StubServer.log("SMS code for " + phone + ": " + code);
            return map("countDown", 60, "isPunished", 0);
        }, "/sms/send", "/sms/sendByLogin");
        s.route(r -> {
            User me = r.me();
            // Type 7 with a card waiting from /user/verifyWithdrawBankcard means this code
            // confirms that card, sent to the card's phone rather than the request's.
            boolean bank = r.i(0, "type") == 7 && me.pendingBank != null;
            String phone = bank ? (String) me.pendingBank.get("phone") : phone(r), code = r.s("vCode", "code");
            checkCode(st, phone, code);
            // checkCode has just removed the code from smsCodes, so it is kept here for
            // /user/setLoginPassword, which may receive the same code next.
            st.verifiedCodes.put(phone, code);
            if (bank) {
                // Once confirmed, the card is saved without its phone and the pending slot is
                // cleared, so a second verify finds no card.
                me.pendingBank.remove("phone");
                me.bankCards.add(me.pendingBank);
                me.pendingBank = null;
            }
            return map();
        }, "/sms/verify");
        s.route(r -> {
            String phone = r.s("phone", "mobile");
            checkCode(st, phone, r.s("code", "vCode"));
            User u = null;
            // If several users share the phone, the last one met in iteration wins; if none has
            // it, a new user is created, so first login also registers.
            for (User x : st.users.values()) if (phone.equals(x.phone)) u = x;
            if (u == null) {
                u = st.newUser();
                u.phone = phone;
            }
            return loginResponse(st, u, 3);
        }, "/customer/phonelogin");
        s.route(r -> {
            String account = r.s("", new String[]{"account"}), pw = r.s("password");
            for (User u : st.users.values()) {
                // Users with no login password set can never match, whatever password is sent; the
                // account may be either the phone or the ttno.
                if ((account.equals(u.phone) || account.equals(u.ttno)) && u.loginPassword != null && u.loginPassword.equals(pw)) {
                    return loginResponse(st, u, 3);
                }
            }
            throw new ApiError(FAIL, "账号或密码错误");
        }, "/customer/login");
        s.route(r -> {
            throw new ApiError(FAIL, "一键登录不可用，请使用手机号登录");
        }, "/customer/onekeyLogin");
        s.route(r -> {
            throw new ApiError(FAIL, "第三方授权不可用，请使用手机号登录");
        }, "/customer/thirdLogin", "/user/bindThird", "/ali/authSign");
        s.route(r -> {
            // Six first parts by six second parts give 36 possible nicknames.
            String[] a = {"清风", "晚霞", "星河", "暖阳", "微光", "初夏"}, b = {"小鹿", "旅人", "少年", "姑娘", "猫咪", "知己"};
            return map("avatar", "", "fullPathAvatar", "",
                    "nickname", a[st.random.nextInt(a.length)] + b[st.random.nextInt(b.length)]);
        }, "/user/getRandomNickname");
        s.route(r -> {
            User me = r.me();
            String nickname = r.s("", new String[]{"nickname"});
            if (nickname.trim().isEmpty()) throw new ApiError(INPUT_ERROR, "请填写昵称");
            String phone = r.s("", new String[]{"phone"});
            // A different phone must come with a valid code for that phone; an empty or unchanged
            // phone skips the check.
            if (!phone.isEmpty() && !phone.equals(me.phone)) {
                checkCode(st, phone, r.s("code"));
                me.phone = phone;
            }
            me.nickname = nickname;
            me.avatar = r.s("", new String[]{"avatar"});
            me.sex = r.i(0, "sex");
            me.birthday = r.s("", new String[]{"birthday"});
            String invite = r.s("", new String[]{"inviteCode"});
            if (!invite.isEmpty()) me.invitedBy = invite;
            // From here loginResponse reports isnew 0 for this user.
            me.registered = true;
            return st.detail(me, me);
        }, "/user/editForNewUser");
        s.route(r -> map("sign", "sig-" + r.me().uid), "/im/sig");
        s.route(r -> {
            User me = r.me();
            String uid = r.s("uid", "userId", "targetUid");
            // With no uid given, the caller's own detail is returned.
            return st.detail(uid == null ? me : st.user(uid), me);
        }, "/user/info", "/user/baseInfo");
        s.route(r -> {
            User me = r.me();
            // The token goes out before the user is removed, then posts and other users' follow
            // and intimacy entries pointing at this uid are dropped.
            me.tokenOut(st);
            return map();
        }, "/user/logout");
        s.route(r -> map("text", "<p>注销后，账号的资料、动态、关系和资产将被清除且无法恢复。</p>"), "/user/accountCancelNotice");
        s.route(r -> {
            User me = r.me();
            me.tokenOut(st);
            st.users.remove(me.uid);
            st.posts.removeIf(p -> p.uid.equals(me.uid));
            for (User u : st.users.values()) {
                u.follows.remove(me.uid);
                u.intimacy.remove(me.uid);
            }
            return map("text", "账号已注销");
        }, "/user/accountCancel");

        // ---- profile ----
        s.route(r -> {
            User me = r.me();
            editProfile(st, me, r);
            return st.detail(me, me);
        }, "/user/edit");
        s.route(r -> {
            r.me().avatar = r.s("", new String[]{"avatar"});
            return map();
        }, "/user/setAavatar");
        s.route(r -> map("state", 1, "info", r.s("", new String[]{"info"}), "tip", "", "type", r.i(0, "type")), "/user/infoCheck");
        s.route(r -> r.i(1, "displayType") == 1
                ? Store.list("眼睛", "鼻子", "嘴巴", "头发", "身材", "气质")
                : Store.list("温柔", "阳光", "幽默", "成熟", "可爱", "体贴"), "/user/info/listBodyPart");
        s.route(r -> {
            String key = r.s("", new String[]{"keyword"});
            List<String> out = new ArrayList<>();
            // String.contains("") is true, so an empty keyword returns every career.
            for (String c : CAREERS) if (c.contains(key)) out.add(c);
            return out;
        }, "/user/career/search");
        s.route(r -> {
            User me = r.me();
            String code = r.s("inviteCode");
            // One inviter per user: once bound, the chance to enter a code has passed (1984, a
            // toast); a code no user holds is shown under the input (1997).
            if (me.invitedBy != null && !me.invitedBy.isEmpty()) throw new ApiError(1984, "邀请码填写已过期");
            for (User u : st.users.values()) {
                // Matching ignores case, and the caller's own code never counts; a null code is
                // compared as an empty string.
                if (u != me && u.inviteCode.equalsIgnoreCase(code == null ? "" : code)) {
                    me.invitedBy = u.inviteCode;
                    return map();
                }
            }
            throw new ApiError(StubServer.VIEW_ERROR, "邀请码无效");
        }, "/user/saveInviteCode");
        s.route(r -> {
            // Both paths write the same field; with neither key sent it is set to "1".
            r.me().onlineNotice = r.s("1", new String[]{"onlineState", "type"});
            return map();
        }, "/user/switch", "/user/onlineNotice");
        s.route(r -> myInfo(st, r.me()), "/v2/getMyInfo");

        // ---- settings ----
        s.route(r -> perm(r.me()), "/userMessageSetting/info");
        s.route(r -> {
            User me = r.me();
            // Hiding location, level, visits or home is a VIP privilege (HttpError.VIP_SETTING_ERROR).
            for (String vipOnly : new String[]{"isHideLocation", "isHideNobilityLevel", "isHideVisitor", "isHideHome"}) {
                // All four checks run before anything is saved, so one refused setting leaves
                // every setting unchanged.
                if (!me.vip && r.i(0, vipOnly) == 1) throw new ApiError(VIP_SETTING_ERROR, "开通会员后可设置");
            }
            // The price rows send the chosen tier's id (PermissionSetActivity): keep it with that tier's price.
            for (String k : new String[]{"messageChargePrice", "voiceCallPrice", "videoCallPrice"}) {
                // Each price key is taken out of the body here, so the generic copy below never
                // stores the raw tier id as the price; an id matching no tier is dropped.
                JsonElement id = r.body.remove(k);
                if (id == null || id.isJsonNull()) continue;
                for (int[] t : k.startsWith("message") ? MESSAGE_PRICES : CALL_PRICES) {
                    if (t[0] != id.getAsInt()) continue;
                    me.perm.put(k + "Id", id.getAsString());
                    // Example: voiceCallPrice 2 stores voiceCallPriceId "2" and sets voicePrice to
                    // 40; messageChargePrice 1 stores messageChargePriceId "1" and
                    // messageChargePrice "10".
                    if (k.startsWith("voice")) me.voicePrice = t[1]; else if (k.startsWith("video")) me.videoPrice = t[1]; else me.perm.put(k, String.valueOf(t[1]));
                }
            }
            // Every remaining non-null body value is stored as a string under its own key and
            // later overrides the defaults in perm.
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (!e.getValue().isJsonNull()) me.perm.put(e.getKey(), e.getValue().getAsString());
            }
            return map();
        }, "/userMessageSetting/edit");
        s.route(r -> {
            User me = r.me();
            String pw = r.s("password");
            if (pw == null || pw.isEmpty()) throw new ApiError(INPUT_ERROR, "请输入密码");
            String code = r.s("code");
            // PhoneCodeViewModel hands on the code that /sms/verify has just passed.
            if (code != null && !code.isEmpty() && !code.equals(st.verifiedCodes.remove(me.phone))) checkCode(st, me.phone, code);
            me.loginPassword = pw;
            return map();
        }, "/user/setLoginPassword");
        s.route(r -> {
            User me = r.me();
            me.teenPassword = r.s("password");
            me.teenState = 1;
            return map();
        }, "/user/openTeenMode");
        s.route(r -> {
            User me = r.me();
            String pw = r.s("password"), code = r.s("code", "vCode");
            // A code, when sent, takes precedence over the password; without a code, a user with
            // no teen password set can close the mode with any password.
            if (code != null) checkCode(st, me.phone, code);
            else if (me.teenPassword != null && !me.teenPassword.equals(pw)) throw new ApiError(INPUT_ERROR, "密码错误");
            me.teenState = 0;
            me.teenPassword = null;
            return map();
        }, "/user/closeTeenMode");

        // ---- sign-in days ----
        s.route(r -> signRecord(r.me()), "/v2/checkin/info");
        s.route(r -> {
            User me = r.me();
            // signDays is added to first, so a second sign-in on the same day fails and gives no
            // reward.
            if (!me.signDays.add(Store.today())) throw new ApiError(FAIL, "今天已经签到过了");
            int reward = 10;
            // The reward replaces any earlier packet held under the sign-in task rather than
            // adding to it.
            me.packets.put(SIGN_TASK, reward);
            // The reward event goes out with a delay of 1000 after this reply.
            s.socket.emitLater(me.uid, 1007, map("taskId", SIGN_TASK, "amount", String.valueOf(reward), "unit", "钻石",
                    "title", "签到奖励", "icon", "", "hasVideoCard", false, "homeSite", 0), 1000);
            return map("title", "签到成功", "subTitle", "获得" + reward + "钻石", "bottomTitle", "明天继续签到",
                    "icon", "", "isNeedRealVerify", 0);
        }, "/v2/checkin/exec");

        // ---- bound accounts ----
        s.route(r -> {
            User me = r.me();
            String raw = r.s("phone"), other = r.s("code");
            // Either field may hold the phone: an 11-character phone field is taken as the phone,
            // otherwise the two values are read swapped.
            String phone = raw != null && raw.length() == 11 ? raw : other;
            // Reference comparison tells which field was picked: phone "13800000000" and code
            // "123456" keep their roles, while phone "123456" and code "13800000000" are swapped.
            String code = phone == raw ? other : raw;
            checkCode(st, phone, code);
            for (User u : st.users.values()) {
                // The code check runs first, so a good code is spent even when the phone is then
                // refused as bound to another account.
                if (u != me && phone.equals(u.phone)) throw new ApiError(FAIL, "该手机号已绑定其他账号");
            }
            me.phone = phone;
            return map();
        }, "/user/bindPhone");
        s.route(r -> {
            User me = r.me();
            me.third.remove(r.i(5, "type"));
            return map();
        }, "/user/unbindThird");
        s.route(r -> {
            User me = r.me();
            int id = r.i(0, "id");
            // An id of 0 removes every card; otherwise only cards whose stored id equals it.
            me.bankCards.removeIf(c -> id == 0 || id == (int) c.get("id"));
            return map();
        }, "/user/unbindBank");
        s.route(r -> {
            User me = r.me();
            String card = r.s("", new String[]{"cardNo"}), phone = r.s("", new String[]{"mobile", "phone"});
            String name = r.s("", new String[]{"trueName", "name"});
            // Checks run in order card, phone, name, so only the first bad field is reported;
            // spaces are ignored in the card length, for example "6222 0000 0000" counts 12 digits
            // and passes.
            if (card.replace(" ", "").length() < 12) throw fieldError("银行卡号有误", "cardNo");
            if (!phone.matches("1\\d{10}")) throw fieldError("请输入正确的手机号", "mobile");
            if (name.trim().isEmpty()) throw fieldError("请输入持卡人姓名", "trueName");
            // Each call replaces any earlier pending card; it is saved only when /sms/verify with
            // type 7 confirms the code sent below.
            me.pendingBank = map("id", st.id(), "cardNo", card.replace(" ", ""), "name", name,
                    "idCard", r.s("", new String[]{"idNumber"}), "phone", phone);
            // The code goes to the card's phone, not the account's phone, and is logged like the
            // /sms/send codes.
            String code = String.format("%06d", st.random.nextInt(1_000_000));
            st.smsCodes.put(phone, code);
            StubServer.log("SMS code for " + phone + ": " + code);
            return map("countDown", 60);
        }, "/user/verifyWithdrawBankcard");
        s.route(r -> {
            User me = r.me();
            // Empty strings stand for identity data never recorded; recorded values are masked.
            return map("trueName", me.idCardName == null ? "" : mask(me.idCardName), "idNumber",
                    me.idCardNumber == null ? "" : mask(me.idCardNumber));
        }, "/user/getHideRealInfo");

        // ---- verification: the face and ID services can't be had, so results always refuse ----
        s.route(r -> map("certifyId", "stub-" + r.me().uid + "-" + st.id()),
                "/ali/faceVerifyCertifyId", "/ali/idcardVerify");
        // Fixed placeholder credentials; the result routes below refuse whatever the client does
        // with them.
        s.route(r -> map("faceId", "stub-" + r.me().uid, "agreementNo", "stub-" + st.id(), "openApiAppId", "",
                "openApiAppVersion", "1.0.0", "openApiNonce", "", "openApiUserId", r.me().uid, "openApiSign", "",
                "keyLicence", ""), "/auth/realNameVerify", "/auth/faceVerify");
        s.route(r -> {
            // r.me() is called first so the session is resolved before the refusal.
            r.me();
            throw new ApiError(FAIL, "认证未通过");
        }, "/ali/faceVerifyDescribe", "/auth/realNameResult", "/auth/faceResult", "/ali/realPeopleVerifyResult",
                "/user/idcardVerify");
    }

    static List<Map<String, Object>> incomes() {
        List<Map<String, Object>> l = new ArrayList<>();
        // Index 0 of Store.INCOMES is skipped, so option ids start at 1 and match the array
        // position of their name.
        for (int i = 1; i < Store.INCOMES.length; i++) l.add(map("id", i, "name", Store.INCOMES[i]));
        return l;
    }

    static ApiError fieldError(String msg, String field) {
        // The showPosition entry names the form field at which the app places the message.
        return new ApiError(StubServer.VIEW_ERROR, msg, map("showPosition", field, "countDown", 0));
    }

    /**
     * Keeps the first character and stars the rest, so "张三丰" becomes "张**"; strings of length 0 or
     * 1 come back unchanged.
     */
    static String mask(String s) { return s.length() <= 1 ? s : s.charAt(0) + "*".repeat(s.length() - 1); }

    private static String phone(StubServer.Req r) throws ApiError {
        String phone = r.s("phone", "mobile");
        // A missing phone falls back to the logged-in user's phone; either way it must be 1
        // followed by ten digits.
        if ((phone == null || phone.isEmpty()) && r.meOrNull() != null) phone = r.meOrNull().phone;
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(FAIL, "请输入正确的手机号");
        return phone;
    }

    /** A code is good once, for the phone it was issued to; anything else is the app's input error. */
    /** Honor login and pay are offered to Honor devices (the app's "brand" header). */
    static int honor(StubServer.Req r) {
        // Compared without case, so a brand of "HONOR" also gets 1.
        return "honor".equalsIgnoreCase(r.brand) ? 1 : 0;
    }

    static void checkCode(Store st, String phone, String code) throws ApiError {
        // A null phone has no issued code and so always fails.
        String issued = phone == null ? null : st.smsCodes.get(phone);
        // A plain failure: the code screens leave it to the app's common handler, which shows it.
        if (issued == null || !issued.equals(code)) throw new ApiError(FAIL, "验证码错误");
        // Removing after a match makes each code single-use.
        st.smsCodes.remove(phone);
    }

    static Map<String, Object> loginResponse(Store st, User u, int loginType) {
        String token = st.login(u);
        // isnew stays 1 until /user/editForNewUser marks the user registered.
        return map("isnew", u.registered ? 0 : 1, "uid", u.uid, "token", token, "inviteCode", u.inviteCode,
                "nickname", u.nickname, "avatar", st.server.url(u.avatar), "sex", u.sex, "loginType", loginType,
                "isPunished", 0, "baseInfo", st.detail(u, u));
    }

    static void editProfile(Store st, User me, StubServer.Req r) {
        // Each string field passes its current value as the default, so fields missing from the
        // request are meant to keep their values.
        me.sign = r.s(me.sign, new String[]{"sign"});
        me.nickname = r.s(me.nickname, new String[]{"nickname"});
        me.avatar = r.s(me.avatar, new String[]{"avatar"});
        me.bgImage = r.s(me.bgImage, new String[]{"bgImage"});
        me.height = r.s(me.height, new String[]{"height"});
        me.weight = r.s(me.weight, new String[]{"weight"});
        me.assets = r.s(me.assets, new String[]{"assets"});
        me.purpose = r.s(me.purpose, new String[]{"purpose"});
        me.career = r.s(me.career, new String[]{"career"});
        me.bgVideo = r.s(me.bgVideo, new String[]{"bgVideo"});
        me.birthday = r.s(me.birthday, new String[]{"birthday"});
        // Audio is replaced only when the key is present, and then a missing audioLength becomes 0
        // instead of keeping the old length.
        if (r.has("audio")) {
            me.audio = r.s("audio");
            me.audioLength = r.i(0, "audioLength");
        }
        // The numeric ids likewise pass their current values as defaults.
        me.annualIncomeId = r.i(me.annualIncomeId, "annualIncomeId");
        me.homeProvinceId = r.i(me.homeProvinceId, "homeProvinceId");
        me.homeCityId = r.i(me.homeCityId, "homeCityId");
        me.nowProvinceId = r.i(me.nowProvinceId, "nowProvinceId");
        me.nowCityId = r.i(me.nowCityId, "nowCityId");
        if (r.has("bodyPartSatisfied")) me.bodySatisfied = r.list("bodyPartSatisfied");
        if (r.has("bodyPartExpected")) me.bodyExpected = r.list("bodyPartExpected");
        if (r.has("userPhotos")) {
            // A sent photo list replaces all photos; an empty list clears them.
            me.photos.clear();
            for (String item : r.list("userPhotos")) {
                String url = item;
                int id = 0;
                // An item starting with "{" is parsed as a JSON object; any other item is taken as
                // the URL itself.
                if (item.startsWith("{")) {
                    JsonObject o = JsonParser.parseString(item).getAsJsonObject();
                    url = null;
                    // The first non-empty key in this order wins; an object with none of them
                    // gives a null URL and is skipped below.
                    for (String k : new String[]{"photoBig", "photo", "absPath", "url"}) {
                        if (url == null && o.has(k) && !o.get(k).isJsonNull() && !o.get(k).getAsString().isEmpty()) url = o.get(k).getAsString();
                    }
                    if (o.has("id") && !o.get("id").isJsonNull()) id = o.get("id").getAsInt();
                }
                // A positive sent id is kept; zero or a missing id gets a fresh one from st.id().
                if (url != null) me.photos.add(map("id", id > 0 ? id : st.id(), "photo", url, "photoBig", url, "state", 1));
            }
        }
    }

    static Map<String, Object> signRecord(User me) {
        int days = me.signDays.size();
        boolean today = me.signDays.contains(Store.today());
        // The seven-day strip shows days modulo 7: 9 days gives 2 ticked; 14 days signed today
        // gives 7, but 14 days not signed today gives 0, a fresh week.
        int inCycle = days % 7 == 0 && days > 0 && today ? 7 : days % 7;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            list.add(map("num", i, "numText", "第" + i + "天", "text", "+10钻石", "pic", "", "isCheckIn", i <= inCycle ? 1 : 0));
        }
        return map("todaySignIn", today ? 1 : 0, "signInList", list, "homeDialog", today ? 0 : 1,
                "activityDesc", "每日签到可得10钻石", "signDays", String.valueOf(days));
    }

    static Map<String, Object> perm(User me) {
        Map<String, Object> p = new LinkedHashMap<>(map("acceptMessageType", 0, "messageChargeType", 0,
                "messageChargePrice", "0", "isEnableVoiceCall", 1, "voiceCallPrice", String.valueOf(me.voicePrice),
                "voiceCallPriceId", "1", "isEnableVideoCall", 1, "videoCallPrice", String.valueOf(me.videoPrice),
                "videoCallPriceId", "2", "messageChargePriceId", "0", "acceptMessageText", "所有人",
                "messageChargeText", "免费", "isEnableFateRecommend", 1, "isHideLocation", 0,
                "isHideNobilityLevel", 0, "isHideVisitor", 0, "isHideHome", 0));
        // Stored settings override the defaults above, while the option lists are put after, so
        // stored keys cannot replace them.
        p.putAll(me.perm);
        // Voice and video share one list of call tiers, and the message list offers tiers 0 and 1.
        p.put("acceptMessageTypeDist", Arrays.asList(map("key", 0, "value", "所有人"), map("key", 1, "value", "仅互相关注")));
        p.put("messageChargeTypeDist", Arrays.asList(map("key", 0, "value", "免费"), map("key", 1, "value", "收费")));
        List<Map<String, Object>> messagePrices = new ArrayList<>(), prices = new ArrayList<>();
        for (int[] t : MESSAGE_PRICES) messagePrices.add(map("id", t[0], "name", t[1] + "钻石", "allowChoose", 1));
        for (int[] t : CALL_PRICES) prices.add(map("id", t[0], "name", t[1] + "钻石/分钟", "allowChoose", 1));
        p.put("messagePriceDist", messagePrices);
        p.put("voicePriceDist", prices);
        p.put("videoPriceDist", prices);
        return p;
    }

    static Map<String, Object> myInfo(Store st, User me) {
        int fans = 0, friends = 0;
        for (User u : st.users.values()) {
            if (u.follows.contains(me.uid)) {
                fans++;
                if (me.follows.contains(u.uid)) friends++;
            }
        }
        String lastVisitor = "";
        // The avatar of the last visitor in the map's iteration order who still has an account;
        // removed visitors are skipped but still count in visitorNum.
        for (String uid : me.visitors.keySet()) if (st.users.containsKey(uid)) lastVisitor = st.server.url(st.users.get(uid).avatar);
        return map("avatarStatus", me.avatarStatus, "banner", new ArrayList<>(),
                "closeFriendNum", String.valueOf(SocialRoutes.closeFriends(st, me).size()),
                "feedNum", String.valueOf(st.postsOf(me, me).size()), "visitorNum", String.valueOf(me.visitors.size()),
                "fansNum", String.valueOf(fans), "figureStatus", 0, "followNum", String.valueOf(me.follows.size()),
                "friendNum", String.valueOf(friends), "haveNewVersion", 0, "isShowUserInfoReward", 0,
                "realStatus", me.idCardState, "taskText", "", "taskTypeName", "", "todaySignInRecord", signRecord(me),
                "hasRechargeFirst", false, "vip", map("explain", me.vip ? "会员有效期至" + Store.time(me.vipUntil) : "开通会员享特权",
                        "button", me.vip ? "续费" : "开通"),
                "unread", map("visitor", me.visitorsUnread), "lastVisitorAvatar", lastVisitor, "inviteText", "",
                "needFillInviteCode", me.invitedBy == null ? 1 : 0, "womanLevel", "", "inviteShow", 0, "hasNewReport", 0);
    }
}
