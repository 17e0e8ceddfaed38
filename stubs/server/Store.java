/*
 * The stand-in server's store and work (see StandInServer): accounts with MD5 passwords, SMS codes
 * (logged, not sent), friends, programs, push ids and the pushes it would send, ads, soup, weather,
 * history of the day, news and videos from stubs/server/standin-data.json, and the day's almanac
 * computed with cn.6tail:lunar. Reply field names are those the app's parsers read.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import server.StandInServer.Reply;
import server.StandInServer.Request;

/**
 * Keeps all state in memory. The constructor loads users and two-way friend links from
 * standin-data.json, and it puts the sent-code and push maps into the shared map so the rest of
 * the server can read them. serve maps each request path to a handler that returns JSON or another
 * Reply. Account endpoints reply as {result, message, user}, and the others mostly as {errno,
 * message, data}; userJson drops password and regId from users in replies. Friend requests,
 * accepted friendships and new programs with invited friends end in push, which only records and
 * logs the message under the recipient's uid.
 */
final class Store {

    /** An account; password is the MD5 hex the app sends. */
    static final class User {
        String uid;
        Long mobile;
        String password;
        String nickname;
        Integer sex;
        String geqian;
        String province;
        String city;
        String country;
        String headimgurl;
        String openid;
        String regId;
    }

    /** A friendship from uid to friendUid: state 0 requested, 1 friends. */
    static final class Link {
        String uid;
        String friendUid;
        int state;
    }

    private static final String FEED = "http://c.m.163.com/";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final String imageBase;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Link> links = new ArrayList<>();
    private final Map<String, JsonObject> programs = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final Map<String, List<String>> pushes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int lastUid;
    private int lastPid;
    private int lastUpload;

    Store(Map<String, Object> shared, String imageBase) {
        this.imageBase = imageBase;
        shared.put("sms", sentCodes);
        shared.put("pushes", pushes);
        InputStream in = Store.class.getResourceAsStream("standin-data.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            User user = gson.fromJson(e, User.class);
            users.put(user.uid, user);
            lastUid = Math.max(lastUid, Integer.parseInt(user.uid));
        }
        for (JsonElement e : data.getAsJsonArray("friends")) {
            link(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString(), 1);
            link(e.getAsJsonArray().get(1).getAsString(), e.getAsJsonArray().get(0).getAsString(), 1);
        }
    }

    Reply serve(Request r) {
        String path = r.path;
        if (path.startsWith("img/")) {
            return image(path.substring(4));
        }
        if (path.startsWith("nc/article/")) {
            return json(news(path));
        }
        if (path.startsWith("news/a/")) {
            return article(path.substring(7).replace(".html", ""));
        }
        switch (path) {
            case "user/login": return json(login(r));
            case "user/check": return json(checkPhone(r));
            case "sms/send": return json(sendCode(r));
            case "sms/verify": return json(verifyCode(r));
            case "user/register": return json(register(r));
            case "user/update": return json(update(r));
            case "user/avatar": return json(avatar(r));
            case "user/qqlogin": return json(qqLogin(r));
            case "user/jpush": return json(saveJpushId(r));
            case "friend/list":
            case "friend/query": return json(friends(r));
            case "friend/check": return json(checkFriend(r));
            case "friend/request": return json(requestFriend(r));
            case "friend/add": return json(addFriend(r));
            case "program/save": return json(saveProgram(r));
            case "program/delete": return json(deleteProgram(r));
            case "ad/list": return json(ads(r));
            case "soup/list": return json(soups(r));
            case "weather/live": return json(weather(r, false));
            case "weather/forecast": return json(weather(r, true));
            case "history/today": return json(history());
            case "almanac/yunshi": return json(yunshi(r.get("selectDate")));
            case "recommend/getChanListNews": return json(videos(r));
            default: return Reply.text(404, "no such endpoint: " + path);
        }
    }

    // ---- accounts ----

    private JsonObject login(Request r) {
        String password = r.get("password");
        User user = byPhone(r.get("username"));
        if (r.get("username") == null || password == null) {
            return bean(-1, "账号或密码为空", null);
        }
        if (user == null) {
            return bean(0, "账号不存在", null);
        }
        if (!password.equalsIgnoreCase(user.password)) {
            return bean(0, "密码错误", null);
        }
        return bean(1, "登录成功", user);
    }

