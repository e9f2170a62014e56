// Stand-in for the app's HTTP API (envelope {code, message, data, request_id}) and the chain nodes behind it
// (Tron HTTP /wallet/*, Solana JSON-RPC /solana); on 127.0.0.1 only, state in memory.
package io.token.talk.stubs.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.token.talk.stubs.im.ImServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import wallet.core.jni.Base58;

public final class ApiServer {
    /** A user of the app, made at the first login of a wallet. */
    static final class User {
        String code, evm = "", sol = "", tron = "", name, avatar = "", bio = "", background = "", referrer;
        int canMsgMe, canInvite, points, newFans;
        long created = System.currentTimeMillis();
        final Set<String> following = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
        final Map<String, String> remarks = new HashMap<>();
    }

    /** A failed call: the envelope's code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Route {
        Object call(Req r) throws Exception;
    }

    /** One request: query and JSON body, and the user its token names. */
    static final class Req {
        final Map<String, String> query = new HashMap<>();
        JSONObject body = new JSONObject();
        User user;
        String version = "0";

        String s(String key) {
            Object v = body.containsKey(key) ? body.get(key) : query.get(key);
            return v == null ? "" : v.toString();
        }

        long l(String key) {
            String v = s(key);
            return v.isEmpty() || "null".equals(v) ? 0 : new BigDecimal(v).longValue();
        }

        int i(String key) {
            return (int) l(key);
        }

        BigDecimal d(String key) {
            String v = s(key);
            return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        }

        List<String> list(String key) {
            JSONArray a = body.getJSONArray(key);
            List<String> out = new ArrayList<>();
            if (a != null) for (Object o : a) out.add(String.valueOf(o));
            return out;
        }

        boolean on(String key) {
            String v = s(key);
            return "1".equals(v) || "true".equals(v);
        }
    }

    static final SecureRandom RANDOM = new SecureRandom();
    final Map<String, Route> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Object[]> tokens = new HashMap<>();
    private final Map<String, String> imTokens = new HashMap<>();
    private final Map<String, String> nonces = new HashMap<>();
    private final List<JSONObject> versions = new ArrayList<>();
    final Social social;
    final Groups groups;
    final Moments moments;
    final Market market;
    final Chains chains;
    /** How long a login token stays valid. */
    public long tokenTtlMillis = 7L * 24 * 3600 * 1000;
    private HttpServer http;
    private ImServer im;
    private static int nextUser = 100000; // codes never repeat in one process, as clients keep their caches across server restarts
    final User support;

    public ApiServer() {
        support = newUser("Support");
        open.addAll(Arrays.asList("POST users/sign_message", "POST users/login", "GET common/config",
                "GET versions", "GET versions/latest", "GET assets/chains"));
        post("users/sign_message", this::signMessage);
        post("users/login", this::login);
        get("users/check_token", r -> true); // a token that is expired or unknown fails with 10020/10021 first
        get("common/config", r -> o("x", "", "openapi_server_url", host(), "openapi_web_url", host() + "/web",
                "website", host() + "/", "customer", support.code, "share_host", list(host())));
        get("versions", r -> o("total", versions.size(), "versions", versionList(r)));
        get("versions/latest", this::latest);
        release(1, "1.0.0", "First release");
        market = new Market(this);
        chains = new Chains(this);
        social = new Social(this);
        groups = new Groups(this);
        moments = new Moments(this);
    }

    // Starts on 127.0.0.1 at port (0: a free one).
    public ApiServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    // Stops the server.
    public void stop() {
        http.stop(0);
    }

    // The API base URL the app's host setting takes (ends with "/api/").
    public String url() {
        return host() + "/api/";
    }

    // The Tron HTTP node's base URL (paths /wallet/*).
    public String tronUrl() {
        return host();
    }

    // The Solana JSON-RPC URL (also handed out as the Solana chain's public_rpc).
    public String solanaUrl() {
        return host() + "/solana";
    }

    // Links the IM server: it learns the IM tokens, the groups, the friendships and gets the server's messages.
    public synchronized void connect(ImServer im) {
        this.im = im;
        imTokens.forEach(im::addToken);
        groups.groups.keySet().forEach(this::syncGroup);
        users.values().forEach(u -> u.following.forEach(code -> syncFriends(u, users.get(code))));
    }

