package com.pelviria.network;

public final class ClientEstusData {
    private ClientEstusData() {}
    private static int estusFlasks = 5;
    /**
     * Negative counts are clamped to zero; the default of 5 holds until the server first sends a
     * count.
     */
    public static void setEstusFlasks(int value) { estusFlasks = Math.max(0, value); }
    public static int getEstusFlasks() { return estusFlasks; }
}
