/*
 * The stand-in's user services, from the "accounts", "upyun" and "deviceTips" of catalog.json:
 * - the passport (https://passport.vendor.example): /Account/Login checks the md5 password of an
 *   account found by e-mail, mobile or user name; registerStepOne/resetStepOne check the mobile and
 *   the captcha of the uuid and send the mobile its SMS code; registerStepTwo creates an account,
 *   resetStepTwo sets a new password (the app sends that one in plain text, so it is hashed here).
 *   /validate/captcha?uuid= gives the captcha picture. A user's sign is md5("<uid>:<password md5>").
 * - the cloud key-mapping lists (/api/android actions getUserConfigList, syncUserConfig,
 *   delUserConfig), kept per uid and package; sync and delete need the user's sign.
 * - the UPYUN form upload (POST http://v0.api.upyun.com/<bucket>, multipart): the policy and its
 *   signature must match the operator and password in the data, the file its content-md5; the file
 *   is kept under its save-key, which the reply gives as "url", and a GET of that path returns it.
 * - the device tips (/api/android action getDeviceTips), per phone maker.
 * The captcha of a uuid and the SMS code of a mobile are what the user reads off the picture or the
 * phone: captcha(uuid) and smsCode(mobile) give them.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UserServices {

    private final JSONObject data;
    private final List<JSONObject> accounts = new ArrayList<>();
    /** "register:<mobile>" or "reset:<mobile>" once that mobile was sent its code. */
    private final Set<String> sent = new HashSet<>();
    private final Set<String> captchasShown = new HashSet<>();
    /** "<uid> <package>" to its cloud configs {fid, title, url, version}. */
    private final Map<String, JSONArray> configs = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int lastFid = 0;

    UserServices(JSONObject data) throws JSONException {
        this.data = data;
        JSONArray list = data.getJSONArray("accounts");
        for (int i = 0; i < list.length(); i++) {
            accounts.add(new JSONObject(list.getJSONObject(i).toString()));
        }
    }

    public static String captcha(String uuid) {
        return String.format("%04d", new BigInteger(md5("captcha:" + uuid), 16).mod(BigInteger.valueOf(10000)));
    }

    public static String smsCode(String mobile) {
        return String.format("%06d", new BigInteger(md5("sms:" + mobile), 16).mod(BigInteger.valueOf(1000000)));
    }

    /** The requests that are not form POSTs: the captcha picture, the upload and its file. */
    synchronized boolean serve(HttpExchange exchange, String path) throws IOException, JSONException {
        String query = exchange.getRequestURI().getQuery();
        if (path.equals("/validate/captcha") && query != null && query.startsWith("uuid=")) {
            captchasShown.add(query.substring(5));
            // Every uuid gets the same picture here, the app's logo file, so it never shows the
            // code: the code a user must type is what captcha(uuid) gives. A real captcha picture
            // shows the code to be read off.
            StandInServer.send(exchange, 200, "image/png", Files.readAllBytes(new File("src/main/res/drawable/app_logo.png").toPath()));
            return true;
        }
        if ("v0.api.upyun.com".equals(exchange.getRequestHeaders().getFirst("Host")) && "POST".equals(exchange.getRequestMethod())) {
            JSONObject reply = upload(path.substring(1), exchange.getRequestHeaders().getFirst("Content-Type"),
                    StandInServer.readAll(exchange.getRequestBody()));
            StandInServer.send(exchange, reply.getInt("code"), "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        byte[] file = uploads.get(path.replaceFirst("^/+", ""));
        if (file != null && "GET".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 200, "application/octet-stream", file);
            return true;
        }
        return false;
    }

    private JSONObject upload(String bucket, String type, byte[] body) throws JSONException {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : text.split(boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head > 0 && name > 0 && name < head && part.endsWith("\r\n")) {
                parts.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        JSONObject upyun = data.getJSONObject("upyun");
        JSONObject reply = new JSONObject().put("code", 400).put("message", "bad request");
        if (!parts.containsKey("policy") || !parts.containsKey("file") || !upyun.getString("bucket").equals(bucket)) {
            return reply;
        }
        String policy = new String(parts.get("policy"), StandardCharsets.UTF_8);
        JSONObject fields = new JSONObject(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8));
        // This stub never checks the policy's expiration or date against the clock, and never
        // compares the bucket inside the policy with the one in the path: an old signed form still
        // uploads here, while UPYUN rejects a form whose policy has expired.
        String toSign = "POST&/" + bucket + "&" + fields.optString("date") + "&" + policy
                + (fields.has("content-md5") ? "&" + fields.getString("content-md5") : "");
        String expected = "UPYUN " + upyun.getString("operator") + ":" + hmacSha1(md5(upyun.getString("password")), toSign);
        if (!expected.equals(new String(parts.get("authorization"), StandardCharsets.UTF_8))) {
            return reply.put("code", 401).put("message", "sign error");
        }
        byte[] file = parts.get("file");
        if (fields.has("content-md5") && !fields.getString("content-md5").equals(md5(file))) {
            return reply.put("message", "content-md5 mismatch");
        }
        uploads.put(fields.getString("save-key"), file);
        return reply.put("code", 200).put("message", "ok").put("url", fields.getString("save-key"));
    }

    /** The passport's /Account/<name> calls; err codes as the app reads them. */
    synchronized JSONObject account(String name, Map<String, String> params) throws JSONException {
        JSONObject reply = new JSONObject().put("err", 0);
        String mobile = params.get("mobile");
        boolean validMobile = mobile != null && mobile.matches("1\\d{10}");
        JSONObject holder = mobile == null ? null : find("mobile", mobile);
        switch (name) {
            case "Login": {
                JSONObject user = find("email", params.get("email"));
                user = user != null ? user : find("mobile", params.get("email"));
                user = user != null ? user : find("username", params.get("email"));
                if (user == null) {
                    return reply.put("err", 1);
                }
                if (!user.getString("password").equals(params.get("password"))) {
                    return reply.put("err", 2);
                }
                return reply.put("result", new JSONObject().put("uid", user.getInt("uid")).put("username", user.getString("username"))
                        .put("sign", sign(user)).put("avatar", user.optString("avatar")).put("email", user.optString("email")).toString());
            }
            case "registerStepOne":
            case "resetStepOne": {
                boolean register = name.startsWith("register");
                if (!validMobile) {
                    return reply.put("err", 20001);
                }
                String uuid = params.get("uuid");
                if (!captchasShown.contains(uuid) || !captcha(uuid).equals(params.get("captchaCode"))) {
                    return reply.put("err", 20008);
                }
                if (register && holder != null) {
                    return reply.put("err", 20002);
                }
                if (!register && holder == null) {
                    return reply.put("err", 20007);
                }
                sent.add((register ? "register:" : "reset:") + mobile);
                return reply;
            }
            case "registerStepTwo": {
                if (!validMobile) {
                    return reply.put("err", 20001);
                }
                if (holder != null) {
                    return reply.put("err", 20002);
                }
                if (!sent.contains("register:" + mobile) || !smsCode(mobile).equals(params.get("code"))) {
                    return reply.put("err", 20004);
                }
                if (find("username", params.get("username")) != null) {
                    return reply.put("err", 20005);
                }
                int uid = 0;
                for (JSONObject user : accounts) {
                    uid = Math.max(uid, user.getInt("uid"));
                }
                accounts.add(new JSONObject().put("uid", uid + 1).put("username", params.get("username")).put("mobile", mobile)
                        .put("password", params.get("password")));
                sent.remove("register:" + mobile);
                return reply;
            }
            case "resetStepTwo": {
                if (!validMobile) {
                    return reply.put("err", 20001);
                }
                if (holder == null) {
                    return reply.put("err", 20007);
                }
                if (!sent.contains("reset:" + mobile) || !smsCode(mobile).equals(params.get("code"))) {
                    return reply.put("err", 20004);
                }
                holder.put("password", md5(params.get("password")));
                sent.remove("reset:" + mobile);
                return reply;
            }
            default:
                return reply.put("err", 1);
        }
    }

    /** The /api/android actions of the cloud lists and the device tips; other actions keep their reply. */
    synchronized JSONObject android(Map<String, String> params, JSONObject other) throws JSONException {
        String action = params.get("action");
        JSONObject reply = new JSONObject().put("err", 0).put("action", action);
        if ("getDeviceTips".equals(action)) {
            JSONObject tips = data.getJSONObject("deviceTips");
            JSONArray list = tips.optJSONArray(String.valueOf(params.get("manufacture")));
            return reply.put("data", new JSONObject().put("tips_1", list == null ? tips.getJSONArray("default") : list).toString());
        }
        if ("getUserConfigList".equals(action)) {
            JSONArray list = configs.get(params.get("uid") + " " + params.get("pkgname"));
            return reply.put("data", (list == null ? new JSONArray() : list).toString());
        }
        if (!"syncUserConfig".equals(action) && !"delUserConfig".equals(action)) {
            return other;
        }
        JSONObject user = find("uid", params.get("uid"));
        if (user == null || !sign(user).equals(params.get("sign"))) {
            return reply.put("err", 1);
        }
        if ("syncUserConfig".equals(action)) {
            String key = params.get("uid") + " " + params.get("pkgname");
            JSONArray list = configs.containsKey(key) ? configs.get(key) : new JSONArray();
            JSONArray added = new JSONArray(params.get("data"));
            for (int i = 0; i < added.length(); i++) {
                JSONObject item = added.getJSONObject(i);
                list.put(new JSONObject().put("fid", String.valueOf(++lastFid)).put("title", item.getString("title"))
                        .put("url", item.getString("url")).put("version", item.getString("version")));
            }
            configs.put(key, list);
            return reply;
        }
        JSONArray fids = new JSONArray(params.get("fid"));
        int removed = 0;
        for (Map.Entry<String, JSONArray> entry : configs.entrySet()) {
            if (!entry.getKey().startsWith(params.get("uid") + " ")) {
                continue;
            }
            JSONArray kept = new JSONArray();
            for (int i = 0; i < entry.getValue().length(); i++) {
                JSONObject item = entry.getValue().getJSONObject(i);
                boolean drop = false;
                for (int j = 0; j < fids.length(); j++) {
                    drop |= fids.getString(j).equals(item.getString("fid"));
                }
                if (drop) {
                    removed++;
                } else {
                    kept.put(item);
                }
            }
            entry.setValue(kept);
        }
        return reply.put("err", removed == fids.length() ? 0 : 2);
    }

    private JSONObject find(String key, String value) throws JSONException {
        for (JSONObject user : accounts) {
            if (value != null && user.has(key) && user.getString(key).equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static String sign(JSONObject user) throws JSONException {
        return md5(user.getInt("uid") + ":" + user.getString("password"));
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha1(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
