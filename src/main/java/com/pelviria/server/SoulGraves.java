package com.pelviria.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Global registry of "where are the lost souls for player X?"
 * (dimension + position -> owner + amount)
 */
public final class SoulGraves {
    public static final class GraveKey {
        final RegistryKey<World> dimension;
        /**
         * Equality uses both dimension and position, so graves at the same coordinates in
         * different dimensions stay separate.
         */
        final BlockPos pos; // immutable

        GraveKey(RegistryKey<World> dimension, BlockPos pos) {
            this.dimension = dimension;
            // Stores an immutable copy, so a mutable position passed by the caller cannot change
            // later and break hashing.
            this.pos = pos.func_185334_h();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GraveKey)) return false;
            GraveKey other = (GraveKey) o;
            return Objects.equals(dimension, other.dimension) && Objects.equals(pos, other.pos);
        }

        @Override
        public int hashCode() {
            return Objects.hash(dimension, pos);
        }
    }

    public static final class Entry {
        public final UUID owner;
        /**
         * Can change while stored: the halving methods lower it in place.
         */
        public int souls;

        Entry(UUID owner, int souls) {
            this.owner = owner;
            this.souls = souls;
        }
    }

    /**
     * Lives in static memory only, so graves are not saved across a server restart.
     */
    private static final Map<GraveKey, Entry> graves = new HashMap<>();
    /**
     * Index to allow halving only the *latest* lost grave for a player.
     */
    private static final Map<UUID, GraveKey> ownerToGrave = new HashMap<>();

    private SoulGraves() {}

    public static void put(RegistryKey<World> dimension, BlockPos pos, UUID owner, int souls) {
        GraveKey key = new GraveKey(dimension, pos);
        // Negative amounts are clamped to 0.
        Entry e = new Entry(owner, Math.max(0, souls));
        graves.put(key, e);
        ownerToGrave.put(owner, key);
    }

    public static Entry take(RegistryKey<World> dimension, BlockPos pos) {
        GraveKey key = new GraveKey(dimension, pos);
        Entry e = graves.remove(key);
        if (e != null) {
            // Removes the index entry only if it still points to this key, so a newer grave of the
            // same owner stays indexed.
            ownerToGrave.remove(e.owner, key);
        }
        return e; // may be null if not found
    }

    public static Entry claim(RegistryKey<World> dimension, BlockPos pos, UUID claimant) {
        GraveKey key = new GraveKey(dimension, pos);
        Entry e = graves.get(key);
        if (e == null) return null;
        // Entries belonging to other players are left in place untouched.
        if (!e.owner.equals(claimant)) return null; // not your grave
        // Consume it
        graves.remove(key);
        ownerToGrave.remove(e.owner, key);
        return e;
    }

    /**
     * Applies the "lose half when you die again" rule by halving ALL outstanding graves for the owner.
     * Returns total lost amount across all graves.
     */
    public static int halveAllOutstandingFor(UUID owner) {
        int totalLost = 0;
        // Walks over a copy, because graves are removed inside the loop.
        for (Map.Entry<GraveKey, Entry> e : new HashMap<>(graves).entrySet()) {
            Entry grave = e.getValue();
            if (!grave.owner.equals(owner)) continue;
            int before = grave.souls;
            // Integer division rounds the kept half down, so the odd soul is lost. Example: 7
            // leaves 3 and loses 4, while 1 leaves 0 and the grave is removed.
            int after = before / 2;
            int lost = before - after;
            if (lost > 0) {
                totalLost += lost;
            }
            grave.souls = after;
            if (grave.souls <= 0) {
                graves.remove(e.getKey());
                GraveKey mapped = ownerToGrave.get(owner);
                if (mapped != null && mapped.equals(e.getKey())) {
                    ownerToGrave.remove(owner);
                }
            }
        }
        return totalLost;
    }

    /**
     * Halves only the grave indexed as the owner's latest; returns the amount lost.
     */
    public static int halveOutstandingFor(UUID owner) {
        GraveKey key = ownerToGrave.get(owner);
        if (key == null) return 0;
        Entry e = graves.get(key);
        // A stale index entry whose grave is gone or now another owner's is removed here, and
        // nothing is reported as lost.
        if (e == null || !e.owner.equals(owner)) {
            ownerToGrave.remove(owner);
            return 0;
        }
        int before = e.souls;
        int after = before / 2;
        int lost = before - after;
        e.souls = after;
        if (e.souls <= 0) {
            graves.remove(key);
            ownerToGrave.remove(owner);
        }
        return lost;
    }
}
