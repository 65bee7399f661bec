/*
 * Covers the custom ghast fireball goal and the Wither explosion radius under edited settings,
 * plus the Wither glow layer's render type and texture. It also covers the fluid quad colour
 * handler for the Rubidium renderer. The ghast part drives the goal tick by tick with a ghast
 * subclass whose sight check reads inSight, moving the target to test range. The config is
 * restored in finally. The fluid part fills the mixin's fields by reflection and feeds it a fixed
 * world and lighter.
 */
package me.obterix.bloodnwine2resources;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.imageio.ImageIO;

import host.DedicatedServer;
import me.jellysquid.mods.sodium.client.model.light.LightPipeline;
import me.jellysquid.mods.sodium.client.model.light.data.QuadLightData;
import me.obterix.bloodnwine2resources.entity.WitherGlowLayer;
import me.obterix.bloodnwine2resources.entity.ai.CustomFireballAttackGoal;
import me.obterix.bloodnwine2resources.mixins.entity.boss.MixinWitherEntity;
import me.obterix.bloodnwine2resources.mixins.mods.rubidium.MixinFluidRenderer;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.WitherRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.GhastEntity;
import net.minecraft.entity.projectile.FireballEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockDisplayReader;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidAttributes;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class GhastWitherFluidTest {
    /**
     * Read by the ghast subclass's sight check; the test sets it false to take the target out of
     * sight.
     */
    boolean inSight = true;

    @Test
    void ghastFiresWithTheSettingsAndWitherExplodesWithItsRadius() throws Exception {
        DedicatedServer.start();
        Path config = Paths.get("config", "bnw2resources.toml");
        byte[] text = Files.readAllBytes(config);
        try {
            // Speed goes from 6.0 to 2.0, cooldown from 15 to 5 ticks, and explosion radius from
            // 14.0 to 9.5, so every asserted number below comes from the edited values.
            Files.write(config, new String(text, "UTF-8").replace("Speed = 6.0", "Speed = 2.0").replace("CooldownTicks = 15", "CooldownTicks = 5")
                    .replace("ExplosionRadius = 14.0", "ExplosionRadius = 9.5").getBytes("UTF-8"));
            DedicatedServer.reload();
            World world = new World(false);
            // The sight check returns inSight, and the second override returns 3, which the
            // fireball's field_92057_e is expected to equal later.
            GhastEntity ghast = new GhastEntity(EntityType.field_200811_y, world) {
                public boolean func_70685_l(Entity entity) { return inSight; }
                public int func_175453_cd() { return 3; }
            };
            LivingEntity target = (LivingEntity) EntityType.func_220327_a("minecraft:zombie").get().func_220342_a(world);
            ghast.func_70107_b(0, 10, 0);
            // The target is 30 blocks along +z at the same height as the ghast.
            target.func_70107_b(0, 10, 30);
            ghast.func_70624_b(target);
            CustomFireballAttackGoal goal = new CustomFireballAttackGoal(ghast);
            assertTrue(goal.func_75250_a());
            goal.func_75249_e();
            // After 10 ticks the flag read by func_110182_bF is still false; by 19 it is true and
            // no fireball exists yet; tick 20 fires and clears it.
            tick(goal, 10);
            assertFalse(ghast.func_110182_bF());
            tick(goal, 9);
            assertTrue(ghast.func_110182_bF() && world.entities.isEmpty());
            tick(goal, 1);
            assertFalse(ghast.func_110182_bF());
            FireballEntity fireball = (FireballEntity) world.entities.get(0);
            // 4 blocks ahead along the look (+z), 0.5 above the ghast's middle
            assertEquals(4, fireball.func_226281_cx_(), 1e-9);
            assertEquals(12.5, fireball.func_226278_cu_(), 1e-9);
            // The length of the three components is 0.1 times the configured speed: 0.1 * 2.0 =
            // 0.2.
            assertEquals(0.1 * 2.0, Math.hypot(Math.hypot(fireball.field_70232_b, fireball.field_70233_c), fireball.field_70230_d), 1e-9);
            assertEquals(3, fireball.field_92057_e);
            // Cooldown of 5 plus 19 charging ticks still leaves one fireball; the next tick fires
            // the second.
            tick(goal, 5 + 19);
            assertEquals(1, world.entities.size());
            tick(goal, 1);
            assertEquals(2, world.entities.size());
            // charge to 15, decay 2 out of sight and 2 out of range, then 1 more
            tick(goal, 5 + 15);
            inSight = false;
            tick(goal, 2);
            inSight = true;
            // 65 blocks counts as out of range while 30 counts as in range, so these two ticks
            // also decay.
            target.func_70107_b(0, 10, 65);
            tick(goal, 2);
            assertTrue(ghast.func_110182_bF());
            tick(goal, 1);
            assertFalse(ghast.func_110182_bF());
            target.func_70107_b(0, 10, 30);
            // Back in range and in sight, a single tick sets the flag again.
            tick(goal, 1);
            assertTrue(ghast.func_110182_bF());
            // Stopping the goal clears the flag.
            goal.func_75251_c();
            assertFalse(ghast.func_110182_bF());

            Method radius = MixinWitherEntity.class.getDeclaredMethod("customWitherExplosionRadius", float.class);
            radius.setAccessible(true);
            // The handler ignores the vanilla 7 and returns the configured 9.5.
            assertEquals(9.5f, radius.invoke(new MixinWitherEntity(), 7f));
        } finally {
            Files.write(config, text);
            DedicatedServer.reload();
        }
    }

    private static void tick(CustomFireballAttackGoal goal, int ticks) {
        // Calls the goal's per-tick method the given number of times.
        for (int i = 0; i < ticks; i++) goal.func_75246_d();
    }

    @Test
    void witherGlowLayerUsesTheEyesRenderTypeOfItsOwnTexture() throws Exception {
        // Takes the Wither renderer from the render manager's entity map so the layer gets a real
        // parent.
        WitherRenderer renderer = (WitherRenderer) Minecraft.func_71410_x().func_175598_ae().field_78729_o.get(EntityType.field_200760_az);
        RenderType type = new WitherGlowLayer<>(renderer).func_225636_a_();
        // The layer must use the eyes render type with the mod's own texture, and that PNG must
        // load from the class path 64 pixels wide.
        assertEquals("eyes", type.name);
        assertEquals("bloodnwine2resources:textures/entity/wither/wither_glow_layer.png", type.texture.toString());
        assertEquals(64, ImageIO.read(getClass().getResource("/assets/bloodnwine2resources/textures/entity/wither/wither_glow_layer.png")).getWidth());
    }

    /**
     * First vertex: 200*0.8*0.5 = 80 (0x50), 100*0.4 = 40 (0x28), 50*0.4 = 20 (0x14), packed as
     * alpha, blue, green, red: 0x80142850. Water and uncolorized fluids leave the array at zero,
     * and only the first case cancels.
     */
    @Test
    void colorizedNonWaterFluidIsLitPerVertexWaterAndUncolorizedAreLeft() throws Exception {
        // alpha 0x80, red 200, green 100, blue 50; light 0.8, 1, 0.5, 0.25 times brightness 0.5
        assertArrayEquals(new int[] {0x80142850, 0x80193264, 0x800C1932, 0x80060C19}, colours(new Block(), true, true));
        assertArrayEquals(new int[4], colours(Blocks.field_150355_j, true, false));
        assertArrayEquals(new int[4], colours(new Block(), false, false));
    }

    private static int[] colours(Block block, boolean colorized, boolean cancelled) throws Exception {
        // An anonymous subclass, because the mixin class is abstract.
        MixinFluidRenderer renderer = new MixinFluidRenderer() {};
        int[] colours = new int[4];
        for (Field field : MixinFluidRenderer.class.getDeclaredFields()) {
            field.setAccessible(true);
            // Each int[] field becomes the returned array and each other field a fresh
            // QuadLightData, so the handler writes where the test reads.
            field.set(renderer, field.getType() == int[].class ? colours : new QuadLightData());
        }
        // Every position holds a block with a fluid whose attributes carry the colour 0x80C86432.
        IBlockDisplayReader world = pos -> new BlockState(block, new FluidState(new Fluid(new FluidAttributes(0x80C86432))));
        // The lighter writes the four per-vertex brightness values into out.br.
        LightPipeline lighter = (quad, pos, out, cullFace, face, shade) -> System.arraycopy(new float[] {0.8F, 1F, 0.5F, 0.25F}, 0, out.br, 0, 4);
        Method handler = Arrays.stream(MixinFluidRenderer.class.getDeclaredMethods()).filter(m -> m.getName().equals("fixForgeLiquidColor")).findFirst().get();
        handler.setAccessible(true);
        // The callback is cancellable, so isCancelled shows whether the handler cut the target
        // short.
        CallbackInfo ci = new CallbackInfo("calculateQuadColors", true);
        // Arguments follow the handler's order: no quad, the world, the origin, the lighter, the
        // up face, brightness 0.5, colorized, and the callback.
        handler.invoke(renderer, null, world, new BlockPos(0, 0, 0), lighter, Direction.UP, 0.5F, colorized, ci);
        assertEquals(cancelled, ci.isCancelled());
        return colours;
    }
}
