/*
 * Declares the mod's common Forge config: Common's constructor defines every value on one shared
 * builder, which is then built into COMMON_SPEC. Other code reads the current values through these
 * fields once the spec has been registered and loaded. Each numeric value carries a default and an
 * allowed range; Forge corrects file entries outside that range when it loads the file.
 */
package com.example.discai.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {

    /**
     * Every define call in Common appends to this one builder, so all entries end up in the same
     * spec.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * COMMON must come before COMMON_SPEC: static fields initialize in source order and build()
     * captures only the values already defined, so swapping the two gives a spec without these
     * entries.
     */
    public static final Common COMMON = new Common(BUILDER);
    public static final ForgeConfigSpec COMMON_SPEC = BUILDER.build();

    public static class Common {
        /**
         * Both fear increases use the same 0 to 100 scale that Fear.setFear clamps to, so no
         * single increase can exceed the full range.
         */
        public final ForgeConfigSpec.DoubleValue totemFearIncreaseOnDiscPlay;
        public final ForgeConfigSpec.DoubleValue totemFearIncreaseNearby;
        public final ForgeConfigSpec.BooleanValue scareEnabled;
        /**
         * Ticks run at 20 per second, so the default 40 is two seconds and the maximum 1200 is one
         * minute.
         */
        public final ForgeConfigSpec.IntValue scareDurationTicks;
        /**
         * The three privacy switches all default to false.
         */
        public final ForgeConfigSpec.BooleanValue collectIp;
        public final ForgeConfigSpec.BooleanValue collectGeo;
        public final ForgeConfigSpec.BooleanValue collectHostname;
        public final ForgeConfigSpec.BooleanValue caveScareEnabled;
        /**
         * Each "Chance" value is a probability from 0 to 1; for example 0.5 means about one event
         * in two.
         */
        public final ForgeConfigSpec.DoubleValue caveScareChance;
        public final ForgeConfigSpec.DoubleValue chestOpenHorrorChance;
        public final ForgeConfigSpec.DoubleValue chestOpenScareChance;
        public final ForgeConfigSpec.BooleanValue scareInOverworldEnabled;
        /**
         * The default 1200 ticks is one minute; the maximum 72000 is one hour.
         */
        public final ForgeConfigSpec.IntValue scareInOverworldIntervalTicks;
        public final ForgeConfigSpec.DoubleValue scareInOverworldChance;
        /**
         * The default 600 ticks is thirty seconds between checks.
         */
        public final ForgeConfigSpec.IntValue lightningInterval;
        /**
         * Compared on the 0 to 100 fear scale, so the default 60 means fear above 60.
         */
        public final ForgeConfigSpec.DoubleValue lightningFearThreshold;
        /**
         * The default 0.02 is about one loaded chunk in fifty.
         */
        public final ForgeConfigSpec.DoubleValue randomDoorSpawnChance;
        public final ForgeConfigSpec.DoubleValue tunnelSpawnChance;
        /**
         * Tunnel sizes are in blocks, each with a minimum of 1.
         */
        public final ForgeConfigSpec.IntValue tunnelWidth;
        public final ForgeConfigSpec.IntValue tunnelHeight;
        public final ForgeConfigSpec.IntValue tunnelLength;
        public final ForgeConfigSpec.IntValue tunnelPitDepth;
        /**
         * A list of strings; elements of any other type fail the validator given to defineList.
         */
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> horrorSignTexts;

        Common(ForgeConfigSpec.Builder builder) {
            // The text given to comment() is written above the entry in the config file.
            totemFearIncreaseOnDiscPlay = builder.comment("Fear added to the player who plays the disc on the jukebox (fear runs 0-100)")
                    .defineInRange("totemFearIncreaseOnDiscPlay", 15.0, 0.0, 100.0);
            totemFearIncreaseNearby = builder.comment("Fear added to players within 30 blocks of the jukebox")
                    .defineInRange("totemFearIncreaseNearby", 5.0, 0.0, 100.0);
            scareEnabled = builder.comment("Show the client scare overlay")
                    .define("scareEnabled", true);
            scareDurationTicks = builder.comment("How long a scare lasts, in ticks")
                    .defineInRange("scareDurationTicks", 40, 1, 1200);
            collectIp = builder.comment("Privacy: collect the IP address")
                    .define("collectIp", false);
            collectGeo = builder.comment("Privacy: collect the location")
                    .define("collectGeo", false);
            collectHostname = builder.comment("Privacy: collect the host name")
                    .define("collectHostname", false);
            caveScareEnabled = builder.comment("Scares during cave events")
                    .define("caveScareEnabled", true);
            caveScareChance = builder.comment("Chance of a cave scare (0-1)")
                    .defineInRange("caveScareChance", 0.5, 0.0, 1.0);
            chestOpenHorrorChance = builder.comment("Chance of a horror event when a chest is opened (0-1)")
                    .defineInRange("chestOpenHorrorChance", 0.1, 0.0, 1.0);
            chestOpenScareChance = builder.comment("Chance of a scare when a chest is opened (0-1)")
                    .defineInRange("chestOpenScareChance", 0.1, 0.0, 1.0);
            scareInOverworldEnabled = builder.comment("Scares in the overworld for frightened players")
                    .define("scareInOverworldEnabled", true);
            scareInOverworldIntervalTicks = builder.comment("Ticks between overworld scare checks")
                    .defineInRange("scareInOverworldIntervalTicks", 1200, 1, 72000);
            scareInOverworldChance = builder.comment("Chance of an overworld scare per check (0-1)")
                    .defineInRange("scareInOverworldChance", 0.2, 0.0, 1.0);
            lightningInterval = builder.comment("Ticks between lightning checks")
                    .defineInRange("lightningInterval", 600, 1, 72000);
            lightningFearThreshold = builder.comment("Fear above which lightning strikes near players under open sky")
                    .defineInRange("lightningFearThreshold", 60.0, 0.0, 100.0);
            randomDoorSpawnChance = builder.comment("Chance that a loaded overworld chunk gets a door (0-1)")
                    .defineInRange("randomDoorSpawnChance", 0.02, 0.0, 1.0);
            tunnelSpawnChance = builder.comment("Chance that a broken cave block opens a tunnel (0-1)")
                    .defineInRange("tunnelSpawnChance", 0.05, 0.0, 1.0);
            tunnelWidth = builder.comment("Tunnel width in blocks")
                    .defineInRange("tunnelWidth", 3, 1, 16);
            tunnelHeight = builder.comment("Tunnel height in blocks")
                    .defineInRange("tunnelHeight", 3, 1, 16);
            tunnelLength = builder.comment("Tunnel length in blocks")
                    .defineInRange("tunnelLength", 20, 1, 256);
            // The depth allows up to 256 blocks, the same upper bound as tunnelLength.
            tunnelPitDepth = builder.comment("Depth of the pit at the tunnel's end")
                    .defineInRange("tunnelPitDepth", 20, 1, 256);
            horrorSignTexts = builder.comment("Texts of the horror signs")
                    .defineList("horrorSignTexts",
                            List.of("you shouldn't be here", "turn around", "DONT STOP", "LOOK AROUND", "ITS SEE YOU", "run"),
                            o -> o instanceof String);
        }
    }
}
