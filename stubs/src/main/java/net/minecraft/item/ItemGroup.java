// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.item;

public class ItemGroup {
    public static final ItemGroup field_78026_f = new ItemGroup("misc");

    public final String label;

    private ItemGroup(String label) {
        this.label = label;
    }
}
