package weatherserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the weather app's own server, which can't be had: a plain JDK HTTP server on
 * loopback with its data in weather-server.json. It answers the paths of the app's Retrofit
 * services with the envelope {code, msg, data}; payloads the protocol encrypts are AES/CBC, Base64,
 * as unnamed.DecryptUtils reads them. Accounts, tokens and feedback live in memory.
 * Start: new WeatherServer(0).start(); the base URL is getBaseUrl().
 */
public class WeatherServer {
    public static final int CODE_OK = 0;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_TOKEN_INVALID = 1004;

    private static final byte[] KEY = "jkweather2020key".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "jkweather2020ivs".getBytes(StandardCharsets.UTF_8);

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    /** token -> account */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** openId or phone -> account */
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    public final java.util.List<String> feedback = new java.util.concurrent.CopyOnWriteArrayList<>();

    public WeatherServer(int port) throws IOException {
        try (InputStream in = WeatherServer.class.getResourceAsStream("/weather-server.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/static/radar/")) {
            byte[] png = radarImage();
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(png);
            }
            return;
        }
        JsonObject reply;
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = read(ex.getRequestBody());
            if (ex.getRequestHeaders().getFirst("Content-Type") != null
                    && ex.getRequestHeaders().getFirst("Content-Type").startsWith("application/json") && !body.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    q.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
            reply = route(ex.getRequestURI().getPath(), q, ex.getRequestHeaders().getFirst("token"), body);
        } catch (RuntimeException e) {
            byte[] out = ("server error: " + e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, out.length);
            ex.getResponseBody().write(out);
            ex.close();
            return;
        }
        if (reply == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String path, Map<String, String> q, String token, String body) {
        switch (path) {
            case "/config/getConfig": return ok(secret(data.get("config")));
            case "/config/special": return ok(secret(data.get("specialConfig")));
            case "/config/startImage": return ok(data.get("startImage"));
            case "/config/wallpaper": return ok(secret(data.get("wallpaper")));
            case "/config/newConfig": return ok(secret(data.get("adsConfig")));
            case "/config/operate": return ok(secret(operate(q.get("ids"))));
            case "/weather/attention": return attention(q.get("areaCodes"));
            case "/weather/areaCode": return areaCode(q);
            case "/weather/group": return group(q);
            case "/weather/position": return ok(null);
            case "/weather/forecastVideo": {
                JsonObject video = data.getAsJsonObject("forecastVideo").deepCopy();
                video.addProperty("publishDate", now("MM-dd"));
                return ok(video);
            }
            case "/weather/voice": return voice(q.get("areaCode"));
            case "/weather/minutely": return minutely(q);
            case "/weather/minutelyImages": return minutelyImages();
            case "/weather/flipperNews": {
                JsonObject news = data.getAsJsonObject("flipperNews").deepCopy();
                for (JsonElement headline : news.getAsJsonArray("list")) {
                    headline.getAsJsonObject().addProperty("url", getBaseUrl() + headline.getAsJsonObject().get("url").getAsString());
                }
                return ok(news);
            }
            case "/city/search": return q.get("keyword") == null ? fail(CODE_BAD_REQUEST, "no keyword") : search(q.get("keyword"));
            case "/city/hot": return search(null);
            case "/search/recommend": return ok(data.get("recommend"));
            case "/news/infoStream": return newsPage(q);
            case "/news/channelList": return newsChannels(q);
            case "/usercenter/list": return ok(secret(data.get("userCenter")));
            case "/usercenter/checkToken": return sessions.containsKey(String.valueOf(token)) ? ok(null) : fail(CODE_TOKEN_INVALID, "token invalid");
            case "/user/wxLogin": return login("wx:" + q.get("openId"), q.get("nickName"), q.get("avatar"), null);
            case "/user/syLogin": return q.get("token") == null ? fail(CODE_BAD_REQUEST, "no token")
                    : login("phone:" + q.get("token"), null, null, q.get("token"));
            case "/user/info": return withAccount(token, account -> ok(account));
            case "/user/logout": return withAccount(token, account -> { sessions.remove(token); return ok(null); });
            case "/user/logoff": return withAccount(token, account -> {
                sessions.remove(token);
                accounts.values().remove(account);
                return ok(null);
            });
            case "/user/bindWechat": return withAccount(token, account -> { account.addProperty("openId", q.get("openId")); return ok(account); });
            case "/user/bindPhone": return withAccount(token, account -> { account.addProperty("mobile", q.get("token")); return ok(account); });
            case "/feedback/upload": {
                JsonArray urls = new JsonArray();
                urls.add("/feedback/image/" + feedback.size());
                feedback.add("image:" + body.length());
                return ok(urls);
            }
            case "/feedback/submit":
                if (q.get("content") == null || q.get("content").isEmpty()) return fail(CODE_BAD_REQUEST, "empty content");
                feedback.add(q.get("content"));
                return ok(null);
            default: return null;
        }
    }

