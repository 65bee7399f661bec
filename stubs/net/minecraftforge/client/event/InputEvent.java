// Stand-in for Forge's client input events.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
        /**
         * Arguments are dropped; Forge keeps them behind getters.
         */
        public KeyInputEvent(int key, int scanCode, int action, int modifiers) {
        }
    }

    public static class MouseScrollEvent extends InputEvent {
        private final double scrollDelta;

        public MouseScrollEvent(double scrollDelta) {
            this.scrollDelta = scrollDelta;
        }

        public double getScrollDelta() {
            return scrollDelta;
        }
    }
}
