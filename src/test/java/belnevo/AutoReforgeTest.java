/*
 * Drives the auto-reforge mod end to end through the game stubs: it loads the mod as Forge would,
 * opens the two reforging screens with an item, clicks buttons, draws frames, runs ticks, and
 * checks the chat lines, button labels and config file that result. Class setup loads the mod
 * twice into one temporary config directory. The first load is on the server side, to capture the
 * default file and the station's untouched buttons. The second is on the client side, and a player
 * that records chat is swapped in after it. Each test resets the config fields and chat first and
 * closes the screen afterwards, because the mod's statics and the single Minecraft instance
 * persist from test to test.
 */
package belnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.tmtravlr.qualitytools.client.GuiReforgingStation;
import cursedflames.bountifulbaubles.client.GuiReforger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.main.Main;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Drives the mod as the game does. The mod keeps its state in statics, so it is loaded once. */
public class AutoReforgeTest {
    private static final Minecraft MC = Minecraft.func_71410_x();
    /**
     * Chat lines in arrival order with formatting codes stripped; tests read them by index (0 the
     * target, 1 the result), so it is cleared before each test.
     */
    private static final List<String> CHAT = new ArrayList<String>();
    private static File configDir;
    private static String firstConfig;
    /**
     * Labels of a station opened while the mod was loaded on the server side, checked later to be
     * only the screen's own Reforge.
     */
    private static List<String> serverStationButtons;

    @BeforeClass
    public static void loadMod() throws Exception {
        configDir = Files.createTempDirectory("belnevo").toFile();
        // The side is set before each load; the config is read right after the server load, so it
        // holds what that first load wrote before the client load reuses the directory.
        FMLCommonHandler.instance().side = Side.SERVER;
        Main.loadMod(configDir);
        firstConfig = read();
        serverStationButtons = buttons(open(new GuiReforgingStation(64), "iron_sword"));
        FMLCommonHandler.instance().side = Side.CLIENT;
        Main.loadMod(configDir);
        MC.field_71439_g = new EntityPlayerSP() {
            @Override
            public void func_145747_a(ITextComponent component) {
                CHAT.add(component.func_150260_c().replaceAll("\u00A7.", ""));
            }
        };
    }

    @Before
    public void defaults() {
        BelneVoConfig.enabled = true;
        // A one-tick wait keeps runs on unchanged results short; tests that need a longer wait set
        // it themselves.
        BelneVoConfig.maxWaitTicks = 1;
        BelneVoConfig.maxReforges = 500;
        BelneVoConfig.chatMessages = true;
        CHAT.clear();
    }

    @After
    public void close() {
        // Closing posts a GuiOpenEvent with null and calls onGuiClosed, so a run left going by one
        // test ends before the next test starts.
        MC.displayGuiScreen(null);
    }

    @Test
    public void loadingWritesDefaultsReadsEditsAndRegistersOnlyOnTheClient() throws Exception {
        for (String entry : new String[] { "B:enabled=true", "I:maxWaitTicks=15", "I:maxReforges=500", "B:chatMessages=true" }) {
            assertTrue(entry, firstConfig.contains(entry));
        }
        assertEquals(Arrays.asList("Reforge"), serverStationButtons);

        // Rewriting the file and calling init again checks that edits are read back; the
        // maxWaitTicks of 500 is expected to come back as 200.
        Files.write(new File(configDir, "belnevo.cfg").toPath(), ("general {\n B:enabled=false\n I:maxWaitTicks=500\n"
                + " I:maxReforges=7\n B:chatMessages=false\n}\n").getBytes(StandardCharsets.UTF_8));
        BelneVoConfig.init(configDir);
        assertFalse(BelneVoConfig.enabled);
        assertEquals(200, BelneVoConfig.maxWaitTicks);
        assertEquals(7, BelneVoConfig.maxReforges);
        assertFalse(BelneVoConfig.chatMessages);
    }

