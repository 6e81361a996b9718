/*
 * Client copy of the flask count, starting at PlayerStats.DEFAULT_FLASK_CHARGES, with negative
 * values stored as 0.
 */
package com.pelviria.network;

import com.pelviria.server.PlayerStats;

public final class ClientEstusData {
    private ClientEstusData() {}
    private static int estusFlasks = PlayerStats.DEFAULT_FLASK_CHARGES;
    public static void setEstusFlasks(int value) { estusFlasks = Math.max(0, value); }
    public static int getEstusFlasks() { return estusFlasks; }
}
