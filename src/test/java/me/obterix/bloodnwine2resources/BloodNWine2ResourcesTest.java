/*
 * Runs the mod's server-side behaviour against a started DedicatedServer. It covers attribute
 * modifiers applied when entities join a world and the extra Halloween modifiers with their
 * removal. It also covers the Halloween recheck on world save, the /kill command, a reloaded
 * modifier list whose bad entries are logged as errors, and the client-setup guard. Each test
 * starts the server and clears the Halloween flag first. The config test edits bnw2resources.toml
 * and restores it in finally.
 */
package me.obterix.bloodnwine2resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import host.DedicatedServer;
import me.obterix.bloodnwine2resources.config.CommonConfig;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BloodNWine2ResourcesTest {
    /**
     * The UUID of the Halloween reinforcement modifier, used to look it up on an attribute and
     * later to confirm that it is gone.
     */
    private static final UUID HALLOWEEN = UUID.fromString("9d3411c0-04e5-4896-b644-5efb5e824722");
    /**
     * The world all tests join entities into; the joining test compares it with a World(true),
     * which gets no modifiers.
     */
    private final World world = new World(false);

    @BeforeEach
    void start() throws Exception {
        DedicatedServer.start();
        // Cleared before each test so a flag left on by another test cannot add Halloween
        // modifiers.
        BloodNWine2Resources.isHalloween = false;
    }

    private LivingEntity join(String id, World world) {
        // Creates the entity from its registry id and adds it to the world, which is the step that
        // applies the modifiers.
        LivingEntity entity = (LivingEntity) EntityType.func_220327_a(id).get().func_220342_a(world);
        world.func_217376_c(entity);
        return entity;
    }

    private static ModifiableAttributeInstance attribute(LivingEntity entity, Attribute attribute) {
        return entity.func_233645_dx_().func_233779_a_(attribute);
    }

    private static double value(LivingEntity entity, Attribute attribute) {
        return attribute(entity, attribute).func_111126_e();
    }

    @Test
    void joiningServerEntitiesGetTheListModifiersOnce() {
        LivingEntity zombie = join("minecraft:zombie", world);
        // Adding the same zombie a second time must not stack another factor: speed stays 0.23 *
        // 1.3 = 0.299.
        world.func_217376_c(zombie);
        assertEquals(0.23 * 1.3, value(zombie, Attributes.field_233821_d_), 1e-6);
        LivingEntity golem = join("minecraft:iron_golem", world);
        assertEquals(200, value(golem, Attributes.field_233818_a_), 1e-6);
        // Current health also reads 200, so the spawned golem's health follows the raised maximum.
        assertEquals(200, golem.func_110143_aJ(), 1e-6);
        // Attack damage is multiplied by 1.2: 15 * 1.2 = 18.
        assertEquals(15 * 1.2, value(golem, Attributes.field_233823_f_), 1e-5);
        assertEquals(32, value(join("minecraft:skeleton", world), Attributes.field_233819_b_), 1e-6);
        // A World(true) keeps the vanilla speed of 0.23, so no modifier is applied there.
        assertEquals(0.23, value(join("minecraft:zombie", new World(true)), Attributes.field_233821_d_), 1e-6);
    }

    @Test
    void halloweenAddsReinforcementsAndSpeedBesideTheListModifiersUntilTheWindowEnds() {
        BloodNWine2Resources.isHalloween = true;
        LivingEntity piglin = join("minecraft:zombified_piglin", world);
        // Reinforcement chance gets +100 as an ADDITION modifier under the HALLOWEEN UUID.
        AttributeModifier reinforcements = attribute(piglin, Attributes.field_233829_l_).func_111127_a(HALLOWEEN);
        assertEquals(100, reinforcements.func_111164_d());
        assertEquals(AttributeModifier.Operation.ADDITION, reinforcements.func_220375_c());
        // The Halloween factor multiplies on top of the list factor: 0.23 * 1.3 * 2.5 = 0.7475.
        assertEquals(0.23 * 1.3 * 2.5, value(piglin, Attributes.field_233821_d_), 1e-6);
        assertEquals(0.6 * 2.5, value(join("minecraft:wither", world), Attributes.field_233821_d_), 1e-6);
        LivingEntity golem = join("minecraft:iron_golem", world);
        // Max health becomes 200 * 2.5 = 500, and current health follows.
        assertEquals(200 * 2.5, value(golem, Attributes.field_233818_a_), 1e-6);
        assertEquals(200 * 2.5, golem.func_110143_aJ(), 1e-6);
        // The saved modifiers come off when the entities join again after the window.
        BloodNWine2Resources.isHalloween = false;
        world.func_217376_c(piglin);
        world.func_217376_c(golem);
        // The reinforcement modifier is gone, and speed falls back to 0.299, so only the 2.5
        // factor was removed.
        assertNull(attribute(piglin, Attributes.field_233829_l_).func_111127_a(HALLOWEEN));
        assertEquals(0.23 * 1.3, value(piglin, Attributes.field_233821_d_), 1e-6);
        assertEquals(200, value(golem, Attributes.field_233818_a_), 1e-6);
        assertEquals(200, golem.func_110143_aJ(), 1e-6);
    }

    @Test
    void aWorldSaveRechecksTheHalloweenWindow() {
        LocalDate today = LocalDate.now();
        // October 20 onward, or November up to the configured end day; with end day 3, November 3
        // is inside the window and November 4 is not.
        boolean expected = today.getMonthValue() == 10 && today.getDayOfMonth() >= 20 || today.getMonthValue() == 11 && today.getDayOfMonth() <= CommonConfig.HALLOWEEN_TILL_WHEN_IN_NOVEMBER.get();
        // Starting from the opposite value shows that the save handler really rewrote the flag.
        BloodNWine2Resources.isHalloween = !expected;
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        assertEquals(expected, BloodNWine2Resources.isHalloween);
    }

    @Test
    void killTypedByAnEntityRunsItsOwnKill() {
        LivingEntity zombie = join("minecraft:zombie", world);
        // /kill @e from an entity fails and the zombie's flag stays false; a bare /kill with no
        // entity fails; only a bare /kill issued by the zombie succeeds and sets the flag.
        assertFalse(DedicatedServer.command(new CommandSource(zombie), "/kill @e"));
        assertFalse(zombie.field_70128_L);
        assertFalse(DedicatedServer.command(new CommandSource(null), "/kill"));
        assertTrue(DedicatedServer.command(new CommandSource(zombie), "/kill"));
        assertTrue(zombie.field_70128_L);
    }

    @Test
    void aReloadedListAppliesToNewEntitiesAndSkipsBadEntries() throws Exception {
        Path config = Paths.get("config", "bnw2resources.toml");
        String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        List<String> errors = new ArrayList<>();
        // Collects ERROR-level messages from the mod logger so the test can count the reported bad
        // entries.
        AbstractAppender appender = new AbstractAppender("errors", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                if (event.getLevel() == Level.ERROR) errors.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        ((Logger) BloodNWine2Resources.LOGGER).addAppender(appender);
        try {
            // Zombie speed becomes 0.6, four odd entries are appended, and the ghast entry is
            // swapped for a NaN zombie entry.
            Files.write(config, text.replace("\"0.3:minecraft:zombie\"", "\"0.6:minecraft:zombie\", \"0.5:specialmobs:zombie\", \"0.5\", \"x:minecraft:wither\", \"-2:minecraft:villager\"")
                    .replace("\"1.0:minecraft:ghast\", ", "\"NaN:minecraft:zombie\", ").getBytes(StandardCharsets.UTF_8));
            DedicatedServer.reload();
            // 0.23 * 1.6 = 0.368 shows that the 0.6 entry applies.
            assertEquals(0.23 * 1.6, value(join("minecraft:zombie", world), Attributes.field_233821_d_), 1e-6);
            // Zombie max health stays at 20 and ghast health at 10, so neither the NaN entry nor
            // the removed ghast entry takes effect.
            assertEquals(20, value(join("minecraft:zombie", world), Attributes.field_233818_a_), 1e-6);
            assertEquals(10, value(join("minecraft:ghast", world), Attributes.field_233818_a_), 1e-6);
            // The x and -2 entries leave wither and villager speed at their unmodified values.
            assertEquals(0.6, value(join("minecraft:wither", world), Attributes.field_233821_d_), 1e-6);
            assertEquals(0.5, value(join("minecraft:villager", world), Attributes.field_233821_d_), 1e-6);
            // Exactly three ERROR messages are expected; errors.toString() becomes the failure
            // message.
            assertEquals(3, errors.size(), errors.toString());
        } finally {
            ((Logger) BloodNWine2Resources.LOGGER).removeAppender(appender);
            Files.write(config, text.getBytes(StandardCharsets.UTF_8));
            DedicatedServer.reload();
        }
    }

    @Test
    void clientSetupOutsideTheModpackStops() {
        // Posting client setup here must throw, with a message naming the modpack requirement.
        RuntimeException stop = assertThrows(RuntimeException.class, () -> DedicatedServer.post(new FMLClientSetupEvent()));
        assertTrue(stop.getMessage().contains("This mod should be used in Blood N Wine 2 modpack"));
    }
}
