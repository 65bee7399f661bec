// Stand-in for Minecraft's CommandSource: who sent a command; no entity for the server console.
package net.minecraft.command;

import net.minecraft.entity.Entity;

public class CommandSource {
    private final Entity entity;

    public CommandSource(Entity entity) {
        this.entity = entity;
    }

    /** getEntity */
    public Entity func_197022_f() {
        return entity;
    }
}
