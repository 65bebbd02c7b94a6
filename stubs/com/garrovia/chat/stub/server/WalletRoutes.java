// Stand-in for the app server's wallet, VIP and gift endpoints. Recharge, VIP and withdrawal
// orders are created and stay unpaid (no payment service can be had); balances move only by the
// rules these endpoints state: sign-in red packets, gifts and flowers spent from diamonds (the
// receiver earns half the price in gold), gold exchanged for diamonds, VIP bought with diamonds.
package com.garrovia.chat.stub.server;

import com.garrovia.chat.stub.server.StubServer.ApiError;
import com.garrovia.chat.stub.server.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.garrovia.chat.stub.server.Store.map;
import static com.garrovia.chat.stub.server.StubServer.FAIL;

final class WalletRoutes {

    /** Recharge goods: id, price (yuan), diamonds. */
    static final int[][] RECHARGE = {{1, 6, 60}, {2, 30, 300}, {3, 98, 980}, {4, 298, 2980}};
    /** Gold-to-diamond exchange: id, gold, diamonds. */
    static final int[][] EXCHANGE = {{11, 100, 10}, {12, 500, 50}, {13, 1000, 100}};
    /** VIP plans: id, days, price (yuan), diamonds. */
    static final int[][] VIP = {{21, 30, 30, 300}, {22, 90, 78, 780}, {23, 365, 268, 2680}};
    /** Withdrawal products: id, yuan, gold. */
    static final int[][] WITHDRAW = {{31, 10, 1000}, {32, 50, 5000}, {33, 100, 10000}};
    /** Gifts: id, price (diamonds), name. */
    static final Object[][] GIFTS = {{101, 1, "小心心"}, {102, 10, "玫瑰"}, {103, 52, "棒棒糖"}, {104, 520, "告白气球"}};
    /** Recharge coupons (bag items the operators grant): id, diamonds added to a recharge of any goods. */
    static final int[][] COUPONS = {{301, 60}};
    /** Gift boxes: id, title, intro, and the gifts one may hold with their odds. */
    static final Object[][] BOXES = {{201, "幸运礼盒", "开启礼盒随机获得以下礼物之一",
            new Object[][]{{101, "50%"}, {102, "30%"}, {103, "15%"}, {104, "5%"}}}};

    private WalletRoutes() {}

