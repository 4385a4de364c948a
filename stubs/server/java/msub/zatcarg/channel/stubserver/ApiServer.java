package msub.zatcarg.channel.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.mindrot.jbcrypt.BCrypt;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend API: a local HTTP server on the JDK's HttpServer. It serves the
 * movies, series and VIP users of a JSON data file (title, stream, vstream and vdownload encrypted
 * as Util.AesEncryptDecrypt expects), checks the list tokens against its copy of the secret,
 * counts views and downloads into the movie rows ("getview", "count"), computes the episode sums
 * from the "episodes" rows, and appends each report to storeDir/reports.jsonl and each VIP request
 * to storeDir/viprequests.jsonl (its "photo" names the picture saved beside it).
 */
public class ApiServer {
    private static final String HASH = "fT4nQ8zLr2Xw6JcP0vKs"; // = MyApplication.Hash
    private static final byte[] KEY = "zC7q2WmR9tLx4VbN".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "p3Hs8KdY1fJe6GuA".getBytes(StandardCharsets.UTF_8);
    private static final List<String> ENCRYPTED = List.of("title", "stream", "vstream", "vdownload");
    private static final List<String> CATEGORIES = List.of("all", "korea", "english", "season");

    private final HttpServer server;
    private final JsonObject data;
    private final Path storeDir;

    private ApiServer(HttpServer server, JsonObject data, Path storeDir) {
        this.server = server;
        this.data = data;
        this.storeDir = storeDir;
    }

    public static ApiServer start(Path dataFile, Path storeDir) throws IOException {
        return start(dataFile, storeDir, 0);
    }

    public static ApiServer start(Path dataFile, Path storeDir, int port) throws IOException {
        JsonObject data = new Gson().fromJson(Files.readString(dataFile), JsonObject.class);
        Files.createDirectories(storeDir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer api = new ApiServer(server, data, storeDir);
        server.createContext("/", api::handle);
        server.start();
        return api;
    }

    // Usage: ApiServer [port] (from the project folder); runs until killed.
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(start(Path.of("stubs/server/api-data.json"), Path.of("target/api-store"), port).url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored (plain) row of a movie with its current counts, or null. */
    public synchronized JsonObject movie(String id) {
        for (JsonElement row : data.getAsJsonArray("movies")) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) return row.getAsJsonObject();
        }
        return null;
    }

    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().split("/");
        String route = p.length > 2 && p[1].equals("api") ? ex.getRequestMethod() + " " + p[2] : "";
        byte[] in = ex.getRequestBody().readAllBytes();
        int code = 200;
        Object out = "{\"status\":\"ok\"}";
        try {
            switch (route) {
                case "GET vipusers":
                    out = data.get("vipusers");
                    break;
                case "GET movies":
                case "GET series":
                    if (p.length != 4 || !tokenOk(p[3])) {
                        code = 403;
                    } else {
                        out = p[2].equals("movies") ? movies() : data.get("series");
                    }
                    break;
                case "GET sum":
                    if (p.length == 5 && CATEGORIES.contains(p[3]) && p[4].equals("episode")) {
                        out = sums(p[3]);
                    } else {
                        code = 404;
                    }
                    break;
                case "POST reports":
                    append("reports.jsonl", form(in));
                    break;
                case "POST viprequest":
                    append("viprequests.jsonl", multipart(ex.getRequestHeaders().getFirst("Content-Type"), in));
                    break;
                case "POST counter":
                    code = count(form(in));
                    break;
                default:
                    code = 404;
            }
        } catch (Exception e) {
            code = 500;
            out = e;
        }
        byte[] bytes = (code == 200 || code == 500 ? out.toString() : "error " + code)
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static boolean tokenOk(String token) {
        try {
            return BCrypt.checkpw(HASH, token.replace("sla", "/"));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private JsonArray movies() {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("movies")) {
            JsonObject movie = row.getAsJsonObject().deepCopy();
            for (String field : ENCRYPTED) {
                if (movie.has(field)) movie.addProperty(field, encrypt(movie.get(field).getAsString()));
            }
            rows.add(movie);
        }
        return rows;
    }

    private JsonArray sums(String category) {
        JsonArray sums = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("series")) {
            JsonObject series = row.getAsJsonObject();
            String id = series.get("id").getAsString();
            String language = series.get("language").getAsString();
            String season = series.get("season").getAsString();
            if (category.equals("all") || category.equals("season") && !season.equals("0") && !season.equals("99")
                    || !category.equals("season") && language.contains(category)) {
                int episodes = 0;
                for (JsonElement episode : data.getAsJsonArray("episodes")) {
                    if (episode.getAsJsonObject().get("seriesid").getAsString().equals(id)) episodes++;
                }
                JsonObject sum = new JsonObject();
                sum.addProperty("seriesid", id);
                sum.addProperty("episodes", String.valueOf(episodes));
                sums.add(sum);
            }
        }
        return sums;
    }

    // A view raises "getview", a download "count"; 404 for an unknown movie or type.
    private int count(JsonObject form) {
        String type = form.has("type") ? form.get("type").getAsString() : "";
        String field = type.equals("view") ? "getview" : type.equals("download") ? "count" : null;
        JsonObject movie = form.has("id") ? movie(form.get("id").getAsString()) : null;
        if (field == null || movie == null) return 404;
        movie.addProperty(field, String.valueOf(Integer.parseInt(movie.get(field).getAsString()) + 1));
        return 200;
    }

    private static JsonObject form(byte[] body) {
        JsonObject fields = new JsonObject();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    // Text parts become fields; a file part is saved in storeDir and its field names the file.
    private JsonObject multipart(String contentType, byte[] body) throws IOException {
        byte[] delimiter = ("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9))
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        JsonObject fields = new JsonObject();
        Path log = storeDir.resolve("viprequests.jsonl");
        long number = Files.exists(log) ? Files.readAllLines(log).size() + 1 : 1;
        int at = indexOf(all, delimiter, 0);
        while (at >= 0 && all[at + delimiter.length] != '-') {
            int headStart = at + delimiter.length + 2;
            int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            String head = new String(all, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int next = indexOf(all, delimiter, headEnd + 4);
            byte[] content = Arrays.copyOfRange(all, headEnd + 4, next);
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                fields.addProperty(attribute(head, "name"), new String(content, StandardCharsets.UTF_8));
            } else {
                Path saved = storeDir.resolve(number + "-" + Path.of(fileName).getFileName());
                Files.write(saved, content);
                fields.addProperty(attribute(head, "name"), saved.getFileName().toString());
            }
            at = next;
        }
        return fields;
    }

    private static String attribute(String head, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            if (Arrays.equals(data, i, i + part.length, part, 0, part.length)) return i;
        }
        return -1;
    }

    private void append(String file, JsonObject row) throws IOException {
        Files.write(storeDir.resolve(file), (row + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
