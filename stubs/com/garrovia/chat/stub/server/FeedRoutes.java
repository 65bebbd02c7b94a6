// Stand-in for the app server's feed endpoints: tabs and topics, posts (text, uploaded pictures or
// a video), visibility, praise, comments, the praise/comment log (pushed as socket event 1010),
// love declarations (one seeded) with their blessings, and the hot stories an operator publishes
// (none on a fresh server; /stub/hot publishes one) with their heat.
package com.garrovia.chat.stub.server;

import com.garrovia.chat.stub.server.StubServer.ApiError;
import com.garrovia.chat.stub.server.Store.Post;
import com.garrovia.chat.stub.server.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.garrovia.chat.stub.server.Store.map;
import static com.garrovia.chat.stub.server.StubServer.INPUT_ERROR;

final class FeedRoutes {

    /** FeedNewBean.type of a post (LifeFeedType.FEED); the tabs' types are 1 recommend, 2 follow, 3 latest. */
    static final int FEED_TYPE = 1;

    private FeedRoutes() {}

    static void register(StubServer s) {
        Store st = s.store;

        s.route(r -> map("table", Arrays.asList(map("title", "推荐", "type", 1, "isDefault", 1, "needRecommend", 0),
                map("title", "关注", "type", 2, "isDefault", 0, "needRecommend", 1),
                map("title", "最新", "type", 3, "isDefault", 0, "needRecommend", 0))), "/feed/table");
        s.route(r -> st.topics, "/feed/topics");
        s.route(r -> {
            Map<String, Object> t = st.topic(r.i(0, "feedTopicId", "id"));
            if (t == null) throw new ApiError(StubServer.FAIL, "话题不存在");
            return t;
        }, "/feed/topicInfo");
        s.route(r -> {
            User me = r.me();
            int type = r.i(1, "type");
            Integer topic = r.has("feedTopicId") ? r.i(0, "feedTopicId") : null;
            List<Object> l = new ArrayList<>();
            if (type == 1 && topic == null) {
                for (Map<String, Object> h : st.hots) l.add(map("type", 3, "hot", st.hot((int) h.get("hotId"), me)));
            }
            for (Post p : st.posts) {
                User u = st.users.get(p.uid);
                if (u == null || me.blacks.contains(u.uid) || u.blacks.contains(me.uid)) continue;
                if (p.allowOtherSee != 1 && u != me) continue;
                if (type == 2 && !me.follows.contains(u.uid)) continue;
                if (topic != null && !topic.equals(p.topicId)) continue;
                l.add(map("type", FEED_TYPE, "feed", st.moment(p, me)));
            }
            return Store.page(l, r.i(0, "lastId"));
        }, "/feed/listNew");
        s.route(r -> map("num", String.valueOf(r.me().feedUnread)), "/feed/praiseNewNum");
        s.route(r -> {
            User me = r.me();
            me.feedUnread = 0;
            int type = r.i(0, "type");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> e : me.feedEvents) {
                if (type != 0 && type != (int) e.get("kind")) continue;
                User u = st.users.get((String) e.get("uid"));
                if (u == null) continue;
                Map<String, Object> m = st.card(u, me);
                m.putAll(e);
                m.put("isVip", u.vip);
                m.put("heartBeatStatus", me.greeted.contains(u.uid) ? 1 : 0);
                l.add(m);
            }
            return Store.page(l, r.i(0, "lastId"));
        }, "/feed/praiseLog");
        s.route(r -> {
            User me = r.me();
            Post p = st.post(r.i(0, "feedId", "id"));
            if (!p.uid.equals(me.uid)) throw new ApiError(StubServer.FAIL, "只能设置自己的动态");
            p.allowOtherSee = r.i(1, "isAllowOtherSee");
            return map();
        }, "/feed/updateFeedSee");
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (User u : SocialRoutes.candidates(st, me)) {
                if (me.follows.contains(u.uid)) continue;
                Map<String, Object> m = st.card(u, me);
                m.put("recommendTitle", "推荐");
                l.add(m);
            }
            return map("list", l);
        }, "/feed/recommendUserList");
        s.route(r -> {
            User me = r.me();
            Post p = st.post(r.i(0, "id", "feedId"));
            boolean praise = r.i(1, "state") == 1;
            if (praise && p.praisers.add(me.uid)) event(s, me, p, 1, "赞了你的动态");
            if (!praise) p.praisers.remove(me.uid);
            // The count without this praise: FeedManager.feedPraise shows praiseNum + 1.
            return map("praiseNum", p.praisers.size() - (praise ? 1 : 0));
        }, "/feed/praise");
        s.route(r -> {
            User me = r.me();
            Post p = st.post(r.i(0, "feedId", "id"));
            String content = r.s("", new String[]{"content"});
            if (content.trim().isEmpty()) throw new ApiError(INPUT_ERROR, "请输入评论内容");
            Integer parentId = r.has("commentId") ? r.i(0, "commentId") : null;
            String parentNickname = null;
            for (Map<String, Object> c : p.comments) {
                if (parentId != null && parentId.equals(c.get("id"))) parentNickname = st.users.get((String) c.get("uid")).nickname;
            }
            p.comments.add(map("id", st.id(), "uid", me.uid, "content", content, "parentId", parentId,
                    "parentNickname", parentNickname, "time", Store.time(System.currentTimeMillis()), "feedId", p.id));
            event(s, me, p, 2, content);
            return map("commentNum", p.comments.size());
        }, "/feed/comment");
        s.route(r -> {
            User me = r.me();
            String content = r.s("", new String[]{"content"});
            List<String> pics = r.list("imgs", "pic", "pics");
            String video = r.s("video");
            if (content.trim().isEmpty() && pics.isEmpty() && video == null) throw new ApiError(INPUT_ERROR, "请输入内容");
            Post p = new Post();
            p.id = st.id();
            p.uid = me.uid;
            p.content = content;
            p.pics.addAll(pics);
            p.video = video == null || video.isEmpty() ? null : video;
            p.topicId = r.has("topicId") ? r.i(0, "topicId") : null;
            p.allowOtherSee = r.i(1, "isAllowOtherSee");
            p.time = System.currentTimeMillis();
            st.posts.add(0, p);
            Map<String, Object> t = st.topic(p.topicId);
            if (t != null) t.put("useCount", String.valueOf(Integer.parseInt((String) t.get("useCount")) + 1));
            return map("id", p.id);
        }, "/feed/post");
        s.route(r -> st.moment(st.post(r.i(0, "id")), r.me()), "/feed/info");
        s.route(r -> {
            User me = r.me();
            Post p = st.post(r.i(0, "id"));
            if (!p.uid.equals(me.uid)) throw new ApiError(StubServer.FAIL, "只能删除自己的动态");
            st.posts.remove(p);
            return map();
        }, "/feed/delete");
        s.route(r -> {
            User me = r.me();
            int id = r.i(0, "id", "commentId");
            for (Post p : st.posts) {
                for (Map<String, Object> c : p.comments) {
                    if (id == (int) c.get("id")) {
                        if (!me.uid.equals(c.get("uid")) && !me.uid.equals(p.uid)) {
                            throw new ApiError(StubServer.FAIL, "不能删除别人的评论");
                        }
                        p.comments.remove(c);
                        return map("commentNum", p.comments.size());
                    }
                }
            }
            throw new ApiError(StubServer.FAIL, "评论不存在");
        }, "/feed/commentdelete");
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : st.post(r.i(0, "id", "feedId")).comments) l.add(st.comment(c, me));
            return l;
        }, "/feed/commentlist");
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Post p : st.postsOf(st.user(r.s("uid")), me)) l.add(st.moment(p, me));
            return Store.page(l, r.i(0, "lastId"));
        }, "/feed/otherlist");
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Post p : st.postsOf(me, me)) l.add(st.moment(p, me));
            return Store.page(l, r.i(0, "lastId"));
        }, "/feed/mylist");
        s.route(r -> {
            User me = r.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> love : st.loves) l.add(st.love((int) love.get("loveId"), me));
            Map<String, Object> page = Store.page(l, r.i(0, "lastId"));
            page.putAll(map("title", "告白墙", "desc", "", "viewNum", "0", "pic", ""));
            return page;
        }, "/feed/loveList");
        s.route(r -> st.love(r.i(0, "id"), r.me()), "/feed/loveDetail");
        s.route(r -> {
            User me = r.me();
            int id = r.i(0, "id", "loveId");
            st.love(id, me);
            st.blessers.get(id).add(me.uid);
            Map<String, Object> love = st.love(id, me);
            return map("loveId", id, "status", love.get("bless"), "loveHotNum", love.get("loveHotNum"));
        }, "/feed/loveBless");
        s.route(r -> st.hot(r.i(0, "id"), r.me()), "/feed/hotDetail");
        s.route(r -> {
            User me = r.me();
            int id = r.i(0, "id", "hotId");
            st.hot(id, me);
            st.hotters.get(id).add(me.uid);
            Map<String, Object> hot = st.hot(id, me);
            return map("hotId", id, "status", hot.get("haveAddHot"), "hotCount", hot.get("hotCount"));
        }, "/feed/hotBless");
    }

    /** Logs a praise (kind 1) or comment (kind 2) for the post's author and pushes the count. */
    private static void event(StubServer s, User from, Post p, int kind, String content) {
        User owner = s.store.users.get(p.uid);
        if (owner == null || owner == from) return;
        String first = p.pics.isEmpty() ? null : s.url(p.pics.get(0));
        owner.feedEvents.add(0, map("id", s.store.id(), "kind", kind, "uid", from.uid, "content", content,
                "feedId", String.valueOf(p.id), "feedFirstPic", first, "isVideo", p.video != null ? 1 : 0,
                "isRead", 0, "time", Store.time(System.currentTimeMillis())));
        owner.feedUnread++;
        s.socket.emit(owner.uid, 1010, map("num", String.valueOf(owner.feedUnread)));
    }
}
