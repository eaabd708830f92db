/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers every path the app calls, routing on the path and ignoring the
 * host. Each area registers its paths in its own *Routes class; answers are computed from the data in
 * stubs/data (loaded into a Store) and the request. Envelope: {"result","data","messages","exceptionType"}.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** Each area's routes; a class not written yet is skipped. */
    static final String[] ROUTES = {"stub.StartRoutes", "stub.HomeRoutes", "stub.BookRoutes", "stub.MemberRoutes",
            "stub.CabinetRoutes", "stub.ReadingTestRoutes", "stub.PoemRoutes", "stub.ServiceRoutes"};

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** A path that acts for the member whose token the request carries. */
    public interface MemberHandler {
        Reply handle(Request request, JsonObject member) throws Exception;
    }

    /** Registers an area's paths on the server. */
    public interface Routes {
        void register(BackendServer server);
    }

    private static class Route {
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String path, Handler handler) {
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
            this.handler = handler;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static BackendServer instance;

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final Store store = new Store();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        for (String name : ROUTES) {
            try {
                ((Routes) Class.forName(name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException e) {
                // that area's routes are not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // an uploaded file as it was sent, else a placeholder
        route("/images/{name}", req -> store.files.containsKey(req.path("name"))
                ? Reply.bytes(store.files.get(req.path("name")), "image/png") : Reply.image(req.path("name")));
        server.start();
    }

    /** Starts the server once on a free port, and points the app at it (HttpImageManager reads "udu.backend"). */
    public static synchronized BackendServer start() throws IOException {
        if (instance == null) {
            instance = new BackendServer(0);
            System.setProperty("udu.backend", "127.0.0.1:" + instance.port());
        }
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Adds a path; {name} stands for one path segment (or part of one), read with request.path(name). */
    public void route(String path, Handler handler) {
        routes.add(new Route(path, handler));
    }

    /** Adds a path that needs a logged-in member; without a known token it answers that one must log in. */
    public void memberRoute(String path, MemberHandler handler) {
        route(path, req -> {
            JsonObject member = store.member(req);
            return member == null ? Reply.fail("请先登录") : handler.handle(req, member);
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            reply = Reply.status(404, "no such path: " + request.path);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(request.path);
                if (m.matches()) {
                    for (int i = 0; i < route.names.size(); i++) {
                        request.pathVars.put(route.names.get(i), m.group(i + 1));
                    }
                    synchronized (store) {
                        reply = route.handler.handle(request);
                    }
                    break;
                }
            }
            if (reply.range && request.header("Range") != null) {
                reply = reply.slice(request.header("Range"));
            }
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        if (reply.contentType.startsWith("application/json")) {
            // image links in the data point at this server
            reply.body = new String(reply.body, StandardCharsets.UTF_8).replace("${base}", "http://127.0.0.1:" + port())
                    .getBytes(StandardCharsets.UTF_8);
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        // no keep-alive: the app's HTTP library (android-async-http 1.4.9) shares one context among a client's
        // concurrent requests, so a request can read another's connection just released to the pool and fail with
        // "Connection has been shut down"; with a fresh connection for each request that is seen far more rarely
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
