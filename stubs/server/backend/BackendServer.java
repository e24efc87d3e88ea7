/*
 * Stand-in for the app's HTTP backend, which cannot be had here. A small HTTP server on 127.0.0.1
 * that answers every path the app calls from a JSON data file (data.json beside this file, or one
 * the caller names): lists are paged by page/pageSize and ordered by the request, and changes the
 * app posts (likes, comments, listens) change the data that later answers are computed from.
 * The app reaches it through the http.proxyHost/http.proxyPort system properties, and its https
 * addresses through https.proxyHost/https.proxyPort (the tunnel port), trusting the key made at
 * start (getKeyStore) through the javax.net.ssl.trustStore properties.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    public static final String DEFAULT_DATA = "stubs/server/backend/data.json";
    public static final String KEY_STORE_PASSWORD = "backend";

    interface Route {
        Object answer(Map<String, String> params);
    }

    private final HttpServer server;
    private final HttpsServer secureServer;
    private final ServerSocket tunnel;
    private final Path keyStore;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final String dataFile;
    private final Map<String, Route> routes = new HashMap<>();
    private JSONObject data;

    public BackendServer(String dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        routes.put("/book/book/api/novel/findCatalog", this::catalog);
        routes.put("/api/bangai/list", p -> list(page(sorted(data.getJSONArray("bangai"), p), p, false)));
        routes.put("/api/bangai/like", p -> toggleLike(find(data.getJSONArray("bangai"), p.get("id"))));
        routes.put("/api/bangai/chapters", p -> list(data.getJSONObject("chapters").getJSONArray(p.get("target_id"))));
        routes.put("/api/comment/add", this::addComment);
        routes.put("/api/listen/list", p -> list(data.getJSONArray("tracks")));
        routes.put("/api/listen/report", p -> {
            JSONObject track = find(data.getJSONArray("tracks"), p.get("id"));
            track.put("click_num", track.getIntValue("click_num") + 1);
            return track;
        });
        routes.put("/api/expound/list", p -> list(page(sorted(data.getJSONArray("expounds"), p), p, false)));
        routes.put("/api/comment/list", p -> {
            JSONObject answer = list(page(comments(p), p, false));
            answer.put("count", String.valueOf(comments(p).size()));
            return answer;
        });
        routes.put("/api/comment/like", p -> toggleLike(findComment(p.get("id"))));
        routes.put("/api/comment/delete", p -> {
            JSONObject comment = findComment(p.get("id"));
            for (Object list : data.getJSONObject("comments").values()) {
                ((JSONArray) list).remove(comment);
            }
            return comment;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        keyStore = makeKeyStore();
        secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secureServer.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
        secureServer.createContext("/", this::handle);
        secureServer.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptTunnels, "backend-tunnel");
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * A key pair for the hosts the app calls over https, made with the JDK's keytool; clients
     * trust it through the javax.net.ssl.trustStore properties (getKeyStore, KEY_STORE_PASSWORD).
     */
    private static Path makeKeyStore() throws IOException {
        Path store = Files.createTempDirectory("backend").resolve("backend.p12");
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-keystore", store.toString(),
                "-storetype", "PKCS12", "-storepass", KEY_STORE_PASSWORD, "-alias", "backend", "-keyalg", "RSA",
                "-dname", "CN=backend", "-ext", "SAN=dns:books.example", "-validity", "30")
                .redirectErrorStream(true).start();
        readAll(process.getInputStream());
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return store;
    }

    private static SSLContext sslContext(Path store) throws IOException {
        try (InputStream in = Files.newInputStream(store)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, KEY_STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * The https proxy: each CONNECT is answered and its bytes relayed to the https server.
     */
    private void acceptTunnels() {
        while (true) {
            try {
                Socket client = tunnel.accept();
                new Thread(() -> openTunnel(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void openTunnel(Socket client) {
        try (Socket c = client; Socket target = new Socket("127.0.0.1", secureServer.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            // the CONNECT request ends with an empty line
            for (int n = 0, b; n < 4 && (b = in.read()) >= 0; ) {
                n = (b == '\r' || b == '\n') ? n + 1 : 0;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = new Thread(() -> relay(in, target));
            up.start();
            relay(target.getInputStream(), client);
            up.join();
        } catch (IOException | InterruptedException ignored) {
            // the client or the server went away
        }
    }

    private static void relay(InputStream from, Socket to) {
        byte[] buffer = new byte[4096];
        try {
            for (int n; (n = from.read(buffer)) > 0; ) {
                to.getOutputStream().write(buffer, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side closed
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public int getTunnelPort() {
        return tunnel.getLocalPort();
    }

    public Path getKeyStore() {
        return keyStore;
    }

    /**
     * Each request answered, as its scheme and path ("https /api/...").
     */
    public List<String> requests() {
        return requests;
    }

    /**
     * Reloads the data file, dropping every change made since, and empties the request log.
     */
    public synchronized void reset() throws IOException {
        requests.clear();
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
    }

    public synchronized JSONObject data() {
        return data;
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add((exchange instanceof HttpsExchange ? "https " : "http ") + exchange.getRequestURI().getPath());
        int status = 200;
        String body;
        try {
            Route route = routes.get(exchange.getRequestURI().getPath());
            if (route == null) {
                status = 404;
                body = "{\"error\":\"no such path\"}";
            } else {
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                synchronized (this) {
                    body = JSON.toJSONString(route.answer(params));
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            body = "{\"error\":\"" + e + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // No kept-alive connections: a client never reuses one to a server that has gone.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static int intParam(Map<String, String> params, String key, int fallback) {
        String value = params.get(key);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    /**
     * The page/pageSize slice of a list, after reversing it when asked.
     */
    private static List<Object> page(JSONArray all, Map<String, String> params, boolean reversed) {
        List<Object> list = new ArrayList<>(all);
        if (reversed) {
            Collections.reverse(list);
        }
        int page = intParam(params, "page", 1);
        int size = intParam(params, "pageSize", 20);
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static JSONObject list(List<Object> list) {
        JSONObject answer = new JSONObject();
        answer.put("list", list == null ? new JSONArray() : list);
        return answer;
    }

    /**
     * By id, ascending for sort_order "asc", else descending.
     */
    private static JSONArray sorted(JSONArray all, Map<String, String> params) {
        JSONArray list = new JSONArray(new ArrayList<>(all));
        list.sort((a, b) -> Integer.compare(((JSONObject) a).getIntValue("id"), ((JSONObject) b).getIntValue("id")));
        if (!"asc".equals(params.get("sort_order"))) {
            Collections.reverse(list);
        }
        return list;
    }

    private static JSONObject find(JSONArray all, String id) {
        for (Object item : all) {
            if (((JSONObject) item).getString("id").equals(id)) {
                return (JSONObject) item;
            }
        }
        throw new IllegalArgumentException("no item " + id);
    }

    /**
     * Likes the item, or takes the like back, and answers with the item as it now is.
     */
    private static Object toggleLike(JSONObject item) {
        boolean liked = item.getIntValue("is_approve") == 1;
        item.put("is_approve", liked ? 0 : 1);
        item.put("approve_num", String.valueOf(item.getIntValue("approve_num") + (liked ? -1 : 1)));
        return item;
    }

    /**
     * Comments are kept per "comment_type:target_id", newest first.
     */
    private JSONArray comments(Map<String, String> params) {
        String key = params.get("comment_type") + ":" + params.get("target_id");
        JSONObject all = data.getJSONObject("comments");
        if (!all.containsKey(key)) {
            all.put(key, new JSONArray());
        }
        return all.getJSONArray(key);
    }

    private JSONObject findComment(String id) {
        for (Object list : data.getJSONObject("comments").values()) {
            for (Object comment : (JSONArray) list) {
                if (((JSONObject) comment).getString("id").equals(id)) {
                    return (JSONObject) comment;
                }
            }
        }
        throw new IllegalArgumentException("no comment " + id);
    }

    /**
     * A new comment goes first in its list; a reply (reply_id) only counts on the comment it answers.
     */
    private Object addComment(Map<String, String> params) {
        String content = params.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new IllegalArgumentException("empty comment");
        }
        String replyId = params.get("reply_id");
        if (replyId != null && !replyId.isEmpty()) {
            JSONObject answered = findComment(replyId);
            answered.put("comment_num", String.valueOf(answered.getIntValue("comment_num") + 1));
            return answered;
        }
        JSONObject comment = new JSONObject();
        comment.put("id", String.valueOf(data.getIntValue("nextCommentId")));
        data.put("nextCommentId", data.getIntValue("nextCommentId") + 1);
        comment.put("uid", params.get("uid"));
        comment.put("nickname", "用户" + params.get("uid"));
        comment.put("content", content);
        comment.put("create_time", "刚刚");
        comment.put("comment_num", "0");
        comment.put("approve_num", "0");
        comment.put("is_approve", 0);
        comments(params).add(0, comment);
        return comment;
    }

    private Object catalog(Map<String, String> params) {
        JSONArray all = data.getJSONArray("catalog");
        List<Object> list = page(all, params, "1".equals(params.get("orderType")));
        JSONObject answer = new JSONObject();
        answer.put("totalRow", all.size());
        answer.put("lastPage", intParam(params, "page", 1) * intParam(params, "pageSize", 20) >= all.size());
        answer.put("list", list);
        return answer;
    }
}