    static void register(StubServer s) {
        Store st = s.store;

        s.route(r -> balance(r.me()), "/money/balance");
        s.route(r -> {
            User me = r.me();
            List<Object> goods = new ArrayList<>();
            for (int[] g : RECHARGE) {
                goods.add(map("id", g[0], "price", String.valueOf(g[1]), "no", "D" + g[0], "tag", "", "canExchange", 0,
                        "num", g[2], "awardDiamond", 0, "tagIcon", "", "default", g[0] == 1 ? 1 : 0, "bottomTip", ""));
            }
            Map<String, Object> m = balance(me);
            // Honor devices can also pay through the Honor store.
            List<Object> platforms = new ArrayList<>(platforms());
            if ("honor".equalsIgnoreCase(r.brand)) platforms.add(map("name", "荣耀支付", "type", "honorpay", "id", 5, "platformName", "荣耀支付"));
            m.putAll(map("products", goods, "isHaveCoupon", 0, "platforms", platforms, "defaultPay", "alipay"));
            return m;
        }, "/recharge/productlist");
        s.route(r -> {
            User me = r.me();
            int id = r.i(0, "productId", "id", "goodsId", "amount");
            for (int[] g : RECHARGE) {
                if (g[0] != id) continue;
                Map<String, Object> o = order(st, me, "recharge", id, g[1], g[2] + "钻石", r.i(1, "payMethod"));
                // The coupon picked on the recharge page comes as user_ucontract_id (TopupRepo.getPayInfo).
                String coupon = r.s("", new String[]{"user_ucontract_id"});
                if (me.backpack.containsKey(coupon)) o.put("userCouponId", coupon);
                return o;
            }
            throw new ApiError(FAIL, "商品不存在");
        }, "/v2/recharge/order");
        s.route(r -> {
            User me = r.me();
            int id = r.i(0, "goodsId");
            for (int[] g : VIP) if (g[0] == id) return order(st, me, "vip", id, g[2], g[1] + "天会员", r.i(1, "payMethod"));
            throw new ApiError(FAIL, "商品不存在");
        }, "/v2/vip/createOrder");
        s.route(r -> {
            User me = r.me();
            Map<String, Object> o = st.orders.get(r.s("", new String[]{"sn", "order", "orderSn"}));
            if (o == null || !me.uid.equals(o.get("uid"))) throw new ApiError(FAIL, "订单不存在");
            return o;
        }, "/recharge/orderQuery");
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            int type = r.i(0, "businessType"), time = r.i(3, "timeType");
            // timeType: 1 the last 7 days, 2 the last 30 days, 3 all (the config's assetLogTimeType).
            long since = time == 1 ? System.currentTimeMillis() - 7 * 86_400_000L
                    : time == 2 ? System.currentTimeMillis() - 30 * 86_400_000L : 0;
            for (Map<String, Object> a : me.assetLog) {
                if ((type == 0 || type == (int) a.get("businessType")) && (long) a.get("at") >= since) l.add(a);
            }
            return Store.page(l, r.i(0, "lastId"));
        }, "/money/assetLogList");
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            // The coupon screen lists the bag's coupons while they last, with the texts it and the recharge page show.
            for (int[] c : COUPONS) {
                String id = String.valueOf(c[0]);
                long until = me.bagUntil.getOrDefault(id, 0L);
                if (!me.backpack.containsKey(id) || until <= System.currentTimeMillis()) continue;
                l.add(map("id", c[0], "title", "充值加赠券", "tip", "x" + me.backpack.get(id), "icon", "",
                        "diamondText", "加赠" + c[1] + "钻石", "useCondition", "充值任意档位可用",
                        "explain", "充值时使用，加赠" + c[1] + "钻石", "expireTime", Store.time(until)));
            }
            return map("list", l);
        }, "/backpack/list");
        s.route(r -> map("isValid", r.me().backpack.containsKey(r.s("", new String[]{"userCouponId", "id"}))),
                "/backpack/checkValid");
        s.route(r -> exchangeList(r.me()), "/money/productlist");
        s.route(r -> {
            User me = r.me();
            int id = r.i(0, "productId", "id", "amount");
            for (int[] g : EXCHANGE) {
                if (g[0] == id) {
                    if (me.gold < g[1]) throw new ApiError(StubServer.MONEY_NOT_ENOUGH, "金币不足");
                    st.addAsset(me, 1, -g[1], "兑换钻石");
                    st.addAsset(me, 2, g[2], "金币兑换");
                    return exchangeList(me);
                }
            }
            throw new ApiError(FAIL, "商品不存在");
        }, "/money/exchangeV2", "/money/exchange");
        s.route(r -> withdrawPage(r.me()), "/money/withdrawPage");
        s.route(r -> {
            User me = r.me();
            int id = r.i(0, "id");
            for (int[] g : WITHDRAW) {
                if (g[0] != id) continue;
                if (me.gold < g[2]) throw new ApiError(StubServer.MONEY_NOT_ENOUGH, "金币不足");
                if (me.idCardState != 1) throw new ApiError(1993, "提现前请先完成实名认证");
                String platform = r.s("", new String[]{"platform"});
                boolean bound = "bankpay".equals(platform)
                        ? me.bankCards.stream().anyMatch(c -> c.get("id").equals(r.i(0, "accountId")))
                        : me.third.containsKey("alipay".equals(platform) ? 5 : 1);
                if (!bound) throw new ApiError(FAIL, "请先绑定提现账户");
                st.addAsset(me, 1, -g[2], "提现" + g[1] + "元");
                me.assetLog.get(0).putAll(map("withdrawStatus", 0, "withdrawStatusContent", "审核中"));
                st.orders.put("W" + st.id(), map("uid", me.uid, "kind", "withdraw", "productId", id, "payState", 0));
                return withdrawPage(me);
            }
            throw new ApiError(FAIL, "提现档位不存在");
        }, "/money/withdrawApply");

        // ---- VIP ----
        s.route(r -> {
            User me = r.me();
            List<Object> prices = new ArrayList<>();
            for (int[] v : VIP) {
                prices.add(map("title", v[1] + "天", "day", v[1], "discount", "", "price", String.valueOf(v[2]),
                        "discountPrice", String.valueOf(v[2]), "dailyPrice", String.format("%.1f", v[2] / (double) v[1]),
                        "isFirst", false, "id", v[0], "isSelected", v[0] == VIP[0][0], "diamondPayPrice", String.valueOf(v[3]),
                        "amountPayPrice", String.valueOf(v[3] * 10), "privilege", privileges()));
            }
            return map("info", map("userId", me.uid, "avatar", s.url(me.avatar), "nickname", me.nickname,
                    "status", me.vip ? 1 : 0, "availableDate", me.vip ? Store.time(me.vipUntil) : "",
                    "diamond", String.valueOf(me.diamond), "amount", String.valueOf(me.gold)),
                    "price", prices, "privilege", privileges(),
                    "platforms", Arrays.asList(map("type", "alipay", "name", "支付宝", "discountPrice", "", "choice", true),
                            map("type", "wxpay", "name", "微信", "discountPrice", "", "choice", false),
                            map("type", "diamondExchange", "name", "钻石", "discountPrice", "", "choice", false),
                            map("type", "amountExchange", "name", "金币", "discountPrice", "", "choice", false)));
        }, "/vip/info");
        s.route(r -> {
            User me = r.me();
            int id = r.i(0, "goodsId");
            for (int[] v : VIP) {
                if (v[0] != id) continue;
                // The VIP sheet sends type 2 for diamonds and 1 for gold.
                if (r.i(1, "type") == 2) {
                    st.spendDiamond(me, v[3], "购买会员");
                } else {
                    if (me.gold < v[3] * 10L) throw new ApiError(StubServer.MONEY_NOT_ENOUGH, "金币不足");
                    st.addAsset(me, 1, -v[3] * 10L, "购买会员");
                }
                me.vipUntil = Math.max(me.vipUntil, System.currentTimeMillis()) + v[1] * 86_400_000L;
                me.vip = true;
                return map();
            }
            throw new ApiError(FAIL, "商品不存在");
        }, "/vip/buyByAsset");
        s.route(r -> {
            User me = r.me();
            String id = r.s("", new String[]{"id"});
            int num = r.i(1, "num");
            User to = st.user(r.s("toUserId"));
            if (me.backpack.getOrDefault(id, 0) < num) throw new ApiError(FAIL, "背包中没有足够的物品");
            me.backpack.merge(id, -num, Integer::sum);
            me.backpack.remove(id, 0);
            to.backpack.merge(id, num, Integer::sum);
            return map();
        }, "/store/send");

        // ---- gifts and flowers (StatsApi) ----
        s.route(r -> {
            r.me();
            List<Object> gifts = new ArrayList<>();
            for (Object[] g : GIFTS) {
                gifts.add(map("id", g[0], "price", g[1], "name", g[2], "allowCombo", 1, "badgeDot", "",
                        "icon", s.url("seed/avatar/gift" + g[0] + ".png"), "info", ""));
            }
            return map("gifts", gifts, "numOptions", Arrays.asList(1, 10, 66, 99));
        }, "/gift/list");
        s.route(r -> {
            User me = r.me();
            List<Object> gifts = new ArrayList<>();
            for (Object[] g : GIFTS) {
                int num = me.backpack.getOrDefault(String.valueOf(g[0]), 0);
                if (num > 0) gifts.add(map("id", g[0], "price", g[1], "name", g[2], "allowCombo", 1, "badgeDot", "",
                        "icon", s.url("seed/avatar/gift" + g[0] + ".png"), "info", "背包里的" + g[2] + "，送出不花钻石", "num", num));
            }
            return map("gifts", gifts, "numOptions", Arrays.asList(1, 10, 66, 99));
        }, "/gift/bagList");
        s.route(r -> {
            int id = r.i(0, "giftId");
            for (Object[] box : BOXES) {
                if ((int) box[0] != id) continue;
                List<Object> gifts = new ArrayList<>();
                for (Object[] part : (Object[][]) box[3]) {
                    for (Object[] g : GIFTS) {
                        if (g[0].equals(part[0])) gifts.add(map("name", g[2], "price", String.valueOf(g[1]), "rate", part[1]));
                    }
                }
                return map("gifts", gifts, "intro", box[2], "title", box[1]);
            }
            throw new ApiError(FAIL, "礼物不存在");
        }, "/gift/boxIntro");
        s.route(r -> map("list", new ArrayList<>()), "/gift/downloadList");
        s.route(r -> {
            User me = r.me();
            User to = st.user(r.s("receiverUid", "toUid", "targetUid"));
            int giftId = r.i(0, "giftId"), count = Math.max(1, r.i(1, "giftCount", "num"));
            for (Object[] g : GIFTS) {
                if ((int) g[0] == giftId) {
                    give(st, me, to, (int) g[1] * count, "送出" + g[2] + "x" + count);
                    // The server sends the gift into the chat as the sender's custom message (type 5) with its effect.
                    com.tencent.imsdk.v2.InMemoryImServer.deliver(me.uid, to.uid, com.tencent.imsdk.v2.V2TIMManager.getMessageManager()
                            .createCustomMessage(StubServer.GSON.toJson(map("type", 5, "title", g[2], "giftId", String.valueOf(g[0]),
                                    "count", count, "diamond", (int) g[1] * count, "image", s.url("seed/avatar/gift" + g[0] + ".png"),
                                    "svga", s.url("seed/gift/" + g[0] + ".svga"), "svgaLevel", 2)).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
                    return balance(me);
                }
            }
            throw new ApiError(FAIL, "礼物不存在");
        }, "/gift/send");
        s.route(r -> {
            User me = r.me();
            List<String> to = r.list("toUids", "toUidList");
            if (to.isEmpty() && r.s("toUid") != null) to.add(r.s("toUid"));
            if (me.diamond < to.size()) throw new ApiError(StubServer.CASH_NOT_ENOUGH, "钻石不足，请充值");
            for (String uid : to) give(st, me, st.user(uid), 1, "送出小红花");
            return balance(me);
        }, "/gift/sendFlower", "/gift/batchSendFlower");
    }

    private static void give(Store st, User me, User to, int diamonds, String title) throws ApiError {
        st.spendDiamond(me, diamonds, title);
        st.addAsset(to, 1, diamonds / 2, "收到礼物");
        st.closer(me, to.uid, diamonds);
        st.closer(to, me.uid, diamonds);
    }

    static Map<String, Object> balance(User me) {
        return map("amount", String.valueOf(me.gold), "diamond", String.valueOf(me.diamond));
    }

    static Map<String, Object> exchangeList(User me) {
        List<Object> goods = new ArrayList<>();
        for (int[] g : EXCHANGE) {
            goods.add(map("id", g[0], "price", String.valueOf(g[1]), "no", "E" + g[0], "tag", "",
                    "canExchange", me.gold >= g[1] ? 1 : 0, "num", g[2], "default", g[0] == EXCHANGE[0][0] ? 1 : 0, "bottomTip", ""));
        }
        Map<String, Object> m = balance(me);
        m.put("products", goods);
        return m;
    }

    static List<Object> platforms() {
        return Arrays.asList(map("name", "支付宝", "type", "alipay", "id", 1, "platformName", "支付宝"),
                map("name", "微信", "type", "wxpay", "id", 2, "platformName", "微信"));
    }

    /** Payout channels as the app reads them: a name only once an account is bound; one entry per bank card, by its id. */
    static List<Object> withdrawPlatforms(User me) {
        List<Object> l = new ArrayList<>();
        l.add(map("name", me.third.containsKey(1) ? String.valueOf(me.third.get(1).getOrDefault("nickname", "")) : "",
                "type", "wxpay", "id", 1, "platformName", "微信"));
        l.add(map("name", me.third.containsKey(5) ? String.valueOf(me.third.get(5).getOrDefault("nickname", "")) : "",
                "type", "alipay", "id", 2, "platformName", "支付宝"));
        for (Map<String, Object> c : me.bankCards) {
            String no = (String) c.get("cardNo");
            l.add(map("name", "尾号" + no.substring(no.length() - 4), "type", "bankpay", "id", c.get("id"), "platformName", "银行卡"));
        }
        if (me.bankCards.isEmpty()) l.add(map("name", "", "type", "bankpay", "id", 3, "platformName", "银行卡"));
        return l;
    }

    static List<Object> privileges() {
        return Arrays.asList(map("icon", "", "title", "尊贵标识", "desc", "昵称高亮显示"),
                map("icon", "", "title", "谁看过我", "desc", "查看全部访客"));
    }

    /** A new unpaid order; payState stays 0, as no payment service can confirm it. */
    static Map<String, Object> order(Store st, User me, String kind, int productId, int yuan, String name, int payMethod) {
        String sn = "SN" + System.currentTimeMillis() + st.id();
        Map<String, Object> o = map("sn", sn, "order", sn, "uid", me.uid, "kind", kind, "payState", 0, "useLLP", 0,
                "payChannel", payMethod, "productType", 1, "productId", String.valueOf(productId), "price", yuan * 100L,
                "productName", name, "productDesc", name, "appid", "", "partnerid", "", "prepayid", "", "noncestr", "",
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "", "wxpackage", "",
                "developerPayload", "", "needSandboxTest", "0");
        st.orders.put(sn, o);
        return o;
    }

    static Map<String, Object> withdrawPage(User me) {
        List<Object> products = new ArrayList<>();
        for (int[] w : WITHDRAW) {
            products.add(map("id", String.valueOf(w[0]), "amount", w[1], "goldCoin", w[2], "canWithdraw", me.gold >= w[2] ? 1 : 0, "tag", ""));
        }
        return map("amount", String.valueOf(me.gold), "bindAlipayTip", "", "bindBankCardTip", "", "bindWeixinTip", "",
                "faq", "", "idcardVerify", me.idCardState, "mobileHasBind", me.phone.isEmpty() ? 0 : 1,
                "platforms", withdrawPlatforms(me),
                "products", products, "needAudit", me.assetLog.stream().anyMatch(a -> Integer.valueOf(0).equals(a.get("withdrawStatus"))), "dialogContent", "", "bankCardMax", 3, "bankCardIsMultiple", 1);
    }
}
