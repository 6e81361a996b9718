package com.pelviria.server;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.Effects;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Блокирует обычную регенерацию здоровья игрока (от сытости и т.п.).
 * Разрешённые лечения проходят, если HealContext.allowHeal их пропускает.
 * Дополнительно лечение пропускается, пока на игроке есть эффект
 * регенерации или мгновенного лечения.
 */
@Mod.EventBusSubscriber(modid = "pelviria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RegenDisabler {

    private RegenDisabler() {}

    @SubscribeEvent
    public static void onHeal(LivingHealEvent e) {
        // Only player healing is filtered; other living entities heal normally.
        if (!(e.getEntityLiving() instanceof PlayerEntity)) return;

        // 0) Если это "наше" лечение — пропускаем
        if (HealContext.allowHeal(e)) return;

        // 1) Если на игроке эффект регенерации или мгновенного лечения — пропускаем
        if (e.getEntityLiving().func_70644_a(Effects.field_76428_l) || e.getEntityLiving().func_70644_a(Effects.field_76432_h)) return;

        // 2) Всё остальное (в т.ч. регенерация от сытости) — запрещаем
        e.setCanceled(true);
    }
}
