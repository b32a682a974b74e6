package com.example.mobcleaner;

/**
 * Plain holder of settings with public mutable fields and their defaults; worldName holds a
 * dimension id.
 */
public class Config {
    public int radius = 730;
    public double centerX = 0.0;
    public double centerZ = 0.0;
    public int intervalMinutes = 10;
    public String worldName = "minecraft:overworld";

    // Параметры появления вора-наблюдателя
    public double observerSpawnChance = 0.9;
    public int observerLifespanSeconds = 30;  // время жизни в секундах
    public int observerSpawnRadius = 15;      // радиус спавна вокруг центра
}
