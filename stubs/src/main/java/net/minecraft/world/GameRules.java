// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.world;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final RuleKey<BooleanValue> field_223600_c = new RuleKey<>("keepInventory");

    private final Map<RuleKey<?>, BooleanValue> rules = new LinkedHashMap<>();

    public GameRules() {
        rules.put(field_223600_c, new BooleanValue(false));
    }

    @SuppressWarnings("unchecked")
    public <T> T func_223585_a(RuleKey<T> key) {
        return (T) rules.get(key);
    }

    public boolean func_223586_b(RuleKey<BooleanValue> key) {
        return func_223585_a(key).value;
    }

    public CompoundNBT write() {
        CompoundNBT tag = new CompoundNBT();
        // Each rule is stored as a boolean tag. Minecraft writes rule values as strings and parses
        // them back on read.
        rules.forEach((k, v) -> tag.func_74757_a(k.name, v.value));
        return tag;
    }

    public void read(CompoundNBT tag) {
        rules.forEach((k, v) -> {
            if (tag.func_74764_b(k.name)) v.value = tag.func_74767_n(k.name);
        });
    }

    public static final class RuleKey<T> {
        final String name;

        RuleKey(String name) {
            this.name = name;
        }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        /**
         * The server argument is ignored. Minecraft also uses it to run the rule's change
         * callback.
         */
        public void func_223570_a(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