    private JsonObject checkPhone(Request r) {
        User user = byPhone(r.get("phoneNum"));
        return user == null ? bean(0, "手机号未注册", null) : bean(-1, "手机号已注册", user);
    }

    private JsonObject sendCode(Request r) {
        String phone = digits(r.get("phoneNumber"));
        if (phone == null || phone.length() != 11) {
            return bean(-1, "手机号码不规范", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        sentCodes.put(phone, code);
        StandInServer.log("SMS " + r.get("templateCode") + " to " + phone + ": code " + code);
        return bean(0, "验证码已发送", null);
    }

    private JsonObject verifyCode(Request r) {
        String phone = digits(r.get("phoneNumber"));
        String code = r.get("code");
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return bean(-1, "验证码错误", null);
        }
        codes.remove(phone);
        return bean(0, "验证成功", null);
    }

    private JsonObject register(Request r) {
        String phone = digits(r.get("username"));
        if (phone == null || phone.length() != 11 || r.get("password") == null) {
            return bean(-1, "账号或密码不规范", null);
        }
        if (byPhone(phone) != null) {
            return bean(-1, "账号已存在", null);
        }
        User user = newUser();
        user.mobile = Long.valueOf(phone);
        user.password = r.get("password");
        user.nickname = "用户" + phone.substring(7);
        user.headimgurl = "avatar/default.png";
        return bean(0, "注册成功", user);
    }

    private JsonObject update(Request r) {
        User user = r.get("uid") == null ? null : users.get(r.get("uid"));
        if (user == null) {
            return bean(-1, "用户不存在", null);
        }
        if (r.get("password") != null) {
            user.password = r.get("password");
        }
        if (r.get("nickname") != null) {
            user.nickname = r.get("nickname");
        }
        if (r.get("geqian") != null) {
            user.geqian = r.get("geqian");
        }
        if (r.params.containsKey("city") || r.params.containsKey("country") || r.params.containsKey("province")) {
            user.city = r.params.get("city");
            user.country = r.params.get("country");
            user.province = r.params.get("province");
        }
        return bean(0, "修改成功", user);
    }

    private JsonObject avatar(Request r) {
        User user = r.get("uid") == null ? null : users.get(r.get("uid"));
        byte[] file = r.files.get("file");
        if (user == null || file == null || file.length == 0) {
            return bean(-1, "上传失败", user);
        }
        String name = r.fileNames.get("file");
        String extension = name.lastIndexOf('.') < 0 ? ".jpg" : name.substring(name.lastIndexOf('.')).toLowerCase();
        user.headimgurl = "avatar/" + user.uid + "-" + (++lastUpload) + extension;
        uploads.put(user.headimgurl, file);
        return bean(1, "上传成功", user);
    }

    private JsonObject qqLogin(Request r) {
        String openid = r.get("openid");
        if (openid == null) {
            return bean(-1, "缺少openid", null);
        }
        for (User user : users.values()) {
            if (openid.equals(user.openid)) {
                return bean(0, "登录成功", user);
            }
        }
        User user = newUser();
        user.openid = openid;
        user.nickname = r.get("nickname");
        user.sex = r.get("sex") == null ? 0 : Integer.valueOf(r.get("sex"));
        user.headimgurl = r.get("headimgurl");
        if (r.get("city") != null) {
            user.city = r.get("city");
        }
        if (r.get("province") != null) {
            user.province = r.get("province");
        }
        return bean(0, "注册成功", user);
    }

    private JsonObject saveJpushId(Request r) {
        User user = r.get("userId") == null ? null : users.get(r.get("userId"));
        if (user == null || r.get("regId") == null) {
            return result(-1, "用户不存在", null);
        }
        user.regId = r.get("regId");
        return result(0, "保存成功", null);
    }

    private User newUser() {
        User user = new User();
        user.uid = String.valueOf(++lastUid);
        // No address until the user picks one: the app shows city and province as they come.
        user.province = "";
        user.city = "";
        users.put(user.uid, user);
        return user;
    }

    /** The user with this phone number (spaces, dashes and a leading +86 are ignored). */
    private User byPhone(String phone) {
        String number = digits(phone);
        if (number == null) {
            return null;
        }
        for (User user : users.values()) {
            if (user.mobile != null && number.equals(String.valueOf(user.mobile))) {
                return user;
            }
        }
        return null;
    }

    private static String digits(String phone) {
        if (phone == null) {
            return null;
        }
        String number = phone.replaceAll("[^0-9]", "");
        return number.length() == 13 && number.startsWith("86") ? number.substring(2) : number;
    }

    private JsonObject userJson(User user) {
        JsonObject json = gson.toJsonTree(user).getAsJsonObject();
        json.remove("password");
        json.remove("regId");
        return json;
    }

    /** JsonBean of the app: {result, message, user}. */
    private JsonObject bean(int result, String message, User user) {
        JsonObject json = new JsonObject();
        json.addProperty("result", result);
        json.addProperty("message", message);
        if (user != null) {
            json.add("user", userJson(user));
        }
        return json;
    }

    /** Result of the app's api: {errno, message, data}. */
    private JsonObject result(int errno, String message, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("errno", errno);
        json.addProperty("message", message);
        if (data != null) {
            json.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        }
        return json;
    }

    // ---- friends and pushes ----

    private JsonObject friends(Request r) {
        String uid = r.get("uid") != null ? r.get("uid") : r.get("userId");
        int state = r.getInt("state", 1);
        JsonObject json = new JsonObject();
        JsonArray list = new JsonArray();
        for (Link link : links) {
            if (link.uid.equals(uid) && link.state == state) {
                User friend = users.get(link.friendUid);
                JsonObject item = userJson(friend);
                item.remove("uid");
                item.remove("openid");
                item.remove("geqian");
                item.addProperty("fid", link.uid + "_" + link.friendUid);
                item.addProperty("uid", link.uid);
                item.addProperty("friendUid", link.friendUid);
                item.addProperty("state", link.state);
                list.add(item);
            }
        }
        boolean known = uid != null && users.containsKey(uid);
        json.addProperty("result", known && list.size() > 0 ? 0 : -1);
        json.addProperty("message", !known ? "用户不存在" : list.size() > 0 ? "查询成功" : "暂无好友");
        json.add("friendCustomList", list);
        return json;
    }

    private JsonObject checkFriend(Request r) {
        User me = r.get("userId") == null ? null : users.get(r.get("userId"));
        User friend = byUidOrPhone(r.get("friendId"));
        if (me == null) {
            return result(-1, "用户不存在", null);
        }
        if (friend == null) {
            return result(10000, "系统不存在该用户", null);
        }
        if (friend == me || findLink(me.uid, friend.uid, 1) != null) {
            return result(10001, "已经是好友", null);
        }
        return result(0, "可以添加", null);
    }

    private JsonObject requestFriend(Request r) {
        JsonObject check = checkFriend(r);
        if (check.get("errno").getAsInt() != 0) {
            return check;
        }
        User me = users.get(r.get("userId"));
        User friend = byUidOrPhone(r.get("friendId"));
        if (findLink(me.uid, friend.uid, 0) == null) {
            link(me.uid, friend.uid, 0);
        }
        push(friend, "ADDFRIEND", friendOutput(me, friend));
        return result(0, "好友请求已发送", null);
    }

    private JsonObject addFriend(Request r) {
        User inviter = byUidOrPhone(r.get("userId"));
        User invitee = byUidOrPhone(r.get("friendId"));
        Link request = inviter == null || invitee == null ? null : findLink(inviter.uid, invitee.uid, 0);
        if (request == null) {
            return result(10000, "没有该好友请求", null);
        }
        request.state = 1;
        Link back = findLink(invitee.uid, inviter.uid, 0);
        if (back != null) {
            back.state = 1;
        } else {
            link(invitee.uid, inviter.uid, 1);
        }
        push(inviter, "SUCCESS_ADDFRIEND", friendOutput(inviter, invitee));
        return result(0, "已添加好友", null);
    }

    private User byUidOrPhone(String id) {
        if (id == null) {
            return null;
        }
        return users.containsKey(id) ? users.get(id) : byPhone(id);
    }

    private Link findLink(String uid, String friendUid, int state) {
        for (Link link : links) {
            if (link.uid.equals(uid) && link.friendUid.equals(friendUid) && link.state == state) {
                return link;
            }
        }
        return null;
    }

    private void link(String uid, String friendUid, int state) {
        Link link = new Link();
        link.uid = uid;
        link.friendUid = friendUid;
        link.state = state;
        links.add(link);
    }

    private JsonObject friendOutput(User inviter, User invitee) {
        JsonObject json = new JsonObject();
        json.addProperty("inviter", inviter.uid);
        json.addProperty("inviterNickname", inviter.nickname);
        json.addProperty("inviterMobile", inviter.mobile);
        json.addProperty("inviterHeadimgurl", inviter.headimgurl);
        json.addProperty("invitee", invitee.uid);
        json.addProperty("inviteeNickname", invitee.nickname);
        json.addProperty("inviteeMobile", invitee.mobile);
        json.addProperty("inviteeHeadimgurl", invitee.headimgurl);
        return json;
    }

    /** Keeps the push message JPush would carry to the user (and logs it). */
    private void push(User to, String type, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("errno", 0);
        message.addProperty("message", type);
        message.add("data", data);
        String text = gson.toJson(message);
        pushes.computeIfAbsent(to.uid, k -> new CopyOnWriteArrayList<>()).add(text);
        StandInServer.log("push to user " + to.uid + " (registration id " + to.regId + "): " + text);
    }

    // ---- programs ----

    private JsonObject saveProgram(Request r) {
        JsonElement body = r.body.isEmpty() ? null : new JsonParser().parse(r.body);
        if (body == null || !body.isJsonObject()) {
            return result(-1, "日程为空", null);
        }
        JsonObject program = body.getAsJsonObject();
        String pid = program.has("pid") && !program.get("pid").isJsonNull() ? program.get("pid").getAsString() : null;
        boolean created = pid == null || !programs.containsKey(pid);
        if (created) {
            pid = String.valueOf(++lastPid);
            program.addProperty("pid", pid);
            program.addProperty("eventId", pid);
        } else {
            program.add("eventId", programs.get(pid).get("eventId"));
        }
        programs.put(pid, program);
        if (created && program.has("friendUid") && !program.get("friendUid").isJsonNull()) {
            JsonObject invite = program.deepCopy();
            User owner = program.has("uid") && !program.get("uid").isJsonNull() ? users.get(program.get("uid").getAsString()) : null;
            invite.addProperty("nickname", owner == null ? null : owner.nickname);
            for (String uid : program.get("friendUid").getAsString().split(",")) {
                User friend = users.get(uid.trim());
                if (friend != null) {
                    push(friend, "INVITE_SCHEDULE", invite);
                }
            }
        }
        JsonObject ids = new JsonObject();
        ids.addProperty("pid", pid);
        ids.add("eventId", program.get("eventId"));
        return result(0, "保存成功", ids);
    }

    private JsonObject deleteProgram(Request r) {
        String pid = r.get("pid");
        return pid != null && programs.remove(pid) != null ? result(0, "删除成功", null) : result(10000, "日程不存在", null);
    }

    // ---- content ----

    /** Ads of a type for the device brand, from the 1-based position, at most count of them. */
    private JsonObject ads(Request r) {
        if (r.get("adsType") == null) {
            return result(10000, "缺少广告类型", null);
        }
        int type = r.getInt("adsType", 0);
        String brand = r.get("brand");
        int position = Math.max(1, r.getInt("position", 1));
        int count = r.getInt("count", Integer.MAX_VALUE);
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement e : data.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            boolean forBrand = !ad.has("brand") || ad.get("brand").getAsString().equalsIgnoreCase(brand);
            if (ad.get("adsType").getAsInt() == type && forBrand && ++index >= position && list.size() < count) {
                JsonObject item = ad.deepCopy();
                item.remove("adsType");
                item.remove("brand");
                list.add(item);
            }
        }
        return result(0, "查询成功", list);
    }

