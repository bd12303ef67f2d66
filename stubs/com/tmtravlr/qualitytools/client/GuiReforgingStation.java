/** Stand-in for Quality Tools' reforging station screen: slot 0 the item, slot 1 the materials, Reforge button id 0. */
package com.tmtravlr.qualitytools.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.tmtravlr.qualitytools.config.ConfigLoader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class GuiReforgingStation extends GuiContainer {
    private static final Random RANDOM = new Random();

    public GuiReforgingStation(int materials) {
        super(new Container(2));
        field_147002_h.func_75139_a(1).stack = new ItemStack(Item.byName("reforging_material"), materials);
    }

    @Override
    public void initGui() {
        super.initGui();
        buttonList.add(new GuiButton(0, field_147003_i + 103, field_147009_r + 16, 65, 18, "Reforge"));
    }

    /** On the next tick the server gives a random quality of the item's types, for one material. */
    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k != 0)
            return;
        ItemStack item = field_147002_h.func_75139_a(0).func_75211_c();
        ItemStack materials = field_147002_h.func_75139_a(1).func_75211_c();
        List<String> names = new ArrayList<String>();
        for (ConfigLoader.QualityType type : ConfigLoader.qualityTypes.values()) {
            if (type.itemMatches(item)) {
                for (Object quality : type.qualities) {
                    names.add(((ConfigLoader.Quality) quality).name);
                }
            }
        }
        Minecraft.func_71410_x().server.add(() -> {
            if (names.isEmpty() || materials.func_190926_b())
                return;
            NBTTagCompound quality = new NBTTagCompound();
            quality.set("Name", names.get(RANDOM.nextInt(names.size())));
            item.getOrCreateTag().set("Quality", quality);
            materials.count--;
        });
    }
}
