/*
 * Toggleable free-moving camera. onEnable builds a CameraMan copy of mc.field_71439_g, registers
 * it in mc.field_71441_e under -100, passes it to mc.func_175607_a and saves the current
 * perspective; onDisable's resetCamera reverses those steps. Each onTick turns the key state held
 * in moveForward/moveStrafe/moveVertical into a step of pos, copying the old value into prevPos
 * first, while MixinEntity feeds mouse look into changeLookDirection. should_disable and the
 * damage handler switch it off through toggle().
 */
package me.obterix.bloodnwine2resources.modules;

import me.obterix.bloodnwine2resources.config.CommonConfig;

import net.minecraft.client.entity.player.RemoteClientPlayerEntity;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.settings.PointOfView;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.gui.ForgeIngameGui;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

public class Freecam extends Module {

    private ForgeConfigSpec.ConfigValue<Double> speed;
    private ForgeConfigSpec.ConfigValue<Double> speedScrollSensitivity;
    private ForgeConfigSpec.ConfigValue<Boolean> autoDisableOnDamage;
    private ForgeConfigSpec.ConfigValue<Boolean> nausea;

    /**
     * Perspective that was active when Freecam was enabled; resetCamera puts it back.
     */
    public PointOfView perspective = PointOfView.FIRST_PERSON;
    /**
     * Set by any ClientPlayerNetworkEvent and cleared in onEnable. When it is true, the next
     * onTick toggles the module off.
     */
    private boolean should_disable = false;

    /**
     * Last constructed Freecam. The mixins read it statically, so it stays null until one is
     * created.
     */
    public static Freecam INSTANCE;
    public Freecam() {
        super("Freecam");
        bind = new KeyBinding("Freecam (ON/OFF)", GLFW.GLFW_KEY_U, "Blood N Wine 2 Resources");
        INSTANCE = this;
    }

    @Override
    public void registerSettings(ForgeConfigSpec.Builder builder) {
        super.registerSettings(builder);
        // Range 0 to 10, default 1.5. It is copied into speedValue only in onEnable, so an edit
        // takes effect on the next enable.
        speed = builder.comment("Freecam movement speed").defineInRange("speed", 1.5, 0, 10);
        // Range 0 to 2. A value of 0 makes onMouseScroll leave the speed alone.
        speedScrollSensitivity = builder.comment("control speed with mouse wheel. use 0 to disable")
                .defineInRange("speed-scroll-sensitivity", 1.0, 0, 2);
        autoDisableOnDamage = builder.comment("Disable when you take damage").define("disable-on-damage", true);
        nausea = builder.comment("Nausea").define("nausea", true);
    }

    @SubscribeEvent
    public void onLogin_Logout_Respawn(ClientPlayerNetworkEvent e) {
        should_disable = true;
    }

    /**
     * With no camera this returns at once, so a second call does nothing. Otherwise it clears
     * cameraMan first, then zeroes field_71086_bY (raised by the nausea option), hands the view
     * back, calls func_217413_d with the same -100 used when registering, and restores
     * perspective.
     */
    private void resetCamera() {
        if (cameraMan == null)
            return;
        cameraMan = null;
        if (mc.field_71439_g != null) {
            mc.field_71439_g.field_71086_bY = 0;
            mc.func_175607_a(mc.field_71439_g);
            if (mc.field_71441_e != null) {
                mc.field_71441_e.func_217413_d(-100);
            }
            mc.field_71474_y.func_243229_a(perspective);
        }
    }

    public class CameraMan extends RemoteClientPlayerEntity {
        PlayerEntity player;

        public CameraMan(ClientWorld world) {
            super(world, mc.field_71439_g.func_146103_bH());
            player = mc.field_71439_g;
            func_82149_j(player);
            field_70127_C = player.field_70127_C;
            field_70126_B = player.field_70126_B;
            field_71075_bZ.field_75101_c = true;
            field_71075_bZ.field_75100_b = true;
            field_70145_X = true;
        }

        public boolean func_70051_ag() {
            return mc.field_71474_y.field_151444_V.func_151470_d();
        }

        public boolean func_213453_ef() {
            return mc.field_71474_y.field_228046_af_.func_151470_d();
        }

        @Override
        public boolean func_175149_v() {
            return true;
        }
    }

