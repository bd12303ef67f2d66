/** Stand-in for Forge's GuiScreenEvent and the three kinds the mod handles: init, button action, draw. */
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Event;

public class GuiScreenEvent extends Event {
    private final GuiScreen gui;

    public GuiScreenEvent(GuiScreen gui) {
        this.gui = gui;
    }

    public GuiScreen getGui() {
        return gui;
    }

    public static class InitGuiEvent {
        public static class Post extends GuiScreenEvent {
            private final List<GuiButton> buttonList;

            public Post(GuiScreen gui, List<GuiButton> buttonList) {
                super(gui);
                this.buttonList = buttonList;
            }

            public List<GuiButton> getButtonList() {
                return buttonList;
            }
        }
    }

    public static class ActionPerformedEvent {
        public static class Pre extends GuiScreenEvent {
            private final GuiButton button;

            public Pre(GuiScreen gui, GuiButton button) {
                super(gui);
                this.button = button;
            }

            public GuiButton getButton() {
                return button;
            }
        }
    }

    public static class DrawScreenEvent {
        public static class Post extends GuiScreenEvent {
            /**
             * Forge's DrawScreenEvent also carries the mouse position and partial ticks; this stub
             * carries only the screen.
             */
            public Post(GuiScreen gui) {
                super(gui);
            }
        }
    }
}
