package stubs.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (https://app.production.example/ and the staging hosts), which
 * can't be had here. It answers from the files under its data folder:
 * <ul>
 * <li>GET /v1/books?method=syncBooks: the books and chapters of books.json and chapters.json;</li>
 * <li>GET /v1/appAd/find?position=P: the ads in ads/ whose position is P;</li>
 * <li>GET /public/getNewVersion: version.json;</li>
 * <li>GET /zip/NAME.zip: the folder chapters/NAME zipped;</li>
 * <li>GET /apk/FILE: the file apk/FILE.</li>
 * </ul>
 * Run alone: java stubs/server/BooksServer.java [data folder] [PKCS12 key store] [port]
 */
public class BooksServer {

    public static final String PASSWORD = "bookscn";
    private static final Pattern POSITION = Pattern.compile("\"position\"\\s*:\\s*(\\d+)");

    /** The headers of the last request, for whoever checks what the app sends. */
    public static volatile Headers lastRequestHeaders;

    private final File data;

    private BooksServer(File data) {
        this.data = data;
    }

    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 0 ? args[0] : "stubs/server/data");
        File keyStore = new File(args.length > 1 ? args[1] : "target/tls/server.p12");
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        start(data, keyStore, port);
        System.out.println("BooksServer on 127.0.0.1:" + port + " from " + data);
    }

    public static HttpsServer start(File data, File keyStore, int port) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        // Inside Robolectric, Conscrypt is the first provider and the JDK's own TLS can't start.
        SSLContext tls = Security.getProvider("Conscrypt") != null
                ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newFixedThreadPool(4));
        final BooksServer books = new BooksServer(data);
        server.createContext("/", exchange -> {
            try {
                lastRequestHeaders = exchange.getRequestHeaders();
                books.answer(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("/v1/books")) {
            if ("syncBooks".equals(query.get("method"))) {
                json(exchange, "{\"code\":0,\"data\":{\"books\":" + read("books.json")
                        + ",\"chapters\":" + read("chapters.json") + "}}");
            } else {
                json(exchange, "{\"code\":1,\"msg\":\"unknown method\"}");
            }
        } else if (path.equals("/v1/appAd/find")) {
            List<String> ads = new ArrayList<>();
            File[] files = new File(data, "ads").listFiles();
            for (File file : files == null ? new File[0] : files) {
                String ad = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
                Matcher position = POSITION.matcher(ad);
                if (position.find() && position.group(1).equals(query.get("position"))) {
                    ads.add(ad);
                }
            }
            json(exchange, ads.isEmpty() ? "{\"code\":0}" : "{\"code\":0,\"data\":[" + String.join(",", ads) + "]}");
        } else if (path.equals("/public/getNewVersion")) {
            json(exchange, "{\"code\":0,\"data\":[" + read("version.json") + "]}");
        } else if (path.startsWith("/zip/") && path.endsWith(".zip")) {
            File folder = new File(data, "chapters/" + path.substring(5, path.length() - 4));
            if (folder.isDirectory()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    addToZip(zip, folder, "");
                }
                send(exchange, 200, "application/zip", bytes.toByteArray());
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } else if (path.startsWith("/apk/") && new File(data, path.substring(1)).isFile()) {
            send(exchange, 200, "application/vnd.android.package-archive",
                    Files.readAllBytes(new File(data, path.substring(1)).toPath()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void addToZip(ZipOutputStream zip, File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                zip.putNextEntry(new ZipEntry(prefix + file.getName() + "/"));
                zip.closeEntry();
                addToZip(zip, file, prefix + file.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8).trim();
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    private static void json(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
