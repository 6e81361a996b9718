/*
 * Keeps a per-thread flag that allowHeal reports. runAllowingHeal sets the flag while its callback
 * runs and restores the previous value afterwards, even on an exception, so nested calls unwind
 * correctly; the evt argument is not read.
 */
package com.pelviria.server;

public final class HealContext {
    private HealContext() {}
    private static final ThreadLocal<Boolean> ALLOW_HEAL = ThreadLocal.withInitial(() -> Boolean.FALSE);

    public static void runAllowingHeal(Runnable r) {
        boolean prev = ALLOW_HEAL.get();
        ALLOW_HEAL.set(Boolean.TRUE);
        try {
            r.run();
        } finally {
            ALLOW_HEAL.set(prev);
        }
    }

    public static boolean allowHeal(Object evt) {
        return ALLOW_HEAL.get();
    }
}
