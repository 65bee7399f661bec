// Stand-in for FML's FMLLoader: the loading mod list and whether this is a production game (the host's).
package net.minecraftforge.fml.loading;

import net.minecraftforge.fml.ModList;

public class FMLLoader {
    public static boolean production = true;

    public static boolean isProduction() {
        return production;
    }

    public static LoadingModList getLoadingModList() {
        return new LoadingModList(ModList.get().mods);
    }
}
