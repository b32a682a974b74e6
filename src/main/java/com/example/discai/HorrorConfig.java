/*
 * Holds one global mutable flag, ENABLED, which starts out false.
 */
package com.example.discai;

public class HorrorConfig {
    public static boolean ENABLED = false;
}
