// Stands in for the app's API host (HTTPS on 443: /api/... and uploaded photos) and its socket.io chat server (TLS on 8125).
package com.ixnonex.stub;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final AtomicInteger inFlight = new AtomicInteger();

    /** Args: [keystore] [data file]; or -Dstub.keystore, -Dstub.data, -Dstub.storepass, -Dstub.httpsPort, -Dstub.socketPort, -Dstub.maxConcurrent. */
    public static void main(String[] args) {
        try {
            start(args);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    private static void start(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        String keystore = args.length > 0 ? args[0] : System.getProperty("stub.keystore", "target/server.jks");
        String data = args.length > 1 ? args[1] : System.getProperty("stub.data", "stubs/server/data.json");
        char[] pass = System.getProperty("stub.storepass", "changeit").toCharArray();
        Store store = new Store(Files.readString(Paths.get(data)));
        Api api = new Api(store);
        int limit = Integer.getInteger("stub.maxConcurrent", store.maxConcurrent);
        byte[] ksBytes = Files.readAllBytes(Paths.get(keystore));

        KeyStore ks = KeyStore.getInstance("JKS");
        ks.load(new ByteArrayInputStream(ksBytes), pass);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer http = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.httpsPort", 443)), 64);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.setExecutor(Executors.newFixedThreadPool(32));
        http.createContext("/", ex -> {
            try {
                String path = ex.getRequestURI().getPath();
                if (path.startsWith("/uploads/")) {
                    Object[] file = store.file(path.substring(9));
                    if (file == null) send(ex, 404, "text/plain", new byte[0]);
                    else send(ex, 200, (String) file[0], (byte[]) file[1]);
                    return;
                }
                Object reply;
                try {
                    if (inFlight.incrementAndGet() > limit) {
                        reply = Api.env(7, null, "The system is busy, please try again later.", null);
                    } else {
                        reply = api.handle(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()),
                                ex.getRequestHeaders().getFirst("Authorization"),
                                ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
                    }
                } finally {
                    inFlight.decrementAndGet();
                }
                String json = GSON.toJson(reply);
                System.out.println(ex.getRequestMethod() + " " + path + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();

        Configuration conf = new Configuration();
        conf.setHostname("127.0.0.1");
        conf.setPort(Integer.getInteger("stub.socketPort", 8125));
        conf.setKeyStoreFormat("JKS");
        conf.setKeyStore(new ByteArrayInputStream(ksBytes));
        conf.setKeyStorePassword(new String(pass));
        conf.setSSLProtocol("TLS");
        conf.getSocketConfig().setReuseAddress(true);
        SocketIOServer io = new SocketIOServer(conf);
        Pattern clientId = Pattern.compile("client_id\\D*(\\d+)");
        io.addEventListener("authentication", Object.class, (client, payload, ack) -> {
            Matcher m = clientId.matcher(String.valueOf(payload));
            if (m.find() && store.hasChat(Long.parseLong(m.group(1)))) {
                client.joinRoom("chat" + m.group(1));
                client.sendEvent("authenticated", Long.parseLong(m.group(1)));
                System.out.println("socket " + client.getSessionId() + " joined chat " + m.group(1));
            } else {
                client.sendEvent("unauthorized", "unknown chat");
            }
        });
        for (String event : new String[]{"message", "received", "viewed"}) {
            io.addEventListener(event, Object.class, (client, payload, ack) -> {
                if (event.equals("viewed")) {
                    JsonObject ids = GSON.fromJson(String.valueOf(payload), JsonObject.class);
                    if (ids != null && ids.has("ids")) store.markViewed(ids.getAsJsonArray("ids"));
                }
                for (String room : client.getAllRooms()) {
                    if (!room.isEmpty()) io.getRoomOperations(room).sendEvent(event, client, payload);
                }
            });
        }
        io.start();
        System.out.println("server stand-in ready");
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /** Multipart/form-data: text fields by name; a part with a filename goes to files as {filename, content type, bytes}. */
    static Map<String, String> multipart(String contentType, byte[] body, Map<String, Object[]> files) {
        Map<String, String> fields = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return fields;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                files.put(name.group(1), new Object[]{file.group(1), type.find() ? type.group(1).trim() : "image/jpeg", bytes});
            } else {
                fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
