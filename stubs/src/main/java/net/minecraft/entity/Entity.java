// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity {
    private static int nextEntityId = 1;

    public World field_70170_p;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70143_R;
    public boolean field_70133_I;
    public boolean removed;
    protected UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final int entityId = nextEntityId++;
    private final CompoundNBT persistentData = new CompoundNBT();
    private double posX;
    private double posY;
    private double posZ;
    private Vector3d motion = new Vector3d(0, 0, 0);
    private boolean sprinting;
    private boolean crouching;

    protected Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
    }

    public UUID func_110124_au() {
        return uuid;
    }

    public int func_145782_y() {
        return entityId;
    }

    public EntityType<?> func_200600_R() {
        return type;
    }

    public double func_226277_ct_() {
        return posX;
    }

    public double func_226278_cu_() {
        return posY;
    }

    public double func_226281_cx_() {
        return posZ;
    }

    public BlockPos func_233580_cy_() {
        return new BlockPos(posX, posY, posZ);
    }

    public void func_70107_b(double x, double y, double z) {
        // Only the coordinates change, while Minecraft's setPosition also moves the bounding box.
        posX = x;
        posY = y;
        posZ = z;
    }

    public void func_70106_y() {
        removed = true;
        field_70170_p.removeEntity(this);
    }

    public Vector3d func_213322_ci() {
        return motion;
    }

    public void func_213293_j(double x, double y, double z) {
        motion = new Vector3d(x, y, z);
    }

    public void func_70031_b(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean func_213453_ef() {
        return crouching;
    }

    public void setCrouching(boolean crouching) {
        this.crouching = crouching;
    }

    /** A chat line to this entity; only players show it. */
    public void func_145747_a(ITextComponent text, UUID sender) {
    }

    public CompoundNBT getPersistentData() {
        return persistentData;
    }
}
