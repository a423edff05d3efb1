// Stand-in for Minecraft's SwimAroundGoal (class_1378), for running the mod without the game.
package net.minecraft;

/** Now and then (1 in chance ticks while idle) swims to a random water block nearby. */
public class class_1378 extends class_1352 {
    private final class_1308 mob;
    private final double speed;
    private final int chance;
    private class_2338 target;

    public class_1378(class_1308 mob, double speed, int chance) {
        this.mob = mob;
        this.speed = speed;
        this.chance = chance;
    }

    @Override
    public boolean canStart() {
        if (!mob.method_5942().method_6357() || mob.method_59922().method_43048(chance) != 0) { return false; }
        target = findWaterTarget();
        return target != null;
    }

    @Override
    public boolean shouldContinue() { return !mob.method_5942().method_6357(); }

    @Override
    public void start() {
        mob.method_5942().method_6337(target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5, speed);
    }

    /** A water block up to 10 blocks away horizontally and 7 vertically, from 10 random tries. */
    private class_2338 findWaterTarget() {
        class_1937 world = mob.method_37908();
        class_5819 random = mob.method_59922();
        class_2338 from = mob.method_24515();
        for (int i = 0; i < 10; i++) {
            class_2338 pos = from.method_10069(random.method_43048(21) - 10, random.method_43048(15) - 7, random.method_43048(21) - 10);
            if (world.method_8316(pos).method_15767(class_3486.field_15517)) { return pos; }
        }
        return null;
    }
}
