/*
 * Builds the mod's three client modules and passes each tick on to those currently enabled.
 */
package me.obterix.bloodnwine2resources.util;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.obterix.bloodnwine2resources.modules.DirectionalBlockPlacement;
import me.obterix.bloodnwine2resources.modules.Freecam;
import me.obterix.bloodnwine2resources.modules.Module;
import me.obterix.bloodnwine2resources.modules.NoEntityTrace;

public class ModuleManager {
    /**
     * Each constructor registers its module on the Forge event bus and sets its static INSTANCE,
     * so a second manager would register the modules again and repoint INSTANCE.
     */
    public final List<Module> modules = Arrays.asList(new Freecam(), new NoEntityTrace(), new DirectionalBlockPlacement());

    public void onTick() {
        getActiveModules().forEach(Module::onTick);
    }

    public List<Module> getActiveModules() {
        // Collects a new list on every call, so a module toggled inside onTick does not change the
        // list being iterated.
        return modules.stream().filter(Module::isEnabled).collect(Collectors.toList());
    }
}