    /** device (imei) -> page of the news stream it last got */
    private final Map<String, Integer> newsPages = new ConcurrentHashMap<>();

    /** One page of articles, signed with md5(secretKey + nonce + timestamp); refresh starts at page 1. */
    private JsonObject newsPage(Map<String, String> q) {
        JsonObject news = data.getAsJsonObject("news");
        JsonObject reply = new JsonObject();
        String sign = md5(news.get("secretKey").getAsString() + q.get("nonce") + q.get("timestamp"));
        if (!sign.equals(q.get("secretkey"))) {
            reply.addProperty("code", CODE_BAD_REQUEST);
            return reply;
        }
        String device = String.valueOf(q.get("imei"));
        int page = "refresh".equals(q.get("reqType")) ? 1 : newsPages.getOrDefault(device, 0) + 1;
        newsPages.put(device, page);
        int size = news.get("pageSize").getAsInt();
        JsonArray articles = news.getAsJsonArray("articles");
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, articles.size()); i++) {
            result.add(articles.get(i));
        }
        reply.addProperty("code", CODE_OK);
        reply.addProperty("yd_userid", device);
        reply.add("result", result);
        return reply;
    }

    /**
     * The news channels, signed with sha256(base64(appSecret) + nonce + server_time) as
     * unnamed.SignUtils signs them.
     */
    private JsonObject newsChannels(Map<String, String> q) {
        JsonObject news = data.getAsJsonObject("news");
        JsonObject reply = new JsonObject();
        String secret = Base64.getEncoder().encodeToString(news.get("appSecret").getAsString().getBytes(StandardCharsets.UTF_8));
        if (!digest("SHA-256", secret + q.get("nonce") + q.get("server_time")).equals(q.get("sign"))) {
            reply.addProperty("code", CODE_BAD_REQUEST);
            return reply;
        }
        reply.addProperty("code", CODE_OK);
        reply.add("channels", news.get("channels"));
        return reply;
    }

    private static String md5(String text) {
        return digest("MD5", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private interface AccountAction { JsonObject run(JsonObject account); }

    private JsonObject withAccount(String token, AccountAction action) {
        JsonObject account = token == null ? null : sessions.get(token);
        return account == null ? fail(CODE_TOKEN_INVALID, "token invalid") : action.run(account);
    }

    private JsonObject login(String key, String nickName, String avatar, String phone) {
        JsonObject account = accounts.get(key);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("userId", String.valueOf(accounts.size() + 1));
            account.addProperty("name", nickName != null ? nickName : "用户" + (accounts.size() + 1));
            account.addProperty("avatarUrl", avatar);
            account.addProperty("mobile", phone);
            accounts.put(key, account);
        }
        String token = UUID.randomUUID().toString();
        account.addProperty("token", token);
        sessions.put(token, account);
        return ok(account);
    }

    private JsonObject city(String areaCode) {
        for (JsonElement c : data.getAsJsonArray("cities")) {
            if (c.getAsJsonObject().get("areaCode").getAsString().equals(areaCode)) return c.getAsJsonObject();
        }
        return null;
    }

    private JsonObject attention(String areaCodes) {
        if (areaCodes == null) return fail(CODE_BAD_REQUEST, "no areaCodes");
        JsonArray list = new JsonArray();
        for (String code : areaCodes.split(",")) {
            JsonObject c = city(code.trim());
            if (c == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("areaCode", code.trim());
            item.addProperty("date", now("yyyy-MM-dd") + " 00:00:00");
            item.add("skyConValue", c.getAsJsonObject("realTime").get("skycon"));
            item.add("temperMax", c.get("max"));
            item.add("temperMin", c.get("min"));
            item.addProperty("sunrise", "06:50");
            item.addProperty("sunset", "17:20");
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("today", encrypt(list.toString()));
        return ok(result);
    }

    /** The city nearest to the position asked for, or null without a position. */
    private JsonObject nearest(Map<String, String> q) {
        if (q.get("lon") == null || q.get("lat") == null) return null;
        double lon = Double.parseDouble(q.get("lon")), lat = Double.parseDouble(q.get("lat"));
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            double d = Math.pow(c.get("lon").getAsDouble() - lon, 2) + Math.pow(c.get("lat").getAsDouble() - lat, 2);
            if (d < bestDistance) {
                bestDistance = d;
                best = c;
            }
        }
        return best;
    }

    private JsonObject areaCode(Map<String, String> q) {
        JsonObject best = nearest(q);
        if (best == null) return fail(CODE_BAD_REQUEST, "no position");
        JsonObject result = new JsonObject();
        result.add("areaCode", best.get("areaCode"));
        result.add("parentAreaCode", best.get("parentAreaCode"));
        return ok(secret(result));
    }

    private JsonObject group(Map<String, String> q) {
        JsonObject c = city(q.get("areaCode"));
        if (c == null) return fail(CODE_BAD_REQUEST, "unknown areaCode");
        String modules = q.containsKey("moduleNames") ? q.get("moduleNames") : "realTime";
        JsonObject result = new JsonObject();
        for (String module : modules.split(",")) {
            JsonElement content;
            switch (module.trim()) {
                case "realTime": {
                    JsonObject rt = c.getAsJsonObject("realTime").deepCopy();
                    rt.add("areaCode", c.get("areaCode"));
                    rt.addProperty("cityName", c.get("district").getAsString());
                    rt.addProperty("publishTime", now("HH:mm"));
                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    rt.addProperty("isNight", hour < 6 || hour >= 18);
                    rt.add("tempMin", c.get("min"));
                    rt.add("tempMax", c.get("max"));
                    rt.add("aqiSites", aqiSites(c));
                    content = rt;
                    break;
                }
                case "sixteenDay": content = days(c, 16); break;
                case "seventyTwoHours": content = hours(c, 72); break;
                case "alertInfo": content = c.get("alerts"); break;
                case "living": content = data.get("living"); break;
                default: continue;
            }
            JsonObject wrapped = new JsonObject();
            wrapped.addProperty("content", encrypt(content.toString()));
            result.add(module.trim(), wrapped);
        }
        return ok(result);
    }

    /** The city's air-quality monitoring sites: two beside its centre, their AQI around the city's. */
    private static JsonArray aqiSites(JsonObject c) {
        JsonArray sites = new JsonArray();
        int aqi = c.getAsJsonObject("realTime").get("aqi").getAsInt();
        for (int i = 1; i <= 2; i++) {
            JsonObject site = new JsonObject();
            site.addProperty("name", c.get("district").getAsString() + "监测站" + i);
            site.addProperty("lat", String.valueOf(c.get("lat").getAsDouble() + 0.01 * i));
            site.addProperty("lon", String.valueOf(c.get("lon").getAsDouble() - 0.01 * i));
            site.addProperty("aqi", aqi + (i == 1 ? -5 : 5));
            sites.add(site);
        }
        return sites;
    }

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Day i of the city: its pattern repeated (its text by day and night from skyDesc), its temperature range, wind and AQI shifted by a small cycle. */
    private JsonArray days(JsonObject c, int count) {
        JsonArray pattern = c.getAsJsonArray("pattern");
        JsonArray list = new JsonArray();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (int i = 0; i < count; i++) {
            int shift = (i * 3) % 5 - 2;
            JsonObject d = new JsonObject();
            d.addProperty("date", format.format(day.getTime()));
            d.addProperty("skycon", pattern.get(i % pattern.size()).getAsString());
            d.addProperty("maxTemp", c.get("max").getAsInt() + shift);
            d.addProperty("minTemp", c.get("min").getAsInt() + shift);
            JsonObject temperature = new JsonObject();
            temperature.addProperty("max", c.get("max").getAsInt() + shift);
            temperature.addProperty("min", c.get("min").getAsInt() + shift);
            d.add("temperature", temperature);
            JsonObject sky = new JsonObject();
            sky.add("descOfDay", data.getAsJsonObject("skyDesc").get(d.get("skycon").getAsString()));
            sky.add("descOfNight", sky.get("descOfDay"));
            d.add("skyCon", sky);
            d.addProperty("dateInfo", i == 0 ? "今天" : i == 1 ? "明天" : WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
            JsonObject rt = c.getAsJsonObject("realTime");
            d.add("windDirection", rt.get("windDirection"));
            d.addProperty("windLevel", rt.get("windLevel").getAsInt() + (i % 3 == 2 ? 1 : 0));
            d.addProperty("aqi", rt.get("aqi").getAsInt() + shift * 5);
            list.add(d);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** Hour i: between the day's low (5 o'clock) and high (14 o'clock). */
    private JsonArray hours(JsonObject c, int count) {
        JsonArray list = new JsonArray();
        Calendar hour = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.US);
        int max = c.get("max").getAsInt(), min = c.get("min").getAsInt();
        for (int i = 0; i < count; i++) {
            int h = hour.get(Calendar.HOUR_OF_DAY);
            double warmth = (1 - Math.cos((h - 5) / 18.0 * Math.PI * 2)) / 2;
            JsonObject d = new JsonObject();
            d.addProperty("time", format.format(hour.getTime()));
            d.addProperty("temperature", Math.round(min + (max - min) * warmth));
            d.add("skycon", c.getAsJsonObject("realTime").get("skycon"));
            list.add(d);
            hour.add(Calendar.HOUR_OF_DAY, 1);
        }
        return list;
    }

    private JsonObject voice(String areaCode) {
        JsonObject c = city(areaCode);
        if (c == null) return fail(CODE_BAD_REQUEST, "unknown areaCode");
        JsonObject rt = c.getAsJsonObject("realTime");
        return ok(new com.google.gson.JsonPrimitive(c.get("district").getAsString() + "，当前气温" + rt.get("temperature")
                + "度，" + rt.get("windDirection").getAsString() + rt.get("windLevel") + "级，今天" + c.get("min") + "到" + c.get("max") + "度"));
    }

    /** Two hours of minutely rain for the nearest city: rain when its sky has rain now. */
    private JsonObject minutely(Map<String, String> q) {
        JsonObject c = nearest(q);
        if (c == null) return fail(CODE_BAD_REQUEST, "no position");
        boolean rain = c.getAsJsonObject("realTime").get("skycon").getAsString().contains("RAIN");
        JsonArray precipitation = new JsonArray();
        for (int i = 0; i < 120; i++) precipitation.add(rain ? Math.round((0.2 + 0.3 * Math.sin(i / 20.0)) * 100) / 100.0 : 0);
        JsonObject result = new JsonObject();
        result.addProperty("description", rain ? "未来两小时有雨" : "未来两小时不会下雨");
        result.add("precipitation2h", precipitation);
        return ok(secret(result));
    }

    private static final double RADAR_SOUTH = 18, RADAR_WEST = 73, RADAR_NORTH = 54, RADAR_EAST = 135;

    /** The radar image of the box above: a blue disc on each city where it rains now. */
    private byte[] radarImage() throws IOException {
        int width = 124, height = 72;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x33, 0x66, 0xCC, 0xB0));
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.getAsJsonObject("realTime").get("skycon").getAsString().contains("RAIN")) continue;
            int x = (int) ((c.get("lon").getAsDouble() - RADAR_WEST) / (RADAR_EAST - RADAR_WEST) * width);
            int y = (int) ((RADAR_NORTH - c.get("lat").getAsDouble()) / (RADAR_NORTH - RADAR_SOUTH) * height);
            g.fillOval(x - 4, y - 4, 8, 8);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private JsonObject minutelyImages() {
        JsonArray images = new JsonArray();
        Calendar t = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("HHmm", Locale.US);
        for (int i = 0; i < 6; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("url", "/static/radar/" + format.format(t.getTime()) + ".png");
            image.addProperty("lat1", RADAR_SOUTH);
            image.addProperty("lng1", RADAR_WEST);
            image.addProperty("lat2", RADAR_NORTH);
            image.addProperty("lng2", RADAR_EAST);
            images.add(image);
            t.add(Calendar.MINUTE, -10);
        }
        JsonObject result = new JsonObject();
        result.add("images", images);
        return ok(result);
    }

    /** The cities whose names hold the keyword; every city (the hot ones) for null. */
    private JsonObject search(String keyword) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (keyword == null || !keyword.isEmpty() && (c.get("province").getAsString().contains(keyword)
                    || c.get("city").getAsString().contains(keyword) || c.get("district").getAsString().contains(keyword))) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"areaCode", "parentAreaCode", "province", "city", "district"}) item.add(k, c.get(k));
                list.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return ok(result);
    }

    private JsonElement operate(String ids) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("operate")) {
            if (ids == null || ("," + ids + ",").contains("," + e.getAsJsonObject().get("id").getAsString() + ",")) list.add(e);
        }
        return list;
    }

    private static JsonElement secret(JsonElement plain) {
        return new com.google.gson.JsonPrimitive(encrypt(plain.toString()));
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject r = new JsonObject();
        r.addProperty("code", CODE_OK);
        r.addProperty("msg", "success");
        r.add("data", payload);
        return r;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new java.util.Date());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
