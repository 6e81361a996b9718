/*
 * Pays out a grave's stored souls to a ServerPlayerEntity passed to this block's entity callback,
 * once the func_201670_d and func_213453_ef checks allow it, then replaces the block and sends
 * that player two packets.
 */
package com.pelviria.block;

import com.pelviria.network.ModMessages;
import com.pelviria.network.SoulsGainS2CPacket;
import com.pelviria.network.SoulsSyncS2CPacket;
import com.pelviria.server.SoulGraves;
import com.pelviria.server.SoulsData;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class SoulGraveBlock extends Block {
    public SoulGraveBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public void func_196262_a(BlockState state, World level, BlockPos pos, Entity entity) {
        if (level.func_201670_d()) return;
        if (!(entity instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) entity;
        if (!player.func_213453_ef()) return;

        // claim is looked up by a value from the world, the block position and a value from the
        // player; a null result or zero souls leaves the block in place and sends nothing.
        SoulGraves.Entry entry = SoulGraves.claim(((ServerWorld) level).func_234923_W_(), pos, player.func_110124_au());
        if (entry != null && entry.souls > 0) {
            level.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
            int total = SoulsData.add(player, entry.souls);
            // The sync packet carries the new total and goes first; the gain packet carries only
            // the amount claimed, with true as its second argument.
            ModMessages.sendToPlayer(player, new SoulsSyncS2CPacket(total));
            ModMessages.sendToPlayer(player, new SoulsGainS2CPacket(entry.souls, true));
        }
    }
}