    /**
     * Forward/back, strafe and up/down each end in -1..1, and opposing keys cancel to 0.
     */
    public void setMovementInput() {
        // Resetting first means a released key leaves no motion over from the previous call.
        moveVertical = moveForward = moveStrafe = 0;

        if (mc.field_71474_y.field_74351_w.func_151470_d()) {
            moveForward += 1f;
        }
        if (mc.field_71474_y.field_74368_y.func_151470_d()) {
            moveForward -= 1f;
        }
        if (mc.field_71474_y.field_74370_x.func_151470_d()) {
            moveStrafe += 1f;
        }
        if (mc.field_71474_y.field_74366_z.func_151470_d()) {
            moveStrafe -= 1f;
        }
        if (mc.field_71474_y.field_74314_A.func_151470_d()) {
            moveVertical += 1f;
        }
        if (mc.field_71474_y.field_228046_af_.func_151470_d()) {
            moveVertical -= 1f;
        }
    }

    /**
     * Returns an {x, z} step. Yaw is yawValue plus (yawValue - prevYaw) times mc.func_184121_ak().
     * When forward is nonzero, strafe is folded into a 45-degree turn and forward becomes ±1, so a
     * diagonal step has the same length, speed, as a straight one.
     */
    public double[] directionSpeed(double speed, float forward, float side, float yawValue, float prevYaw) {
        float yaw = (yawValue + (yawValue - prevYaw) * mc.func_184121_ak());
        if (forward != 0F) {
            if (side > 0F) yaw += (forward > 0F ? -45 : 45);
            else if (side < 0F) yaw += (forward > 0F ? 45 : -45);
            side = 0F;
            if (forward > 0F) forward = 1F;
            else if (forward < 0F) forward = -1F;
        }

        // The 90-degree offset makes yaw 0 move along +Z. For example, yaw 0, forward 1, speed 1
        // gives (0, 1), while side 1 alone gives (1, 0).
        double sin = Math.sin(Math.toRadians(yaw + 90F));
        double cos = Math.cos(Math.toRadians(yaw + 90F));
        double posX = forward * speed * cos + side * speed * sin;
        double posZ = forward * speed * sin - side * speed * cos;
        return new double[]{posX, posZ};
    }

    public Vector3d pos = new Vector3d(0, 0, 0);
    public Vector3d prevPos = new Vector3d(0, 0, 0);
    float moveForward;
    float moveVertical;
    float moveStrafe;
    /**
     * Working speed: copied from the config on enable, then changed by scrolling, with a floor of
     * 0.1.
     */
    private double speedValue;
    CameraMan cameraMan = null;

    @Override
    public void onEnable() {
        super.onEnable();
        // Turned back on in onDisable.
        ForgeIngameGui.renderPortal = false;

        // Without both fields no camera can be built, so the module calls disable() and stops
        // here.
        if (mc.field_71439_g == null || mc.field_71441_e == null) {
            this.disable();
            return;
        }

        cameraMan = new CameraMan(mc.field_71441_e);
        mc.field_71441_e.func_217408_a(-100, cameraMan);
        mc.func_175607_a(cameraMan);

        // Saved before forcing first person so resetCamera can restore it.
        perspective = mc.field_71474_y.func_243230_g();
        mc.field_71474_y.func_243229_a(PointOfView.FIRST_PERSON);

        // This line and the assignments down to the end of the method clear movement state on
        // mc.field_71439_g and its field_71158_b, so input held before enabling does not carry
        // over.
        mc.field_71439_g.func_70016_h(0.0D, 0.0D, 0.0D);

        should_disable = false;

        speedValue = speed.get();

        // pos starts from the camera position given by mc.field_71460_t, while prevPos starts from
        // the player's field_70169_q/r/s, so the two can differ on the first frame.
        setPos(mc.field_71460_t.func_215316_n().func_216785_c());
        prevPos = new Vector3d(mc.field_71439_g.field_70169_q, mc.field_71439_g.field_70167_r, mc.field_71439_g.field_70166_s);

        moveStrafe = moveVertical = moveForward = 0;

        mc.field_71439_g.field_70702_br = 0;
        mc.field_71439_g.field_70701_bs = 0;
        mc.field_71439_g.field_191988_bg = 0;
        mc.field_71439_g.func_70637_d(false);
        mc.field_71439_g.field_71158_b.field_192832_b = 0F;
        mc.field_71439_g.field_71158_b.field_78902_a = 0F;
        mc.field_71439_g.field_71158_b.field_187255_c = false;
        mc.field_71439_g.field_71158_b.field_187256_d = false;
        mc.field_71439_g.field_71158_b.field_187257_e = false;
        mc.field_71439_g.field_71158_b.field_187258_f = false;
        mc.field_71439_g.field_71158_b.field_78901_c = false;
        mc.field_71439_g.field_71158_b.field_228350_h_ = false;
    }

