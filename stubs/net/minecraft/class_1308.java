// Stand-in for Minecraft's MobEntity (class_1308), for running the mod without the game.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1308 extends class_1309 {
    protected class_1408 field_6189;
    protected class_1355 field_6201;
    protected class_1335 field_6207;
    protected class_1333 field_6206;
    private final Map<class_7, Float> pathfindingPenalties = new EnumMap<>(class_7.class);
    private class_2338 positionTarget = class_2338.ORIGIN;
    private int positionTargetRange = -1;
    private boolean canPickUpLoot;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        field_6201 = new class_1355();
        field_6207 = new class_1335(this);
        field_6206 = new class_1333(this);
        field_6189 = createNavigation(world);
        if (!world.field_9236) initGoals();
    }

    /**
     * Unlike Minecraft, which also adds an attack-knockback attribute here, this stub adds only
     * follow range.
     */
    public static class_5132.class_5133 createMobAttributes() {
        return class_1309.createLivingAttributes().add(class_5134.GENERIC_FOLLOW_RANGE, 16.0);
    }

    protected class_1408 createNavigation(class_1937 world) { return new class_1408(this, world); }

    protected void initGoals() {
    }

    public class_1408 method_5942() { return field_6189; }
    public class_1335 getMoveControl() { return field_6207; }
    public class_1333 getLookControl() { return field_6206; }
    public class_1355 getGoalSelector() { return field_6201; }

    // The server-side AI step, in this order, before travel.
    @Override
    protected void tickNewAi() {
        // Minecraft also ticks sensing, a target selector and a jump control in this step; this
        // stub runs only these five.
        field_6201.tick();
        field_6189.tick();
        mobTick();
        field_6207.tick();
        field_6206.tick();
    }

    protected void mobTick() {
    }

    public void setForwardSpeed(float speed) { forwardSpeed = speed; }
    public void setUpwardSpeed(float speed) { upwardSpeed = speed; }
    public void setSidewaysSpeed(float speed) { sidewaysSpeed = speed; }

    // A mob's movement speed is also its forward input.
    @Override
    public void method_6125(float speed) {
        super.method_6125(speed);
        setForwardSpeed(speed);
    }

    public void method_5941(class_7 type, float penalty) { pathfindingPenalties.put(type, penalty); }

    // The penalty set for the node type, else the type's default.
    public float getPathfindingPenalty(class_7 type) {
        Float penalty = pathfindingPenalties.get(type);
        return penalty != null ? penalty : type.getDefaultPenalty();
    }

    public void method_18408(class_2338 target, int range) {
        positionTarget = target;
        positionTargetRange = range;
    }

    public class_2338 getPositionTarget() { return positionTarget; }
    public int getPositionTargetRange() { return positionTargetRange; }

    public void method_5952(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }

    // First setup of a newly spawned mob: nothing beyond what subclasses add.
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data) {
        return data;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Minecraft saves many more mob fields here (persistence, equipment, leash,
        // left-handedness, no-AI); this stub writes only CanPickUpLoot.
        nbt.putBoolean("CanPickUpLoot", canPickUpLoot);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("CanPickUpLoot")) canPickUpLoot = nbt.getBoolean("CanPickUpLoot");
    }
}
