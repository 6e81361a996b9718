// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen extends AbstractGui {
    protected final ITextComponent field_230704_d_;
    protected final List<Widget> buttons = new ArrayList<>();
    protected Minecraft field_230706_i_;
    protected FontRenderer field_230712_o_;
    public int field_230708_k_;
    public int field_230709_l_;

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    /** What the host calls when the screen opens or the window resizes. */
    public void init(Minecraft minecraft, int width, int height) {
        this.field_230706_i_ = minecraft;
        this.field_230712_o_ = minecraft.field_71466_p;
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
        buttons.clear();
        func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    protected <T extends Widget> T func_230480_a_(T widget) {
        buttons.add(widget);
        return widget;
    }

    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        for (Widget w : buttons) w.render(ms, mouseX, mouseY, partialTicks);
    }

    public void func_230446_a_(MatrixStack ms) {
        // A flat fill, where Minecraft draws a gradient down to 0xD0101010 in a world and a dirt
        // texture otherwise.
        func_238467_a_(ms, 0, 0, field_230708_k_, field_230709_l_, 0xC0101010);
    }

    public boolean func_231177_au__() {
        return true;
    }

    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (Widget w : buttons) if (w.func_231044_a_(mouseX, mouseY, button)) return true;
        return false;
    }

    /**
     * This always returns false, while Minecraft passes release and drag on to the focused child
     * widget.
     */
    public boolean func_231048_c_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean func_231045_a_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }
}
