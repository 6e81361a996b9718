// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.text.ITextComponent;

public abstract class Widget extends AbstractGui {
    public int x;
    public int y;
    protected int width;
    protected int height;
    protected ITextComponent message;

    protected Widget(int x, int y, int width, int height, ITextComponent message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void render(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        func_238467_a_(ms, x, y, x + width, y + height, 0xFF555555);
        func_238472_a_(ms, Minecraft.func_71410_x().field_71466_p, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    /** A left click inside the box clicks the widget. */
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // There is no active or visible check and no click sound here, unlike Minecraft's widget.
        if (button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    protected abstract void onClick(double mouseX, double mouseY);
}
