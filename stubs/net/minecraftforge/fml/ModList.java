// Stand-in for FML's ModList: the loaded mods, as the host found them in ./mods.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    public final List<ModInfo> mods = new ArrayList<>();

    /**
     * Never null here, unlike FML's before mod loading builds it.
     */
    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return getModFileById(modId) != null;
    }

    public ModFileInfo getModFileById(String modId) {
        return mods.stream().filter(mod -> mod.getModId().equals(modId)).map(ModInfo::getOwningFile).findFirst().orElse(null);
    }
}
