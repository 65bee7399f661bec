// Stand-in for Minecraft's EntityType registry: the vanilla types this project uses, each making its
// class, with its height and vanilla base attributes; byString looks a type up by its id.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.boss.WitherEntity;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.monster.GhastEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.monster.ZombieVillagerEntity;
import net.minecraft.entity.monster.ZombifiedPiglinEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityType<T extends Entity> {
    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }

    private static final Map<String, EntityType<?>> REGISTRY = new HashMap<>();

    public static final EntityType<ZombieEntity> field_200725_aD = register("zombie", ZombieEntity::new, 1.95F, zombie(0.23, 3));
    public static final EntityType<ZombifiedPiglinEntity> field_233592_ba_ = register("zombified_piglin", ZombifiedPiglinEntity::new, 1.95F, zombie(0.23, 5));
    public static final EntityType<ZombieVillagerEntity> field_200727_aF = register("zombie_villager", ZombieVillagerEntity::new, 1.95F, zombie(0.23, 3));
    /**
     * Iron golem, snow golem and skeleton make plain MobEntity instances here, not Minecraft's own
     * classes for them.
     */
    public static final EntityType<MobEntity> field_200757_aw = register("iron_golem", MobEntity::new, 2.7F, mob(Attributes.field_233818_a_, 100D, Attributes.field_233821_d_, 0.25, Attributes.field_233823_f_, 15D));
    public static final EntityType<MobEntity> field_200745_ak = register("snow_golem", MobEntity::new, 1.9F, mob(Attributes.field_233818_a_, 4D, Attributes.field_233821_d_, 0.2));
    public static final EntityType<MobEntity> field_200741_ag = register("skeleton", MobEntity::new, 1.99F, mob(Attributes.field_233821_d_, 0.25, Attributes.field_233823_f_, 2D));
    public static final EntityType<GhastEntity> field_200811_y = register("ghast", GhastEntity::new, 4F, mob(Attributes.field_233818_a_, 10D, Attributes.field_233819_b_, 100D));
    public static final EntityType<WitherEntity> field_200760_az = register("wither", WitherEntity::new, 3.5F, mob(Attributes.field_233818_a_, 300D, Attributes.field_233821_d_, 0.6, Attributes.field_233819_b_, 40D, Attributes.field_233823_f_, 2D));
    public static final EntityType<VillagerEntity> field_200756_av = register("villager", VillagerEntity::new, 1.95F, mob(Attributes.field_233821_d_, 0.5, Attributes.field_233819_b_, 48D));
    public static final EntityType<Entity> field_200729_aH = register("player", null, 1.8F, attributes(Attributes.field_233818_a_, 20D, Attributes.field_233821_d_, 0.1, Attributes.field_233823_f_, 1D));
    public static final EntityType<Entity> field_200765_E = register("item", null, 0.25F, null);
    public static final EntityType<Entity> field_200767_G = register("fireball", null, 1F, null);

    private final ResourceLocation registryName;
    private final IFactory<T> factory;
    public final float height;
    public final Map<Attribute, Double> attributes;

    private EntityType(String id, IFactory<T> factory, float height, Map<Attribute, Double> attributes) {
        this.registryName = new ResourceLocation("minecraft", id);
        this.factory = factory;
        this.height = height;
        this.attributes = attributes;
    }

    private static <T extends Entity> EntityType<T> register(String id, IFactory<T> factory, float height, Map<Attribute, Double> attributes) {
        EntityType<T> type = new EntityType<>(id, factory, height, attributes);
        REGISTRY.put(type.registryName.toString(), type);
        return type;
    }

    private static Map<Attribute, Double> attributes(Object... pairs) {
        Map<Attribute, Double> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((Attribute) pairs[i], (Double) pairs[i + 1]);
        return map;
    }

    private static Map<Attribute, Double> mob(Object... pairs) {
        Map<Attribute, Double> map = attributes(Attributes.field_233818_a_, 20D, Attributes.field_233821_d_, 0.7, Attributes.field_233819_b_, 16D, Attributes.field_233824_g_, 0D);
        map.putAll(attributes(pairs));
        return map;
    }

    private static Map<Attribute, Double> zombie(double speed, double damage) {
        return mob(Attributes.field_233819_b_, 35D, Attributes.field_233821_d_, speed, Attributes.field_233823_f_, damage, Attributes.field_233829_l_, 0D);
    }

    /** byString */
    public static Optional<EntityType<?>> func_220327_a(String id) {
        return Optional.ofNullable(REGISTRY.get(new ResourceLocation(id).toString()));
    }

    /** create */
    public T func_220342_a(World world) {
        // Types registered with a null factory (player, item, fireball) throw NullPointerException
        // here, while Minecraft makes items and fireballs and returns null for the player.
        return factory.create(this, world);
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }
}