    // Mints amount (in whole tokens) of token (its address; "" for the native coin) to address on a chain.
    public synchronized void fund(long chainId, String address, String token, String amount) {
        chains.mint(chainId, address, token, new BigDecimal(amount));
    }

    // Records a Tron (195) or Solana (501) address of a user's wallet, which the app does not report at login.
    public synchronized void walletAddress(String userCode, long chainId, String address) {
        if (chainId == 195) users.get(userCode).tron = address;
        else users.get(userCode).sol = address;
    }

    // Credits a user's custodial funding account with amount of the catalogue token tokenId.
    public synchronized void fundAccount(String userCode, long tokenId, String amount) {
        chains.credit(users.get(userCode), tokenId, new BigDecimal(amount), "deposit", "Deposit", "");
    }

    // Opens a payment order of a third-party app for a user (type "deposit" or "withdraw"); returns its order_no.
    public synchronized String paymentOrder(String userCode, String appName, long tokenId, String amount, String type,
                                            String redirectUri) {
        return chains.order(users.get(userCode), appName, tokenId, new BigDecimal(amount), type, redirectUri);
    }

    // Publishes an app version (the newest is what versions/latest answers).
    public synchronized void release(int code, String name, String... notes) {
        versions.add(0, o("version_code", code, "version_name", name, "version_content", list((Object[]) notes),
                "en_version_content", list((Object[]) notes), "min_version_code", 1, "time", System.currentTimeMillis()));
    }

    void get(String path, Route route) {
        routes.put("GET " + path, route);
    }

    void post(String path, Route route) {
        routes.put("POST " + path, route);
    }

