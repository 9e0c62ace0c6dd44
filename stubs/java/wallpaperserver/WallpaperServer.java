/*
 * Stand-in for the app's wallpaper server (the HTTP API of h.m.a.network.WallpaperApi), which cannot
 * be had. Answers the five form-encoded POST endpoints from dataDir/data.json and serves the image
 * files of dataDir/images itself; image URLs in its answers point back at this server.
 */
package wallpaperserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class WallpaperServer {

    /** Served as the image of a category that has no images for the device. */
    private static final String PLACEHOLDER = "placeholder.jpg";

    static class Data {
        List<Category> categories = new ArrayList<>();
        List<Image> images = new ArrayList<>();
        List<JsonObject> ads = new ArrayList<>();
    }

    static class Category {
        String id, main_cat_id, category_name;
    }

    static class Image {
        String id, category_id, device, tag, auther, sources, licence, added, file;
    }

    private final HttpServer server;
    private final Data data;
    private final File imagesDir;

    private WallpaperServer(HttpServer server, Data data, File imagesDir) {
        this.server = server;
        this.data = data;
        this.imagesDir = imagesDir;
    }

    public static WallpaperServer start(int port, File dataDir) throws IOException {
        Data data;
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "data.json").toPath(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        WallpaperServer ws = new WallpaperServer(http, data, new File(dataDir, "images").getCanonicalFile());
        http.createContext("/", ws::handle);
        http.start();
        return ws;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server");
        start(port, dataDir);
        System.out.println("Wallpaper server listening on http://localhost:" + port + "/api/ (data: " + dataDir + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                serveImage(ex, path.substring("/images/".length()));
                return;
            }
            Map<String, String> form = readForm(ex);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/images/";
            JsonObject answer;
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "catagory_list.php":
                    answer = categories(form.get("main_cat_id"), form.get("device"), base);
                    break;
                case "latest_list.php":
                    answer = images(img -> {
                        Category c = category(img.category_id);
                        return c != null && c.main_cat_id.equals(form.get("category_id"));
                    }, form.get("device"), base);
                    break;
                case "image_list.php":
                    answer = images(img -> img.category_id.equals(form.get("category_id")), form.get("device"), base);
                    break;
                case "wallpaper_tag_search.php":
                    String search = form.get("search").toLowerCase(Locale.ROOT);
                    answer = images(img -> {
                        for (String tag : img.tag.split(",")) {
                            if (tag.trim().toLowerCase(Locale.ROOT).contains(search)) return true;
                        }
                        return false;
                    }, form.get("device"), base);
                    break;
                case "add_disp.php":
                    answer = ads(form.get("package_name"));
                    break;
                default:
                    ex.sendResponseHeaders(404, -1);
                    return;
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private void serveImage(HttpExchange ex, String name) throws IOException {
        File file = new File(imagesDir, name).getCanonicalFile();
        if (!imagesDir.equals(file.getParentFile()) || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private Category category(String id) {
        for (Category c : data.categories) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    /** The device's images that match, newest first. */
    private List<Image> find(Predicate<Image> match, String device) {
        List<Image> found = new ArrayList<>();
        for (Image img : data.images) {
            if (img.device.equals(device) && match.test(img)) found.add(img);
        }
        found.sort(Comparator.comparing((Image img) -> img.added).reversed());
        return found;
    }

    private JsonObject categories(String mainCatId, String device, String base) {
        JsonArray list = new JsonArray();
        for (Category c : data.categories) {
            if (!c.main_cat_id.equals(mainCatId)) continue;
            List<Image> imgs = find(img -> img.category_id.equals(c.id), device);
            JsonObject item = new JsonObject();
            item.addProperty("id", c.id);
            item.addProperty("category_name", c.category_name);
            item.addProperty("image", base + (imgs.isEmpty() ? PLACEHOLDER : imgs.get(0).file));
            item.addProperty("wallpaper_count", String.valueOf(imgs.size()));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", list.size() > 0);
        answer.add("data", list);
        return answer;
    }

    private JsonObject images(Predicate<Image> match, String device, String base) {
        JsonArray list = new JsonArray();
        for (Image img : find(match, device)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", img.id);
            item.addProperty("image", base + img.file);
            item.addProperty("thumb", base + img.file);
            item.addProperty("tag", img.tag);
            item.addProperty("auther", img.auther);
            item.addProperty("sources", img.sources);
            item.addProperty("licence", img.licence);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", list.size() > 0);
        answer.addProperty("wallpaper_count", list.size());
        answer.add("data", list);
        return answer;
    }

    private JsonObject ads(String packageName) {
        JsonObject answer = new JsonObject();
        for (JsonObject config : data.ads) {
            if (config.get("package_name").getAsString().equals(packageName)) {
                answer.addProperty("status", true);
                answer.add("data", config);
                return answer;
            }
        }
        answer.addProperty("status", false);
        return answer;
    }
}
