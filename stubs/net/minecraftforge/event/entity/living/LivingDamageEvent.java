// Stand-in for Forge's LivingDamageEvent, posted as damage is dealt to a living entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingDamageEvent extends Event {
    private final LivingEntity entity;

    public LivingDamageEvent(LivingEntity entity, float amount) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }
}
