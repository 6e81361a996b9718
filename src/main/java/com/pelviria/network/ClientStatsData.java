package com.pelviria.network;

/**
 * Client copy of three stats, each starting at 1 and never stored below 1. For example, set(0, 5,
 * -2) stores 1, 5, 1.
 */
public final class ClientStatsData {
    private ClientStatsData() {}

    private static int vitality = 1;
    private static int strength = 1;
    private static int endurance = 1;

    public static void set(int vit, int str, int end) {
        vitality = Math.max(1, vit);
        strength = Math.max(1, str);
        endurance = Math.max(1, end);
    }

    public static int vitality() { return vitality; }
    public static int strength() { return strength; }
    public static int endurance() { return endurance; }
}
