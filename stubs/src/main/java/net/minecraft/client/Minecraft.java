// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The integrated client: its player mirrors one server player, it ticks, takes keys and draws frames. */
public class Minecraft {
    private static Minecraft instance;

    public ClientPlayerEntity field_71439_g;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final GameSettings field_71474_y = new GameSettings();
    public final MainWindow window = new MainWindow(427, 240);
    public Screen field_71462_r;
    private ServerPlayerEntity serverPlayer;

    public static Minecraft func_71410_x() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public void connect(ServerPlayerEntity player) {
        serverPlayer = player;
        field_71439_g = new ClientPlayerEntity(new ClientWorld(player.field_70170_p.func_234923_W_()), player.func_146103_bH());
        field_71439_g.func_70107_b(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_());
    }

    public ServerPlayerEntity serverPlayer() {
        return serverPlayer;
    }

    /**
     * This only sets and inits the screen; Minecraft also closes the old one and shows a menu for
     * null when no world is loaded.
     */
    public void func_147108_a(Screen screen) {
        field_71462_r = screen;
        if (screen != null) screen.init(this, window.func_198107_o(), window.func_198087_p());
    }

    /** A key goes down or up: every binding on that key follows it. */
    public void keyEvent(int keyCode, boolean down) {
        for (KeyBinding binding : field_71474_y.keyBindings) if (binding.keyCode == keyCode) binding.func_225593_a_(down);
    }

    public void tick() {
        if (field_71439_g != null) field_71439_g.func_70107_b(serverPlayer.func_226277_ct_(), serverPlayer.func_226278_cu_(), serverPlayer.func_226281_cx_());
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: the in-game overlay, then the open screen on top; returns what was drawn. */
    public MatrixStack renderFrame(int mouseX, int mouseY) {
        MatrixStack ms = new MatrixStack();
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(ms, window, RenderGameOverlayEvent.ElementType.ALL));
        if (field_71462_r != null) field_71462_r.func_230430_a_(ms, mouseX, mouseY, 0.0F);
        return ms;
    }
}
