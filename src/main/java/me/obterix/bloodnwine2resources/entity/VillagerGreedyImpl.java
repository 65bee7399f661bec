/*
 * Keeps a per-villager Boolean flag in the villager's synced entity data and offers a random roll
 * against the configured greed chance; isGreedy only reads the flag, and nothing here sets it.
 */
package me.obterix.bloodnwine2resources.entity;

import java.util.Random;

import me.obterix.bloodnwine2resources.config.CommonConfig;

import net.minecraft.entity.merchant.villager.AbstractVillagerEntity;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;

public class VillagerGreedyImpl {
    /**
     * One unseeded generator shared by every roll.
     */
    private static final Random rand = new Random();

    /**
     * Keyed on AbstractVillagerEntity so any villager subtype carries it.
     */
    public static final DataParameter<Boolean> GREEDY = EntityDataManager.func_187226_a(AbstractVillagerEntity.class, DataSerializers.field_187198_h);

    public static boolean isGreedy(AbstractVillagerEntity villager) {
        return villager.field_70180_af.func_187225_a(GREEDY);
    }

    public static boolean chanceOfGreed() {
        // nextFloat is uniform in [0, 1), so this returns true on about the VillagerGreedyChance share of calls.
        return rand.nextFloat() < CommonConfig.villagerGreedyChance.get();
    }

}
