/** Stand-in for Bountiful Baubles' reforger screen: slot 0 the item, Reforge button id 0. */
package cursedflames.bountifulbaubles.client;

import java.util.Random;

import cursedflames.bountifulbaubles.baubleeffect.EnumBaubleModifier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class GuiReforger extends GuiContainer {
    private static final Random RANDOM = new Random();

    public GuiReforger() {
        super(new Container(1));
    }

    @Override
    public void initGui() {
        super.initGui();
        buttonList.add(new GuiButton(0, field_147003_i + 5, field_147009_r + 20, 50, 18, "Reforge"));
    }

    /** On the next tick the server gives a random modifier other than "none". */
    @Override
    protected void func_146284_a(GuiButton button) {
        ItemStack item = field_147002_h.func_75139_a(0).func_75211_c();
        if (button.field_146127_k != 0 || item.func_190926_b())
            return;
        EnumBaubleModifier[] modifiers = EnumBaubleModifier.values();
        Minecraft.func_71410_x().server.add(() ->
                item.getOrCreateTag().set("baubleModifier", modifiers[1 + RANDOM.nextInt(modifiers.length - 1)].name));
    }
}
