// Stands in for the app's back end, which can't be had: a small working server on the JDK's
// com.sun.net.httpserver with Gson. The app reaches it through the JVM's http.proxyHost /
// http.proxyPort, so each request arrives with an absolute URI and a Host header; it is routed by
// the host's service (see Req.serviceOf) and the path, matched without regard to case. State is in
// memory (Store), seeded from stubs/server/seed.json.
//
// In-process:  StubServer server = StubServer.start();  ... server.port() ...  server.stop();
// Alone:       java -cp <classes>:<gson.jar> stubserver.StubServer [port] [seed.json]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** One endpoint. */
    public interface Handler {
        Res handle(Req req) throws Exception;
    }

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Handlers that answer every path of a service (images, OSS, the log service). */
    private final Map<String, Handler> services = new HashMap<>();
    /** Further sides on other addresses (serveTls, serveDirect), sharing the executor and routes. */
    private final List<HttpServer> sides = new ArrayList<>();

    private StubServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stubserver");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        StartApi.register(this);
        TaskApi.register(this);
        AuthApi.register(this);
        NewsApi.register(this);
        ArticleApi.register(this);
        CommentApi.register(this);
        CollectApi.register(this);
        VideoApi.register(this);
        CourseApi.register(this);
        OrderApi.register(this);
        ForumApi.register(this);
        QaApi.register(this);
        TopicApi.register(this);
        FilesApi.register(this);
        CompanyApi.register(this);
        ToolsApi.register(this);
        SearchApi.register(this);
        UserApi.register(this);
        MessageApi.register(this);
        HistoryApi.register(this);
        AwardApi.register(this);
    }

    /** Starts on 127.0.0.1 on a free port with stubs/server/seed.json of the working directory. */
    public static StubServer start() throws IOException {
        return start(0, Paths.get(DEFAULT_SEED));
    }

    public static StubServer start(Path seed) throws IOException {
        return start(0, seed);
    }

    public static StubServer start(int port, Path seed) throws IOException {
        return start(port, seed, true);
    }

    /**
     * With daemon true the server's dispatcher thread is a daemon (it takes that from the thread
     * that starts it), so a test run that never calls stop() still ends.
     */
    static StubServer start(int port, Path seed, boolean daemon) throws IOException {
        Store store = Store.load(seed);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer stub = new StubServer(http, store);
        startOnThread(http::start, "stubserver-start", daemon);
        return stub;
    }

    /** Runs a server's start on a thread of its own, whose daemon flag the server's dispatcher takes. */
    private static void startOnThread(Runnable start, String name, boolean daemon) throws IOException {
        Thread starter = new Thread(start, name);
        starter.setDaemon(daemon);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /**
     * Answers TLS on a loopback address too, under the key of a PKCS12 file, for clients that
     * ignore the proxy setting (the loopj client's https requests) and reach this machine through
     * a host mapping of their JVM.
     */
    public void serveTls(InetSocketAddress address, Path keyStore, char[] password) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        HttpsServer tls = HttpsServer.create(address, 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(context));
        serveAlso(tls, "stubserver-tls-start");
    }

    /**
     * Answers plain HTTP on a loopback address too, for clients that ignore the proxy setting
     * (NUtils' Apache client, which loads pictures) and reach this machine through a host mapping
     * of their JVM.
     */
    public void serveDirect(InetSocketAddress address) throws IOException {
        serveAlso(HttpServer.create(address, 0), "stubserver-direct-start");
    }

    /** Starts a further side that answers as the main one does. */
    private void serveAlso(HttpServer side, String name) throws IOException {
        side.setExecutor(executor);
        side.createContext("/", this::serve);
        startOnThread(side::start, name, true);
        sides.add(side);
    }

    public void stop() {
        for (HttpServer side : sides) side.stop(0);
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        StubServer stub = start(port, seed, false);
        System.out.println("stubserver: listening on 127.0.0.1:" + stub.port());
        System.out.println("stubserver: point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + stub.port());
    }

    /**
     * Registers an endpoint on one or more services ("tt,apim"); methods "GET,POST". The path is
     * the app's path without the leading slash, in any case; a last segment "*" takes any one
     * segment, which the handler reads as req.tail.
     */
    public void route(String serviceList, String methods, String path, Handler handler) {
        for (String service : serviceList.split(","))
            for (String method : methods.split(","))
                routes.put(key(service.trim(), method.trim(), path), handler);
    }

    /** Registers a handler for every path of a service. */
    public void service(String service, Handler handler) {
        services.put(service, handler);
    }

    private static String key(String service, String method, String path) {
        String clean = path;
        while (clean.startsWith("/")) clean = clean.substring(1);
        return service + " " + method.toUpperCase(Locale.US) + " " + clean.toLowerCase(Locale.US);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Res res;
        Req req = null;
        try {
            req = new Req(exchange);
            Handler handler = routes.get(key(req.service, req.method, req.path));
            if (handler == null && req.method.equals("HEAD")) handler = routes.get(key(req.service, "GET", req.path));
            int slash = req.path.lastIndexOf('/');
            if (handler == null && slash > 0) {
                // A route registered as "a/b/*" takes one more segment: a/b/<tail>.
                handler = routes.get(key(req.service, req.method, req.path.substring(0, slash) + "/*"));
                req.tail = req.path.substring(slash + 1);
            }
            if (handler == null) handler = services.get(req.service);
            if (handler == null) {
                System.out.println("stubserver: 404 no endpoint for " + req);
                res = Res.notFound(req.method + " " + req.path);
            } else {
                synchronized (store) {
                    req.token = store.token(req.header("Authorization"));
                    req.user = req.token == null ? null : store.user(req.token.userSn);
                    res = handler.handle(req);
                }
                if (res == null) res = Res.notFound(req.path);
            }
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            System.out.println("stubserver: 500 for " + req + "\n" + trace);
            res = Res.json(Res.envelope(500, "服务器错误: " + e, "data", null)).status(500);
        }
        if (Boolean.getBoolean("stubserver.verbose") && req != null) System.out.println("stubserver: " + res.status + " " + req);
        exchange.getResponseHeaders().set("Content-Type", res.contentType);
        for (Map.Entry<String, String> header : res.headers.entrySet())
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(res.body.length));
            exchange.sendResponseHeaders(res.status, -1);
        } else {
            exchange.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
            if (res.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(res.body);
                }
            }
        }
        exchange.close();
    }

    /** Prints what a test gateway would send (SMS codes and the like) on the server's console. */
    static void console(String line) {
        System.out.println("stubserver: " + line);
        System.out.flush();
    }
}
