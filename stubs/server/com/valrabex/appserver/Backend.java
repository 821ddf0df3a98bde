/*
 * Keeps the seeded data as fastjson objects in maps keyed by id, and handle, synchronized on the
 * instance, routes each request by host: pictures, Qiniu uploads, Weixin, Weibo, or the app's API,
 * whose path switch calls one method per endpoint. Most answers are built fresh from these maps,
 * so counts such as likes, comments, praises and fans are recounted on each call rather than
 * stored. New users, likes, comments, posts, folders and notices all take their ids from one
 * counter, which the constructor also uses for the seeded comments, likes and notices. A Fail
 * thrown below handle becomes an envelope carrying its status and message.
 */
package com.valrabex.appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.valrabex.appserver.AppServer.Request;
import com.valrabex.appserver.AppServer.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The state of the server replacement and its endpoints. Seeded from appserver-data.json; every
 * write is kept in memory and read back by the later calls. Answers use the app's envelope
 * {"status":1,"data":...,"msg":"..."}; 1003 means the token is unknown.
 */
public class Backend {

    static final String API = "api.appserver.example";
    static final String IMG = "http://img.appserver.example/";
    static final String SHARE = "http://m.app.example/share/";

    /** A refused call: its status and message. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    final JSONObject seed;
    public final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
    public final Map<String, String> tokens = new HashMap<String, String>();
    public final List<String[]> follows = new ArrayList<String[]>();
    public final Map<String, JSONObject> products = new LinkedHashMap<String, JSONObject>();
    public final Map<String, JSONObject> topics = new LinkedHashMap<String, JSONObject>();
    public final Map<String, JSONObject> tags = new LinkedHashMap<String, JSONObject>();
    public final Map<String, JSONObject> subjects = new LinkedHashMap<String, JSONObject>();
    public final Map<String, JSONObject> posts = new LinkedHashMap<String, JSONObject>();
    public final Map<String, JSONObject> comments = new LinkedHashMap<String, JSONObject>();
    public final Map<String, JSONObject> replies = new LinkedHashMap<String, JSONObject>();
    public final Map<String, JSONObject> likes = new LinkedHashMap<String, JSONObject>();
    public final Map<String, JSONObject> boxes = new LinkedHashMap<String, JSONObject>();
    public final Set<String> praises = new HashSet<String>();
    public final Map<String, JSONObject> notices = new LinkedHashMap<String, JSONObject>();
    public final List<JSONObject> signins = new ArrayList<JSONObject>();
    public final Map<String, String> subscriptions = new HashMap<String, String>();
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    public final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    public final Map<String, String> uploadTokens = new HashMap<String, String>();
    public final Map<String, Set<String>> readTopics = new HashMap<String, Set<String>>();
    /** reports, shares, feedback, orders, devices, search keywords, weibo statuses, weibo follows */
    public final Map<String, List<JSONObject>> records = new HashMap<String, List<JSONObject>>();
    private int nextId = 90000;

