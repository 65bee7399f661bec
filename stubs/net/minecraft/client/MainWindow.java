// Stand-in for Minecraft's MainWindow: the window handle.
package net.minecraft.client;

public class MainWindow {
    /** getWindow */
    public long func_198092_i() {
        return 1L;
    }
}
