/*
 * Adds target selection and an automatic reforge loop to two container screens, which are
 * recognised by their simple class names. onGuiInit records the screen's own button whose
 * field_146127_k is 0 and adds previous, next and Auto buttons. onGuiAction handles those three
 * ids. onGuiDraw runs on every frame: it draws the selected modifier and, while a run is on,
 * compares the item's modifier with the target and fires the screen's own button through
 * reflection. All state is static and shared between screen instances, and onGuiOpen ends a run
 * when a reforging screen gives way to another kind.
 */
package belnevo.client;

import belnevo.BelneVoConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ClientEvents {
    private static boolean autoActive = false;
    /**
     * The modifier a run stops at. cycleQuality and reanchorTarget keep it in step with
     * targetIndex, and it is null when the list is empty.
     */
    private static String targetQuality = null;
    /**
     * Index into qualityList; it is reset to 0 when the slot empties or when a rebuilt list no
     * longer holds the target.
     */
    private static int targetIndex = 0;
    /**
     * The modifier seen when the last click was sent; it is null before the first click of a run
     * and whenever the item has no modifier.
     */
    private static String lastSeenQuality = null;
    private static int waitTicks = 0;
    /**
     * Player age at the last waiting frame, so that waitTicks falls once per game tick rather than
     * once per frame.
     */
    private static int lastTick = 0;
    private static int reforgeCount = 0;
    private static List<String> qualityList = Collections.emptyList();
    /**
     * The stack the Quality Tools list was built for; it stays empty while a Baubles list or no
     * list is held.
     */
    private static ItemStack lastItemSeen = ItemStack.field_190927_a;

    /**
     * Ids of the added buttons; onGuiAction cancels and handles only events carrying one of these
     * three.
     */
    private static final int BTN_PREV = 9997;
    private static final int BTN_NEXT = 9998;
    private static final int BTN_AUTO = 9999;

    /**
     * Set in onGuiInit; clickNativeReforge ends the run if it is null or its field_146124_l is
     * false.
     */
    private static GuiButton nativeReforgeBtn = null;
    private static GuiButton autoBtn = null;

    /**
     * Both checks compare only the simple class name, so any GuiContainer subclass with that name
     * matches.
     */
    private boolean isQualityToolsGui(GuiScreen gui) {
        return gui instanceof GuiContainer &&
                gui.getClass().getSimpleName().equals("GuiReforgingStation");
    }

    private boolean isBaublesGui(GuiScreen gui) {
        return gui instanceof GuiContainer &&
                gui.getClass().getSimpleName().equals("GuiReforger");
    }

    private boolean isReforgingGui(GuiScreen gui) {
        return isQualityToolsGui(gui) || isBaublesGui(gui);
    }

    @SubscribeEvent
    public void onGuiInit(GuiScreenEvent.InitGuiEvent.Post event) {
        GuiScreen gui = event.getGui();
        if (!BelneVoConfig.enabled)
            return;
        if (!isReforgingGui(gui))
            return;

        // Cleared first so that a screen without a button of id 0 leaves null, which
        // clickNativeReforge treats as unavailable.
        nativeReforgeBtn = null;
        for (GuiButton button : event.getButtonList()) {
            if (button.field_146127_k == 0) {
                nativeReforgeBtn = button;
                break;
            }
        }

        // The list is built here so that the first frame already has a label to draw.
        refreshQualityListIfNeeded(gui, ((GuiContainer) gui).field_147002_h.func_75139_a(0).func_75211_c());

        int left = getGuiLeft(gui);
        int top = getGuiTop(gui);

        // Positions are offsets from getGuiLeft and getGuiTop. The Baubles layout puts the
        // selector inside the panel, and the other layout puts it above the panel at top - 16.
        if (isBaublesGui(gui)) {
            event.getButtonList().add(new GuiButton(BTN_PREV, left + 5, top + 64, 12, 12, "<"));
            event.getButtonList().add(new GuiButton(BTN_NEXT, left + 73, top + 64, 12, 12, ">"));
            autoBtn = new GuiButton(BTN_AUTO, left + 5, top + 44, 36, 16, autoActive ? "\u25A0 Auto" : "Auto");
        } else {
            event.getButtonList().add(new GuiButton(BTN_PREV, left + 48, top - 16, 12, 12, "<"));
            event.getButtonList().add(new GuiButton(BTN_NEXT, left + 116, top - 16, 12, 12, ">"));
            autoBtn = new GuiButton(BTN_AUTO, left + 103, top + 36, 65, 18, autoActive ? "\u25A0 Auto" : "Auto");
        }

        event.getButtonList().add(autoBtn);
    }

    @SubscribeEvent
    public void onGuiAction(GuiScreenEvent.ActionPerformedEvent.Pre event) {
        int id = event.getButton().field_146127_k;
        if (!BelneVoConfig.enabled)
            return;
        if (id != BTN_PREV && id != BTN_NEXT && id != BTN_AUTO)
            return;

        // Cancelling keeps the screen from handling the three added ids itself; every other button
        // passes through untouched.
        event.setCanceled(true);

        if (id == BTN_PREV) {
            cycleQuality(-1);
            return;
        }

        if (id == BTN_NEXT) {
            cycleQuality(1);
            return;
        }

        // The Auto button toggles, so a second press while running ends the run.
        if (autoActive) {
            stopAutoWithLabel("stopped by user");
            return;
        }

        if (qualityList.isEmpty()) {
            sendMsg("\u00A7c[AutoReforge] No modifiers found for this item.");
            return;
        }

        // Starting with waitTicks at 0 lets the first draw click at once, even though a null
        // modifier matches the null lastSeenQuality.
        targetQuality = qualityList.get(targetIndex);
        autoActive = true;
        reforgeCount = 0;
        lastSeenQuality = null;
        waitTicks = 0;
        if (autoBtn != null) {
            autoBtn.field_146126_j = "\u25A0 Auto";
        }
        sendMsg("\u00A77[AutoReforge] Target: \u00A7e" + cleanQualityName(targetQuality));
    }

    @SubscribeEvent
    public void onGuiDraw(GuiScreenEvent.DrawScreenEvent.Post event) {
        GuiScreen gui = event.getGui();
        if (!BelneVoConfig.enabled)
            return;
        if (!isReforgingGui(gui))
            return;

        int left = getGuiLeft(gui);
        int top = getGuiTop(gui);
        boolean baublesGui = isBaublesGui(gui);
        Container container = ((GuiContainer) gui).field_147002_h;
        ItemStack itemInSlot = container.func_75139_a(0).func_75211_c();
        refreshQualityListIfNeeded(gui, itemInSlot);

        FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
        String label = qualityList.isEmpty() ? "\u2014" : cleanQualityName(qualityList.get(targetIndex));
        // A label measuring over 54 is trimmed so that it plus '..' fits within 54.
        if (fr.func_78256_a(label) > 54) {
            label = fr.func_78269_a(label, 54 - fr.func_78256_a("..")) + "..";
        }

        // The label is centred between the arrow buttons from onGuiInit. For Baubles the '<' spans
        // left+5 to left+17 and the '>' spans left+73 to left+85, giving a centre of left+45; the
        // other layout gives left+88 from 48 and 128.
        float y = baublesGui ? top + 68 : top - 13;
        fr.func_175063_a(
            label,
            (baublesGui ? left + 45 : left + 88) - fr.func_78256_a(label) / 2f,
            y,
            0xFFFFAA
        );

        if (!autoActive)
            return;

        // Stop checks run in this order: empty slot, target reached, empty stack at index 1
        // (Quality Tools only), then the click cap. Because the target is checked before the cap,
        // a run whose 500th click lands the target still reports success.
        if (itemInSlot.func_190926_b()) {
            stopAutoWithLabel("item removed");
            return;
        }

        String currentQuality = getCurrentModifier(gui, itemInSlot);
        if (targetQuality != null && targetQuality.equals(currentQuality)) {
            stopAutoWithLabel(null);
            sendMsg("\u00A7a[AutoReforge] Modifier reached: " + cleanQualityName(targetQuality) + "!");
            return;
        }

        if (!baublesGui && container.func_75139_a(1).func_75211_c().func_190926_b()) {
            stopAutoWithLabel("out of materials");
            return;
        }

        if (reforgeCount >= BelneVoConfig.maxReforges) {
            stopAutoWithLabel("limit reached (" + BelneVoConfig.maxReforges + " reforges)");
            return;
        }

        // While the modifier is unchanged since the last click, wait up to maxWaitTicks game ticks,
        // e.g. 15, counted by the player's age, as many frames may pass in a tick. A changed result
        // clicks on this frame. An unchanged one clicks again once the count reaches 0.
        boolean sameResult = currentQuality == null ? lastSeenQuality == null : currentQuality.equals(lastSeenQuality);
        int tick = Minecraft.func_71410_x().field_71439_g.field_70173_aa;
        if (sameResult && waitTicks > 0) {
            if (tick != lastTick) {
                waitTicks--;
            }
            lastTick = tick;
            return;
        }

        // A click is being sent, so record the result it started from and restart the wait.
        // reforgeCount counts clicks sent, so maxReforges 500 allows exactly 500 clicks before the
        // limit stop.
        lastSeenQuality = currentQuality;
        waitTicks = BelneVoConfig.maxWaitTicks;
        lastTick = tick;
        reforgeCount++;
        clickNativeReforge(gui);
    }

    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        GuiScreen active = Minecraft.func_71410_x().field_71462_r;
        if (active == null || !isReforgingGui(active))
            return;
        if (event.getGui() != null && isReforgingGui(event.getGui()))
            return;

        if (autoActive) {
            stopAutoWithLabel("GUI closed");
        }
        // Both references are cleared so that later calls do not touch buttons of a closed screen;
        // onGuiInit sets them again.
        nativeReforgeBtn = null;
        autoBtn = null;
    }

    /**
     * Returns null when func_77942_o is false or the key is missing. Baubles items carry a
     * top-level baubleModifier string, and the other screen's items carry Name inside the Quality
     * compound.
     */
    private String getCurrentModifier(GuiScreen gui, ItemStack itemInSlot) {
        if (!itemInSlot.func_77942_o())
            return null;
        if (isBaublesGui(gui)) {
            NBTTagCompound nbt = itemInSlot.func_77978_p();
            return nbt.func_74764_b("baubleModifier") ? nbt.func_74779_i("baubleModifier") : null;
        }
        NBTTagCompound nbt = itemInSlot.func_77978_p().func_74775_l("Quality");
        return nbt.func_74764_b("Name") ? nbt.func_74779_i("Name") : null;
    }

    private void cycleQuality(int direction) {
        if (qualityList.isEmpty())
            return;
        // Wraps in both directions. Adding the size before the second modulo corrects Java's
        // negative remainder: for index 0, direction -1 and size 34, (-1 % 34 + 34) % 34 = 33.
        targetIndex = ((targetIndex + direction) % qualityList.size() + qualityList.size()) % qualityList.size();
        targetQuality = qualityList.get(targetIndex);
    }

    private void refreshQualityListIfNeeded(GuiScreen gui, ItemStack itemInSlot) {
        if (itemInSlot.func_190926_b()) {
            // targetQuality is left alone, so reanchorTarget can find the same target again once
            // an item returns.
            qualityList = Collections.emptyList();
            lastItemSeen = ItemStack.field_190927_a;
            targetIndex = 0;
            return;
        }

        // The Baubles list does not depend on the item. It is built once and kept until the slot
        // empties. A Quality Tools list in its place still holds its item in lastItemSeen.
        if (isBaublesGui(gui)) {
            if (qualityList.isEmpty() || !lastItemSeen.func_190926_b()) {
                qualityList = buildBaublesModifierList();
                lastItemSeen = ItemStack.field_190927_a;
                reanchorTarget();
            }
            return;
        }

        // A stack with the same item and the same func_77960_j value keeps the list and index,
        // whatever its tag holds, so reforging one item does not reset the selection.
        if (!lastItemSeen.func_190926_b() &&
                itemInSlot.func_77973_b() == lastItemSeen.func_77973_b() &&
                itemInSlot.func_77960_j() == lastItemSeen.func_77960_j()) {
            return;
        }

        lastItemSeen = itemInSlot.func_77946_l();
        qualityList = buildQualityToolsList(itemInSlot);
        reanchorTarget();
    }

    private void reanchorTarget() {
        // Keeps the chosen modifier across rebuilds if the new list still holds it; otherwise
        // index 0 is used, so a missing 'keen' falls back to the first entry.
        int index = targetQuality != null ? qualityList.indexOf(targetQuality) : -1;
        targetIndex = index >= 0 ? index : 0;
        targetQuality = qualityList.isEmpty() ? null : qualityList.get(targetIndex);
    }

    /**
     * Reads ConfigLoader.qualityTypes by reflection and keeps each type whose itemMatches accepts
     * the stack. It gathers the qualities' names, drops null names, 'normal' in any case and
     * duplicates, then sorts the result. An empty result or any exception gives a fresh copy of
     * QT_FALLBACK.
     */
    private static List<String> buildQualityToolsList(ItemStack stack) {
        try {
            Class<?> cfgClass = Class.forName("com.tmtravlr.qualitytools.config.ConfigLoader");
            Field qtField = cfgClass.getDeclaredField("qualityTypes");
            qtField.setAccessible(true);
            List<String> result = new ArrayList<String>();

            for (Object qt : ((Map<?, ?>) qtField.get(null)).values()) {
                Method matches = qt.getClass().getMethod("itemMatches", ItemStack.class);
                if (!(Boolean) matches.invoke(qt, stack))
                    continue;

                Field qualsField = qt.getClass().getDeclaredField("qualities");
                qualsField.setAccessible(true);
                for (Object quality : (Object[]) qualsField.get(qt)) {
                    Field nameField = quality.getClass().getDeclaredField("name");
                    nameField.setAccessible(true);
                    String name = (String) nameField.get(quality);
                    if (name != null &&
                            !name.equalsIgnoreCase("normal") &&
                            !result.contains(name)) {
                        result.add(name);
                    }
                }
            }

            Collections.sort(result);
            return result.isEmpty() ? new ArrayList<String>(QT_FALLBACK) : result;
        } catch (Exception ignored) {
            return new ArrayList<String>(QT_FALLBACK);
        }
    }

    /**
     * Takes each constant of EnumBaubleModifier in declared order through values() and its private
     * name field, skipping null and 'none' in any case. The list is not sorted, so the selector
     * follows enum order. An empty result or any exception gives a copy of BB_FALLBACK.
     */
    private static List<String> buildBaublesModifierList() {
        try {
            Class<?> enumClass = Class.forName("cursedflames.bountifulbaubles.baubleeffect.EnumBaubleModifier");
            Object[] values = (Object[]) enumClass.getMethod("values").invoke(null);
            Field nameField = enumClass.getDeclaredField("name");
            nameField.setAccessible(true);

            List<String> result = new ArrayList<String>();
            for (Object value : values) {
                String name = (String) nameField.get(value);
                if (name != null && !name.equalsIgnoreCase("none")) {
                    result.add(name);
                }
            }
            return result.isEmpty() ? new ArrayList<String>(BB_FALLBACK) : result;
        } catch (Exception ignored) {
            return new ArrayList<String>(BB_FALLBACK);
        }
    }

    /**
     * Invokes func_146284_a, looked up on the screen's class, with nativeReforgeBtn as its
     * argument. Any throw from the lookup or the call ends the run and puts the message in the
     * stop reason.
     */
    private void clickNativeReforge(GuiScreen gui) {
        if (nativeReforgeBtn == null || !nativeReforgeBtn.field_146124_l) {
            stopAutoWithLabel("reforge button unavailable");
            return;
        }

        try {
            ObfuscationReflectionHelper.findMethod(
                gui.getClass(),
                "func_146284_a",
                void.class,
                new Class<?>[] { GuiButton.class }
            ).invoke(gui, nativeReforgeBtn);
        } catch (Throwable t) {
            stopAutoWithLabel("reflection error: " + t.getMessage());
        }
    }

    /**
     * The target, lastSeenQuality and the list stay in place, so the next Auto press reuses the
     * selected target. A null reason stops silently, as on success, where the caller sends its own
     * message.
     */
    private static void stopAuto(String reason) {
        autoActive = false;
        reforgeCount = 0;
        waitTicks = 0;
        if (reason != null) {
            sendMsg("\u00A7e[AutoReforge] " + reason);
        }
    }

    private void stopAutoWithLabel(String reason) {
        stopAuto(reason);
        // autoBtn may already be null after onGuiOpen cleared it.
        if (autoBtn != null) {
            autoBtn.field_146126_j = "Auto";
        }
    }

    private static void sendMsg(String text) {
        // Messages are dropped when chatMessages is off or when field_71439_g is null.
        if (!BelneVoConfig.chatMessages)
            return;
        if (Minecraft.func_71410_x().field_71439_g != null) {
            Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString(text));
        }
    }

    /**
     * Turns a key into a display label. It removes the whole words 'quality' and 'name' in any
     * case, turns '.', '_' and '-' into spaces, collapses runs of spaces and title-cases the
     * result. For example, 'quality.keen.name' becomes 'Keen' and 'half_hearted' becomes 'Half
     * Hearted'; if nothing is left, as with 'quality', the raw name is title-cased instead.
     */
    private String cleanQualityName(String name) {
        if (name == null || name.isEmpty())
            return name;

        String cleaned = name
                .replaceAll("(?i)\\bquality\\b", "")
                .replaceAll("(?i)\\bname\\b", "")
                .replace(".", " ")
                .replace("_", " ")
                .replace("-", " ")
                .replaceAll("\\s+", " ")
                .trim();

        return cleaned.isEmpty() ? titleCase(name) : titleCase(cleaned);
    }

    private String titleCase(String input) {
        // Splitting on single spaces can give empty pieces; these are skipped, so no double spaces
        // reach the output.
        String[] words = input.split(" ");
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
            if (word.isEmpty())
                continue;
            if (builder.length() > 0) {
                builder.append(" ");
            }
            // Upper-cases only the first letter and lower-cases the rest, so 'MASTERful' becomes
            // 'Masterful'.
            builder.append(Character.toUpperCase(word.charAt(0)));
            if (word.length() > 1) {
                builder.append(word.substring(1).toLowerCase());
            }
        }
        return builder.toString();
    }

    private int getGuiLeft(GuiScreen gui) {
        try {
            // Tries either listed name on GuiContainer. Any failure gives 0, which places the
            // added buttons and label relative to the screen's top-left corner.
            return ObfuscationReflectionHelper.getPrivateValue(
                GuiContainer.class,
                (GuiContainer) gui,
                new String[] { "field_147003_i", "guiLeft" }
            );
        } catch (Throwable t) {
            return 0;
        }
    }

    private int getGuiTop(GuiScreen gui) {
        try {
            // Same lookup as getGuiLeft, for the top offset.
            return ObfuscationReflectionHelper.getPrivateValue(
                GuiContainer.class,
                (GuiContainer) gui,
                new String[] { "field_147009_r", "guiTop" }
            );
        } catch (Throwable t) {
            return 0;
        }
    }

    /**
     * Used when reflection finds nothing or fails. They are filled once by the static block below,
     * and callers only ever receive copies.
     */
    private static final List<String> QT_FALLBACK = new ArrayList<String>();
    private static final List<String> BB_FALLBACK = new ArrayList<String>();

    static {
        for (String name : new String[] {
            "aiming", "arcane", "armored", "athletic", "broad", "bulky", "enhancing", "focusing", "graceful",
            "healthy", "keen", "legendary", "light", "long", "lucky", "masterful", "mystical", "powerful",
            "prospecting", "protective", "punishing", "quick", "sharp", "shielding", "short", "solid",
            "speedy", "strengthening", "sweeping", "tall", "thick", "tough", "undying", "vicious"
        }) {
            QT_FALLBACK.add(name);
        }

        for (String name : new String[] {
            "half_hearted", "hearty", "hard", "guarding", "armored", "warding", "jagged",
            "spiked", "angry", "menacing", "brisk", "fleeting", "hasty", "quick", "wild",
            "rash", "intrepid", "violent"
        }) {
            BB_FALLBACK.add(name);
        }
    }
}
