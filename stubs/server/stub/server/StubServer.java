package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's backend (service.invoicehub.example), for running the app and its
 * tests on this machine. It listens on 127.0.0.1, keeps everything in memory (Store) and answers
 * in the app's envelope {code, message, msg, data}, code 10000 being success. Endpoints are
 * entries of a route table, added by the *Routes classes.
 * <p>
 * Run: {@code java -cp <classes and gson> stub.server.StubServer [port]} (default 8080), then
 * start the app with the system property atinvoice.server=http://127.0.0.1:<port>.
 */
public class StubServer {

    public static final int OK = 10000;
    public static final int BAD_REQUEST = 10001;

    /** What an endpoint does with a call; it returns the data of a success, an Answer or a Raw. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** An envelope with a code other than 10000 that is not a failure (e.g. 90000). */
    public static class Answer {
        final int code;
        final String message;
        final Object data;

        public Answer(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** A reply outside the envelope: file bytes, or what object storage answers. */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** Thrown by a route to answer with a failure code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store = new Store();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer http;

    public StubServer() {
        AccountRoutes.register(this);
        ThirdPartyRoutes.register(this);
        UserRoutes.register(this);
        OssRoutes.register(this);
        AskForRoutes.register(this);
        InvoiceCentreRoutes.register(this);
        InvoiceRoutes.register(this);
        BillRoutes.register(this);
        ECardRoutes.register(this);
        EtcRoutes.register(this);
        TeamPackageRoutes.register(this);
        WelfareRoutes.register(this);
        ReportRoutes.register(this);
        TeamRoutes.register(this);
        WeCoinRoutes.register(this);
        BusinessRoutes.register(this);
        FeeTagRoutes.register(this);
        MessageRoutes.register(this);
    }

    /**
     * Adds an endpoint. A path ending in "/*" takes every path under it (Call.rest holds the
     * remainder); method "*" takes every method.
     */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** Starts listening on 127.0.0.1; port 0 picks a free one. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey(), header.getValue().get(0));
        }
        Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), headers, Call.readAll(exchange.getRequestBody()),
                "http://" + exchange.getRequestHeaders().getFirst("Host"));
        Raw reply = dispatch(call);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    /** Runs the call through the route table; also used for calls the stand-in makes to itself. */
    synchronized Raw dispatch(Call call) {
        Route route = find(call);
        Object result;
        if (route == null) {
            result = new Raw(404, "text/plain", ("no route " + call.method + " " + call.path).getBytes(StandardCharsets.UTF_8));
        } else {
            try {
                result = route.handle(call);
                if (!(result instanceof Raw) && !(result instanceof Answer)) result = new Answer(OK, "操作成功", result);
            } catch (Fail fail) {
                result = new Answer(fail.code, fail.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                result = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        }
        if (result instanceof Answer) {
            Answer answer = (Answer) result;
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", answer.code);
            envelope.put("message", answer.message);
            envelope.put("msg", answer.message);
            envelope.put("data", answer.data);
            System.out.println(call.method + " " + call.path + " -> " + answer.code + " " + answer.message);
            return new Raw(200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = (Raw) result;
        System.out.println(call.method + " " + call.path + " -> HTTP " + raw.status);
        return raw;
    }

    private Route find(Call call) {
        for (String method : new String[]{call.method, "*"}) {
            Route route = routes.get(method + " " + call.path);
            if (route != null) return route;
        }
        Route best = null;
        int bestLength = -1;
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String key = entry.getKey();
            String method = key.substring(0, key.indexOf(' '));
            String prefix = key.substring(key.indexOf(' ') + 1);
            if (!prefix.endsWith("/*") || !(method.equals(call.method) || method.equals("*"))) continue;
            prefix = prefix.substring(0, prefix.length() - 1);
            if (call.path.startsWith(prefix) && prefix.length() > bestLength) {
                best = entry.getValue();
                bestLength = prefix.length();
                call.rest = call.path.substring(prefix.length());
            }
        }
        return best;
    }

    public static void main(String[] args) throws IOException {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in listening on http://127.0.0.1:" + port);
    }
}