    private String host() {
        return "http://127.0.0.1:" + (http == null ? 0 : http.getAddress().getPort());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Req r = new Req();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) r.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (raw.trim().startsWith("{")) r.body = JSON.parseObject(raw);
        Object answer;
        synchronized (this) {
            if (path.startsWith("/wallet/")) {
                answer = chains.tron(path.substring(8), r.body);
            } else if (path.equals("/solana")) {
                answer = chains.solana(r.body);
            } else if (path.startsWith("/api/")) {
                answer = envelope(ex, path.substring(5), r);
            } else {
                reply(ex, 404, "");
                return;
            }
        }
        reply(ex, 200, JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect));
    }

    private JSONObject envelope(HttpExchange ex, String path, Req r) {
        String key = ex.getRequestMethod() + " " + path;
        JSONObject env = o("code", 0, "message", "success", "data", null, "request_id", Long.toHexString(RANDOM.nextLong()));
        Object[] session = tokens.get(ex.getRequestHeaders().getFirst("authorization"));
        if (session != null && (long) session[1] > System.currentTimeMillis()) r.user = users.get((String) session[0]);
        String version = ex.getRequestHeaders().getFirst("appVersionCode");
        if (version != null && version.matches("\\d+")) r.version = version;
        try {
            Route route = routes.get(key);
            if (route == null) throw new Fail(404, "No such endpoint: " + key);
            if (r.user == null && !open.contains(key)) {
                throw session == null ? new Fail(10021, "Please log in again") : new Fail(10020, "Your login has expired");
            }
            env.put("data", route.call(r));
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("message", f.getMessage());
        } catch (Exception e) {
            env.put("code", 500);
            env.put("message", String.valueOf(e.getMessage()));
        }
        return env;
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object signMessage(Req r) {
        String address = r.s("address");
        if (!address.matches("0x[0-9a-fA-F]{40}")) throw new Fail(400, "Invalid address");
        String message = "Sign this message to log in.\nAddress: " + address + "\nNonce: " + hex(16);
        nonces.put(address.toLowerCase(), message);
        return message;
    }

    private Object login(Req r) throws Exception {
        String evm = r.s("evm_address"), sol = r.s("solana_address");
        String message = nonces.remove(evm.toLowerCase());
        if (message == null) throw new Fail(10001, "Request a message to sign first");
        byte[] text = message.getBytes(StandardCharsets.UTF_8), sig = Numeric.hexStringToByteArray(r.s("evm_signature"));
        if (sig.length != 65) throw new Fail(10002, "Bad signature");
        byte v = sig[64] < 27 ? (byte) (sig[64] + 27) : sig[64];
        BigInteger key = Sign.signedPrefixedMessageToKey(text, new Sign.SignatureData(v, Arrays.copyOfRange(sig, 0, 32),
                Arrays.copyOfRange(sig, 32, 64)));
        if (!("0x" + Keys.getAddress(key)).equalsIgnoreCase(evm)) throw new Fail(10002, "Signature does not match the address");
        if (!sol.isEmpty()) {
            Ed25519Signer verifier = new Ed25519Signer();
            verifier.init(false, new Ed25519PublicKeyParameters(Base58.decodeNoCheck(sol), 0));
            verifier.update(text, 0, text.length);
            if (!verifier.verifySignature(Base64.getDecoder().decode(r.s("solana_signature")))) {
                throw new Fail(10002, "Solana signature does not match the address");
            }
        }
        User user = null;
        for (User u : users.values()) if (u.evm.equalsIgnoreCase(evm)) user = u;
        boolean isNew = user == null;
        if (isNew) {
            user = newUser("User " + evm.substring(evm.length() - 4));
            user.evm = Keys.toChecksumAddress(evm);
            if (!r.s("invite_code").isEmpty()) social.bind(user, r.s("invite_code"));
        }
        if (!sol.isEmpty()) user.sol = sol;
        String token = hex(32), imToken = hex(32);
        tokens.put(token, new Object[]{user.code, System.currentTimeMillis() + tokenTtlMillis});
        imTokens.put(imToken, user.code);
        if (im != null) im.addToken(imToken, user.code);
        return o("token", token, "is_new_user", isNew, "user_code", user.code, "im_token", imToken, "evm_address", user.evm,
                "solana_address", user.sol, "avatar", user.avatar, "username", user.name, "bio", user.bio);
    }

    private List<JSONObject> versionList(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : versions) {
            out.add(o("version_name", v.get("version_name"), "is_latest", v == versions.get(0), "update_at", v.get("time"),
                    "time", time(v.getLongValue("time")), "version_content", v.get("version_content")));
        }
        return out;
    }

    private Object latest(Req r) {
        JSONObject v = (JSONObject) versions.get(0).clone();
        v.remove("time");
        v.put("apk_download_link", host() + "/files/app-" + v.get("version_name") + ".apk");
        v.put("is_latest", Long.parseLong(r.version) >= v.getIntValue("version_code"));
        return v;
    }

    User newUser(String name) {
        User u = new User();
        u.code = String.valueOf(nextUser++);
        u.name = name;
        users.put(u.code, u);
        return u;
    }

    User user(String code) {
        User u = users.get(code);
        if (u == null) throw new Fail(20001, "No such user");
        return u;
    }

    /** Tells the IM server a group's name and members. */
    void syncGroup(String gid) {
        if (im != null) im.setGroupMembers(gid, groups.groups.containsKey(gid) ? groups.groups.get(gid).name : "", groups.members(gid));
    }

    /** Tells the IM server whether two users are friends (each follows the other). */
    void syncFriends(User a, User b) {
        if (im != null) im.setFriends(a.code, b.code, a.following.contains(b.code) && b.following.contains(a.code));
    }

    /** Sends an IM message from sender (convType 1 private, 2 group). */
    void imPost(String sender, int convType, String target, String type, JSONObject content) {
        if (im != null) im.post(sender, convType, target, type, content.toJSONString());
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONArray list(Object... items) {
        return new JSONArray(new ArrayList<>(Arrays.asList(items)));
    }

    static <T> List<T> page(Collection<T> all, int page, int limit) {
        List<T> items = new ArrayList<>(all);
        if (limit <= 0) limit = 20;
        int from = Math.max(page, 1) * limit - limit;
        return from >= items.size() ? new ArrayList<>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + limit)));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Numeric.toHexStringNoPrefix(b);
    }

    static boolean has(String text, String keyword) {
        return keyword == null || keyword.isEmpty() || (text != null && text.toLowerCase().contains(keyword.toLowerCase()));
    }
}