    @Override
    public void onDisable() {
        resetCamera();
        ForgeIngameGui.renderPortal = true;
    }

    @Override
    public void onTick() {
        // Any of these conditions ends Freecam through toggle() before any movement is applied.
        if (should_disable || mc.field_175622_Z == null || mc.field_71439_g.func_233643_dh_()) {
            toggle();
            return;
        }

        // Copies field_71086_bY into field_71080_cy, then raises it by 0.001 each tick up to a cap
        // of 1. Starting from 0, it reaches the cap after about 1000 ticks.
        if (nausea.get()) {
            mc.field_71439_g.field_71080_cy = mc.field_71439_g.field_71086_bY;

            if (mc.field_71439_g.field_71086_bY < 1) mc.field_71439_g.field_71086_bY += 0.001f;
            else mc.field_71439_g.field_71086_bY = 1;
        }

        if (mc.field_175622_Z.func_70094_T()) mc.field_175622_Z.field_70145_X = true;
        // Forces first person again whenever the current perspective's func_243192_a() is false.
        if (!mc.field_71474_y.func_243230_g().func_243192_a()) mc.field_71474_y.func_243229_a(PointOfView.FIRST_PERSON);

        double[] direction = directionSpeed(speedValue, moveForward, moveStrafe, cameraMan.field_70177_z, cameraMan.field_70126_B);

        // Both the horizontal and vertical steps are halved unless the field_151444_V key is held.
        // For example, speed 1.5 with forward held moves 0.75 per tick, or 1.5 with that key down.
        double scale = mc.field_71474_y.field_151444_V.func_151470_d() ? 1 : 0.5;
        double velX = direction[0] * scale;
        double velZ = direction[1] * scale;
        double velY = moveVertical * scale * speedValue;
        // prevPos has to be copied before pos advances so the two hold consecutive ticks.
        setPrevPos(pos);
        pos = pos.func_72441_c(velX, velY, velZ);
    }

    @Override
    public boolean onKeyInput(int key, int action) {
        // For the field_151457_aa key this forces first person and returns false instead of
        // passing the key to super.onKeyInput.
        if (mc.field_71474_y.field_151457_aa.func_197976_a(key, 0) || mc.field_71474_y.field_151457_aa.func_197984_a(key)) {
            mc.field_71474_y.func_243229_a(PointOfView.FIRST_PERSON);
            return false;
        }
        return super.onKeyInput(key, action);
    }

    @SubscribeEvent
    public void onMouseScroll(InputEvent.MouseScrollEvent event) {
        if (!isEnabled()) return;
        if (speedScrollSensitivity.get() > 0) {
            if (mc.field_71474_y.field_151444_V.func_151470_d()) {
                // The step is proportional to the current speed: delta × 0.25 × sensitivity ×
                // speed. For example, speed 2, sensitivity 1 and one notch up gives 2.5. The 0.1
                // floor matters because a speed of 0 would never change again. The event is
                // cancelled only while the field_151444_V key is held.
                speedValue += event.getScrollDelta() * .25 * (speedScrollSensitivity.get() * speedValue);
                if (speedValue < .1) speedValue = .1;
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void onDamage(LivingDamageEvent event) {
        if (mc.field_71439_g == null || !isEnabled())
            return;
        // Only damage to the entity whose func_145782_y() matches mc.field_71439_g's counts.
        if (event.getEntity().func_145782_y() != mc.field_71439_g.func_145782_y())
            return;
        if (autoDisableOnDamage.get()) {
            toggle();
            overlay("Auto toggled because you took damage.");
        }
    }

    /**
     * Receives the turn deltas from MixinEntity and applies them to cameraMan, then calls
     * func_70034_d with its field_70177_z. It does nothing while no camera exists.
     */
    public void changeLookDirection(double yaw, double pitch) {
        if (cameraMan != null) {
            cameraMan.func_195049_a(yaw, pitch);
            cameraMan.func_70034_d(cameraMan.field_70177_z);
        }
    }

    public boolean renderHands() {
        return !isEnabled();
    }

    /**
     * Both setters store a new Vector3d built from the argument's coordinates.
     */
    public void setPos(Vector3d pos) {
        this.pos = new Vector3d(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c);
    }

    public void setPrevPos(Vector3d pos) {
        this.prevPos = new Vector3d(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c);
    }

}
