/*
 * Shows a centred level-up panel with the client's souls, stats, total level and the cost of the
 * next level, plus three buttons that each ask the server to raise one stat. Nothing changes
 * locally on a press; the numbers are read from ClientSoulsData and ClientStatsData on every
 * frame, so they update only when those are refreshed.
 */
package com.pelviria.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pelviria.network.ClientSoulsData;
import com.pelviria.network.ClientStatsData;
import com.pelviria.network.LevelUpC2SPacket;
import com.pelviria.network.ModMessages;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;

public class LevelScreen extends Screen {
    public LevelScreen() {
        super(new StringTextComponent("Souls"));
    }

    @Override
    public boolean func_231177_au__() {
        return false; // does not pause game
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        // The 240 by 160 panel geometry is repeated in the render method; the two must change
        // together or the buttons drift off their labels.
        int panelW = 240;
        int panelH = 160;
        int left = (this.field_230708_k_ - panelW) / 2;
        int top = (this.field_230709_l_ - panelH) / 2;

        // Buttons sit at left + 184, 40 wide so they end 16 pixels in from the right edge, with
        // tops at top + 76, 88 and 100, each 4 pixels above its label at top + 80, 92 and 104.
        int startY = top + 78;
        int bx = left + panelW - 56;

        this.func_230480_a_(new Button(bx, startY - 2, 40, 14, new StringTextComponent("+"), new Button.IPressable() {
            @Override public void onPress(Button button) {
                ModMessages.CHANNEL.sendToServer(new LevelUpC2SPacket(LevelUpC2SPacket.Stat.VITALITY));
            }
        }));

        this.func_230480_a_(new Button(bx, startY + 10, 40, 14, new StringTextComponent("+"), new Button.IPressable() {
            @Override public void onPress(Button button) {
                ModMessages.CHANNEL.sendToServer(new LevelUpC2SPacket(LevelUpC2SPacket.Stat.STRENGTH));
            }
        }));

        this.func_230480_a_(new Button(bx, startY + 22, 40, 14, new StringTextComponent("+"), new Button.IPressable() {
            @Override public void onPress(Button button) {
                ModMessages.CHANNEL.sendToServer(new LevelUpC2SPacket(LevelUpC2SPacket.Stat.ENDURANCE));
            }
        }));
    }

    @Override
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrix);

        int panelW = 240;
        int panelH = 160;
        int left = (this.field_230708_k_ - panelW) / 2;
        int top = (this.field_230709_l_ - panelH) / 2;

        // background panel
        this.func_238467_a_(matrix, left, top, left + panelW, top + panelH, 0xCC2B2B2B);
        // border
        this.func_238467_a_(matrix, left, top, left + panelW, top + 2, 0xFFAAAAAA);
        this.func_238467_a_(matrix, left, top + panelH - 2, left + panelW, top + panelH, 0xFFAAAAAA);
        this.func_238467_a_(matrix, left, top, left + 2, top + panelH, 0xFFAAAAAA);
        this.func_238467_a_(matrix, left + panelW - 2, top, left + panelW, top + panelH, 0xFFAAAAAA);

        this.func_238471_a_(matrix, this.field_230712_o_, "Level Up", this.field_230708_k_ / 2, top + 10, 0x00FF00);

        // souls and costs
        this.func_238471_a_(matrix, this.field_230712_o_, "Souls: " + ClientSoulsData.getSouls(), this.field_230708_k_ / 2, top + 40, 0xFFFFFF);
        int totalLevel = ClientStatsData.vitality() + ClientStatsData.strength() + ClientStatsData.endurance();
        this.func_238476_c_(matrix, this.field_230712_o_, "Total Level: " + totalLevel, left + 16, top + 60, 0xBBBBBB);
        // The cost shown is for the level after the current total; e.g. stats 3, 2 and 1 total 6,
        // so the level 7 cost is asked for, 1033 from the formula.
        int nextCost = LevelCostsClient.getCost(totalLevel + 1);
        String costStr = "Next Cost: " + nextCost;
        int w = this.field_230712_o_.func_78256_a(costStr);
        // Right-aligned by measured width so the text ends 16 pixels inside the panel's right
        // edge.
        this.func_238476_c_(matrix, this.field_230712_o_, costStr, left + panelW - 16 - w, top + 60, 0xBBBBBB);

        // labels
        this.func_238476_c_(matrix, this.field_230712_o_, "Vitality: " + ClientStatsData.vitality(), left + 16, top + 80, 0xCCCCCC);
        this.func_238476_c_(matrix, this.field_230712_o_, "Strength: " + ClientStatsData.strength(), left + 16, top + 92, 0xCCCCCC);
        this.func_238476_c_(matrix, this.field_230712_o_, "Endurance: " + ClientStatsData.endurance(), left + 16, top + 104, 0xCCCCCC);

        // Called last so the buttons are drawn over the panel.
        super.func_230430_a_(matrix, mouseX, mouseY, partialTicks);
    }
}
