// Stand-in for Mojang's profile and session services: name -> UUID, UUID -> textures property, skin URL -> 64x64 PNG, on 127.0.0.1.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public class MojangServices {
    private static String base;
    private static final Map<String, String> NAMES_BY_ID = new ConcurrentHashMap<>();

    public static synchronized String start() {
        if (base == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", MojangServices::handle);
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                base = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException | InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        System.setProperty("discai.mojang.api", base);
        System.setProperty("discai.mojang.session", base);
        return base;
    }

    public static String idOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String last = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = null;
        String type = "application/json";
        // Any name of 3 to 16 letters, digits or underscores gets its offline-player UUID, unlike
        // the real profile service, which answers only for existing accounts.
        if (path.startsWith("/users/profiles/minecraft/") && last.matches("[A-Za-z0-9_]{3,16}")) {
            NAMES_BY_ID.put(idOf(last), last);
            body = ("{\"id\":\"" + idOf(last) + "\",\"name\":\"" + last + "\"}").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/session/minecraft/profile/") && NAMES_BY_ID.containsKey(last)) {
            String name = NAMES_BY_ID.get(last);
            String textures = "{\"textures\":{\"SKIN\":{\"url\":\"" + base + "/skins/" + name + ".png\"}}}";
            String value = Base64.getEncoder().encodeToString(textures.getBytes(StandardCharsets.UTF_8));
            // The textures property has no signature, and its decoded JSON holds only the skin
            // URL, without the timestamp and profile fields the real session service adds.
            body = ("{\"id\":\"" + last + "\",\"name\":\"" + name + "\",\"properties\":[{\"name\":\"textures\",\"value\":\""
                    + value + "\"}]}").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/skins/") && last.matches("[A-Za-z0-9_]{3,16}\\.png")) {
            body = skin(last.substring(0, last.length() - 4));
            type = "image/png";
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    public static byte[] skin(String name) throws IOException {
        int h = name.hashCode();
        int[] colours = {0xFF000000 | (h & 0xFFFFFF), 0xFF000000 | ((h >>> 8) & 0xFFFFFF), 0xFF000000 | (h * 31 & 0xFFFFFF)};
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, colours[(y / 16) % 3]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
