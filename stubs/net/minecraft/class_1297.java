// Stand-in for Minecraft's Entity (class_1297), for running the mod without the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    public int field_6012; // age: ticks lived, advanced by the server world
    protected final class_5819 field_5974 = class_5819.create();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.ZERO;
    private boolean onGround, noGravity, swimming, invisible, removed;
    private class_4050 pose = class_4050.field_18076;
    private int air = method_5748();
    private final Set<String> commandTags = new LinkedHashSet<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public class_5819 method_59922() { return field_5974; }
    public class_8109 method_48923() { return world.getDamageSources(); }
    public UUID method_5667() { return uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }

    /**
     * baseTick is empty in this stub, so a tick does none of the fire, portal or water-state
     * upkeep Minecraft's Entity does.
     */
    public void tick() { baseTick(); }

    // Per-tick bookkeeping before movement; subclasses add their own (air, death).
    public void baseTick() {
    }

    // Server side: entities move themselves.
    public boolean method_6034() { return !world.field_9236; }

    // --- position, rotation, size ---
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 getPos() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        setPosition(x, y, z);
        setYaw(yaw);
        setPitch(pitch);
    }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void setYaw(float yaw) { this.yaw = yaw; }
    public void setPitch(float pitch) { this.pitch = Math.max(-90.0F, Math.min(90.0F, pitch)); }

    /**
     * Size is read straight from the type, so pose and baby scale never change it, unlike
     * Minecraft, where the dimensions follow the pose.
     */
    public float getWidth() { return type.getWidth(); }
    public float getHeight() { return type.getHeight(); }
    public double getEyeY() { return y + getHeight() * 0.85F; }

    public class_238 method_5829() {
        double h = getWidth() / 2.0;
        return new class_238(x - h, y, z - h, x + h, y + getHeight(), z + h);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }

    // Unit vector the entity looks along, from pitch and yaw in degrees.
    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    // --- motion ---
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }
    public boolean isOnGround() { return onGround; }
    public boolean hasNoGravity() { return noGravity; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }

    // Adds the movement input, scaled to speed and turned by the yaw, to the velocity.
    public void method_5724(float speed, class_243 input) {
        double len2 = input.lengthSquared();
        if (len2 < 1.0E-7) return;
        class_243 v = (len2 > 1.0 ? input.normalize() : input).method_1021(speed);
        double s = Math.sin(Math.toRadians(yaw)), c = Math.cos(Math.toRadians(yaw));
        method_18799(velocity.method_1031(v.field_1352 * c - v.field_1350 * s, v.field_1351, v.field_1350 * c + v.field_1352 * s));
    }

    // Moves by the given offset, stopped by the collision boxes of blocks on each axis (y, x, z).
    public void method_5784(class_1313 type, class_243 movement) {
        // The movement type is ignored, there is no step-up and no entity or world-border
        // collision, and x is always clipped before z; Minecraft handles all of these.
        class_238 box = method_5829();
        double dx = movement.field_1352, dy = movement.field_1351, dz = movement.field_1350;
        List<class_238> boxes = world.getBlockCollisions(new class_238(
                Math.min(box.minX, box.minX + dx), Math.min(box.field_1322, box.field_1322 + dy), Math.min(box.minZ, box.minZ + dz),
                Math.max(box.maxX, box.maxX + dx), Math.max(box.maxY, box.maxY + dy), Math.max(box.maxZ, box.maxZ + dz)));
        double cy = clip(boxes, box, 1, dy);
        box = box.method_989(0, cy, 0);
        double cx = clip(boxes, box, 0, dx);
        box = box.method_989(cx, 0, 0);
        double cz = clip(boxes, box, 2, dz);
        setPosition(x + cx, y + cy, z + cz);
        onGround = cy != dy && dy < 0;
        if (cx != dx || cy != dy || cz != dz) {
            method_18800(cx != dx ? 0 : velocity.field_1352, cy != dy ? 0 : velocity.field_1351, cz != dz ? 0 : velocity.field_1350);
        }
    }

    private static double clip(List<class_238> boxes, class_238 box, int axis, double d) {
        for (class_238 b : boxes) {
            if (d == 0) break;
            if (!overlaps(b, box, (axis + 1) % 3) || !overlaps(b, box, (axis + 2) % 3)) continue;
            if (d > 0 && min(b, axis) >= max(box, axis) - 1.0E-7) d = Math.min(d, min(b, axis) - max(box, axis));
            else if (d < 0 && max(b, axis) <= min(box, axis) + 1.0E-7) d = Math.max(d, max(b, axis) - min(box, axis));
        }
        return d;
    }

    private static boolean overlaps(class_238 a, class_238 b, int axis) {
        return min(a, axis) < max(b, axis) - 1.0E-7 && max(a, axis) > min(b, axis) + 1.0E-7;
    }

    private static double min(class_238 b, int axis) { return axis == 0 ? b.minX : axis == 1 ? b.field_1322 : b.minZ; }
    private static double max(class_238 b, int axis) { return axis == 0 ? b.maxX : axis == 1 ? b.maxY : b.maxZ; }

    // --- water ---
    // True when a water block the bounding box touches reaches up to the box's bottom.
    public boolean method_5799() {
        class_238 box = method_5829().expand(-0.001);
        for (int bx = class_3532.method_15357(box.minX); bx <= class_3532.method_15357(box.maxX); bx++)
            for (int by = class_3532.method_15357(box.field_1322); by <= class_3532.method_15357(box.maxY); by++)
                for (int bz = class_3532.method_15357(box.minZ); bz <= class_3532.method_15357(box.maxZ); bz++)
                    if (waterTop(new class_2338(bx, by, bz)) >= box.field_1322) return true;
        return false;
    }

    // The stand-in has no bubble columns apart from water itself.
    public boolean method_5816() { return method_5799(); }

    public boolean isSubmergedInWater() {
        double eye = getEyeY();
        return waterTop(class_2338.method_49637(x, eye, z)) > eye;
    }

    // Top of the water surface in that block (a full block under more water, else 8/9), or -inf.
    private double waterTop(class_2338 pos) {
        if (!world.method_8316(pos).method_15767(class_3486.field_15517)) return Double.NEGATIVE_INFINITY;
        boolean above = world.method_8316(pos.method_10084()).method_15767(class_3486.field_15517);
        return pos.method_10264() + (above ? 1.0 : 8.0 / 9.0);
    }

    // --- pose and flags ---
    public class_4050 method_18376() { return pose; }
    public void method_18380(class_4050 pose) { this.pose = pose; }
    public boolean method_20232() { return pose == class_4050.field_18079; }
    public boolean method_5681() { return swimming; }
    public void method_5796(boolean swimming) { this.swimming = swimming; }
    public boolean method_5767() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }

    public int method_5748() { return 300; }
    public int getAir() { return air; }
    public void method_5855(int air) { this.air = air; }

    public Set<String> method_5752() { return commandTags; }

    public boolean method_5780(String tag) {
        return commandTags.size() < 1024 && commandTags.add(tag);
    }

    // --- life ---
    public boolean isAlive() { return !removed; }
    public boolean method_31481() { return removed; }

    public void method_31472() {
        removed = true;
        if (world instanceof class_3218 serverWorld) serverWorld.removeEntity(this);
    }

    // --- NBT ---
    public class_2487 method_5647(class_2487 nbt) {
        // Pos, Motion and Rotation are compounds with X/Y/Z or Yaw/Pitch keys in this stub;
        // Minecraft writes them as lists of doubles and floats, along with many more fields.
        nbt.put("Pos", vec(x, y, z));
        nbt.put("Motion", vec(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        class_2487 rotation = new class_2487();
        rotation.putFloat("Yaw", yaw);
        rotation.putFloat("Pitch", pitch);
        nbt.put("Rotation", rotation);
        // Air is an int here; Minecraft writes it as a short, and reading a tag without Air gives
        // 0 there but 300 in this stub.
        nbt.method_10569("Air", air);
        nbt.putBoolean("OnGround", onGround);
        nbt.putUuid("UUID", uuid);
        if (noGravity) nbt.putBoolean("NoGravity", true);
        if (!commandTags.isEmpty()) nbt.putStringList("Tags", new ArrayList<>(commandTags));
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        if (nbt.method_10545("Pos")) {
            class_2487 p = nbt.getCompound("Pos");
            setPosition(p.getDouble("X"), p.getDouble("Y"), p.getDouble("Z"));
        }
        class_2487 m = nbt.getCompound("Motion");
        // Motion is taken as saved; Minecraft zeroes any component whose size is above 10.
        method_18800(m.getDouble("X"), m.getDouble("Y"), m.getDouble("Z"));
        class_2487 rotation = nbt.getCompound("Rotation");
        setYaw(rotation.getFloat("Yaw"));
        setPitch(rotation.getFloat("Pitch"));
        air = nbt.method_10545("Air") ? nbt.method_10550("Air") : method_5748();
        onGround = nbt.getBoolean("OnGround");
        if (nbt.containsUuid("UUID")) uuid = nbt.getUuid("UUID");
        noGravity = nbt.getBoolean("NoGravity");
        // Tags are cleared even when the key is missing and are not capped at 1024, while
        // Minecraft reads them only when present and keeps at most 1024.
        commandTags.clear();
        commandTags.addAll(nbt.getStringList("Tags"));
        method_5749(nbt);
    }

    private static class_2487 vec(double x, double y, double z) {
        class_2487 c = new class_2487();
        c.putDouble("X", x);
        c.putDouble("Y", y);
        c.putDouble("Z", z);
        return c;
    }

    // The subclass's own saved data.
    protected abstract void method_5652(class_2487 nbt);

    protected abstract void method_5749(class_2487 nbt);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + type + ", " + uuid + ", " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