    public Backend() {
        try {
            InputStream in = AppServer.resource("appserver-data.json");
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            AppServer.copy(in, b);
            in.close();
            seed = JSON.parseObject(new String(b.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        for (JSONObject u : list(seed, "users")) users.put(u.getString("user_id"), u);
        for (Object f : seed.getJSONArray("follows")) {
            JSONArray a = (JSONArray) f;
            follows.add(new String[]{a.getString(0), a.getString(1)});
        }
        for (JSONObject p : list(seed, "products")) products.put(p.getString("id"), p);
        for (JSONObject t : list(seed, "topics")) topics.put(t.getString("id"), t);
        for (JSONObject t : list(seed, "tags")) tags.put(t.getString("id"), t);
        for (JSONObject s : list(seed, "subjects")) subjects.put(s.getString("id"), s);
        for (JSONObject p : list(seed, "posts")) posts.put(p.getString("id"), p);
        long now = now();
        for (JSONObject c : list(seed, "comments")) {
            c.put("id", id());
            comments.put(c.getString("id"), c);
        }
        for (JSONObject l : list(seed, "likes")) addLike(l.getString("user_id"), l.getString("type_id"), l.getString("object_id"),
                l.getString("parent_id"), l.getString("category"), "");
        for (JSONObject n : list(seed, "notices")) notice(n.getString("user_id"), n.getString("type_id"), n.getString("src_user_id"),
                n.getString("msg_content"), n.getString("msg_url"), n.getString("object_id"));
        for (JSONObject s : list(seed, "signins")) {
            signins.add(o("user_id", s.getString("user_id"), "date", day(now + 86400L * s.getIntValue("date")),
                    "credits", s.getString("credits"), "is_supplement", "0"));
        }
    }

    static List<JSONObject> list(JSONObject o, String key) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray a = o.getJSONArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    synchronized String id() {
        return "" + (nextId++);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t * 1000));
    }

    static String datestr(long t) {
        long d = now() - t;
        if (d < 60) return "刚刚";
        if (d < 3600) return d / 60 + "分钟前";
        if (d < 86400) return d / 3600 + "小时前";
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(t * 1000));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The app's Md5Util.buildKey. */
    static String buildKey(String s, String uid) {
        if (s.length() < 2 || uid.length() < 2) return "";
        return md5(md5(s.substring(0, 2) + uid.substring(0, 2) + s.substring(s.length() - 2) + uid.substring(uid.length() - 2)));
    }

    // ---- dispatch ----

    public synchronized Response handle(Request r) {
        // A path that was never uploaded still gets 200 with a generated PNG, unlike a real
        // picture host, which answers a missing file with not-found, so no picture request fails
        // here.
        if (r.host.endsWith("img.appserver.example") || (r.host.equals("upload.qiniu.example") && "GET".equals(r.method))) {
            byte[] b = uploads.get(r.path.substring(1));
            return new Response(200, b != null ? "image/jpeg" : "image/png", b != null ? b : png(r.path));
        }
        if (r.host.equals("upload.qiniu.example")) return qiniu(r);
        if (r.host.equals("api.weixin.qq.com")) return Response.json(weixin(r).toJSONString());
        if (r.host.endsWith("weibo.com")) return weibo(r);
        if (!r.host.equals(API)) return Response.text(404, "unknown host " + r.host);
        if (r.path.equals("/static/goods_page.js")) return Response.text(200, seed.getString("goods_page_js"));
        Object data;
        try {
            checkAuth(r);
            data = api(r.path, r);
        } catch (Fail f) {
            return Response.json(o("status", f.status, "data", o(), "msg", f.getMessage()).toJSONString());
        }
        if (data == null) return Response.json(o("status", 404, "data", o(), "msg", "no such api " + r.path).toJSONString());
        return Response.json(JSON.toJSONString(o("status", 1, "data", data, "msg", "ok"), SerializerFeature.DisableCircularReferenceDetect));
    }

    /** A signed request carries user_auth = buildKey(token, user_id): it must fit the token. */
    void checkAuth(Request r) {
        String auth = r.get("user_auth");
        if (auth.isEmpty()) return;
        JSONObject u = userOf(r.get("oauth_token"));
        if (u == null || !auth.equals(buildKey(r.get("oauth_token"), u.getString("user_id")))) throw new Fail(1003, "登录已失效，请重新登录");
    }

    JSONObject userOf(String token) {
        String uid = tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    /** The signed-in user, or null. */
    JSONObject me(Request r) {
        return userOf(r.get("oauth_token"));
    }

    /** The signed-in user; an unknown or missing token is refused with 1003. */
    JSONObject need(Request r) {
        JSONObject u = me(r);
        if (u == null) throw new Fail(1003, "登录已失效，请重新登录");
        return u;
    }

    String meId(Request r) {
        JSONObject u = me(r);
        return u == null ? "" : u.getString("user_id");
    }

    /** visit_user_id when given, else the signed-in user (refused when neither). */
    JSONObject target(Request r) {
        String v = r.get("visit_user_id");
        if (!v.isEmpty()) {
            JSONObject u = users.get(v);
            if (u == null) throw new Fail(2001, "用户不存在");
            return u;
        }
        return need(r);
    }

    Object api(String p, Request r) {
        switch (p) {
            // ---- account ----
            case "/user/register": return register(r);
            case "/user/login": return login(r);
            case "/user/oauth": return oauth(r);
            case "/user/password": return resetPassword(r);
            case "/sms/send": return sms(r);
            case "/user/update": return updateUser(r);
            case "/user/nickname": need(r).put("nickname", r.get("nickname")); return o("result", true, "nickname", r.get("nickname"));
            case "/base/upload/avatarToken": return uploadToken(need(r), "avatar");
            case "/base/upload/postToken": return uploadToken(need(r), "post");
            case "/base/upload/avatarCallBack": return avatarCallback(r);
            case "/subscribe/edit": subscriptions.put(need(r).getString("user_id"), r.get("ids")); return ok();
            case "/subscribe/user": return o("result", true, "tags", subscriptions.containsKey(need(r).getString("user_id"))
                    ? subscriptions.get(need(r).getString("user_id")) : "");
            case "/users/likes/userInfo": return userInfo(target(r), meId(r));
            // ---- app ----
            case "/base/category/list": return seed.getJSONArray("categories");
            case "/base/advert/start": return seed.getJSONObject("advert");
            case "/base/config/init": return config();
            case "/base/device/activate": record("devices", r); return ok();
            case "/base/sync/syncTopicRead": return syncRead(r);
            case "/base/sync/syncSearchKeywords": record("search_keywords", r); return ok();
            case "/search/hotKeywords": return seed.getJSONArray("keywords");
            case "/search/init": return o("topic", searchTopics(r.get("keyword"), 0, 20), "product", searchProducts(r.get("keyword"), 0, 20));
            case "/search/list": return "1".equals(r.get("type_id")) ? searchTopics(r.get("keyword"), page(r), size(r))
                    : searchProducts(r.get("keyword"), page(r), size(r));
            case "/feedback/add": record("feedback", r); return ok();
            case "/report/add": need(r); record("reports", r); return ok();
            case "/share/add": record("shares", r); return ok();
            case "/order/callback": need(r); record("orders", r); return ok();
            // ---- topics, products ----
            case "/topic/recommend/index": return home(r);
            case "/topic/list": return mainList(r, topicsWhere(r.get("category"), null), false);
            case "/topic/listByIds": return mainList(r, topicsWhere(null, r.get("ids")), false);
            case "/topic/info": return topicItem(topic(r.get("id")), meId(r));
            case "/product/list": return goodThings(r);
            case "/product/listByIds": return productsByIds(r.get("ids"), meId(r));
            case "/product/relation": return relation(r);
            case "/product/info": record("product_info", r); return productItem(product(r.get("source")), meId(r));
            // ---- likes and wish-list folders ----
            case "/like/add": return likeAdd(r, null);
            case "/users/likes/add": return likeAdd(r, r.get("box_id"));
            case "/like/delete":
            case "/users/likes/delete": return likeDelete(r);
            case "/like/batchDelete":
            case "/users/likes/batchDelete": return likeBatchDelete(r);
            case "/users/likes/move": return likeMove(r);
            case "/users/likes/myBox": return folderList(target(r), null);
            case "/users/likes/box": return folderList(need(r), r.get("category"));
            case "/users/likes/editBox": return editBox(r);
            case "/users/likes/deleteBox": return deleteBox(r);
            case "/users/likes/list": return likeList(r, target(r), r.get("type_id"), r.get("box_id"), "");
            case "/users/likes/categoryList": return likeList(r, target(r), r.get("type_id"), r.get("box_id"), r.get("category"));
            case "/like/categoryList": return likeList(r, target(r), r.get("type_id"), "", r.get("category"));
            case "/users/likes/myLikePost": return o("like_post", pageOf(likedPosts(target(r), meId(r)), r));
            // ---- follows ----
            case "/users/fllow/add": return follow(r, true);
            case "/users/fllow/delete": return follow(r, false);
            case "/users/fllow/listAttention": return followList(r, true);
            case "/users/fllow/listBeAttention": return followList(r, false);
            // ---- comments and replies ----
            case "/comm/comments/list": return commentList(r);
            case "/comm/comments/edit": return commentEdit(r);
            case "/comm/comments/delete": return commentDelete(r);
            case "/comm/comments/praise": return praise(r, "comment", r.get("object_id"));
            case "/comm/reply/list": return replyList(r);
            case "/comm/reply/edit": return replyEdit(r);
            case "/comm/reply/delete": return replyDelete(r);
            // ---- community ----
            case "/community/post/info": return postDetail(r);
            case "/community/post/recommendList": return choiceList(r, filterPosts(null, null, null, true), true);
            case "/community/post/attentionList": return attentionPosts(r);
            case "/community/post/listByTag": return choiceList(r, filterPosts(null, r.get("tag_id"), null, false), false);
            case "/community/post/listByTags": return choiceList(r, byTab(filterPosts(null, r.get("tag_ids"), null, false), r.get("tab")), false);
            case "/community/post/listMyPost": return o("result", true, "list", pageOf(postsOf(target(r).getString("user_id"), meId(r)), r));
            case "/community/post/add": return addPost(r);
            case "/community/post/delete": return deletePost(r);
            case "/community/post/praise": return praise(r, "post", r.get("object_id"));
            case "/community/tag/editorRec": return tagRec();
            case "/community/subject/info": return o("result", true, "subject", subjectJson(subject(r.get("id")), meId(r)));
            case "/community/subject/postList": return choiceList(r, byTab(filterPosts(null, null, r.get("id"), false), r.get("tab")), false);
            // ---- notices, sign-in ----
            case "/users/notice/redSpot": return o("number", unread(me(r)));
            case "/users/notice/list": return noticeList(r);
            case "/signin/monthList": return signInfo(need(r));
            case "/signin/add": return signAdd(r);
            default: return null;
        }
    }

    static JSONObject ok() {
        return o("result", true);
    }

    void record(String kind, Request r) {
        List<JSONObject> l = records.get(kind);
        if (l == null) records.put(kind, l = new ArrayList<JSONObject>());
        JSONObject o = new JSONObject(true);
        o.putAll(r.params);
        o.putAll(r.files);
        o.put("dateline", now());
        l.add(o);
    }

    static int page(Request r) {
        return Math.max(0, r.getInt("page", 0));
    }

    static int size(Request r) {
        return Math.max(1, r.getInt("pagesize", 20));
    }

    /** Page "page" (0-based, as the app counts) of "pagesize" items. */
    static <T> List<T> pageOf(List<T> all, Request r) {
        return slice(all, page(r), size(r));
    }

    // ---- account ----

    JSONObject session(JSONObject u) {
        String token = md5(u.getString("user_id") + ":" + System.nanoTime() + ":" + Math.random());
        tokens.put(token, u.getString("user_id"));
        return o("user_id", u.getString("user_id"), "access_token", token, "avatar", u.getString("avatar"),
                "expires_in", "" + (now() + 30L * 86400), "nickname", u.getString("nickname"), "credits", credits(u));
    }

    JSONObject byName(String username) {
        for (JSONObject u : users.values()) if (username.equals(u.getString("username"))) return u;
        return null;
    }

    JSONObject newUser(String username, String password, String nickname, String avatar) {
        String uid = id();
        JSONObject u = o("user_id", uid, "username", username, "password", password, "nickname", nickname,
                "avatar", avatar.isEmpty() ? IMG + "avatar/" + uid + "_120x120.png" : avatar,
                "user_cover", IMG + "cover/" + uid + "_640x320.png", "user_sign", "", "credits", "0");
        users.put(uid, u);
        return u;
    }

    Object register(Request r) {
        String name = r.get("username"), pwd = r.get("password");
        if (name.isEmpty() || pwd.length() < 2) throw new Fail(2001, "用户名或密码不能为空");
        if (!r.get("account_auth").equals(buildKey(name, pwd))) throw new Fail(1002, "签名错误");
        if (byName(name) != null) throw new Fail(2002, "该手机号已注册");
        String nick = "用户" + name.substring(Math.max(0, name.length() - 4));
        return session(newUser(name, pwd, nick, ""));
    }

    Object login(Request r) {
        String name = r.get("username"), pwd = r.get("password");
        if (!r.get("account_auth").equals(buildKey(name, pwd))) throw new Fail(1002, "签名错误");
        JSONObject u = byName(name);
        if (u == null || !pwd.equals(u.getString("password"))) throw new Fail(2003, "用户名或密码错误");
        return session(u);
    }

    Object oauth(Request r) {
        String snsId = r.get("sns_user_id"), type = r.get("type");
        if (snsId.isEmpty() || !r.get("account_auth").equals(buildKey(snsId, snsId))) throw new Fail(1002, "签名错误");
        String key = "sns" + type + ":" + snsId;
        JSONObject u = byName(key);
        if (u == null) u = newUser(key, "", r.get("sns_nickname").isEmpty() ? "新用户" : r.get("sns_nickname"), r.get("sns_avatar"));
        return session(u);
    }

    Object sms(Request r) {
        String phone = r.get("username");
        boolean exists = byName(phone) != null;
        if ("1".equals(r.get("type_id")) && exists) throw new Fail(2002, "该手机号已注册");
        if ("2".equals(r.get("type_id")) && !exists) throw new Fail(2004, "该手机号未注册");
        String code = String.valueOf(100000 + Math.abs(phone.hashCode() + (int) System.nanoTime()) % 900000);
        smsCodes.put(phone, code);
        return o("rand_code", code);
    }

    Object resetPassword(Request r) {
        JSONObject u = byName(r.get("username"));
        if (u == null) throw new Fail(2004, "该手机号未注册");
        if (!r.get("rand_code").equals(smsCodes.get(r.get("username")))) throw new Fail(2005, "验证码错误");
        u.put("password", r.get("password"));
        return session(u);
    }

    Object updateUser(Request r) {
        JSONObject u = need(r);
        for (String k : new String[]{"gender", "birth", "province", "city", "location", "sign", "introduction", "blog_url",
                "weibo_fans", "weibo_follows", "tags", "work", "income", "education"}) {
            if (!r.get(k).isEmpty()) u.put(k, r.get(k));
        }
        if (!r.get("sign").isEmpty()) u.put("user_sign", r.get("sign"));
        return ok();
    }

    Object uploadToken(JSONObject u, String kind) {
        String key = kind + "/" + u.getString("user_id") + "_" + id() + ".jpg";
        String token = md5(key + ":" + System.nanoTime());
        uploadTokens.put(token, key);
        return o("token", token, "key", key, "pic_sources", IMG + key);
    }

    Object avatarCallback(Request r) {
        JSONObject u = need(r);
        String url = r.get("pic_sources");
        if (!url.startsWith(IMG) || !uploads.containsKey(url.substring(IMG.length()))) return o("result", false, "avatar", u.getString("avatar"));
        u.put("avatar", url);
        return o("result", true, "avatar", url);
    }

    String credits(JSONObject u) {
        return u.getString("credits") == null ? "0" : u.getString("credits");
    }

    boolean follows(String a, String b) {
        for (String[] f : follows) if (f[0].equals(a) && f[1].equals(b)) return true;
        return false;
    }

    String attention(String viewer, String uid) {
        if (viewer.equals(uid)) return "2";
        boolean a = follows(viewer, uid), b = follows(uid, viewer);
        return a && b ? "3" : a ? "1" : "0";
    }

    JSONObject author(String uid, String viewer) {
        JSONObject u = users.get(uid);
        if (u == null) return null;
        return o("user_id", uid, "username", u.getString("nickname"), "nickname", u.getString("nickname"), "avatar", u.getString("avatar"),
                "is_official", "0", "attention_type", attention(viewer, uid));
    }

    JSONObject userInfo(JSONObject u, String viewer) {
        String uid = u.getString("user_id");
        int att = 0, fans = 0;
        for (String[] f : follows) {
            if (f[0].equals(uid)) att++;
            if (f[1].equals(uid)) fans++;
        }
        String type = attention(viewer, uid);
        return o("result", true, "user_id", uid, "username", u.getString("nickname"), "nickname", u.getString("nickname"),
                "avatar", u.getString("avatar"), "user_cover", u.getString("user_cover"), "user_sign", u.getString("user_sign"),
                "credits", credits(u), "attentions", "" + att, "fans", "" + fans, "istow", "3".equals(type) ? "1" : "0",
                "attention_type", type);
    }

    Object follow(Request r, boolean add) {
        String me = need(r).getString("user_id"), other = r.get("follow_user_id");
        if (!users.containsKey(other)) throw new Fail(2001, "用户不存在");
        if (me.equals(other)) throw new Fail(2006, "不能关注自己");
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i)[0].equals(me) && follows.get(i)[1].equals(other)) follows.remove(i);
        }
        if (add) {
            follows.add(new String[]{me, other});
            notice(other, "2", me, users.get(me).getString("nickname") + " 关注了你", "", "");
        }
        return o("result", true, "attention_type", attention(me, other));
    }

    Object followList(Request r, boolean attentions) {
        JSONObject who = target(r);
        String uid = who.getString("user_id"), viewer = meId(r);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            String[] f = follows.get(i);
            String other = attentions ? (f[0].equals(uid) ? f[1] : null) : (f[1].equals(uid) ? f[0] : null);
            if (other != null && users.containsKey(other)) out.add(userInfo(users.get(other), viewer));
        }
        return o("result", true, "list", pageOf(out, r));
    }

    // ---- app ----

    Object config() {
        JSONObject c = (JSONObject) seed.getJSONObject("config").clone();
        c.put("start_ad", seed.getJSONObject("advert"));
        return c;
    }

    Object syncRead(Request r) {
        JSONObject u = need(r);
        Set<String> s = readTopics.get(u.getString("user_id"));
        if (s == null) readTopics.put(u.getString("user_id"), s = new HashSet<String>());
        for (String id : r.get("ids").split(",")) if (!id.trim().isEmpty()) s.add(id.trim());
        return ok();
    }

    List<JSONObject> searchTopics(String kw, int page, int size) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : topics.values()) {
            if (kw.isEmpty() || t.getString("title").contains(kw) || t.getString("tags").contains(kw) || t.getString("desc").contains(kw)) {
                out.add(o("id", t.getString("id"), "object_id", t.getString("id"), "type_id", "1", "title", t.getString("title"),
                        "pic", t.getString("pic"), "dateline", t.getString("update_time"), "create_time", t.getString("update_time"),
                        "datestr", datestr(t.getLongValue("update_time"))));
            }
        }
        return slice(out, page, size);
    }

    List<JSONObject> searchProducts(String kw, int page, int size) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : products.values()) {
            if (kw.isEmpty() || p.getString("title").contains(kw) || p.getString("desc").contains(kw)) out.add(productRow(p, p.getString("id"), now()));
        }
        return slice(out, page, size);
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        return new ArrayList<T>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    // ---- topics and products ----

    JSONObject topic(String id) {
        JSONObject t = topics.get(id);
        if (t == null) throw new Fail(2010, "专题不存在");
        return t;
    }

    JSONObject product(String id) {
        JSONObject p = products.get(id);
        if (p == null) throw new Fail(2011, "商品不存在");
        return p;
    }

    JSONObject findLike(String uid, String type, String objectId) {
        for (JSONObject l : likes.values()) {
            if (l.getString("user_id").equals(uid) && l.getString("type_id").equals(type) && l.getString("object_id").equals(objectId)) return l;
        }
        return null;
    }

    int likeCount(String type, String objectId) {
        int n = 0;
        for (JSONObject l : likes.values()) if (l.getString("type_id").equals(type) && l.getString("object_id").equals(objectId)) n++;
        return n;
    }

    int commentCount(String type, String objectId) {
        int n = 0;
        for (JSONObject c : comments.values()) if (c.getString("type_id").equals(type) && c.getString("object_id").equals(objectId)) n++;
        return n;
    }

    JSONObject productItem(JSONObject p, String viewer) {
        String id = p.getString("id");
        return o("result", true, "id", id, "title", p.getString("title"), "desc", p.getString("desc"), "category", p.getString("category"),
                "item_id", p.getString("item_id"), "price", p.getString("price"), "url", p.getString("url"),
                "likes", "" + likeCount("2", id), "topic_id", topicOf(id), "comments", "" + commentCount("2", id),
                "share_url", SHARE + "product/" + id, "islike", findLike(viewer, "2", id) != null,
                "iscomments", commentCount("2", id) > 0, "platform", p.getString("platform"),
                "pic", Collections.singletonList(o("pic", p.getString("pic"), "width", "400", "height", "400")));
    }

    String topicOf(String productId) {
        for (JSONObject t : topics.values()) if (t.getJSONArray("products").contains(productId)) return t.getString("id");
        return "";
    }

    /** A bean.pesonal.Product row: id is the like's id for likes, else the product's. */
    JSONObject productRow(JSONObject p, String rowId, long time) {
        return o("id", rowId, "object_id", p.getString("id"), "type_id", "2", "title", p.getString("title"), "pic", p.getString("pic"),
                "datestr", datestr(time), "dateline", "" + time, "create_time", "" + time, "price", p.getString("price"),
                "url", p.getString("url"), "item_id", p.getString("item_id"), "platform", p.getString("platform"),
                "category_id", p.getString("category"), "desc", p.getString("desc"), "come_from", "");
    }

    JSONObject topicItem(JSONObject t, String viewer) {
        String id = t.getString("id");
        List<JSONObject> ps = new ArrayList<JSONObject>();
        for (Object pid : t.getJSONArray("products")) if (products.containsKey(pid)) ps.add(productItem(products.get(pid), viewer));
        long up = t.getLongValue("update_time");
        return o("result", true, "id", t.getIntValue("id"), "title", t.getString("title"), "pic", t.getString("pic"), "desc", t.getString("desc"),
                "likes", "" + (t.getIntValue("likes") + likeCount("1", id)), "share_url", SHARE + "topic/" + id, "share_pic", t.getString("pic"),
                "update_time", up, "islike", findLike(viewer, "1", id) != null, "today", day(up), "dateline", "" + up,
                "category", t.getString("category"), "product", ps, "type", t.getString("type"), "tag_ids", t.getString("tag_ids"),
                "tags", t.getString("tags"));
    }

    List<JSONObject> topicsWhere(String category, String ids) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        if (ids != null) {
            for (String id : ids.split(",")) if (topics.containsKey(id.trim())) out.add(topics.get(id.trim()));
            return out;
        }
        for (JSONObject t : topics.values()) if (category == null || category.isEmpty() || category.equals(t.getString("category"))) out.add(t);
        Collections.sort(out, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("update_time"), a.getLongValue("update_time"));
            }
        });
        return out;
    }

    JSONObject mainList(Request r, List<JSONObject> ts, boolean home) {
        String viewer = meId(r);
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject t : pageOf(ts, r)) items.add(topicItem(t, viewer));
        // The home list carries its header (banners, entries) on every page: HomeFra binds the header
        // again from each page it loads more.
        return o("result", true, "dateline", "" + now(), "today", day(now()), "banner", home ? seed.getJSONArray("banners") : new JSONArray(),
                "entry_list", home ? seed.getJSONArray("entries") : new JSONArray(), "topic", items, "weibo", new JSONArray(),
                "firstpage_element", new JSONArray(), "mi_isonline", 0, "sign_entry", "", "is_baichuan", false);
    }

    Object home(Request r) {
        return mainList(r, topicsWhere(null, null), true);
    }

    Object goodThings(Request r) {
        String viewer = meId(r), cat = r.get("category");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : products.values()) {
            // category "0" is the app's own first tab (CategoryUtils.addNewCategory): all products
            if (cat.isEmpty() || "0".equals(cat) || cat.equals(p.getString("category"))) {
                String id = p.getString("id");
                out.add(o("id", id, "title", p.getString("title"), "price", p.getString("price"), "category", p.getString("category"),
                        "pic", p.getString("pic"), "url", p.getString("url"), "item_id", p.getString("item_id"), "platform", p.getString("platform"),
                        "dateline", "" + now(), "likes", "" + likeCount("2", id), "islike", findLike(viewer, "2", id) != null));
            }
        }
        return o("product", pageOf(out, r), "updateline", now());
    }

    Object productsByIds(String ids, String viewer) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (String id : ids.split(",")) if (products.containsKey(id.trim())) out.add(productRow(products.get(id.trim()), id.trim(), now()));
        return out;
    }

    Object relation(Request r) {
        JSONObject p = product(r.get("id"));
        List<JSONObject> ps = new ArrayList<JSONObject>();
        for (JSONObject q : products.values()) {
            if (q != p && q.getString("category").equals(p.getString("category"))) ps.add(productRow(q, q.getString("id"), now()));
        }
        List<JSONObject> ts = new ArrayList<JSONObject>();
        for (JSONObject t : topicsWhere(p.getString("category"), null)) ts.addAll(searchTopics(t.getString("title"), 0, 1));
        return o("topic", ts, "product", ps);
    }

    // ---- likes and folders ----

    JSONObject defaultBox(String uid) {
        for (JSONObject b : boxes.values()) if (b.getString("user_id").equals(uid) && b.getBooleanValue("is_default")) return b;
        JSONObject b = o("box_id", id(), "user_id", uid, "title", "默认心愿单", "desc", "", "is_default", true);
        boxes.put(b.getString("box_id"), b);
        return b;
    }

    JSONObject addLike(String uid, String type, String objectId, String parentId, String category, String boxId) {
        JSONObject l = findLike(uid, type, objectId);
        if (l == null) {
            l = o("id", id(), "user_id", uid, "type_id", type, "object_id", objectId, "parent_id", parentId == null ? "" : parentId,
                    "category", category == null ? "" : category, "box_id", "", "dateline", now());
            likes.put(l.getString("id"), l);
        }
        if ("2".equals(type)) {
            if (category == null || category.isEmpty()) l.put("category", products.containsKey(objectId) ? products.get(objectId).getString("category") : "");
            l.put("box_id", boxId != null && boxes.containsKey(boxId) ? boxId : !l.getString("box_id").isEmpty() ? l.getString("box_id")
                    : defaultBox(uid).getString("box_id"));
        }
        return l;
    }

    Object likeAdd(Request r, String boxId) {
        JSONObject u = need(r);
        String type = r.get("type_id"), oid = r.get("object_id");
        if ("1".equals(type)) topic(oid);
        if ("2".equals(type)) product(oid);
        if ("4".equals(type) && !posts.containsKey(oid)) throw new Fail(2012, "帖子不存在");
        JSONObject l = addLike(u.getString("user_id"), type, oid, r.get("parent_id"), r.get("category"), boxId);
        return o("result", true, "id", l.getString("id"), "box_id", l.getString("box_id"), "likes", "" + likeCount(type, oid));
    }

    Object likeDelete(Request r) {
        JSONObject u = need(r);
        JSONObject l = findLike(u.getString("user_id"), r.get("type_id"), r.get("object_id"));
        if (l != null) likes.remove(l.getString("id"));
        return o("result", true, "likes", "" + likeCount(r.get("type_id"), r.get("object_id")));
    }

    Object likeBatchDelete(Request r) {
        String uid = need(r).getString("user_id");
        for (String id : r.get("ids").split(",")) {
            JSONObject l = likes.get(id.trim());
            if (l != null && l.getString("user_id").equals(uid)) likes.remove(id.trim());
        }
        return ok();
    }

    Object likeMove(Request r) {
        String uid = need(r).getString("user_id");
        JSONObject to = boxes.get(r.get("to_box_id"));
        if (to == null || !to.getString("user_id").equals(uid)) throw new Fail(2013, "心愿单不存在");
        for (String id : r.get("ids").split(",")) {
            JSONObject l = likes.get(id.trim());
            if (l != null && l.getString("user_id").equals(uid)) l.put("box_id", to.getString("box_id"));
        }
        return ok();
    }

    List<JSONObject> boxLikes(String boxId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject l : likes.values()) if (boxId.equals(l.getString("box_id"))) out.add(0, l);
        return out;
    }

    Object folderList(JSONObject u, String category) {
        String uid = u.getString("user_id");
        defaultBox(uid);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject b : boxes.values()) {
            if (!b.getString("user_id").equals(uid)) continue;
            List<JSONObject> ls = boxLikes(b.getString("box_id"));
            if (category != null && !category.isEmpty()) {
                boolean has = false;
                for (JSONObject l : ls) has |= category.equals(l.getString("category"));
                if (!has && !b.getBooleanValue("is_default")) continue;
            }
            String pic = "";
            if (!ls.isEmpty() && products.containsKey(ls.get(0).getString("object_id"))) pic = products.get(ls.get(0).getString("object_id")).getString("pic");
            JSONObject f = o("box_id", b.getString("box_id"), "title", b.getString("title"), "desc", b.getString("desc"), "pic", pic,
                    "icon", pic, "count", "" + ls.size(), "is_default", b.getBooleanValue("is_default"));
            if (b.getBooleanValue("is_default")) out.add(0, f);
            else out.add(f);
        }
        return o("boxlist", out, "reference", new JSONArray());
    }

    Object editBox(Request r) {
        String uid = need(r).getString("user_id");
        String title = r.get("title");
        if (title.trim().isEmpty()) throw new Fail(2014, "心愿单名称不能为空");
        JSONObject b = boxes.get(r.get("box_id"));
        if (b == null || !b.getString("user_id").equals(uid)) {
            b = o("box_id", id(), "user_id", uid, "title", title, "desc", r.get("desc"), "is_default", false);
            boxes.put(b.getString("box_id"), b);
        }
        b.put("title", title);
        b.put("desc", r.get("desc"));
        return o("box_id", b.getString("box_id"), "title", title, "result", true);
    }

    Object deleteBox(Request r) {
        String uid = need(r).getString("user_id");
        JSONObject b = boxes.get(r.get("box_id"));
        if (b == null || !b.getString("user_id").equals(uid)) throw new Fail(2013, "心愿单不存在");
        if (b.getBooleanValue("is_default")) throw new Fail(2015, "默认心愿单不能删除");
        boxes.remove(b.getString("box_id"));
        String def = defaultBox(uid).getString("box_id");
        for (JSONObject l : boxLikes(b.getString("box_id"))) {
            // the app sends "1" for "move its products to the default folder" (MoveToDefaultCallback), "0" to delete them
            if (!"1".equals(r.get("remove_product"))) likes.remove(l.getString("id"));
            else l.put("box_id", def);
        }
        return ok();
    }

    Object likeList(Request r, JSONObject who, String type, String boxId, String category) {
        String uid = who.getString("user_id");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject l : likes.values()) {
            if (!l.getString("user_id").equals(uid) || (!type.isEmpty() && !type.equals(l.getString("type_id")))) continue;
            if (!boxId.isEmpty() && !boxId.equals(l.getString("box_id"))) continue;
            if (!category.isEmpty() && !category.equals("0") && !category.equals(l.getString("category"))) continue;
            String oid = l.getString("object_id");
            long t = l.getLongValue("dateline");
            if ("2".equals(l.getString("type_id")) && products.containsKey(oid)) out.add(0, productRow(products.get(oid), l.getString("id"), t));
            else if ("1".equals(l.getString("type_id")) && topics.containsKey(oid)) {
                JSONObject tp = topics.get(oid);
                out.add(0, o("id", l.getString("id"), "object_id", oid, "type_id", "1", "title", tp.getString("title"), "pic", tp.getString("pic"),
                        "datestr", datestr(t), "dateline", "" + t, "create_time", "" + t));
            }
        }
        return pageOf(out, r);
    }

    List<JSONObject> likedPosts(JSONObject who, String viewer) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject l : likes.values()) {
            if (l.getString("user_id").equals(who.getString("user_id")) && "4".equals(l.getString("type_id")) && posts.containsKey(l.getString("object_id"))) {
                out.add(0, postInfo(posts.get(l.getString("object_id")), viewer));
            }
        }
        return out;
    }

    // ---- comments and replies ----

    JSONObject commentJson(JSONObject c, String viewer) {
        JSONObject u = users.get(c.getString("user_id"));
        long t = c.getLongValue("dateline");
        int replys = 0;
        for (JSONObject rp : replies.values()) if (rp.getString("comment_id").equals(c.getString("id"))) replys++;
        int praise = 0;
        for (String p : praises) if (p.endsWith(":comment:" + c.getString("id"))) praise++;
        JSONObject o = o("id", c.getString("id"), "type_id", c.getString("type_id"), "object_id", c.getString("object_id"),
                "user_id", c.getString("user_id"), "username", u == null ? "" : u.getString("nickname"), "avatar", u == null ? "" : u.getString("avatar"),
                "conent", c.getString("conent"), "dateline", "" + t, "create_time", "" + t, "datestr", datestr(t), "replys", "" + replys,
                "reply", "" + replys, "praise", "" + praise, "is_hot", c.getBooleanValue("is_hot"), "is_praise", praises.contains(viewer + ":comment:" + c.getString("id")),
                "at_user_id", c.getString("at_user_id") == null ? "" : c.getString("at_user_id"),
                "at_comment_id", c.getString("at_comment_id") == null ? "" : c.getString("at_comment_id"));
        String at = c.getString("at_user_id");
        if (at != null && users.containsKey(at)) o.put("at_user", author(at, viewer));
        if (c.containsKey("product_title")) {
            o.put("product", o("title", c.getString("product_title"), "price", c.getString("product_price"), "url", c.getString("product_url"),
                    "pic", c.getString("product_pic_url"), "id", "", "object_id", "", "type_id", "2"));
        }
        return o;
    }

    List<JSONObject> commentsOf(String type, String objectId, String viewer) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : comments.values()) {
            if (c.getString("type_id").equals(type) && c.getString("object_id").equals(objectId)) out.add(0, commentJson(c, viewer));
        }
        return out;
    }

    Object commentList(Request r) {
        String type = r.get("type_id"), oid = r.get("object_id"), viewer = meId(r);
        List<JSONObject> list = pageOf(commentsOf(type, oid, viewer), r);
        if ("4".equals(type)) {
            if (!posts.containsKey(oid)) throw new Fail(2012, "帖子不存在");
            // PostInfoAct reads a later page from comments_list only when no post comes with it
            return o("comments_list", list);
        }
        // id, conent and iscomments: the viewer's own comment on the object (the screen edits it)
        JSONObject mine = null;
        for (JSONObject c : comments.values()) {
            if (c.getString("type_id").equals(type) && c.getString("object_id").equals(oid) && c.getString("user_id").equals(viewer)) mine = c;
        }
        JSONObject res = o("id", mine == null ? "" : mine.getString("id"), "comments", "" + commentCount(type, oid), "comments_list", list,
                "conent", mine == null ? "" : mine.getString("conent"));
        if ("2".equals(type)) {
            JSONObject p = product(oid);
            List<JSONObject> likers = new ArrayList<JSONObject>();
            for (JSONObject l : likes.values()) {
                if ("2".equals(l.getString("type_id")) && oid.equals(l.getString("object_id"))) likers.add(author(l.getString("user_id"), viewer));
            }
            res.put("islike", findLike(viewer, "2", oid) != null);
            res.put("iscomments", mine != null);
            res.put("likes", "" + likers.size());
            res.put("likes_list", likers);
            res.put("product", productItem(p, viewer));
        }
        return res;
    }

    Object commentEdit(Request r) {
        JSONObject u = need(r);
        String type = r.get("type_id"), oid = r.get("object_id"), text = r.get("conent").trim();
        if (text.isEmpty()) throw new Fail(2020, "评论不能为空");
        if ("2".equals(type)) product(oid);
        if ("4".equals(type) && !posts.containsKey(oid)) throw new Fail(2012, "帖子不存在");
        JSONObject c = comments.get(r.get("id"));
        if (c == null || !c.getString("user_id").equals(u.getString("user_id"))) {
            c = o("id", id(), "type_id", type, "object_id", oid, "user_id", u.getString("user_id"), "dateline", now());
            comments.put(c.getString("id"), c);
        }
        c.put("conent", text);
        c.put("at_user_id", r.get("at_user_id"));
        c.put("at_comment_id", r.get("at_comment_id"));
        for (String k : new String[]{"product_pic_url", "product_price", "product_title", "product_url"}) {
            if (!r.get(k).isEmpty()) c.put(k, r.get(k));
        }
        if ("4".equals(type)) {
            String owner = posts.get(oid).getString("user_id");
            if (!owner.equals(u.getString("user_id"))) notice(owner, "3", u.getString("user_id"), u.getString("nickname") + " 评论了你的帖子：" + text, "", oid);
        }
        if (users.containsKey(r.get("at_user_id")) && !r.get("at_user_id").equals(u.getString("user_id"))) {
            notice(r.get("at_user_id"), "4", u.getString("user_id"), u.getString("nickname") + " 回复了你：" + text, "", oid);
        }
        return o("result", true, "id", c.getString("id"));
    }

    Object commentDelete(Request r) {
        String uid = need(r).getString("user_id");
        JSONObject c = comments.get(r.get("id"));
        if (c == null) throw new Fail(2021, "评论不存在");
        if (!c.getString("user_id").equals(uid)) throw new Fail(2022, "只能删除自己的评论");
        comments.remove(c.getString("id"));
        return ok();
    }

    Object praise(Request r, String kind, String oid) {
        String uid = need(r).getString("user_id");
        if ("comment".equals(kind) && !comments.containsKey(oid)) throw new Fail(2021, "评论不存在");
        if ("post".equals(kind) && !posts.containsKey(oid)) throw new Fail(2012, "帖子不存在");
        String key = uid + ":" + kind + ":" + oid;
        if ("1".equals(r.get("is_cancel"))) praises.remove(key);
        else praises.add(key);
        int n = 0;
        for (String p : praises) if (p.endsWith(":" + kind + ":" + oid)) n++;
        return o("result", true, "id", oid, "praise", "" + n);
    }

    JSONObject replyJson(JSONObject rp) {
        JSONObject u = users.get(rp.getString("user_id")), to = users.get(rp.getString("notice_user"));
        long t = rp.getLongValue("dateline");
        return o("result", true, "id", rp.getString("id"), "conent", rp.getString("conent"), "user_id", rp.getString("user_id"),
                "username", u == null ? "" : u.getString("nickname"), "avatar", u == null ? "" : u.getString("avatar"),
                "reply_to_userid", to == null ? "" : to.getString("user_id"), "reply_to_username", to == null ? "" : to.getString("nickname"),
                "datestr", datestr(t), "dateline", "" + t);
    }

    Object replyList(Request r) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject rp : replies.values()) if (rp.getString("comment_id").equals(r.get("object_id"))) out.add(replyJson(rp));
        return pageOf(out, r);
    }

    Object replyEdit(Request r) {
        JSONObject u = need(r);
        String text = r.get("conent").trim();
        if (text.isEmpty()) throw new Fail(2020, "回复不能为空");
        JSONObject c = comments.get(r.get("object_id"));
        if (c == null) throw new Fail(2021, "评论不存在");
        JSONObject rp = o("id", id(), "comment_id", c.getString("id"), "user_id", u.getString("user_id"), "conent", text,
                "notice_user", r.get("notice_user"), "dateline", now());
        replies.put(rp.getString("id"), rp);
        String to = users.containsKey(r.get("notice_user")) ? r.get("notice_user") : c.getString("user_id");
        if (!to.equals(u.getString("user_id"))) notice(to, "4", u.getString("user_id"), u.getString("nickname") + " 回复了你：" + text, "", c.getString("object_id"));
        return o("result", true, "id", rp.getString("id"));
    }

    Object replyDelete(Request r) {
        String uid = need(r).getString("user_id");
        JSONObject rp = replies.get(r.get("id"));
        if (rp == null) throw new Fail(2023, "回复不存在");
        if (!rp.getString("user_id").equals(uid)) throw new Fail(2022, "只能删除自己的回复");
        replies.remove(rp.getString("id"));
        return ok();
    }

    // ---- community ----

    String picUrl(String url) {
        return url.startsWith("http") ? url : IMG + url;
    }

    JSONObject postInfo(JSONObject p, String viewer) {
        String id = p.getString("id");
        long t = p.getLongValue("create_time");
        List<JSONObject> pics = new ArrayList<JSONObject>();
        for (JSONObject pic : list(p, "pics")) {
            Object tg = pic.get("tags");
            pics.add(o("url", picUrl(pic.getString("url")), "width", pic.getIntValue("width"), "height", pic.getIntValue("height"),
                    "tags", tg instanceof String ? tg : JSON.toJSONString(tg == null ? new JSONArray() : tg)));
        }
        List<JSONObject> ps = new ArrayList<JSONObject>();
        for (JSONObject pr : list(p, "products")) {
            ps.add(o("id", "", "object_id", "", "type_id", "2", "title", pr.getString("product_title"), "price", pr.getString("product_price"),
                    "url", pr.getString("product_url"), "pic", pr.getString("product_pic_url"), "datestr", datestr(t), "dateline", "" + t));
        }
        List<JSONObject> ts = new ArrayList<JSONObject>();
        JSONArray tagIds = p.getJSONArray("tags");
        if (tagIds != null) for (Object tid : tagIds) if (tags.containsKey(tid)) ts.add(tags.get(tid));
        List<String> likers = new ArrayList<String>();
        List<JSONObject> likeUsers = new ArrayList<JSONObject>();
        for (JSONObject l : likes.values()) {
            if ("4".equals(l.getString("type_id")) && id.equals(l.getString("object_id"))) {
                likers.add(l.getString("user_id"));
                likeUsers.add(author(l.getString("user_id"), viewer));
            }
        }
        int praise = 0;
        for (String pr : praises) if (pr.endsWith(":post:" + id)) praise++;
        int nComments = commentCount("4", id);
        JSONObject dyn = o("praises", "" + praise, "views", "0", "likes_user_ids", likers, "likes", "" + likers.size(),
                "is_comment", nComments > 0 ? "1" : "0", "comments", "" + nComments, "is_collect", likers.contains(viewer),
                "likes_users", likeUsers, "is_praise", praises.contains(viewer + ":post:" + id));
        if (users.containsKey(viewer)) dyn.put("current_user", author(viewer, viewer));
        List<JSONObject> cs = commentsOf("4", id, viewer);
        return o("result", true, "id", id, "title", p.getString("title") == null ? "" : p.getString("title"), "content", p.getString("content"),
                "pics", pics, "author_id", p.getString("user_id"), "relation_id", p.getString("subject_id"), "author", author(p.getString("user_id"), viewer),
                "create_time", "" + t, "datestr", datestr(t), "is_rec", p.getString("is_rec"), "is_recommend", p.getString("is_rec"),
                "product", ps, "dynamic", dyn, "comments", cs.subList(0, Math.min(3, cs.size())), "share_url", SHARE + "post/" + id, "tags", ts);
    }

    List<JSONObject> filterPosts(String userId, String tagIds, String subjectId, boolean rec) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        Set<String> want = new HashSet<String>();
        if (tagIds != null) for (String t : tagIds.split(",")) if (!t.trim().isEmpty()) want.add(t.trim());
        for (JSONObject p : posts.values()) {
            if (userId != null && !userId.equals(p.getString("user_id"))) continue;
            if (subjectId != null && !subjectId.equals(p.getString("subject_id"))) continue;
            if (rec && !"1".equals(p.getString("is_rec"))) continue;
            if (tagIds != null) {
                boolean hit = false;
                JSONArray pt = p.getJSONArray("tags");
                if (pt != null) for (Object t : pt) hit |= want.contains(String.valueOf(t));
                if (!hit) continue;
            }
            out.add(p);
        }
        Collections.sort(out, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time"));
            }
        });
        return out;
    }

    /** tab "1" (精选) keeps the recommended posts; "0" (最新) all. */
    static List<JSONObject> byTab(List<JSONObject> ps, String tab) {
        if (!"1".equals(tab)) return ps;
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : ps) if ("1".equals(p.getString("is_rec"))) out.add(p);
        return out;
    }

    /** Posts after last_id when given, else by page. */
    List<JSONObject> postPage(List<JSONObject> ps, Request r) {
        String last = r.get("last_id");
        if (!last.isEmpty()) {
            for (int i = 0; i < ps.size(); i++) {
                if (ps.get(i).getString("id").equals(last)) return new ArrayList<JSONObject>(ps.subList(i + 1, Math.min(ps.size(), i + 1 + size(r))));
            }
        }
        return pageOf(ps, r);
    }

    Object choiceList(Request r, List<JSONObject> ps, boolean withBanners) {
        String viewer = meId(r);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : postPage(ps, r)) out.add(postInfo(p, viewer));
        boolean first = r.get("last_id").isEmpty() && page(r) == 0;
        return o("result", true, "element", withBanners && first ? seed.getJSONArray("community_banners") : new JSONArray(), "list", out,
                "rec_users", new JSONArray());
    }

    Object attentionPosts(Request r) {
        String me = meId(r);
        List<JSONObject> ps = new ArrayList<JSONObject>();
        for (JSONObject p : filterPosts(null, null, null, false)) if (follows(me, p.getString("user_id"))) ps.add(p);
        JSONObject res = (JSONObject) choiceList(r, ps, false);
        List<JSONObject> rec = new ArrayList<JSONObject>();
        for (String uid : users.keySet()) if (!uid.equals(me) && !follows(me, uid)) rec.add(author(uid, me));
        res.put("rec_users", rec);
        return res;
    }

    List<JSONObject> postsOf(String uid, String viewer) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : filterPosts(uid, null, null, false)) out.add(postInfo(p, viewer));
        return out;
    }

    Object postDetail(Request r) {
        JSONObject p = posts.get(r.get("id"));
        if (p == null) throw new Fail(90004, "帖子已删除");
        String viewer = meId(r);
        // PostInfoAct reads page 0 of the comments from the post itself
        List<JSONObject> page = pageOf(commentsOf("4", p.getString("id"), viewer), r);
        JSONObject info = postInfo(p, viewer);
        info.put("comments", page);
        return o("post", info, "comments_list", page);
    }

    Object addPost(Request r) {
        JSONObject u = need(r);
        JSONArray pics = JSON.parseArray(r.get("pics").isEmpty() ? "[]" : r.get("pics"));
        if (pics.isEmpty()) throw new Fail(2030, "至少需要一张图片");
        List<JSONObject> ps = new ArrayList<JSONObject>();
        for (int i = 0; i < pics.size(); i++) {
            JSONObject in = pics.getJSONObject(i);
            JSONObject exif = in.getJSONObject("exif");
            ps.add(o("url", picUrl(in.getString("url")), "width", exif == null ? 0 : exif.getIntValue("width"),
                    "height", exif == null ? 0 : exif.getIntValue("height"), "tags", in.getJSONArray("tags") == null ? new JSONArray() : in.getJSONArray("tags")));
        }
        JSONArray tagIds = new JSONArray();
        for (String name : r.get("tags").split("[,，#\\s]+")) {
            if (name.trim().isEmpty()) continue;
            JSONObject t = null;
            for (JSONObject x : tags.values()) if (x.getString("name").equals(name.trim())) t = x;
            if (t == null) {
                t = o("id", id(), "name", name.trim());
                tags.put(t.getString("id"), t);
            }
            tagIds.add(t.getString("id"));
        }
        String id = id();
        JSONObject p = o("id", id, "user_id", u.getString("user_id"), "content", r.get("content"), "subject_id", r.get("subject_id"),
                "topic_id", r.get("topic_id"), "tags", tagIds, "pics", ps,
                "products", JSON.parseArray(r.get("products").isEmpty() ? "[]" : r.get("products")), "create_time", now(), "is_rec", "0");
        posts.put(id, p);
        return o("post_id", id, "share_url", SHARE + "post/" + id);
    }

    Object deletePost(Request r) {
        String uid = need(r).getString("user_id");
        JSONObject p = posts.get(r.get("id"));
        if (p == null) throw new Fail(2012, "帖子不存在");
        if (!p.getString("user_id").equals(uid)) throw new Fail(2022, "只能删除自己的帖子");
        posts.remove(p.getString("id"));
        return ok();
    }

    Object tagRec() {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : tags.values()) out.add(o("id", t.getString("id"), "name", t.getString("name")));
        return o("list", out);
    }

    JSONObject subject(String id) {
        JSONObject s = subjects.get(id);
        if (s == null) throw new Fail(2031, "话题不存在");
        return s;
    }

    JSONObject subjectJson(JSONObject s, String viewer) {
        String id = s.getString("id");
        Set<String> authors = new HashSet<String>();
        List<JSONObject> rank = new ArrayList<JSONObject>();
        for (JSONObject p : filterPosts(null, null, id, false)) {
            if (authors.add(p.getString("user_id"))) rank.add(author(p.getString("user_id"), viewer));
        }
        long t = s.getLongValue("start_time");
        return o("id", id, "title", s.getString("title"), "description", s.getString("description"), "author_id", s.getString("author_id"),
                "start_time", "" + t, "datestr", datestr(t), "share_url", SHARE + "subject/" + id, "rank_share_url", SHARE + "subject/rank/" + id,
                "is_recommend", s.getString("is_recommend"), "pic1", s.getString("pic1"), "pic2", s.getString("pic2"), "tags", s.getString("tags"),
                "author", author(s.getString("author_id"), viewer),
                "dynamic", o("part_in_num", "" + authors.size(), "rank_list", rank, "comments", "0", "likes", "0", "praises", "0"));
    }

    // ---- notices ----

    void notice(String uid, String type, String src, String content, String url, String objectId) {
        String id = id();
        notices.put(id, o("id", id, "msg_id", id, "user_id", uid, "type_id", type, "src_user_id", src, "msg_content", content,
                "msg_pic", "", "msg_url", url == null ? "" : url, "object_id", objectId == null ? "" : objectId,
                "create_time", now(), "read", false));
    }

    int unread(JSONObject u) {
        if (u == null) return 0;
        int n = 0;
        for (JSONObject m : notices.values()) if (m.getString("user_id").equals(u.getString("user_id")) && !m.getBooleanValue("read")) n++;
        return n;
    }

    Object noticeList(Request r) {
        String uid = need(r).getString("user_id");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject m : notices.values()) {
            if (!m.getString("user_id").equals(uid)) continue;
            m.put("read", true);
            JSONObject src = users.get(m.getString("src_user_id"));
            long t = m.getLongValue("create_time");
            out.add(0, o("id", "4".equals(m.getString("type_id")) || "3".equals(m.getString("type_id")) ? m.getString("object_id") : m.getString("id"),
                    // MessageItemClickListener opens the post of types 3 to 6 by msg_id
                    "msg_id", m.getString("object_id").isEmpty() ? m.getString("msg_id") : m.getString("object_id"), "type_id", m.getString("type_id"), "user_id", uid, "msg_content", m.getString("msg_content"),
                    "msg_pic", m.getString("msg_pic"), "create_time", "" + t, "datestr", datestr(t), "src_user_id", m.getString("src_user_id"),
                    "src_user_avatar", src == null ? "" : src.getString("avatar"), "src_user_name", src == null ? "" : src.getString("nickname"),
                    "msg_url", m.getString("msg_url")));
        }
        return o("result", true, "list", pageOf(out, r));
    }

    // ---- sign-in ----

    static final int DAILY_CREDITS = 5;

    List<JSONObject> signinsOf(String uid) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject s : signins) if (s.getString("user_id").equals(uid)) out.add(s);
        return out;
    }

    JSONObject signInfo(JSONObject u) {
        String uid = u.getString("user_id");
        String today = day(now()), month = today.substring(0, 7);
        Set<String> done = new HashSet<String>();
        List<String> days = new ArrayList<String>();
        int supplements = 0;
        for (JSONObject s : signinsOf(uid)) {
            done.add(s.getString("date"));
            if (s.getString("date").startsWith(month)) {
                days.add(s.getString("date").substring(8));
                if ("1".equals(s.getString("is_supplement"))) supplements++;
            }
        }
        Collections.sort(days);
        int cont = 0;
        Calendar c = Calendar.getInstance();
        if (!done.contains(today)) c.add(Calendar.DAY_OF_MONTH, -1);
        while (done.contains(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()))) {
            cont++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return o("result", true, "user_id", uid, "credits", "" + DAILY_CREDITS, "total_credits", credits(u), "today", today.substring(8),
                "dateline", "" + now(), "last_number", "" + Math.max(0, 3 - supplements), "days", days,
                "before_msg", "今日签到可获得 " + DAILY_CREDITS + " 积分", "after_msg", "今日已签到，明天再来哦",
                "signin_bg_1", IMG + "signin/bg1_640x300.png", "signin_bg_2", IMG + "signin/bg2_640x300.png",
                "signin_cont", "" + cont, "is_repair", done.contains(today));
    }

    Object signAdd(Request r) {
        JSONObject u = need(r);
        String uid = u.getString("user_id");
        boolean supplement = "1".equals(r.get("is_supplement"));
        String date = day(now());
        if (supplement) {
            // A make-up sign-in fills the latest missed day of this month before today.
            Set<String> done = new HashSet<String>();
            for (JSONObject s : signinsOf(uid)) done.add(s.getString("date"));
            Calendar c = Calendar.getInstance();
            date = null;
            while (true) {
                c.add(Calendar.DAY_OF_MONTH, -1);
                String d = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                if (!d.startsWith(day(now()).substring(0, 7))) break;
                if (!done.contains(d)) {
                    date = d;
                    break;
                }
            }
            if (date == null) throw new Fail(2040, "本月没有可补签的日期");
            if ("0".equals(signInfo(u).getString("last_number"))) throw new Fail(2041, "补签次数已用完");
        } else {
            for (JSONObject s : signinsOf(uid)) if (s.getString("date").equals(date)) throw new Fail(2042, "今天已经签到过了");
        }
        int add = supplement ? 10 : DAILY_CREDITS;
        signins.add(o("user_id", uid, "date", date, "credits", "" + add, "is_supplement", supplement ? "1" : "0"));
        u.put("credits", "" + (Integer.parseInt(credits(u)) + add));
        return signInfo(u);
    }

    // ---- Qiniu upload ----

    Response qiniu(Request r) {
        String key = r.get("key");
        byte[] file = r.files.get("file");
        // Unlike Qiniu, where the upload token is a signed policy checked by the service, here the
        // token only has to be one handed out by uploadToken for exactly this key, and a missing
        // file, key or matching token is refused with 401.
        if (file == null || key.isEmpty() || !key.equals(uploadTokens.get(r.get("token")))) {
            return new Response(401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
        }
        uploads.put(key, file);
        // The hash is the MD5 hex of the bytes, not Qiniu's own file hash.
        return Response.json(o("key", key, "hash", md5(new String(file, StandardCharsets.ISO_8859_1))).toJSONString());
    }

    // ---- Weixin and Weibo ----

    JSONObject weixin(Request r) {
        // Unlike Weixin, appid, secret and grant_type are not read, any non-empty code is
        // accepted, and the openid is derived from the code alone, so the same code always gives
        // the same openid, where Weixin takes each code only once.
        if (r.path.equals("/sns/oauth2/access_token")) {
            String code = r.get("code");
            if (code.isEmpty()) return o("errcode", 40029, "errmsg", "invalid code");
            String openid = "wx" + md5(code).substring(0, 16);
            String token = "wxtoken" + md5(openid + System.nanoTime()).substring(0, 16);
            tokens.put("wx:" + token, openid);
            return o("access_token", token, "expires_in", 7200, "refresh_token", "r" + token, "openid", openid, "scope", "snsapi_userinfo");
        }
        if (r.path.equals("/sns/userinfo")) {
            String openid = tokens.get("wx:" + r.get("access_token"));
            if (openid == null || !openid.equals(r.get("openid"))) return o("errcode", 40001, "errmsg", "invalid credential");
            // The profile is fixed apart from the openid-derived parts, whatever account the code
            // came from, unlike Weixin, which returns the user's own data.
            return o("openid", openid, "nickname", "微信用户" + openid.substring(2, 6), "sex", 1, "province", "广东", "city", "深圳",
                    "country", "中国", "headimgurl", IMG + "wx/" + openid + "_132x132.png", "unionid", "u" + openid);
        }
        return o("errcode", 40066, "errmsg", "invalid url");
    }

    Response weibo(Request r) {
        JSONObject res;
        String uid = r.get("uid");
        if (r.path.equals("/oauth2/access_token")) {
            // Any code, even an empty one, gets a token here, unlike Weibo, which checks the code
            // against the app's client id and secret; the uid is derived from the code's hash, so
            // equal codes give equal uids.
            uid = "" + (5000000000L + Math.abs(r.get("code").hashCode()));
            String token = "wbtoken" + md5(uid + System.nanoTime()).substring(0, 16);
            tokens.put("wb:" + token, uid);
            res = o("access_token", token, "expires_in", 157679999, "uid", uid);
        } else if (r.path.equals("/2/users/show.json")) {
            // The profile is generated from the uid alone with fixed counts, and neither the token
            // nor the uid is checked against an account, unlike Weibo.
            res = weiboUser(uid.isEmpty() ? tokenUid(r) : uid);
        } else if (r.path.equals("/2/statuses/update.json") || r.path.equals("/2/statuses/upload.json")) {
            // Nothing is posted, unlike Weibo: the request's parameters are only recorded for
            // tests to read and the token is not checked; the reply's user comes from tokenUid.
            record("weibo_statuses", r);
            res = o("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", java.util.Locale.US).format(new Date()),
                    "id", Long.parseLong(id()), "text", r.get("status"), "user", weiboUser(tokenUid(r)));
        } else if (r.path.equals("/2/friendships/create.json")) {
            // The follow is only recorded, unlike Weibo; the reply is a generated profile for the
            // uid, or for one derived from screen_name's hash.
            record("weibo_follows", r);
            res = weiboUser(uid.isEmpty() ? "" + (5000000000L + Math.abs(r.get("screen_name").hashCode())) : uid);
        } else {
            res = o("error", "not found", "error_code", 10014);
        }
        return Response.json(res.toJSONString());
    }

    String tokenUid(Request r) {
        String uid = tokens.get("wb:" + r.get("access_token"));
        // An unknown token still yields a uid, derived from the token's hash, where Weibo refuses
        // the call.
        return uid == null ? "" + (5000000000L + Math.abs(r.get("access_token").hashCode())) : uid;
    }

    static JSONObject weiboUser(String uid) {
        return o("id", Long.parseLong(uid.replaceAll("\\D", "").isEmpty() ? "1" : uid.replaceAll("\\D", "")), "idstr", uid,
                "screen_name", "微博用户" + uid.substring(Math.max(0, uid.length() - 4)), "name", "微博用户", "province", "44", "city", "3",
                "location", "广东 深圳", "description", "热爱生活", "url", "", "profile_image_url", IMG + "wb/" + uid + "_50x50.png",
                "avatar_large", IMG + "wb/" + uid + "_180x180.png", "gender", "f", "followers_count", 12, "friends_count", 34, "statuses_count", 56);
    }

    // ---- pictures ----

    /** A real PNG: the size from "_WxH" in the path (default 64x64, at most 800), the color from the path. */
    static byte[] png(String path) {
        int w = 64, h = 64;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("_(\\d+)x(\\d+)").matcher(path);
        if (m.find()) {
            w = Math.min(800, Math.max(1, Integer.parseInt(m.group(1))));
            h = Math.min(800, Math.max(1, Integer.parseInt(m.group(2))));
        }
        int c = path.hashCode();
        byte r = (byte) (0x80 | (c & 0x7f)), g = (byte) (0x80 | ((c >> 8) & 0x7f)), b = (byte) (0x80 | ((c >> 16) & 0x7f));
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}, 0, 4);
    }
}
