// Stand-in for Minecraft's VillagerEntity (class_1646), for running the mod without the game.
package net.minecraft;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import java.util.Map;

public class class_1646 extends class_1296 implements class_3851 {
    private class_3850 villagerData = new class_3850(class_3854.PLAINS, class_3852.field_17051, 1);
    private int foodEaten;

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
        method_5952(true);
    }

    public static class_5132.class_5133 method_26955() {
        return class_1308.createMobAttributes().add(class_5134.field_23719, 0.5);
    }

    public class_3850 method_7231() { return villagerData; }

    public void method_7195(class_3850 data) { villagerData = data; }

    @SuppressWarnings("unchecked")
    @Override
    public class_4095<class_1646> method_18868() { return (class_4095<class_1646>) super.method_18868(); }

    @Override
    protected class_4095<?> createBrain() {
        class_4095<class_1646> brain = new class_4095<>();
        initBrain(brain);
        return brain;
    }

    // The villager's own brain setup: it keeps afloat in water, and when idle looks for another
    // villager to interact with.
    protected void initBrain(class_4095<class_1646> brain) {
        brain.method_18881(class_4168.field_18595, ImmutableList.of(Pair.of(0, new StayAboveWater()),
                Pair.of(2, class_4106.method_18941(class_1299.field_6077, 8, class_4140.field_18447, 0.5F, 2))));
    }

    // Jumps (swims upward) for as long as the villager is in water.
    private static final class StayAboveWater extends class_4097<class_1646> {
        StayAboveWater() { super(Map.of(), Integer.MAX_VALUE, Integer.MAX_VALUE); }

        @Override protected boolean method_18919(class_3218 world, class_1646 v) { return v.method_5816(); }
        @Override protected boolean method_18927(class_3218 world, class_1646 v, long time) { return v.method_5816(); }
        @Override protected void method_18920(class_3218 world, class_1646 v, long time) { v.method_6100(true); }
        @Override protected void method_18924(class_3218 world, class_1646 v, long time) { v.method_6100(true); }
        @Override protected void method_18926(class_3218 world, class_1646 v, long time) { v.method_6100(false); }
    }

    // Stops every task, keeps a copy of the brain with its memories, and sets it up again.
    public void method_19179(class_3218 world) {
        class_4095<class_1646> old = method_18868();
        old.stopAllTasks(world, this);
        brain = old.copy();
        initBrain(method_18868());
    }

    // The brain runs each server tick.
    @Override
    protected void mobTick() {
        if (method_37908() instanceof class_3218 world) method_18868().tick(world, this);
    }

    // Eating for breeding uses up 12 food points (the stand-in counts what was eaten).
    public void method_20697() { foodEaten += 12; }


    // The child's type comes from the biome (half the time), this villager or the partner.
    public class_1646 method_7225(class_3218 world, class_1296 partner) {
        double roll = field_5974.method_43058();
        class_3854 type = roll < 0.5 ? class_3854.method_16930(world.method_23753(method_24515()))
                : roll < 0.75 || !(partner instanceof class_1646 other) ? villagerData.method_16919()
                : other.method_7231().method_16919();
        class_1646 child = class_1299.field_6077.method_5883(world);
        if (child == null) return null;
        child.method_7195(child.method_7231().method_16922(type));
        child.method_5943(world, world.method_8404(child.method_24515()), class_3730.field_16466, null);
        return child;
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 partner) { return method_7225(world, partner); }

    // A villager born of breeding starts without a profession.
    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data) {
        if (reason == class_3730.field_16466) method_7195(villagerData.method_16921(class_3852.field_17051));
        return super.method_5943(world, difficulty, reason, data);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.put("VillagerData", villagerData.toNbt());
        nbt.method_10569("FoodEaten", foodEaten);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("VillagerData")) villagerData = class_3850.fromNbt(nbt.getCompound("VillagerData"));
        foodEaten = nbt.method_10550("FoodEaten");
    }
}
