// Stand-in for Forge's mod loader and the Minecraft client launcher: loads the mod once, boots server + client + player, reads stdin.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Launcher {
    private static final List<String> REGISTRY_ORDER = List.of("sound_event", "fluid", "mob_effect", "block", "enchantment", "entity_type", "item",
            "potion", "particle_type", "block_entity_type", "menu", "recipe_type", "recipe_serializer", "attribute");
    private static final List<String> VANILLA_TABS = List.of("building_blocks", "colored_blocks", "natural_blocks", "functional_blocks",
            "redstone_blocks", "hotbar", "search", "tools_and_utilities", "combat", "food_and_drinks", "ingredients", "spawn_eggs", "op_blocks", "inventory");
    private static final List<String> LOOT_TABLES = List.of("chests/simple_dungeon");

    public static String modId;
    private static Path modRoot;
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> creativeTabContents = new LinkedHashMap<>();
    private static Launcher current;

    public final MinecraftServer server;
    public final ServerPlayer player;

    public static Launcher current() { return current; }

    public static synchronized Launcher boot() {
        if (modId == null) loadMod();
        current = new Launcher();
        return current;
    }

    private static void loadMod() {
        try {
            URL url = Launcher.class.getClassLoader().getResource("META-INF/mods.toml");
            if (url == null) throw new IllegalStateException("no META-INF/mods.toml on the classpath");
            String toml = new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
            if (!m.find()) throw new IllegalStateException("no modId in mods.toml");
            modId = m.group(1);
            String u = url.toString();
            modRoot = u.startsWith("jar:")
                    ? FileSystems.newFileSystem(Path.of(new URL(u.substring(4, u.indexOf("!/"))).toURI())).getPath("/")
                    : Path.of(url.toURI()).getParent().getParent();

            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> s = Files.walk(modRoot)) {
                for (Path p : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    String name = modRoot.relativize(p).toString().replace('\\', '/').replace('/', '.');
                    name = name.substring(0, name.length() - 6);
                    if (name.endsWith("module-info") || name.endsWith("package-info")) continue;
                    try { classes.add(Class.forName(name, false, Launcher.class.getClassLoader())); }
                    catch (Throwable e) { System.err.println("[loader] cannot load " + name + ": " + e); }
                }
            }
            classes.sort(Comparator.comparing(Class::getName));

            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            ModLoadingContext.get().modId = modId;
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) c.getDeclaredConstructor().newInstance();
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                // The annotation's dist setting is not checked, so client-only subscribers
                // register on this combined host too, where Forge registers only those for the
                // running side.
                if (s == null || !(s.modid().isEmpty() || s.modid().equals(modId))) continue;
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }

            Blocks.f_50016_.m_49966_();
            List<ForgeRegistry<?>> regs = new ArrayList<>(ForgeRegistries.all());
            regs.sort(Comparator.comparingInt((ForgeRegistry<?> r) -> {
                int i = REGISTRY_ORDER.indexOf(r.getRegistryKey().m_135782_().m_135815_());
                return i < 0 ? REGISTRY_ORDER.size() : i;
            }).thenComparing(r -> r.getRegistryKey().m_135782_().toString()));
            for (ForgeRegistry<?> r : regs) modBus.post(new RegisterEvent(r));
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new FMLCommonSetupEvent());
            // Client setup runs in the same process right after common setup, where Forge fires it
            // only on a physical client.
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new RegisterKeyMappingsEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            Map<ResourceKey<CreativeModeTab>, CreativeModeTab> tabs = new LinkedHashMap<>();
            // Vanilla tabs start with no vanilla items, so each tab holds only what the mods'
            // listeners add, where Minecraft fills those tabs before posting the event.
            for (String t : VANILLA_TABS) tabs.put(ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(t)), null);
            ForgeRegistry<CreativeModeTab> modTabs = ForgeRegistries.get(Registries.f_279569_);
            for (CreativeModeTab tab : modTabs.getValues()) tabs.put(ResourceKey.m_135785_(Registries.f_279569_, modTabs.getKey(tab)), tab);
            for (Map.Entry<ResourceKey<CreativeModeTab>, CreativeModeTab> t : tabs.entrySet()) {
                ResourceKey<CreativeModeTab> key = t.getKey();
                BuildCreativeModeTabContentsEvent e = new BuildCreativeModeTabContentsEvent(key);
                if (t.getValue() != null) e.accepted.addAll(t.getValue().buildContents());
                modBus.post(e);
                creativeTabContents.put(key, e.accepted);
            }
        } catch (Exception e) {
            throw new RuntimeException("mod loading failed", e);
        }
    }

    private Launcher() {
        long seed = Long.getLong("discai.seed", 0L);
        server = new MinecraftServer();
        List<BlockState> layers = new ArrayList<>();
        layers.add(Blocks.f_50752_.m_49966_());
        // The overworld is a fixed flat world, where Minecraft generates terrain: bedrock at y
        // -64, stone from -63 to 59, dirt from 60 to 62 and grass at 63, so the player placed at
        // 64 stands on the grass.
        for (int y = -63; y <= 59; y++) layers.add(Blocks.f_50069_.m_49966_());
        for (int y = 60; y <= 62; y++) layers.add(Blocks.f_50493_.m_49966_());
        layers.add(Blocks.f_50440_.m_49966_());
        server.levels.put(Level.f_46428_, new ServerLevel(server, Level.f_46428_, layers, -64, seed));
        loadDimensions(seed);

        for (ServerLevel level : server.m_129785_()) MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        // Only the listed loot tables are created and passed through LootTableLoadEvent, where
        // Minecraft loads every table from its data packs.
        for (String t : LOOT_TABLES) {
            ResourceLocation id = new ResourceLocation("minecraft", t);
            LootTable table = new LootTable(id);
            MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(id, table));
            server.lootTables.put(id, table);
        }

        String name = System.getProperty("discai.player", "Dev");
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerLevel overworld = server.m_129783_();
        player = new ServerPlayer(server, overworld, new GameProfile(id, name));
        player.permissionLevel = Integer.getInteger("discai.permission", 4);
        player.m_7678_(0.5, 64, 0.5, 0.0F, 0.0F);
        server.m_6846_().m_11314_().add(player);
        Minecraft.startClient(player);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        overworld.loadChunksAround(player.m_20183_(), 2);
    }

    private void loadDimensions(long seed) {
        Path dir = modRoot.resolve("data");
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Each dimension file is read only as flat-generator layers with an optional biome,
            // plus min_y, height and has_skylight from its dimension type, which default to -64,
            // 384 and true; Minecraft reads the full definitions.
            for (Path p : (Iterable<Path>) s.filter(p -> p.getParent().getFileName() != null && p.getParent().getFileName().toString().equals("dimension") && p.toString().endsWith(".json"))::iterator) {
                String ns = p.getParent().getParent().getFileName().toString();
                String file = p.getFileName().toString();
                JsonObject json = JsonParser.parseString(Files.readString(p)).getAsJsonObject();
                JsonObject settings = json.getAsJsonObject("generator").getAsJsonObject("settings");
                List<BlockState> layers = new ArrayList<>();
                for (JsonElement e : settings.getAsJsonArray("layers")) {
                    JsonObject layer = e.getAsJsonObject();
                    Block b = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(layer.get("block").getAsString()));
                    if (b == null) { System.err.println("[server] unknown block in " + p + ": " + layer.get("block")); b = Blocks.f_50016_; }
                    for (int i = 0; i < layer.get("height").getAsInt(); i++) layers.add(b.m_49966_());
                }
                int minY = -64, height = 384;
                boolean skyLight = true;
                if (json.has("type")) {
                    ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                    Path tp = modRoot.resolve("data/" + type.m_135827_() + "/dimension_type/" + type.m_135815_() + ".json");
                    if (Files.exists(tp)) {
                        JsonObject t = JsonParser.parseString(Files.readString(tp)).getAsJsonObject();
                        if (t.has("min_y")) minY = t.get("min_y").getAsInt();
                        if (t.has("height")) height = t.get("height").getAsInt();
                        if (t.has("has_skylight")) skyLight = t.get("has_skylight").getAsBoolean();
                    }
                }
                ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(ns, file.substring(0, file.length() - 5)));
                ServerLevel level = new ServerLevel(server, key, layers, minY, seed);
                level.height = height;
                level.hasSkyLight = skyLight;
                if (settings.has("biome")) level.biome = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(settings.get("biome").getAsString()));
                server.levels.put(key, level);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            Minecraft.m_91087_().clientTick();
            Minecraft.m_91087_().renderFrame();
        }
    }

    // A key by its name on the keyboard (F4, G, 7): the mappings bound to it see one click.
    public void key(String name) {
        String n = name.toUpperCase(Locale.ROOT);
        int code = n.matches("F\\d+") ? 289 + Integer.parseInt(n.substring(1)) : n.length() == 1 ? n.charAt(0) : -1;
        boolean bound = false;
        for (KeyMapping k : Minecraft.m_91087_().f_91066_.keyMappings) if (k.key == code) { k.press(); bound = true; }
        if (!bound) System.out.println("[client] no key mapping bound to " + name);
    }

    public int command(String line) {
        String cmd = line.startsWith("/") ? line.substring(1) : line;
        int[] result = new int[1];
        server.runTask(() -> result[0] = server.m_129892_().performCommand(player.m_20203_(), cmd));
        return result[0];
    }

    public void chat(String text) {
        server.runTask(() -> {
            ServerChatEvent e = new ServerChatEvent(player, text, Component.m_237113_(text));
            if (MinecraftForge.EVENT_BUS.post(e)) return;
            Component msg = Component.m_237113_("<" + player.m_36316_().getName() + "> " + e.getMessage().getString());
            for (ServerPlayer p : server.m_6846_().m_11314_()) p.m_213846_(msg);
        });
    }

    public void stop() { System.out.println("[server] stopped"); }

    public static void main(String[] args) throws IOException {
        Launcher game = boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("tick")) {
                String[] parts = line.split("\\s+");
                try { game.tick(parts.length > 1 ? Integer.parseInt(parts[1]) : 1); continue; }
                catch (NumberFormatException ignored) { }
            }
            if (line.startsWith("key ")) { game.key(line.substring(4).trim()); continue; }
            if (game.player.f_8906_.disconnectReason != null) { System.out.println("[client] disconnected: " + game.player.f_8906_.disconnectReason); continue; }
            if (line.startsWith("/")) game.command(line);
            else game.chat(line);
        }
        game.stop();
    }
}
