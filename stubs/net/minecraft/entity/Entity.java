// Stand-in for Minecraft's Entity: id, type, world, position and rotation, synced data, removal.
package net.minecraft.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    public int field_145783_c = ++nextId;
    public World field_70170_p;
    public final Random field_70146_Z = new Random();
    public final EntityDataManager field_70180_af = new EntityDataManager();
    private double x;
    private double y;
    private double z;
    /** xo, yo, zo */
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    /** yRot, xRot, yRotO, xRotO */
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70127_C;
    public float yHeadRot;
    /** noPhysics */
    public boolean field_70145_X;
    /** removed */
    public boolean field_70128_L;
    private Vector3d deltaMovement = new Vector3d(0, 0, 0);

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
        // func_70088_a has an empty body here, while Minecraft's Entity declares it abstract.
        func_70088_a();
    }

    /** defineSynchedData */
    protected void func_70088_a() {
    }

    /** getType */
    public EntityType<?> func_200600_R() {
        return type;
    }

    /** getId */
    public int func_145782_y() {
        return field_145783_c;
    }

    /** getUUID */
    public UUID func_110124_au() {
        return uuid;
    }

    /** getX, getY, getZ */
    public double func_226277_ct_() {
        return x;
    }

    public double func_226278_cu_() {
        return y;
    }

    public double func_226281_cx_() {
        return z;
    }

    /** getY(scale): the height at that fraction of the entity's own height */
    public double func_226283_e_(double scale) {
        return y + type.height * scale;
    }

    /** setPos */
    public void func_70107_b(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** blockPosition */
    public BlockPos func_233580_cy_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** distanceToSqr */
    public double func_70068_e(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getViewVector */
    public Vector3d func_70676_i(float partialTicks) {
        double pitch = Math.toRadians(field_70125_A), yaw = Math.toRadians(-field_70177_z);
        return new Vector3d(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** copyPosition */
    public void func_82149_j(Entity other) {
        func_70107_b(other.x, other.y, other.z);
        field_70169_q = other.x;
        field_70167_r = other.y;
        field_70166_s = other.z;
        field_70177_z = field_70126_B = other.field_70177_z;
        field_70125_A = field_70127_C = other.field_70125_A;
    }

    /** turn: mouse movement turns the entity by 0.15 degrees a unit, pitch kept within ±90 */
    public void func_195049_a(double yaw, double pitch) {
        field_70125_A = Math.max(-90, Math.min(90, field_70125_A + (float) pitch * 0.15F));
        field_70177_z += (float) yaw * 0.15F;
        field_70127_C = Math.max(-90, Math.min(90, field_70127_C + (float) pitch * 0.15F));
        field_70126_B += (float) yaw * 0.15F;
    }

    /** setYHeadRot */
    public void func_70034_d(float rotation) {
        yHeadRot = rotation;
    }

    /** setDeltaMovement */
    public void func_70016_h(double x, double y, double z) {
        deltaMovement = new Vector3d(x, y, z);
    }

    /** getDeltaMovement */
    public Vector3d func_213322_ci() {
        return deltaMovement;
    }

    /** isSpectator */
    public boolean func_175149_v() {
        return false;
    }

    /** isSprinting */
    public boolean func_70051_ag() {
        // Always false here, while Minecraft's reads the sprinting flag from synced entity data.
        return false;
    }

    /** isCrouching */
    public boolean func_213453_ef() {
        // Always false here, while Minecraft's is true when the entity's pose is crouching.
        return false;
    }

    /** isInWall: this world has no blocks */
    public boolean func_70094_T() {
        return false;
    }

    /** isSilent */
    public boolean func_174814_R() {
        // Always false here, while Minecraft's reads the silent flag from synced entity data.
        return false;
    }

    /** kill */
    public void func_174812_G() {
        field_70128_L = true;
    }
}