    /** Soup by page, newest first. */
    private JsonObject soups(Request r) {
        int pageNo = Math.max(1, r.getInt("pageNo", 1));
        int pageSize = Math.max(1, r.getInt("pageSize", 10));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("soups")) {
            all.add(e.getAsJsonObject());
        }
        all.sort((a, b) -> b.get("releaseTime").getAsString().compareTo(a.get("releaseTime").getAsString()));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < all.size() && page.size() < pageSize; i++) {
            page.add(all.get(i));
        }
        JsonObject json = new JsonObject();
        json.addProperty("result", page.size() > 0 ? 0 : -1);
        json.addProperty("message", page.size() > 0 ? "查询成功" : "没有更多了");
        json.addProperty("total", all.size());
        json.add("queryByPage", page);
        return json;
    }

    /** Weather in the shape of the AMap weather service: lives, or forecasts with casts from today. */
    private JsonObject weather(Request r, boolean forecast) {
        String city = r.get("city");
        JsonObject found = null;
        for (JsonElement e : data.getAsJsonArray("weather")) {
            JsonObject c = e.getAsJsonObject();
            String name = c.get("city").getAsString();
            if (city != null && (name.equals(city) || name.equals(city + "市") || name.equals(city.replace("市", ""))
                    || c.get("adcode").getAsString().equals(city))) {
                found = c;
            }
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject json = new JsonObject();
        json.addProperty("status", "1");
        json.addProperty("count", found == null ? "0" : "1");
        json.addProperty("info", "OK");
        json.addProperty("infocode", "10000");
        JsonArray list = new JsonArray();
        if (found != null) {
            JsonObject item = forecast ? new JsonObject() : found.getAsJsonObject("live").deepCopy();
            item.add("province", found.get("province"));
            item.add("city", found.get("city"));
            item.add("adcode", found.get("adcode"));
            item.addProperty("reporttime", now);
            if (forecast) {
                JsonArray casts = new JsonArray();
                // Forecast days are the data file's fixed casts, relabelled with dates from today
                // on and week 1 (Monday) to 7 (Sunday). The real AMap service returns actual
                // forecasts for the dates it names.
                LocalDate day = LocalDate.now();
                for (JsonElement e : found.getAsJsonArray("casts")) {
                    JsonObject cast = e.getAsJsonObject().deepCopy();
                    cast.addProperty("date", day.toString());
                    cast.addProperty("week", String.valueOf(day.getDayOfWeek().getValue()));
                    casts.add(cast);
                    day = day.plusDays(1);
                }
                item.add("casts", casts);
            }
            list.add(item);
        }
        json.add(forecast ? "forecasts" : "lives", list);
        return json;
    }

    /** The events that happened on today's month and day. */
    private JsonArray history() {
        String monthDay = LocalDate.now().format(DateTimeFormatter.ofPattern("-MM-dd"));
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("history")) {
            String line = e.getAsString();
            String date = line.substring(0, line.indexOf(' '));
            if (date.endsWith(monthDay)) {
                LocalDate day = LocalDate.parse(date);
                JsonObject item = new JsonObject();
                item.addProperty("title", line.substring(line.indexOf(' ') + 1));
                item.addProperty("date", date);
                item.addProperty("image", imageBase + "history/" + date.substring(5).replace("-", "") + ".png");
                item.addProperty("url", "https://zh.wikipedia.org/wiki/" + day.getMonthValue() + "%E6%9C%88"
                        + day.getDayOfMonth() + "%E6%97%A5");
                list.add(item);
            }
        }
        return list;
    }

    /** The almanac (yunshi) of a day given as yyyyMMdd, computed with cn.6tail:lunar. */
    private JsonObject yunshi(String selectDate) {
        JsonObject json = new JsonObject();
        if (selectDate == null || !selectDate.matches("\\d{8}")) {
            json.addProperty("result", -1);
            json.addProperty("message", "日期格式应为yyyyMMdd");
            return json;
        }
        int y = Integer.parseInt(selectDate.substring(0, 4));
        int m = Integer.parseInt(selectDate.substring(4, 6));
        int d = Integer.parseInt(selectDate.substring(6, 8));
        Solar solar = Solar.fromYmd(y, m, d);
        Lunar lunar = solar.getLunar();
        JsonObject yunshi = new JsonObject();
        yunshi.addProperty("gongli", String.format("%d年%02d月%02d日 星期%s", y, m, d, solar.getWeekInChinese()));
        yunshi.addProperty("today", selectDate);
        yunshi.addProperty("nongli", lunar.getYear() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        yunshi.addProperty("ganzhi", lunar.getYearInGanZhi() + "年 " + lunar.getMonthInGanZhi() + "月 "
                + lunar.getDayInGanZhi() + "日");
        yunshi.addProperty("tszf", lunar.getDayPositionTai());
        yunshi.addProperty("pzbj", lunar.getPengZuGan() + " " + lunar.getPengZuZhi());
        yunshi.addProperty("chongsha", "冲" + lunar.getDayChongDesc() + " 煞" + lunar.getDaySha());
        yunshi.addProperty("zhiri", lunar.getDayTianShen());
        yunshi.addProperty("jsyq", String.join(" ", lunar.getDayJiShen()));
        yunshi.addProperty("yi", String.join(" ", lunar.getDayYi()));
        yunshi.addProperty("ji", String.join(" ", lunar.getDayJi()));
        List<LunarTime> times = lunar.getTimes();
        for (int i = 0; i < 12; i++) {
            LunarTime time = times.get(i);
            yunshi.addProperty("t" + (2 * i + 1), time.getGanZhi() + "时" + time.getTianShenLuck());
        }
        json.addProperty("result", 0);
        json.addProperty("message", "查询成功");
        json.add("yunshi", yunshi);
        return json;
    }

    /** NetEase news feed: nc/article/{list|headline}/{channel}/{offset}-{size}.html gives {channel: [...]}. */
    private JsonObject news(String path) {
        String[] parts = path.split("/");
        JsonObject json = new JsonObject();
        if (parts.length != 5 || !parts[4].matches("\\d+-\\d+\\.html")) {
            return json;
        }
        String channel = parts[3];
        String[] range = parts[4].replace(".html", "").split("-");
        int offset = Integer.parseInt(range[0]);
        int size = Integer.parseInt(range[1]);
        JsonArray list = new JsonArray();
        JsonArray all = data.getAsJsonObject("news").getAsJsonArray(channel);
        for (int i = offset; all != null && i < all.size() && list.size() < size; i++) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            if (item.has("imgsrc")) {
                item.addProperty("imgsrc", imageBase + item.get("imgsrc").getAsString());
            }
            item.addProperty("url", FEED + "news/a/" + item.get("docid").getAsString() + ".html");
            list.add(item);
        }
        json.add(channel, list);
        return json;
    }

    /** A news article page. */
    private Reply article(String docid) {
        for (Map.Entry<String, JsonElement> channel : data.getAsJsonObject("news").entrySet()) {
            for (JsonElement e : channel.getValue().getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("docid").getAsString().equals(docid)) {
                    // The page is built only from the feed item's title, source, mtime and digest,
                    // so it has no article body. The NetEase article pages that feed links point
                    // to carry the full text.
                    String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + item.get("title").getAsString()
                            + "</title></head><body><h1>" + item.get("title").getAsString() + "</h1><p>"
                            + item.get("source").getAsString() + " " + item.get("mtime").getAsString() + "</p><p>"
                            + item.get("digest").getAsString() + "</p></body></html>";
                    return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return Reply.text(404, "no such article: " + docid);
    }

    /** NetEase video feed: recommend/getChanListNews?channel=..&size=.. gives {"视频": [...]}. */
    private JsonObject videos(Request r) {
        JsonArray all = r.get("channel") == null ? null : data.getAsJsonObject("videos").getAsJsonArray(r.get("channel"));
        int offset = r.getInt("offset", 0);
        int size = r.getInt("size", 10);
        JsonArray list = new JsonArray();
        for (int i = offset; all != null && i < all.size() && list.size() < size; i++) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            item.addProperty("cover", imageBase + item.get("cover").getAsString());
            item.addProperty("mp4_url", imageBase + item.get("mp4_url").getAsString());
            list.add(item);
        }
        JsonObject json = new JsonObject();
        json.add("视频", list);
        return json;
    }

    // ---- images ----

    /** An uploaded file, or a solid-colour PNG for a path the data file gives a colour (exact or by folder). */
    private Reply image(String path) {
        byte[] upload = uploads.get(path);
        if (upload != null) {
            return new Reply(200, path.endsWith(".png") ? "image/png" : "image/jpeg", upload);
        }
        JsonObject images = data.getAsJsonObject("images");
        String key = path;
        while (!images.has(key) && key.lastIndexOf('/', key.length() - 2) >= 0) {
            key = key.substring(0, key.lastIndexOf('/', key.length() - 2) + 1);
        }
        if (!images.has(key) || !path.endsWith(".png")) {
            return Reply.text(404, "no such image: " + path);
        }
        String[] spec = images.get(key).getAsString().split("[ x]");
        return new Reply(200, "image/png", png(Integer.parseInt(spec[1]), Integer.parseInt(spec[2]),
                Integer.parseInt(spec[0].substring(1), 16)));
    }

    private static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + 3 * width];
                for (int x = 0; x < width; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    deflater.write(row);
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[] {8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream png = new DataOutputStream(out);
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] content) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(content);
        out.writeInt(content.length);
        out.write(name);
        out.write(content);
        out.writeInt((int) crc.getValue());
    }

    private Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }
}
