// Stand-in for FML's LoadingModList.
package net.minecraftforge.fml.loading;

import java.util.List;

import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

public class LoadingModList {
    private final List<ModInfo> mods;

    /**
     * Keeps the caller's list itself, so getMods returns that same list; FML instead builds its
     * list from the scanned mod files.
     */
    public LoadingModList(List<ModInfo> mods) {
        this.mods = mods;
    }

    public List<ModInfo> getMods() {
        return mods;
    }
}
