// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

public abstract class PlayerEntity extends LivingEntity {
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    /**
     * These are two independent flags here. The host derives both from one game mode, so they
     * cannot both be true there.
     */
    public boolean creative;
    public boolean spectator;
    private final FoodStats foodStats = new FoodStats();
    private final GameProfile profile;
    private ItemStack mainHand = ItemStack.EMPTY;

    protected PlayerEntity(World world, GameProfile profile) {
        super(EntityType.PLAYER, world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    /** Sends the abilities to the client; the integrated client reads them from this entity. */
    public void func_71016_p() {
    }

    public boolean func_184812_l_() {
        return creative;
    }

    public boolean func_175149_v() {
        return spectator;
    }

    public FoodStats func_71024_bL() {
        return foodStats;
    }

    public ItemStack func_184614_ca() {
        return mainHand;
    }

    public void setHeldItem(ItemStack stack) {
        mainHand = stack;
    }

    public GameProfile func_146103_bH() {
        return profile;
    }
}
