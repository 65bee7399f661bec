/*
 * Drives the client modules through Forge events and direct calls to mixin handlers. It covers key
 * toggling and Freecam's camera entity, movement, scroll speed and automatic turn-off. It also
 * covers the render mixins for NoEntityTrace and DirectionalBlockPlacement. All tests share the
 * module singletons and the Minecraft instance. reset therefore disables every module and clears
 * the player, world, camera, overlay text, point of view and held keys after each test. freecamOn
 * sets the player, world and camera entity before toggling; without them, toggling leaves Freecam
 * off.
 */
package me.obterix.bloodnwine2resources;

import static net.minecraft.client.settings.PointOfView.*;
import static net.minecraftforge.event.TickEvent.Phase.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.mojang.blaze3d.matrix.MatrixStack;

import host.DedicatedServer;
import me.obterix.bloodnwine2resources.mixins.*;
import me.obterix.bloodnwine2resources.mixins.entity.MixinEntity;
import me.obterix.bloodnwine2resources.modules.DirectionalBlockPlacement;
import me.obterix.bloodnwine2resources.modules.Freecam;
import me.obterix.bloodnwine2resources.modules.Module;
import me.obterix.bloodnwine2resources.modules.NoEntityTrace;

import net.minecraft.client.*;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent.*;
import net.minecraftforge.client.event.InputEvent.*;
import net.minecraftforge.client.gui.ForgeIngameGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ModulesTest {
    static final Minecraft mc = Module.mc;
    static final GameSettings o = mc.field_71474_y;
    Freecam fc = Freecam.INSTANCE;
    ClientWorld level = new ClientWorld();
    ClientPlayerEntity player = new ClientPlayerEntity(level);

    @BeforeAll
    static void start() throws Exception {
        DedicatedServer.start();
    }

    @AfterEach
    void reset() {
        BloodNWine2Resources.modulemanager.modules.forEach(Module::disable);
        // Clears the shared client state that freecamOn and the handlers set, so the next test
        // starts without a player or camera.
        mc.field_71439_g = null; mc.field_71441_e = null; mc.field_175622_Z = null; mc.field_71456_v.field_73838_g = null;
        o.func_243229_a(FIRST_PERSON);
        InputMappings.KEYS_DOWN.clear();
        for (int key : new int[]{GLFW_KEY_W, GLFW_KEY_SPACE, GLFW_KEY_LEFT_CONTROL}) KeyBinding.set(key, false);
        while (NoEntityTrace.INSTANCE.getKeyBinding().func_151468_f());
    }

    static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    static void tick(ClientPlayerEntity player, TickEvent.Phase phase) {
        post(new TickEvent.PlayerTickEvent(phase, player));
    }

    /** Calls a mixin handler by name, as its target method would. */
    static Object call(Object mixin, String name, Object... args) throws Exception {
        // Searches up from the runtime class, so a handler declared in a mixin is still found when
        // the object is an anonymous subclass.
        for (Class<?> c = mixin.getClass(); ; c = c.getSuperclass()) for (Method m : c.getDeclaredMethods()) if (m.getName().equals(name)) {
            m.setAccessible(true);
            return m.invoke(mixin, args);
        }
    }

    void aiStep() throws Exception {
        // Calls the redirect as ClientPlayerEntity.aiStep would, with the player's movement input
        // and slow set to false.
        call(new MixinClientPlayerEntity(), "freecamMovementInput", player.field_71158_b, false);
    }

    void freecamOn() {
        mc.field_71439_g = player; mc.field_71441_e = level; mc.func_175607_a(player);
        fc.toggle();
    }

    @Test
    void moduleKeysToggleOncePerClickButNotWhileF3IsHeld() {
        // The first round turns NoEntityTrace on and the second turns it off; in the third, key
        // 292 (F3) is held, so the click is ignored and it stays off.
        for (int i = 0; i < 3; i++) {
            if (i == 2) InputMappings.KEYS_DOWN.add(292);
            KeyBinding.set(GLFW_KEY_N, true);
            post(new KeyInputEvent(GLFW_KEY_N, 0, GLFW_PRESS, 0));
            post(new KeyInputEvent(GLFW_KEY_N, 0, GLFW_RELEASE, 0));
            assertEquals(i == 0, NoEntityTrace.INSTANCE.isEnabled());
        }
    }

    @Test
    void freecamTurnsOnFliesTheCameraWhileThePlayerStandsAndTurnsOff() throws Exception {
        // No player is set yet, so toggling leaves Freecam off.
        fc.toggle();
        assertFalse(fc.isEnabled());

        // Yaw 90, an x velocity of 1 and a held jump give onEnable something to clear.
        player.field_70177_z = player.field_70126_B = 90;
        player.func_70016_h(1, 0, 0);
        player.field_71158_b.field_78901_c = true;
        o.func_243229_a(THIRD_PERSON_BACK);
        freecamOn();
        // The camera entity sits in the world under id -100 and becomes the render view entity.
        Entity cam = level.func_73045_a(-100);
        assertSame(cam, mc.field_175622_Z);
        // Point of view is forced to first person; the earlier third-person view returns on
        // toggle-off.
        assertSame(FIRST_PERSON, o.func_243230_g());
        assertFalse(ForgeIngameGui.renderPortal);
        assertEquals(0, player.func_213322_ci().field_72450_a);
        assertFalse(player.field_71158_b.field_78901_c);
        CallbackInfo hands = new CallbackInfo("renderItemInHand", true);
        call(new MixinGameRenderer(), "freecamHands", new MatrixStack(), mc.field_71460_t.func_215316_n(), 0f, hands);
        assertTrue(hands.isCancelled());

        KeyBinding.set(GLFW_KEY_W, true);
        aiStep();
        // W drives the camera, not the player, so the player's forward input stays 0.
        assertEquals(0, player.field_71158_b.field_192832_b);
        Vector3d start = fc.pos;
        // A tick for a different player and an END-phase tick both leave pos as the same instance.
        tick(new ClientPlayerEntity(level), START);
        tick(player, END);
        assertSame(start, fc.pos);
        tick(player, START);
        Vector3d look = cam.func_70676_i(0);
        // One START tick moves pos by 0.75 times the look vector in x and z.
        assertEquals(start.field_72450_a + 0.75 * look.field_72450_a, fc.pos.field_72450_a, 1e-9);
        assertEquals(start.field_72449_c + 0.75 * look.field_72449_c, fc.pos.field_72449_c, 1e-9);
        // The checked player field reads 0.001 while Freecam is on and 0 after it is turned off.
        assertEquals(0.001f, player.field_71086_bY);

        KeyBinding.set(GLFW_KEY_W, false);
        KeyBinding.set(GLFW_KEY_SPACE, true);
        aiStep();
        tick(player, START);
        double y = fc.pos.field_72448_b;
        // Space raises the camera by 0.75 per tick.
        assertEquals(start.field_72448_b + 0.75, y, 1e-9);
        KeyBinding.set(GLFW_KEY_LEFT_CONTROL, true);
        tick(player, START);
        // With control held as well, the step doubles to 1.5.
        assertEquals(y + 1.5, fc.pos.field_72448_b, 1e-9);
        assertFalse(player.field_71158_b.field_78901_c);

        Vector3d[] view = new Vector3d[1];
        // Captures the position the handler passes to the shadowed setter instead of moving a real
        // camera.
        MixinActiveRenderInfo camera = new MixinActiveRenderInfo() {
            protected void func_216774_a(Vector3d position) { view[0] = position; }
        };
        call(camera, "freecamPosition", level, cam, false, false, 0.5f, new CallbackInfo("setup", false));
        // prevPos y is y and pos y is y + 1.5, so partialTick 0.5 gives y + 0.75.
        assertEquals(y + 0.75, view[0].field_72448_b, 1e-9);

        // Turning off restores the player as view entity, removes id -100 and brings back third
        // person.
        fc.toggle();
        assertSame(player, mc.field_175622_Z);
        assertNull(level.func_73045_a(-100));
        assertSame(THIRD_PERSON_BACK, o.func_243230_g());
        assertEquals(0, player.field_71086_bY);
        assertTrue(ForgeIngameGui.renderPortal);
        // With Freecam off the redirect runs the vanilla input tick, which sees Space still held.
        aiStep();
        assertTrue(player.field_71158_b.field_78901_c);
    }

    @Test
    void scrollSetsSpeedWhileSprintingAndDamageOrNetworkEventsTurnFreecamOff() throws Exception {
        freecamOn();
        Field speed = Freecam.class.getDeclaredField("speedValue");
        speed.setAccessible(true);
        KeyBinding.set(GLFW_KEY_LEFT_CONTROL, true);
        // A scroll while control is held is cancelled and sets the speed: +1 gives 1.875, and -10
        // ends at 0.1; without control the scroll passes through.
        assertTrue(post(new MouseScrollEvent(1)));
        assertEquals(1.875, speed.get(fc));
        assertTrue(post(new MouseScrollEvent(-10)));
        assertEquals(0.1, speed.get(fc));
        KeyBinding.set(GLFW_KEY_LEFT_CONTROL, false);
        assertFalse(post(new MouseScrollEvent(1)));

        // Damage to another player leaves Freecam on; damage to the controlled player turns it off
        // and shows the overlay message.
        post(new LivingDamageEvent(new ClientPlayerEntity(level), 1));
        assertTrue(fc.isEnabled());
        post(new LivingDamageEvent(player, 1));
        assertFalse(fc.isEnabled());
        assertEquals("Auto toggled because you took damage.", mc.field_71456_v.field_73838_g.getString());

        // Login, logout and respawn do not turn Freecam off at once; the next START player tick
        // does.
        for (Event e : new Event[]{new LoggedInEvent(), new LoggedOutEvent(), new RespawnEvent()}) {
            fc.toggle();
            post(e);
            assertTrue(fc.isEnabled());
            tick(player, START);
            assertFalse(fc.isEnabled());
        }
    }

    @Test
    void mixinsTurnTheCameraKeepFirstPersonSkipCullingAndColourTheOutline() throws Exception {
        freecamOn();
        MixinEntity turning = new MixinEntity() {};
        // With the player's id, turn is cancelled and the camera turns instead: 100 mouse units
        // give 100 * 0.15 = 15 degrees of yaw.
        turning.field_145783_c = player.func_145782_y();
        CallbackInfo ci = new CallbackInfo("turn", true);
        turning.turn(100, 0, ci);
        assertTrue(ci.isCancelled());
        assertEquals(15, mc.field_175622_Z.field_70177_z, 1e-5);

        o.func_243229_a(THIRD_PERSON_BACK);
        // W passes through while F5 is cancelled, so the view stays first person although it was
        // set to third.
        for (int key : new int[]{GLFW_KEY_W, GLFW_KEY_F5}) {
            ci = new CallbackInfo("keyPress", true);
            call(new MixinKeyboardListener(), "onPress", 1L, key, GLFW_PRESS, 0, 0, ci);
            assertEquals(key == GLFW_KEY_F5, ci.isCancelled());
        }
        assertSame(FIRST_PERSON, o.func_243230_g());

        MixinWorldRenderer renderer = new MixinWorldRenderer();
        // noCaveCulling returns true while Freecam is on and false once it is off.
        assertEquals(true, call(renderer, "noCaveCulling", player));
        fc.toggle();
        assertEquals(false, call(renderer, "noCaveCulling", player));
        // Runs with NoEntityTrace on, then DirectionalBlockPlacement on, then neither. The colour
        // handler gives 1 only for NoEntityTrace. The alpha handler gives 1 for either module and
        // passes 0.4 through otherwise.
        for (Module m : new Module[]{NoEntityTrace.INSTANCE, DirectionalBlockPlacement.INSTANCE, null}) {
            if (m != null) m.toggle();
            assertEquals(m == NoEntityTrace.INSTANCE ? 1f : 0f, call(renderer, "redBlockHitOutlineWhenNoEntityTraceEnabled", 0f));
            assertEquals(m != null ? 1f : 0.4f, call(renderer, "redBlockHitOutlineWhenNoEntityTraceEnabledAlpha", 0.4f));
            if (m != null) m.toggle();
        }
    }
}
