// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean func_190926_b() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        // This gives null for an empty stack, where the host returns air.
        return func_190926_b() ? null : item;
    }

    public void shrink(int amount) {
        count -= amount;
    }
}
