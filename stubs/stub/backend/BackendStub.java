// Stand-in for the app's backend, which can't be had: an HTTPS server on this machine's loopback that serves the
// content from data.json beside this file. GET api/data?time= answers the tables with a row updated after time
// (ms) plus the imageLink object; GET api/section?regId=&type=&deviceToken=&time= answers the news and the
// beacons of that type in the same way; uploads/<folder>/<name> serves a one-colour PNG for each image the
// data names (a 6:1 banner under advertiseImg/), vi/<id>/0.jpg a one-colour JPEG thumbnail for each video the
// data links;
// any other path answers 404. Its key is localhost.p12 (CN and SAN localhost, 127.0.0.1, password changeit);
// a client trusts it through javax.net.ssl.trustStore and javax.net.ssl.trustStorePassword.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStub {

    private static final char[] PASSWORD = "changeit".toCharArray();

    /** Table, field naming the file, and folder under uploads/ where the app fetches it. */
    private static final String[][] UPLOADS = {
            {"tbl_listtype", "listImage", "listType/"}, {"tbl_category", "categoryImage", "category/"},
            {"tbl_beach", "coverImage", "beach/cover/"}, {"tbl_boatcharter", "coverImage", "boatcharter/cover/"},
            {"tbl_placetostay", "coverImage", "placetostay/cover/"}, {"tbl_realestate", "coverImage", "realestate/cover/"},
            {"tbl_restaurant", "coverImage", "restaurant/cover/"}, {"tbl_menu", "menuName", "restaurant/menu/"},
            {"tbl_service", "coverImage", "service/cover/"}, {"tbl_shopping", "coverImage", "shopping/cover/"},
            {"tbl_thingstodo", "coverImage", "thingstodo/cover/"}, {"tbl_event", "coverImage", "event/cover/"},
            {"tbl_about", "coverImage", "about/"}, {"tbl_ads", "coverImage", "advertiseImg/"},
            {"tbl_deals", "coverImage", "deal/"}, {"tbl_photo", "coverImage", "gallery/"},
            {"tbl_gym", "coverImage", "gym/cover/"}, {"tbl_onlinelink", "coverImage", "link/cover/"},
            {"tbl_taxirate", "coverImage", "taxi/"}, {"tbl_webcam", "coverImage", "webcam/"},
            {"tbl_fitness", "coverImage", "fitness/"}, {"tbl_livemusic", "coverImage", "livemusic/"},
            {"tbl_happyhour", "coverImage", "happyhour/"}};

    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([\\w-]+)");

    private static HttpsServer server;
    private static JsonObject imageLink;
    private static JsonObject data;
    /** The paths of every image and thumbnail the data names. */
    private static final Set<String> files = new HashSet<>();

    private BackendStub() {
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns its port. */
    public static synchronized int start(int port) throws Exception {
        JsonObject doc = JsonParser.parseReader(new InputStreamReader(
                BackendStub.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        imageLink = doc.getAsJsonObject("imageLink");
        data = doc.getAsJsonObject("data");
        files.clear();
        for (String[] upload : UPLOADS) {
            for (JsonElement row : data.getAsJsonArray(upload[0])) {
                files.add("/uploads/" + upload[2] + row.getAsJsonObject().get(upload[1]).getAsString());
            }
        }
        for (JsonElement row : data.getAsJsonArray("tbl_images")) {
            JsonObject image = row.getAsJsonObject();
            files.add("/uploads/" + imageLink.get(image.get("imageKey").getAsString()).getAsString()
                    + image.get("imageName").getAsString());
        }
        Matcher video = VIDEO_ID.matcher(data.toString());
        while (video.find()) {
            files.add("/vi/" + video.group(1) + "/0.jpg");
        }

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = BackendStub.class.getResourceAsStream("localhost.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", BackendStub::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body;
            String type = "application/json";
            if (path.equals("/api/data")) {
                body = content(exchange.getRequestHeaders().getFirst("Host"), Long.parseLong(query.get("time")));
            } else if (path.equals("/api/section")) {
                body = section(query);
            } else if (files.contains(path)) {
                type = path.endsWith(".jpg") ? "image/jpeg" : "image/png";
                body = image(path, type.substring(6));
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    /** Every table with a row newer than time, and imageLink's folders as http links to this server. */
    private static byte[] content(String host, long time) throws Exception {
        JsonObject links = new JsonObject();
        for (String key : imageLink.keySet()) {
            links.addProperty(key, "http://" + host + "/uploads/" + imageLink.get(key).getAsString());
        }
        JsonObject tables = new JsonObject();
        for (String table : data.keySet()) {
            if (newer(data.getAsJsonArray(table), time)) {
                tables.add(table, data.getAsJsonArray(table));
            }
        }
        JsonObject res = new JsonObject();
        res.add("imageLink", links);
        res.add("data", tables);
        return res.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The news, and the beacons of the request's type, when one of them is newer than time. */
    private static byte[] section(Map<String, String> query) throws Exception {
        long time = Long.parseLong(query.get("time"));
        JsonArray news = data.getAsJsonArray("tbl_news");
        JsonArray beacons = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("tbl_beacon")) {
            if (row.getAsJsonObject().get("userType").getAsString().equals(query.get("type"))) {
                beacons.add(row);
            }
        }
        JsonObject tables = new JsonObject();
        tables.add("tbl_news", newer(news, time) ? news : new JsonArray());
        tables.add("tbl_beacon", newer(beacons, time) ? beacons : new JsonArray());
        JsonObject res = new JsonObject();
        res.add("data", tables);
        return res.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Whether a row's updatedOn (yyyy-MM-dd HH:mm:ss, UTC) is after time (ms). */
    private static boolean newer(JsonArray rows, long time) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (JsonElement row : rows) {
            if (format.parse(row.getAsJsonObject().get("updatedOn").getAsString()).getTime() > time) {
                return true;
            }
        }
        return false;
    }

    /** A small image of one colour, taken from the path: 4:3, or a 6:1 banner for an ad. */
    private static byte[] image(String path, String format) throws Exception {
        int height = path.startsWith("/uploads/advertiseImg/") ? 16 : 72;
        BufferedImage img = new BufferedImage(96, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
