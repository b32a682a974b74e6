/*
 * Forge bus event carrying one Config, set at construction and exposed read-only to handlers.
 */
package com.example.mobcleaner;

import net.minecraftforge.eventbus.api.Event;

public class CleanupEvent extends Event {
    private final Config config;

    public CleanupEvent(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }
}