    @Test
    public void configScreenDoneSavesAndReloads() throws Exception {
        GuiConfig screen = Main.openConfig();
        screen.edits.put("maxReforges", "42");
        Main.click(screen, "Done");
        assertTrue(read().contains("I:maxReforges=42"));
        assertEquals(42, BelneVoConfig.maxReforges);
    }

    @Test
    public void targetPickerListsAndWrapsModifiers() {
        GuiScreen station = open(new GuiReforgingStation(64), "iron_pickaxe");
        // The mod is expected to append "<", ">" and "Auto" after the screen's own Reforge, in
        // that order.
        assertEquals(Arrays.asList("Reforge", "<", ">", "Auto"), buttons(station));
        // pickaxes and axes share "quick"; "normal" is dropped; "Prospecting" is cut to 54 px
        assertCycle(station, "Heavy", "Lucky", "Prospec..", "Quick");

        // The item changes in place with no new init, yet the next frame must already show a label
        // for the new item.
        Main.put("stick");
        assertEquals("Aiming", label(station));

        close();
        // A ring cycles the bauble modifiers in enum order without "none", with "half_hearted" cut
        // to fit like "Prospecting".
        assertCycle(open(new GuiReforger(), "ring"), "Hasty", "Armored", "Wild", "Half He..", "Spiked");
    }

    @Test
    public void autoReforgesUntilTheTargetAndWaitsOnAnUnchangedResult() {
        GuiScreen station = open(new GuiReforgingStation(64), "iron_sword");
        Main.click(station, "Auto");
        // Removing the prefix leaves the chosen modifier's name, such as "Sharp".
        String target = CHAT.get(0).replace("[AutoReforge] Target: ", "");
        // Up to 500 ticks of 3 frames each, stopping once a second chat line appears; each stub
        // reforge only lands on the tick after its click.
        for (int i = 0; i < 500 && CHAT.size() == 1; i++) {
            play(station, 1, 3);
        }
        assertEquals("[AutoReforge] Modifier reached: " + target + "!", CHAT.get(1));
        // The lowercased target rebuilds the key the stub writes, so "Sharp" must match
        // "quality.sharp.name".
        assertEquals("quality." + target.toLowerCase() + ".name", slot0().func_77978_p().func_74775_l("Quality").func_74779_i("Name"));

        // A stick matches no type, so each click leaves its quality unchanged: click, wait 3 ticks, click, then the limit.
        BelneVoConfig.maxWaitTicks = 3;
        BelneVoConfig.maxReforges = 2;
        Main.put("stick");
        NBTTagCompound quality = new NBTTagCompound();
        quality.set("Name", "quality.sharp.name");
        slot0().getOrCreateTag().set("Quality", quality);
        station.draw();
        Main.click(station, "Auto");
        play(station, 3, 3);
        // Two lines from the first run plus the new target line; after three ticks the run is
        // still waiting, so nothing is added.
        assertEquals(3, CHAT.size());
        play(station, 1, 3);
        // Index 3 is the first line after the new target.
        assertEquals("[AutoReforge] limit reached (2 reforges)", CHAT.get(3));
    }

    @Test
    public void stopReasons() {
        GuiScreen reforger = open(new GuiReforger(), "ring");
        Main.click(reforger, "Auto");
        // A second click on Auto stops the run, and the Auto button (index 3, after Reforge, < and
        // >) is expected to show its plain label again.
        Main.click(reforger, "Auto");
        assertStop("stopped by user");
        assertEquals("Auto", reforger.buttonList.get(3).field_146126_j);

        Main.click(reforger, "Auto");
        // The slot is emptied mid-run; assertStop draws a frame, and the stop is expected to be
        // reported by then.
        Main.put(null);
        assertStop("item removed");

        // Slot 0 is still empty from the step before, so there is no modifier to aim for.
        Main.click(reforger, "Auto");
        assertStop("No modifiers found for this item.");

        // Zero materials leave slot 1 an empty stack.
        GuiScreen station = open(new GuiReforgingStation(0), "iron_sword");
        Main.click(station, "Auto");
        assertStop("out of materials");

        station = open(new GuiReforgingStation(64), "iron_sword");
        // GuiScreen.click ignores disabled buttons, so the mod has to notice that Reforge (id 0)
        // is unusable.
        station.buttonList.get(0).field_146124_l = false;
        Main.click(station, "Auto");
        assertStop("reforge button unavailable");
    }

