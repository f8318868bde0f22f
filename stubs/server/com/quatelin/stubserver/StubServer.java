/*
 * Stands in for the rider app's backend: the agency directory and the agency's mobility API
 * (data centre), which cannot be had here. One in-memory HTTP server answers both, computing
 * every answer from the requests it got (see State).
 */
package com.quatelin.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The backend stand-in: an HTTP server on 127.0.0.1 with a router by method and path pattern
 * ({@code {name}} segments capture), JSON helpers, and the rider's authentication (the
 * {@code Authorization} header carries a JWT this server minted).
 * <p>
 * Routes come in areas: every class of this package named {@code *Routes} has a
 * {@code public static void register(StubServer)} that adds its routes, and is found by name, so a
 * new area is a new file. An area that needs state of its own keeps it in a class of its own,
 * reached through {@link State#area(Class)}.
 * </p>
 * The app reaches this server through the system property {@code agency.directory.url}, which a
 * test sets to {@link #url()}; the directory then gives this same URL as the data centre. The port
 * also takes WebSocket connections ({@link #webSocket}): it accepts every connection itself, hands
 * a WebSocket upgrade to its handler and relays any other connection to the HTTP server.
 */
public final class StubServer {

    /** Property naming the port {@link #main} listens on when no argument gives one. */
    public static final String PORT_PROPERTY = "stub.server.port";
    public static final int DEFAULT_PORT = 8089;

    static final Gson GSON = new Gson();

    /**
     * Answers one request: the returned object is sent as JSON with status 200 (a {@link Reply}
     * sets the status itself); throwing {@link HttpError} sends that error.
     */
    public interface Handler {
        Object handle(Request request) throws IOException;
    }

    /**
     * Serves one WebSocket connection; returning (or throwing) ends the connection.
     */
    public interface WebSocketHandler {
        void serve(WebSocket socket) throws IOException;
    }

    private final HttpServer mServer;
    private final ServerSocket mFront;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final State mState = new State();
    private final List<Route> mRoutes = new CopyOnWriteArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger mBusy = new java.util.concurrent.atomic.AtomicInteger();
    private final Map<String, WebSocketHandler> mWebSockets = new ConcurrentHashMap<>();
    private final Set<Socket> mConnections = ConcurrentHashMap.newKeySet();
    private final List<Runnable> mStopActions = new CopyOnWriteArrayList<>();

    private StubServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            mBusy.incrementAndGet();
            try {
                dispatch(exchange);
            } finally {
                mBusy.decrementAndGet();
            }
        });
        mServer.setExecutor(mExecutor);
        mFront = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        registerAreas();
    }

    /**
     * Starts a server with fresh state.
     *
     * @param port the port to listen on, or 0 for any free one
     */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.mServer.start();
        server.mExecutor.execute(server::acceptConnections);
        return server;
    }

    /**
     * Runs the server until the process ends. The port is the first argument, else the system
     * property {@value #PORT_PROPERTY}, else {@value #DEFAULT_PORT}.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
        StubServer server = start(port);
        System.out.println("Stub server listening on " + server.url());
    }

    public void stop() {
        for (Runnable action : mStopActions) {
            action.run();
        }
        closeQuietly(mFront);
        for (Socket connection : mConnections) {
            closeQuietly(connection);
        }
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /**
     * Runs the action when the server stops (e.g. to stop threads an area started).
     */
    public void whenStopped(Runnable action) {
        mStopActions.add(action);
    }

    /**
     * @return the base URL, ending in "/", e.g. {@code http://127.0.0.1:8089/}
     */
    public String url() {
        return "http://127.0.0.1:" + mFront.getLocalPort() + "/";
    }

    public State state() {
        return mState;
    }

    /**
     * @return the number of requests being answered right now
     */
    public int busy() {
        return mBusy.get();
    }

    /**
     * Adds a route.
     *
     * @param method  the HTTP verb
     * @param pattern the path without leading slash, e.g. {@code profile/api/v1/updateProfile/{id}}
     */
    public void route(String method, String pattern, Handler handler) {
        mRoutes.add(new Route(method, pattern, handler));
    }

    /**
     * Serves WebSocket connections made to a path.
     *
     * @param path the path without leading or trailing slash, e.g. {@code reservation/socket.io}
     */
    public void webSocket(String path, WebSocketHandler handler) {
        mWebSockets.put(path, handler);
    }

    private void acceptConnections() {
        while (!mFront.isClosed()) {
            try {
                Socket client = mFront.accept();
                mConnections.add(client);
                mExecutor.execute(() -> serveConnection(client));
            } catch (IOException | RejectedExecutionException e) {
                // Closed by stop().
            }
        }
    }

    /**
     * Hands a WebSocket upgrade for a WebSocket path to its handler; relays any other connection,
     * byte for byte both ways, to the HTTP server.
     */
    private void serveConnection(Socket client) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String head = WebSocket.peekHead(in);
            String path = head == null ? null : WebSocket.upgradePath(head);
            WebSocketHandler handler = path == null ? null : mWebSockets.get(String.join("/", segments(path)));
            if (handler != null) {
                try {
                    handler.serve(WebSocket.accept(client, in, head));
                } finally {
                    closeQuietly(client);
                }
                return;
            }
            Socket backend = new Socket(InetAddress.getLoopbackAddress(), mServer.getAddress().getPort());
            mConnections.add(backend);
            AtomicInteger open = new AtomicInteger(2);
            mExecutor.execute(() -> relay(backend, client, open));
            relay(in, client, backend, open);
        } catch (IOException | RuntimeException e) {
            closeQuietly(client);
        }
    }

    private void relay(Socket from, Socket to, AtomicInteger open) {
        try {
            relay(from.getInputStream(), from, to, open);
        } catch (IOException e) {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    /**
     * Copies what one side sends to the other until it stops sending; once both directions are
     * done (or one fails) both sockets are closed.
     */
    private void relay(InputStream in, Socket from, Socket to, AtomicInteger open) {
        byte[] buffer = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            for (int read; (read = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, read);
                out.flush();
            }
            to.shutdownOutput();
            if (open.decrementAndGet() > 0) {
                return;
            }
        } catch (IOException e) {
            // The connection broke: drop both sides.
        }
        closeQuietly(from);
        closeQuietly(to);
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Already closed.
            }
            if (closeable instanceof Socket) {
                mConnections.remove(closeable);
            }
        }
    }

    private void registerAreas() {
        URL packageDir = StubServer.class.getResource("");
        if (packageDir == null || !"file".equals(packageDir.getProtocol())) {
            throw new IllegalStateException("The route classes must be in a directory: " + packageDir);
        }
        String[] files;
        try {
            files = new File(packageDir.toURI()).list();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Arrays.sort(files);
        for (String file : files) {
            if (!file.endsWith("Routes.class") || file.contains("$")) {
                continue;
            }
            String name = StubServer.class.getPackage().getName() + "." + file.substring(0, file.length() - 6);
            try {
                Method register = Class.forName(name).getMethod("register", StubServer.class);
                register.invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot register " + name, e);
            }
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        mState.logRequest(method + " " + path + (query != null ? "?" + query : ""));
        int status;
        JsonElement body;
        try {
            Reply reply = handle(exchange, method, path, query);
            status = reply.mStatus;
            body = reply.mBody;
        } catch (HttpError e) {
            status = e.mStatus;
            body = e.body();
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            status = 400;
            body = new HttpError(400, "Malformed request: " + e.getMessage()).body();
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = new HttpError(500, String.valueOf(e)).body();
        }
        if (status == 204) {
            // No Content: no body at all.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply handle(HttpExchange exchange, String method, String path, String query) throws IOException {
        List<String> segments = segments(path);
        boolean pathKnown = false;
        for (Route route : mRoutes) {
            Map<String, String> params = route.match(segments);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (route.mMethod.equalsIgnoreCase(method)) {
                Object result = route.mHandler.handle(new Request(exchange, params, parseQuery(query), mState));
                return result instanceof Reply ? (Reply) result : new Reply(200, result);
            }
        }
        throw pathKnown ? new HttpError(405, method + " not allowed on " + path)
                : new HttpError(404, "No such resource: " + path);
    }

    private static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    private static Map<String, List<String>> parseQuery(String rawQuery) {
        Map<String, List<String>> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = decode(equals < 0 ? pair : pair.substring(0, equals));
            String value = equals < 0 ? "" : decode(pair.substring(equals + 1));
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * Builds a JSON object from alternating keys and values (values go through Gson).
     */
    public static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            object.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return object;
    }

    /**
     * @return the string member, or null when it is missing or JSON null
     */
    public static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * @return the number member, or null when it is missing or JSON null
     */
    public static Integer integer(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsInt();
    }

    /**
     * An answer with a status of its own (204 is sent without a body).
     */
    public static final class Reply {
        private final int mStatus;
        private final JsonElement mBody;

        public Reply(int status, Object body) {
            mStatus = status;
            mBody = body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body);
        }
    }

    /**
     * An error answer; its body is {"status": .., "error": .., "message": ..} ("error" only when
     * given).
     */
    public static final class HttpError extends RuntimeException {
        private final int mStatus;
        private final String mError;

        public HttpError(int status, String message) {
            this(status, null, message);
        }

        public HttpError(int status, String error, String message) {
            super(message);
            mStatus = status;
            mError = error;
        }

        private JsonObject body() {
            JsonObject body = object("status", mStatus, "message", getMessage());
            if (mError != null) {
                body.addProperty("error", mError);
            }
            return body;
        }
    }

    /**
     * One request: its path captures, query, body and the rider it authenticates.
     */
    public static final class Request {
        private final HttpExchange mExchange;
        private final Map<String, String> mParams;
        private final Map<String, List<String>> mQuery;
        private final State mState;
        private JsonElement mJson;

        private Request(HttpExchange exchange, Map<String, String> params, Map<String, List<String>> query, State state) {
            mExchange = exchange;
            mParams = params;
            mQuery = query;
            mState = state;
        }

        public State state() {
            return mState;
        }

        /**
         * @return the path segment captured by {@code {name}}
         */
        public String param(String name) {
            return mParams.get(name);
        }

        /**
         * @throws HttpError 400 when the captured segment is not a whole number
         */
        public int intParam(String name) {
            try {
                return Integer.parseInt(mParams.get(name));
            } catch (NumberFormatException e) {
                throw new HttpError(400, name + " must be a number: " + mParams.get(name));
            }
        }

        /**
         * @return the first value of the query parameter, or null
         */
        public String query(String name) {
            List<String> values = mQuery.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /**
         * @return every value of the query parameter (repeated keys), empty when absent
         */
        public List<String> queries(String name) {
            return mQuery.getOrDefault(name, Collections.emptyList());
        }

        public String header(String name) {
            return mExchange.getRequestHeaders().getFirst(name);
        }

        /**
         * @return the body as JSON; JSON null when the body is empty
         */
        public JsonElement json() throws IOException {
            if (mJson == null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                InputStream in = mExchange.getRequestBody();
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, read);
                }
                String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                mJson = text.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            }
            return mJson;
        }

        /**
         * @throws HttpError 400 when the body is not a JSON object
         */
        public JsonObject jsonObject() throws IOException {
            JsonElement json = json();
            if (!json.isJsonObject()) {
                throw new HttpError(400, "The body must be a JSON object");
            }
            return json.getAsJsonObject();
        }

        /**
         * @return the rider whose token the Authorization header carries
         * @throws HttpError 401 when there is no such token, or it has expired or been revoked
         */
        public State.Rider rider() {
            String token = header("Authorization");
            if (token != null && token.startsWith("Bearer ")) {
                token = token.substring(7);
            }
            State.Rider rider = mState.riderForToken(token);
            if (rider == null) {
                throw new HttpError(401, "Not signed in, or the token has expired");
            }
            return rider;
        }
    }

    private static final class Route {
        private final String mMethod;
        private final List<String> mPattern;
        private final Handler mHandler;

        private Route(String method, String pattern, Handler handler) {
            mMethod = method;
            mPattern = segments(pattern);
            mHandler = handler;
        }

        /**
         * @return the captures when the path matches, else null
         */
        private Map<String, String> match(List<String> segments) {
            if (segments.size() != mPattern.size()) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segments.size(); i++) {
                String part = mPattern.get(i);
                if (part.startsWith("{") && part.endsWith("}")) {
                    params.put(part.substring(1, part.length() - 1), segments.get(i));
                } else if (!part.equals(segments.get(i))) {
                    return null;
                }
            }
            return params;
        }
    }
}
