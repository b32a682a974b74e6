/*
 * Downloads a player's skin on the client and registers it as a dynamic texture, caching its
 * ResourceLocation under prefix plus lowercased name. fetchSkin starts at most one request per key
 * on a background thread, going from name to profile id, then to the session profile's textures
 * property, then to the skin PNG. The texture is registered on the game thread, and only then does
 * getCachedLocation stop returning null, so callers poll it. Any failure is logged and the key
 * stays marked as requested, so it is not tried again.
 */
package com.example.discai.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MojangSkinFetcher {

    private static final Logger LOGGER = LogManager.getLogger("discai");
    /**
     * Written only from the game-thread task below; the concurrent map lets any thread read it.
     */
    private static final Map<String, ResourceLocation> CACHE = new ConcurrentHashMap<>();
    private static final Set<String> REQUESTED = ConcurrentHashMap.newKeySet();

    public static ResourceLocation getCachedLocation(String key) {
        return CACHE.get(key);
    }

    public static void fetchSkin(String username, String prefix) {
        String key = prefix + username.toLowerCase();
        // The key is marked before the name check, so invalid names are also recorded; "Steve" and
        // "steve" with prefix "head_" share the key "head_steve".
        if (!REQUESTED.add(key)) return;
        // Names must be 1 to 16 letters, digits or underscores.
        if (!username.matches("^[a-zA-Z0-9_]{1,16}$")) return;

        CompletableFuture.runAsync(() -> {
            try {
                // System properties can point both lookups at other hosts; the defaults are
                // Mojang's public API and session servers.
                String api = System.getProperty("discai.mojang.api", "https://api.mojang.com");
                String session = System.getProperty("discai.mojang.session", "https://sessionserver.mojang.com");

                byte[] profile = get(api + "/users/profiles/minecraft/" + username);
                if (profile == null) return;
                // The profile id is then used as the path segment of the session request.
                String id = json(profile).get("id").getAsString();

                byte[] sessionProfile = get(session + "/session/minecraft/profile/" + id);
                if (sessionProfile == null) return;
                String skinUrl = null;
                // Each "textures" property overwrites skinUrl, so the last one found wins.
                for (var property : json(sessionProfile).getAsJsonArray("properties")) {
                    JsonObject p = property.getAsJsonObject();
                    if (p.get("name").getAsString().equals("textures")) {
                        // The property value is Base64-encoded JSON; a profile without a SKIN
                        // entry makes getAsJsonObject return null, and the resulting exception
                        // ends here in the catch block.
                        JsonObject textures = json(Base64.getDecoder().decode(p.get("value").getAsString()));
                        skinUrl = textures.getAsJsonObject("textures").getAsJsonObject("SKIN").get("url").getAsString();
                    }
                }
                if (skinUrl == null) return;

                byte[] png = get(skinUrl);
                if (png == null) return;
                // The PNG is decoded on the worker thread; only the texture registration moves to
                // the game thread.
                NativeImage image = NativeImage.m_85058_(new ByteArrayInputStream(png));

                Minecraft mc = Minecraft.m_91087_();
                mc.execute(() -> {
                    // The key becomes the texture path, so the prefix must use only characters
                    // valid in a ResourceLocation path.
                    ResourceLocation location = new ResourceLocation("discai", key);
                    mc.m_91097_().m_118495_(location, new DynamicTexture(image));
                    CACHE.put(key, location);
                });
            } catch (Exception e) {
                LOGGER.warn("Skin fetch failed for " + username + ": " + e);
            }
        });
    }

    /**
     * Both timeouts are five seconds, so one lookup waits at most about that long to connect and
     * again between reads.
     */
    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            // Any status other than 200, such as 204 or 404, gives null and the caller stops
            // quietly.
            if (connection.getResponseCode() != 200) return null;
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            // The connection is released on both the null and the success paths.
            connection.disconnect();
        }
    }

    private static JsonObject json(byte[] body) {
        // The body is read as UTF-8 and must be a JSON object; anything else throws, which
        // fetchSkin's catch logs.
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
