/*
 * Client copy of the souls count, with negatives stored as 0.
 */
package com.pelviria.network;

public final class ClientSoulsData {
    private ClientSoulsData() {}
    private static int souls;

    public static void setSouls(int value) { souls = Math.max(0, value); }
    public static int getSouls() { return souls; }
}