    @Test
    public void closingStopsARunAndSwitchingReforgingScreensKeepsIt() {
        // A long wait keeps the stick's run waiting on an unchanged quality while the screens
        // switch.
        BelneVoConfig.maxWaitTicks = 200;
        Main.click(open(new GuiReforgingStation(64), "stick"), "Auto");
        MC.displayGuiScreen(new GuiReforger());
        // Switching straight to the other reforging screen is expected to add no chat line.
        assertEquals(1, CHAT.size());
        close();
        assertEquals("[AutoReforge] GUI closed", CHAT.get(1));
    }

    @Test
    public void disabledLeavesScreensAloneAndChatCanBeSilenced() {
        BelneVoConfig.enabled = false;
        GuiScreen station = open(new GuiReforgingStation(64), "iron_sword");
        assertEquals(Arrays.asList("Reforge"), buttons(station));
        // The drawn list is cleared at every frame, so an empty list means the mod drew no label.
        assertTrue(MC.field_71466_p.drawn.isEmpty());

        BelneVoConfig.enabled = true;
        BelneVoConfig.chatMessages = false;
        GuiScreen reforger = open(new GuiReforger(), "ring");
        Main.click(reforger, "Auto");
        Main.click(reforger, "Auto");
        // With chatMessages off, starting and stopping a run must leave the chat empty.
        assertTrue(CHAT.isEmpty());
    }

    /** Opens the screen empty, then the item arrives and a frame is drawn, as in the game. */
    private static GuiScreen open(GuiContainer screen, String item) {
        MC.displayGuiScreen(screen);
        Main.put(item);
        screen.draw();
        return screen;
    }

    private static ItemStack slot0() {
        // The item in slot 0 of the current screen, which must be a container screen.
        return ((GuiContainer) MC.field_71462_r).field_147002_h.func_75139_a(0).func_75211_c();
    }

    private static void play(GuiScreen screen, int ticks, int framesPerTick) {
        // Each group of framesPerTick frames is followed by one tick; for (1, 3) this is draw,
        // draw, draw, tick.
        for (int i = 0; i < ticks * framesPerTick; i++) {
            screen.draw();
            if ((i + 1) % framesPerTick == 0) {
                MC.runTick();
            }
        }
    }

    private static String label(GuiScreen screen) {
        // Relies on the mod's target label being the first string drawn in a frame.
        screen.draw();
        return MC.field_71466_p.drawn.get(0);
    }

    private static List<String> buttons(GuiScreen screen) {
        List<String> texts = new ArrayList<String>();
        for (GuiButton button : screen.buttonList) {
            texts.add(button.field_146126_j);
        }
        return texts;
    }

    private static void assertStop(String reason) {
        // Draws the current screen so a per-frame check can report, then compares the newest chat
        // line.
        MC.field_71462_r.draw();
        assertEquals("[AutoReforge] " + reason, CHAT.get(CHAT.size() - 1));
    }

    /** Round with ">" and back with "<", from wherever the target starts. */
    private static void assertCycle(GuiScreen screen, String... expected) {
        // Starts from the label currently shown; for four names with "Lucky" shown (index 1), ">"
        // visits 2, 3, 0, 1 and "<" visits 0, 3, 2, 1.
        int at = Arrays.asList(expected).indexOf(label(screen));
        for (int step : new int[] { 1, -1 }) {
            for (int i = 0; i < expected.length; i++) {
                Main.click(screen, step > 0 ? ">" : "<");
                // Adding the length before the modulo keeps a step of -1 from index 0 at length -
                // 1 rather than -1.
                at = (at + step + expected.length) % expected.length;
                assertEquals(expected[at], label(screen));
            }
        }
    }

    private static String read() throws Exception {
        return new String(Files.readAllBytes(new File(configDir, "belnevo.cfg").toPath()), StandardCharsets.UTF_8);
    }
}
