/*
 * An item that grants flight through WitherSoulFlightHandler when its use finishes, and adds one
 * translated description line to its tooltip. The use-finish override calls the superclass first
 * and keeps its returned stack, so the normal result of using the item is unchanged.
 */
package com.pelviria.item;

import com.pelviria.server.WitherSoulFlightHandler;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

/**
 * ウィザーの魂: 使用し終えると飛行能力を付与する。
 */
public class WitherSoulItem extends Item {
    public WitherSoulItem(Properties props) {
        super(props);
    }

    @Override
    public ItemStack func_77654_b(ItemStack stack, World level, LivingEntity entity) {
        // Flight is granted server-side only
        ItemStack result = super.func_77654_b(stack, level, entity);
        // grantFlight runs only when level.field_72995_K is false and the entity is a
        // ServerPlayerEntity; any other living entity simply gets the superclass result.
        if (!level.field_72995_K && entity instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) entity;
            WitherSoulFlightHandler.grantFlight(player);
        }
        return result;
    }

    @Override
    public void func_77624_a(ItemStack stack, World level, List<ITextComponent> tooltip, ITooltipFlag flag) {
        super.func_77624_a(stack, level, tooltip, flag);
        // The key is appended after the superclass lines, so it appears last and its text comes
        // from the language files.
        tooltip.add(new TranslationTextComponent("item.pelviria.wither_soul.desc"));
    }
}
