/*
 * Stand-in for the app's servers, which can't be had here. It answers the catalog calls
 * (http://<host>/apiv3_2.php?action=NAME&data=<json>), the form POSTs to /api/android and
 * /pandora/addBehaviour, the images and the installer files under /download/, from the data in
 * stubs/standin/catalog.json: lists are filtered, sorted and paged from
 * the games it holds. UserServices answers the passport, the cloud config lists, the UPYUN
 * uploads and the device tips. It listens on 127.0.0.1, port 80 and, with the key store that the property
 * standin.keystore names (the build makes target/standin.jks), port 443. The JVM setting
 * -Djdk.net.hosts.file=stubs/standin/hosts points the code's host names here. When another build's
 * server already holds the ports, that one answers: it serves the same data.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer implements HttpHandler {

    private static final String STARTED = "standin.started";
    private static final String IMAGE_HOST = "http://www.vendor.example/img/";

    private final JSONObject data;
    private final List<JSONObject> games = new ArrayList<>();
    private final UserServices users;
    /** Every request, as "METHOD path?query", for tests that check what the app asked for. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The fields of every form POST, in the order they came. */
    public static final List<Map<String, String>> forms = Collections.synchronizedList(new ArrayList<>());

    StandInServer(JSONObject data) throws JSONException {
        this.data = data;
        users = new UserServices(data);
        JSONArray list = data.getJSONArray("games");
        for (int i = 0; i < list.length(); i++) {
            games.add(list.getJSONObject(i));
        }
    }

    /** Starts the servers once per JVM (tests may load this class in several class loaders). */
    public static synchronized void start() throws Exception {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        String json = new String(Files.readAllBytes(new File("stubs/standin/catalog.json").toPath()), StandardCharsets.UTF_8);
        StandInServer handler = new StandInServer(new JSONObject(json));
        InetAddress local = InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
        HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 0);
        http.createContext("/", handler);
        http.start();
        File keys = new File(System.getProperty("standin.keystore", "target/standin.jks"));
        if (keys.exists()) {
            char[] pass = "standin".toCharArray();
            KeyStore store = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(keys)) {
                store.load(in, pass);
            }
            // The JDK's TLS classes load their EC curves once, through the first provider: under
            // Robolectric that is Conscrypt, which refuses some, and every handshake is then reset.
            // So they are loaded here with Conscrypt set aside.
            Provider conscrypt = Security.getProvider("Conscrypt");
            Security.removeProvider("Conscrypt");
            try {
                SSLContext warm = SSLContext.getInstance("TLS", "SunJSSE");
                warm.init(null, null, null);
                warm.createSSLEngine();
            } finally {
                if (conscrypt != null) {
                    Security.insertProviderAt(conscrypt, 1);
                }
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", handler);
            https.start();
        }
        System.setProperty(STARTED, "true");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + path
                + (query == null ? "" : "?" + query));
        try {
            if (path.startsWith("/img/")) {
                File png = new File("src/main/res/drawable/" + path.substring(5));
                if (!png.isFile()) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(png.toPath()));
                }
                return;
            }
            if (path.startsWith("/download/")) {
                download(exchange, path.substring(10));
                return;
            }
            if (path.startsWith("/cfg/") && path.endsWith(".cfg")) {
                // a game's legacy key-mapping file for one pad model (<pkg>.<model>.cfg): its lines
                String name = path.substring(5, path.length() - 4);
                JSONArray lines = legacyConfig(name.substring(0, name.lastIndexOf('.')), name.substring(name.lastIndexOf('.') + 1));
                if (lines == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i < lines.length(); i++) {
                        text.append(lines.getString(i)).append("\r\n");
                    }
                    send(exchange, 200, "text/plain", text.toString().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.startsWith("/cfg/")) {
                // a game's cloud key-mapping file (<pkg>.cloud.fdg): its "cloudcfg" lists
                JSONObject cfg = cloudConfig(path.substring(5).replace(".cloud.fdg", ""));
                if (cfg == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    JSONObject file = new JSONObject(cfg.toString());
                    file.remove("date");
                    send(exchange, 200, "text/plain", file.put("modify", 0).toString().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (users.serve(exchange, path)) {
                return;
            }
            Map<String, String> params = parseForm(query);
            if (LiveServices.serve(exchange, params)) {
                return;
            }
            if ("POST".equals(exchange.getRequestMethod())) {
                Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                forms.add(form);
                params.putAll(form);
            }
            JSONObject reply;
            if (path.endsWith("/apiv3_2.php")) {
                String action = params.get("action");
                String payload = params.get("data");
                reply = catalog(action, payload == null || payload.isEmpty() ? new JSONObject() : new JSONObject(payload));
            } else if (path.equals("/api/android")) {
                reply = users.android(params, android(params.get("action")));
                if ("getGameConfig".equals(params.get("action"))) {
                    JSONObject cfg = cloudConfig(params.get("pkgname"));
                    reply = cfg == null ? reply : reply.put("err", 0).put("data", new JSONObject().put("date", cfg.getLong("date"))
                            .put("url", "https://api.gamepad.example/cfg/" + params.get("pkgname") + ".cloud.fdg").toString());
                }
            } else if (path.startsWith("/Account/")) {
                reply = users.account(path.substring(9), params);
            } else if (path.equals("/pandora/addBehaviour")) {
                // the behaviour service acknowledges each step of a module's chain
                reply = new JSONObject().put("err", 0).put("appid", params.get("appid")).put("step", params.get("step"));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The legacy config lines ("cfg") of the game with this package for this pad model, or null. */
    JSONArray legacyConfig(String pkg, String model) throws JSONException {
        for (JSONObject game : games) {
            if (game.getString("package").equals(pkg) && game.has("cfg")) {
                return game.getJSONObject("cfg").optJSONArray(model);
            }
        }
        return null;
    }

    /** The "cloudcfg" of the game with this package, or null. */
    JSONObject cloudConfig(String pkg) throws JSONException {
        for (JSONObject game : games) {
            if (game.getString("package").equals(pkg) && game.has("cloudcfg")) {
                return game.getJSONObject("cloudcfg");
            }
        }
        return null;
    }

    JSONObject android(String action) throws JSONException {
        JSONObject reply = new JSONObject().put("err", 0).put("action", action);
        if ("getConfigUpdateTime".equals(action)) {
            reply.put("data", new JSONObject().put("timestamp", data.getLong("timestamp")).toString());
        } else if ("getSupportGames".equals(action)) {
            JSONArray packages = new JSONArray();
            for (JSONObject game : games) {
                if (game.optBoolean("supported")) {
                    packages.put(game.getString("package"));
                }
            }
            reply.put("data", packages);
        } else {
            reply.put("err", 1);
        }
        return reply;
    }

    JSONObject catalog(String action, JSONObject req) throws JSONException {
        JSONObject reply = new JSONObject().put("err", 0).put("action", action);
        if (action == null) {
            return reply.put("err", 1);
        }
        switch (action) {
            case "check_url":
                return reply;
            case "post_userinfo":
                return reply.put("result", new JSONObject().put("channel", req.optInt("channel", 0))
                        .put("updatetime", String.valueOf(data.getLong("timestamp"))));
            case "get_new_start_image": {
                JSONObject start = data.getJSONObject("startImage");
                for (String key : new String[]{"date", "option", "image", "link"}) {
                    reply.put(key, start.get(key));
                }
                return reply;
            }
            case "get_re_games":
                return reply.put("result", home());
            case "get_re_videos":
                return reply.put("videos", data.getJSONArray("videos"));
            case "get_category_info":
                return reply.put("result", categories("categories", "category"));
            case "get_category_tvgames":
                return reply.put("result", categories("tvCategories", "tvCategory"));
            case "get_game_list":
                return reply.put("result", gameList(req, "category").toString());
            case "get_tvgames_list":
                return reply.put("result", gameList(req, "tvCategory").toString());
            case "get_game_detail": {
                JSONObject game = game(req.optInt("id", -1));
                return game == null ? reply.put("err", 2) : reply.put("result", detail(game).toString());
            }
            case "get_top_list":
                return reply.put("top_list_1", top("Most downloaded", "dlnum").toString())
                        .put("top_list_2", top("Best rated", "star").toString());
            case "get_hot_search": {
                JSONArray lists = new JSONArray();
                for (JSONObject game : sorted(games, "dlnum")) {
                    lists.put(searchEntry(game));
                }
                return reply.put("count", lists.length()).put("lists", lists);
            }
            case "get_search_game": {
                String key = req.optString("key").toLowerCase();
                JSONArray found = new JSONArray();
                for (JSONObject game : games) {
                    if (!key.isEmpty() && game.getString("title").toLowerCase().contains(key)) {
                        found.put(searchEntry(game));
                    }
                }
                return reply.put("count", found.length()).put("games", found);
            }
            case "get_collection_list": {
                JSONArray list = new JSONArray();
                JSONArray collections = data.getJSONArray("collections");
                for (int i = 0; i < collections.length(); i++) {
                    JSONObject c = collections.getJSONObject(i);
                    list.put(new JSONObject().put("id", c.getInt("id")).put("title", c.getString("title"))
                            .put("desc", c.getString("desc")).put("thumb", IMAGE_HOST + "collection_" + c.getInt("id") + ".png"));
                }
                return reply.put("count", list.length()).put("collections", list);
            }
            case "get_collection_info":
                return collection(reply, req);
            case "get_game_cfg": {
                String pkg = req.optString("pkgname");
                for (JSONObject game : games) {
                    if (game.getString("package").equals(pkg) && game.has("cfg")) {
                        // each pad model's legacy config file, as the address to download it from
                        JSONObject cfg = new JSONObject();
                        for (Iterator<String> models = game.getJSONObject("cfg").keys(); models.hasNext(); ) {
                            String model = models.next();
                            cfg.put(model, "http://www.config-service.example/cfg/" + pkg + "." + model + ".cfg");
                        }
                        JSONObject ad = game.optJSONObject("ad");
                        if (ad != null) {
                            reply.put("ad", new JSONObject().put("url", ad.getString("url")).put("thumb", IMAGE_HOST + ad.getString("image")));
                        }
                        return reply.put("pkgname", pkg).put("cfg", cfg);
                    }
                }
                return reply.put("err", 3);
            }
            case "get_game_strategy_data": {
                // the app reads "data", and in it "more", "category" and each "btn", as JSON text
                for (JSONObject game : games) {
                    if (game.getString("package").equals(req.optString("pkgname")) && game.has("strategy")) {
                        JSONObject strategy = new JSONObject(game.getJSONObject("strategy").toString());
                        JSONArray category = strategy.getJSONArray("category");
                        for (int i = 0; i < category.length(); i++) {
                            category.getJSONObject(i).put("btn", category.getJSONObject(i).getJSONObject("btn").toString());
                        }
                        strategy.put("more", strategy.getJSONObject("more").toString()).put("category", category.toString());
                        return reply.put("data", strategy.toString());
                    }
                }
                return reply.put("err", 3);
            }
            case "get_device_tips": {
                JSONObject tips = data.getJSONObject("tips");
                return reply.put("tips", tips.optString(req.optString("device"), tips.getString("default")));
            }
            case "check_new_version": {
                JSONObject version = data.getJSONObject("version");
                JSONArray details = new JSONArray();
                JSONArray lines = version.getJSONArray("details");
                for (int i = 0; i < lines.length(); i++) {
                    details.put(new JSONObject().put("detail", lines.getString(i)));
                }
                return reply.put("result", new JSONObject().put("new", String.valueOf(version.getInt("new")))
                        .put("url", version.getString("url")).put("push", version.getBoolean("push")).put("details", details));
            }
            case "get_android_tips": {
                // the hints the old device manager shows, per phone maker
                JSONObject tips = data.getJSONObject("androidTips");
                JSONObject maker = tips.optJSONObject(req.optString("manufacture"));
                return reply.put("tips", maker == null ? tips.getJSONObject("default") : maker);
            }
            case "get_game_gift": {
                // the app sends the game id under a key whose name is blank in its code
                JSONObject game = game(req.optInt("", -1));
                JSONArray list = new JSONArray();
                String date = "";
                StringBuilder description = new StringBuilder();
                JSONArray gifts = data.getJSONArray("gifts");
                for (int i = 0; game != null && i < gifts.length(); i++) {
                    JSONObject gift = gifts.getJSONObject(i);
                    if (gift.getInt("game") == game.getInt("id")) {
                        list.put(new JSONObject().put("title", gift.getString("title")).put("gift_id", gift.getInt("id")));
                        date = date.compareTo(gift.getString("date")) > 0 ? date : gift.getString("date");
                        description.append(gift.getString("title")).append(": ").append(gift.getString("description")).append('\n');
                    }
                }
                if (list.length() == 0) {
                    return reply.put("err", 2);
                }
                return reply.put("result", new JSONObject().put("date", date).put("title", game.getString("title"))
                        .put("description", description.toString().trim()).put("list", list));
            }
            case "get_gift_key": {
                // a key per user, each one handed out lowers what is left; err 2 when the gift is
                // unknown or none are left
                JSONArray gifts = data.getJSONArray("gifts");
                synchronized (gifts) {
                    for (int i = 0; i < gifts.length(); i++) {
                        JSONObject gift = gifts.getJSONObject(i);
                        if (gift.getInt("id") == req.optInt("gift_id") && gift.getInt("game") == req.optInt("game_id")
                                && gift.getInt("left") > 0) {
                            gift.put("left", gift.getInt("left") - 1);
                            return reply.put("key", gift.getString("code") + "-" + req.opt("user_id"));
                        }
                    }
                }
                return reply.put("err", 2);
            }
            default:
                return reply.put("err", 1);
        }
    }

    /**
     * The installer files: a game's package (its detail's "localdl") or the app's own update
     * ("version" url). The file has 1 KB per MB of the apksize in the data, filled with its name;
     * HEAD gives the length, and a GET honours "Range: bytes=a-b".
     */
    private void download(HttpExchange exchange, String file) throws IOException {
        double megabytes = -1;
        try {
            JSONObject version = data.getJSONObject("version");
            if (version.getString("url").endsWith("/download/" + file)) {
                megabytes = version.getDouble("apksize");
            }
            for (JSONObject game : games) {
                if ((game.getString("package") + ".apk").equals(file)) {
                    megabytes = game.getDouble("apksize");
                }
            }
        } catch (JSONException e) {
            megabytes = -1;
        }
        if (megabytes < 0) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] name = file.getBytes(StandardCharsets.UTF_8);
        // An APK is a ZIP archive, and this body is not one: the file name's bytes repeat up to
        // the length, so a download gets the size from the data and can ask for byte ranges, but
        // the file cannot be unpacked or installed as a real installer could.
        byte[] body = new byte[(int) (megabytes * 1024)];
        for (int i = 0; i < body.length; i++) {
            body[i] = name[i % name.length];
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = body.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            from = Integer.parseInt(ends[0]);
            if (ends.length > 1 && !ends[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(ends[1]));
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        byte[] part = Arrays.copyOfRange(body, from, Math.max(from, to + 1));
        exchange.sendResponseHeaders(range == null ? 200 : 206, part.length == 0 ? -1 : part.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(part);
        }
    }

    private JSONObject home() throws JSONException {
        JSONObject home = data.getJSONObject("home");
        JSONArray banners = new JSONArray();
        JSONArray ids = home.getJSONArray("banners");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject game = game(ids.getInt(i));
            // type 1 opens a game's detail page, with the game id as its value
            banners.put(new JSONObject().put("type", 1).put("title", game.getString("title"))
                    .put("value", String.valueOf(game.getInt("id"))).put("pic", IMAGE_HOST + "banner_" + game.getInt("id") + ".png")
                    .put("sign", game.getString("package")));
        }
        JSONArray more = new JSONArray();
        JSONArray categories = data.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject c = categories.getJSONObject(i);
            // each row of the home page shows a category's five most downloaded games
            JSONArray members = new JSONArray();
            for (JSONObject game : sorted(games, "dlnum")) {
                if (game.getInt("category") == c.getInt("id") && members.length() < 5) {
                    members.put(new JSONObject().put("id", game.getInt("id")).put("icon", icon(game)).put("title", game.getString("title")));
                }
            }
            more.put(new JSONObject().put("category_id", c.getInt("id")).put("category_pic", c.getString("listbg"))
                    .put("category_type", 0).put("category_name", c.getString("name")).put("game", members));
        }
        return new JSONObject().put("image_top", home.getString("image_top"))
                .put("image_collection", home.getString("image_collection")).put("games", banners).put("more", more);
    }

    private JSONArray categories(String name, String field) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray list = data.getJSONArray(name);
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            int count = 0;
            for (JSONObject game : games) {
                if (game.getInt(field) == c.getInt("id")) {
                    count++;
                }
            }
            out.put(new JSONObject().put("id", c.getInt("id")).put("name", c.getString("name")).put("num", count)
                    .put("listbg", c.getString("listbg")));
        }
        return out;
    }

    /** catid 0 means every category; handwayreq is a bit mask of pad kinds; pages count from 1. */
    private JSONObject gameList(JSONObject req, String field) throws JSONException {
        int catid = req.optInt("catid", 0);
        int pads = req.optInt("handwayreq", 15);
        int listtype = req.optInt("listtype", 0);
        int page = Math.max(1, req.optInt("page", 1));
        int size = Math.max(1, req.optInt("pagesize", 8));
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject game : games) {
            if ((catid == 0 || game.getInt(field) == catid) && (game.getInt("handway") & pads) != 0) {
                matching.add(game);
            }
        }
        matching = sorted(matching, listtype == 0 ? "updatetime" : listtype == 1 ? "dlnum" : "star");
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            JSONObject game = matching.get(i);
            list.put(new JSONObject().put("desc", game.getString("desc")).put("dtiem", game.getInt("dlnum"))
                    .put("handway", game.getInt("handway")).put("id", game.getInt("id")).put("star", game.getInt("star"))
                    .put("thumb", icon(game)).put("title", game.getString("title"))
                    .put("apk_other_size", game.getDouble("apksize") + "MB").put("bigpic", IMAGE_HOST + "big_" + game.getInt("id") + ".png")
                    .put("updatetime", game.getString("updatetime")));
        }
        return new JSONObject().put("count", matching.size()).put("catid", catid).put("page", page).put("listtype", listtype).put("games", list);
    }

    private JSONObject detail(JSONObject game) throws JSONException {
        JSONObject d = new JSONObject();
        String download = "http://www.vendor.example/download/" + game.getString("package") + ".apk";
        d.put("dlnum", game.getInt("dlnum")).put("englishname", game.getString("title")).put("addpack", 0)
                .put("apksize", game.getDouble("apksize")).put("desc", game.getString("desc")).put("desc_en", game.getString("desc"))
                .put("gamebg", IMAGE_HOST + "big_" + game.getInt("id") + ".png").put("handway", game.getInt("handway"))
                .put("drive", 0).put("gift", false).put("language", game.getString("language")).put("company", game.getString("company"))
                .put("id", game.getInt("id")).put("localdl", download);
        for (String channel : new String[]{"localdl_360", "localdl_91", "localdl_dcn", "localdl_mi", "localdl_mzw", "localdl_wdj", "localdl_uc", "down_official", "down_official_img"}) {
            d.put(channel, "");
        }
        d.put("name", game.getString("title")).put("notice", "").put("packname", game.getString("package"))
                .put("star", game.getInt("star")).put("startnum", game.getInt("star")).put("tag", game.getInt("category"))
                .put("thumb", icon(game)).put("updatetime", game.getString("updatetime")).put("vedio", "")
                .put("version", game.getString("version"))
                .put("pics", new JSONArray().put(new JSONObject().put("pic", IMAGE_HOST + "big_" + game.getInt("id") + ".png")));
        JSONArray related = new JSONArray();
        for (JSONObject other : games) {
            if (other != game && other.getInt("category") == game.getInt("category")) {
                related.put(new JSONObject().put("id", other.getInt("id")).put("name", other.getString("title")).put("thumb", icon(other)));
            }
        }
        d.put("relid", related.length() == 0 ? JSONObject.NULL : related);
        return d;
    }

    /** A top list holds the eight highest games. */
    private JSONObject top(String title, String key) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject game : sorted(games, key).subList(0, Math.min(8, games.size()))) {
            list.put(new JSONObject().put("id", game.getInt("id")).put("icon", icon(game)).put("title", game.getString("title")));
        }
        return new JSONObject().put("list_title", title).put("count", list.length()).put("list", list);
    }

    private JSONObject collection(JSONObject reply, JSONObject req) throws JSONException {
        JSONArray collections = data.getJSONArray("collections");
        int id = req.optInt("ctid", -1);
        int page = Math.max(1, req.optInt("page", 1));
        int size = Math.max(1, req.optInt("pagesize", 8));
        for (int i = 0; i < collections.length(); i++) {
            JSONObject c = collections.getJSONObject(i);
            if (c.getInt("id") != id) {
                continue;
            }
            JSONArray ids = c.getJSONArray("games");
            JSONArray list = new JSONArray();
            for (int j = (page - 1) * size; j < Math.min(ids.length(), page * size); j++) {
                JSONObject game = game(ids.getInt(j));
                list.put(new JSONObject().put("gamebigpic", IMAGE_HOST + "big_" + game.getInt("id") + ".png").put("id", game.getInt("id"))
                        .put("name", game.getString("title")).put("score", game.getInt("star")).put("size", game.getDouble("apksize") + "MB"));
            }
            return reply.put("ctid", id).put("page", page).put("count", ids.length())
                    .put("collection_bg", IMAGE_HOST + "collection_" + id + ".png").put("desc", c.getString("desc"))
                    .put("title", c.getString("title")).put("games", list);
        }
        return reply.put("err", 4);
    }

    private JSONObject searchEntry(JSONObject game) throws JSONException {
        return new JSONObject().put("id", game.getInt("id")).put("icon", icon(game)).put("title", game.getString("title"))
                .put("size", game.getDouble("apksize") + "MB");
    }

    private JSONObject game(int id) throws JSONException {
        for (JSONObject game : games) {
            if (game.getInt("id") == id) {
                return game;
            }
        }
        return null;
    }

    private static String icon(JSONObject game) throws JSONException {
        return IMAGE_HOST + "icon_" + game.getInt("id") + ".png";
    }

    /** Highest first; dates sort as text. */
    private static List<JSONObject> sorted(List<JSONObject> list, String key) {
        List<JSONObject> copy = new ArrayList<>(list);
        copy.sort("updatetime".equals(key) ? Comparator.comparing((JSONObject g) -> g.optString(key)).reversed()
                : Comparator.comparingDouble((JSONObject g) -> g.optDouble(key)).reversed());
        return copy;
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // a HEAD reply tells the length of the body it leaves out (the app's downloader asks first)
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        exchange.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }
}
