/*
 * Calls the villager mixin handlers directly on stub classes, because mixins are not applied here;
 * private handlers are reached through reflection. One test checks the price from a greedy
 * villager's reputation, one writes VillagerGreedyChance into the config and reloads it, and one
 * checks which items and calls start a zombie villager's cure. The stub world is shared by the
 * tests of one instance.
 */
package me.obterix.bloodnwine2resources.mixins.entity.villager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import host.DedicatedServer;
import me.obterix.bloodnwine2resources.entity.VillagerGreedyImpl;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class VillagerMixinsTest {
    private final World world = new World(false);

    @Test
    void greedyVillagerPricesWithReputationPlusOffset() throws Exception {
        // Constructs the mods and loads their configs before any handler runs.
        DedicatedServer.start();
        PlayerEntity player = new PlayerEntity(world, new GameProfile(UUID.randomUUID(), "Steve"));
        // An instance method, so it is invoked on a new MixinVillagerEntity with the villager and
        // player as arguments.
        Method prices = MixinVillagerEntity.class.getDeclaredMethod("updateSpecialPrices", VillagerEntity.class, PlayerEntity.class);
        prices.setAccessible(true);
        // Same reputation of 5 both times: greedy expects 5 - 10 = -5, otherwise 5.
        for (boolean greedy : new boolean[] {true, false}) {
            VillagerEntity villager = (VillagerEntity) EntityType.func_220327_a("minecraft:villager").get().func_220342_a(world);
            // Sets the GREEDY value in the villager's data before pricing.
            villager.field_70180_af.func_187214_a(VillagerGreedyImpl.GREEDY, greedy);
            villager.reputation.put(player.func_110124_au(), 5);
            assertEquals(greedy ? 5 - 10 : 5, prices.invoke(new MixinVillagerEntity(), villager, player));
        }
    }

    @Test
    void greedChanceOneMakesEveryNewVillagerGreedyAndZeroNone() throws Exception {
        DedicatedServer.start();
        Path config = Paths.get("config", "bnw2resources.toml");
        // Saved so the finally block restores the file and reloads it for later tests.
        byte[] saved = Files.readAllBytes(config);
        Method define = MixinAbstractVillagerEntity.class.getDeclaredMethod("defineGreedy", CallbackInfo.class);
        define.setAccessible(true);
        try {
            for (String chance : new String[] {"1", "0"}) {
                // "\S+" matches the current value token, so "VillagerGreedyChance = 0.3" would
                // become "VillagerGreedyChance = 1".
                Files.write(config, new String(saved, StandardCharsets.UTF_8).replaceAll("VillagerGreedyChance = \\S+", "VillagerGreedyChance = " + chance).getBytes(StandardCharsets.UTF_8));
                // reload re-reads only configs whose text changed and posts ModConfig.Reloading on
                // the mod's bus.
                DedicatedServer.reload();
                // Fifty villagers, so a chance of 1 or 0 must hold every time, not just by luck.
                for (int i = 0; i < 50; i++) {
                    // The empty body {} creates an anonymous subclass, so the mixin class can be
                    // constructed here.
                    MixinAbstractVillagerEntity villager = new MixinAbstractVillagerEntity(EntityType.field_200756_av, world) {};
                    // A CallbackInfo named "defineSynchedData" that cannot be cancelled, as the
                    // handler would receive it.
                    define.invoke(villager, new CallbackInfo("defineSynchedData", false));
                    assertEquals(chance.equals("1"), villager.field_70180_af.func_187225_a(VillagerGreedyImpl.GREEDY));
                }
            }
        } finally {
            Files.write(config, saved);
            DedicatedServer.reload();
        }
    }

    @Test
    void weakenedZombieVillagerIsCuredByTheThrowerOfAGoldenApple() {
        List<UUID> starters = new ArrayList<>();
        List<Integer> ticks = new ArrayList<>();
        // The override records each starter UUID and time instead of running the conversion, so
        // the test can inspect them.
        MixinZombieVillager zombie = new MixinZombieVillager(EntityType.field_200727_aF, world) {
            @Override
            protected void func_191991_a(UUID starter, int time) {
                starters.add(starter);
                ticks.add(time);
            }
        };
        zombie.func_98053_h(false);
        assertTrue(zombie.func_98052_bS());
        ItemStack golden = new ItemStack(Items.field_151153_ao, 1);
        ItemEntity apple = new ItemEntity(world, 0, 0, 0, golden);
        UUID thrower = UUID.randomUUID();
        apple.func_200217_b(thrower);

        // Before the effect the golden apple is refused while the other item is wanted.
        assertFalse(zombie.func_230293_i_(golden));
        assertTrue(zombie.func_230293_i_(new ItemStack(Items.field_151034_e, 1)));
        zombie.func_233630_a_(apple);
        zombie.func_71001_a(apple, 1);
        // Neither call started a cure; both only added the apple to taken.
        assertTrue(starters.isEmpty());
        assertEquals(Arrays.asList(apple, apple), zombie.taken);

        // After this effect the golden apple is accepted and the same calls start a cure.
        zombie.func_195064_c(new EffectInstance(Effects.field_76437_t));
        assertTrue(zombie.func_230293_i_(golden));
        zombie.func_71001_a(apple, 1);
        assertEquals(1, starters.size());
        zombie.func_233630_a_(apple);
        assertTrue(starters.size() > 1);
        // Still 2: the calls after the effect did not add the apple to taken.
        assertEquals(2, zombie.taken.size());
        for (int i = 0; i < starters.size(); i++) {
            assertEquals(thrower, starters.get(i));
            // Every start names the thrower and a time from 3600 to 6000 inclusive; the message
            // shows the value that failed.
            assertTrue(ticks.get(i) >= 3600 && ticks.get(i) <= 6000, "" + ticks.get(i));
        }
    }
}
