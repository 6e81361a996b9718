/*
 * Keeps only the latest souls gain: each recordGain overwrites the wall-clock time, the amount and
 * the retrieved flag together. Before any gain, the time reads 0.
 */
package com.pelviria.network;

public final class ClientSoulsHud {
    private ClientSoulsHud() {}
    private static long lastGainTime;
    private static int lastGainAmount;
    private static boolean lastRetrieved;
    public static void recordGain(int amount, boolean retrieved) {
        lastGainTime = System.currentTimeMillis();
        lastGainAmount = amount;
        lastRetrieved = retrieved;
    }
    public static long getLastGainTime() { return lastGainTime; }
    public static int getLastGainAmount() { return lastGainAmount; }
    public static boolean wasRetrieved() { return lastRetrieved; }
}
