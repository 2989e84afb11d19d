// Stand-in for the app's backend: every ApiService endpoint over HTTP and the chat's socket.io events, on one port.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.socket.engineio.server.EngineIoServer;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sports answers come from the data file, read anew on each request ("{base}" in it becomes this
 * server's address as the client called it). Users, messages and posted forms live in memory.
 * Jetty serves the REST paths, /images/ and /socket.io/ (Engine.IO 4 polling) on the same port.
 */
public class BackendServer extends HttpServlet {
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final Path dataFile;
    private final EngineIoServer engineIo = new EngineIoServer();
    private final SocketIoNamespace chat = new SocketIoServer(engineIo).namespace("/");
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, List<JsonObject>> posts = new HashMap<>();
    private Server jetty;

    private BackendServer(Path dataFile) {
        this.dataFile = dataFile;
        chat.on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            // Binds the connection to the user: singleChat goes to the room named by the user id.
            socket.on("CONNECTION_REQUEST", a -> {
                String userId = ((JSONObject) a[0]).optString("userId");
                socket.joinRoom(userId);
                socket.send("CONNECTION_ESTABLISHED", new JSONObject(Map.of("userId", userId)));
            });
            // {userId, type}: passed on to the addressee's connections (userId's room) as the event named by type.
            socket.on("sendStatus", a -> socket.broadcast(((JSONObject) a[0]).optString("userId"), ((JSONObject) a[0]).optString("type"), a[0]));
        });
    }

    /** Port 0 takes a free port. */
    public static BackendServer start(int port, Path dataFile) throws Exception {
        BackendServer backend = new BackendServer(dataFile);
        ServletContextHandler context = new ServletContextHandler();
        ServletHolder holder = new ServletHolder(backend);
        holder.setAsyncSupported(true);
        context.addServlet(holder, "/*");
        backend.jetty = new Server(port);
        backend.jetty.setHandler(context);
        backend.jetty.start();
        return backend;
    }

    public int port() {
        return ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
    }

    public String url() {
        return "http://localhost:" + port() + "/";
    }

    /** What clients posted to a form endpoint (PostView, Advertise, Register), oldest first. */
    public synchronized List<JsonObject> posted(String path) {
        return new ArrayList<>(posts.getOrDefault(path, List.of()));
    }

    public void stop() throws Exception {
        jetty.stop();
        engineIo.shutdown();
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println("Backend stand-in at " + backend.url());
        backend.jetty.join();
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String path = req.getRequestURI().substring(1);
        if (path.startsWith("socket.io")) {
            engineIo.handleRequest(req, resp);
            return;
        }
        if (path.startsWith("images/")) {
            // Beside the data file, else the stand-in's own (a test's data file is a copy elsewhere).
            Path picture = Files.isRegularFile(dataFile.resolveSibling(path)) ? dataFile.resolveSibling(path) : Paths.get("stubs/server").resolve(path);
            if (!Files.isRegularFile(picture)) {
                resp.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            resp.setContentType("image/png");
            Files.copy(picture, resp.getOutputStream());
            return;
        }
        // The query (GET, DELETE) and the JSON body (POST) are read alike.
        JsonObject in = new JsonObject();
        req.getParameterMap().forEach((k, v) -> in.addProperty(k, v[0]));
        String body = new String(req.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> in.add(e.getKey(), e.getValue()));
        }
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)
                .replace("{base}", "http://" + req.getHeader("Host") + "/")).getAsJsonObject();
        JsonElement answer;
        synchronized (this) {
            answer = answer(path, in, data, resp);
        }
        resp.setContentType("application/json;charset=utf-8");
        resp.getWriter().write(answer.toString());
    }

    private JsonElement answer(String path, JsonObject in, JsonObject data, HttpServletResponse resp) {
        switch (path) {
            case "LiveLine":
            case "LiveLine_Match": {
                // Each match's MatchInfo and ScoreDetail objects travel as the strings jsondata and jsonruns.
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("LiveLine")) {
                    JsonObject match = e.getAsJsonObject().deepCopy();
                    if (path.equals("LiveLine") || str(match, "MatchId").equals(str(in, "MatchId"))) {
                        match.addProperty("jsondata", match.has("MatchInfo") ? obj("MatchInfo", match.remove("MatchInfo")).toString() : "");
                        match.addProperty("jsonruns", match.has("ScoreDetail") ? obj("ScoreDetail", match.remove("ScoreDetail")).toString() : "");
                        out.add(match);
                    }
                }
                return out;
            }
            case "upcomingMatches":
                return obj("success", data.has(path), "AllMatch", data.get(path));
            case "LiveSeries":
                return data.get(path);
            case "SeriesMatches":
                return byId(data, path, str(in, "seriesid"));
            case "Pointstable":
                return obj("Pointstable", byId(data, path, str(in, "seriesid")));
            case "MatchResults": {
                // Matches numbered from 1; the window start..end, both included.
                JsonArray all = data.getAsJsonArray(path), out = new JsonArray();
                for (int i = Integer.parseInt(str(in, "start")); i <= Integer.parseInt(str(in, "end")) && i <= all.size(); i++) {
                    out.add(all.get(i - 1));
                }
                return obj("AllMatch", out);
            }
            case "GetAllPlayers":
                // A match with no entry in the data file is refused.
                return obj("success", data.getAsJsonObject(path).has(str(in, "MatchId")), "Playerslist", byId(data, path, str(in, "MatchId")));
            case "MatchStats":
                return obj("success", true, "MatchStats", byId(data, path, str(in, "MatchId")));
            case "MatchOdds": {
                JsonElement odds = data.getAsJsonObject(path).get(str(in, "MatchId"));
                JsonObject out = odds == null ? new JsonObject() : odds.getAsJsonObject();
                out.addProperty("success", odds != null);
                return out;
            }
            case "SportsNews":
                return obj("success", true, "News", data.get(path));
            case "ferrari":
                return obj("success", true, "data", data.get(path));
            case "PostView":
            case "Advertise":
            case "Register":
                posts.computeIfAbsent(path, k -> new ArrayList<>()).add(in);
                return obj("success", true, "message", path + " received");
            case "users/create":
                if (user("username", str(in, "username")) != null) {
                    resp.setStatus(HttpServletResponse.SC_CONFLICT);
                    return obj("success", false, "message", "Username already exists");
                }
                in.addProperty("id", String.valueOf(users.size() + 1));
                users.add(in);
                return obj("success", true, "message", "User created", "data", List.of(account(in)));
            case "users/login": {
                JsonObject user = user("username", str(in, "username"));
                if (user == null || !str(user, "password").equals(str(in, "password"))) {
                    return obj("success", false, "message", "Wrong username or password");
                }
                return obj("success", true, "message", "Logged in", "data", List.of(account(user)));
            }
            case "ForgotPassword": {
                JsonObject user = user("email", str(in, "useremail"));
                return user == null ? obj("success", false, "message", "No account with this email")
                        : obj("success", true, "message", "Sent to " + str(user, "email"), "data", List.of(account(user)));
            }
            case "chat/sendMessage": {
                // No toUser: a group message, pushed as openChat to all; else singleChat to the receiver,
                // whose app adds it (the sender's app adds its own copy from this reply).
                JsonObject message = obj("id", String.valueOf(messages.size() + 1), "userId", str(in, "userId"),
                        "username", str(in, "username"), "toUser", str(in, "toUser"), "message", str(in, "message"),
                        "app", str(in, "app"), "createdAt", TIME.format(Instant.now()));
                messages.add(message);
                JSONObject push = new JSONObject(GSON.fromJson(message, Map.class));
                if (str(message, "toUser").isEmpty()) {
                    chat.broadcast((String) null, "openChat", push);
                } else {
                    chat.broadcast(str(message, "toUser"), "singleChat", push);
                }
                return obj("success", true, "data", message);
            }
            case "chat/getMessages": {
                // Newest first: the group's messages, or those between userId and toUser.
                List<JsonObject> found = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    if (str(in, "toUser").isEmpty() ? str(messages.get(i), "toUser").isEmpty()
                            : between(messages.get(i), str(in, "userId"), str(in, "toUser"))) {
                        found.add(messages.get(i));
                    }
                }
                int offset = Math.min(Integer.parseInt(str(in, "offset")), found.size());
                return obj("success", true, "data", found.subList(offset, Math.min(offset + Integer.parseInt(str(in, "limit")), found.size())));
            }
            case "chat/deleteChat":
                messages.removeIf(m -> between(m, str(in, "userId"), str(in, "toUser")));
                return recentChats(str(in, "userId"));
            case "chat/getRecentChats":
                return recentChats(str(in, "userId"));
            default:
                resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
                return obj("success", false, "message", "Unknown endpoint " + path);
        }
    }

    /** One ChatItem per other user, newest conversation first, with its last message. */
    private JsonObject recentChats(String userId) {
        Map<String, JsonObject> chats = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            String other = str(m, "userId").equals(userId) ? str(m, "toUser") : str(m, "toUser").equals(userId) ? str(m, "userId") : "";
            if (!other.isEmpty() && !chats.containsKey(other)) {
                chats.put(other, obj("userId", other, "username", str(user("id", other), "username"), "toUser", userId, "message", str(m, "message")));
            }
        }
        return obj("success", true, "data", chats.values());
    }

    private static boolean between(JsonObject m, String a, String b) {
        return str(m, "userId").equals(a) && str(m, "toUser").equals(b) || str(m, "userId").equals(b) && str(m, "toUser").equals(a);
    }

    private JsonObject user(String key, String value) {
        for (JsonObject user : users) {
            if (str(user, key).equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject account(JsonObject user) {
        return obj("id", str(user, "id"), "username", str(user, "username"));
    }

    /** The entry under id in the data file's map for the endpoint, or an empty list. */
    private static JsonElement byId(JsonObject data, String endpoint, String id) {
        JsonElement found = data.getAsJsonObject(endpoint).get(id);
        return found == null ? new JsonArray() : found;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }
}
