// Stand-in for Minecraft's IronGolemEntity (class_1439), for running the mod without the game.
package net.minecraft;

public class class_1439 extends class_1308 {
    public class_1439(class_1299<? extends class_1439> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26886() {
        return class_1308.createMobAttributes()
                .add(class_5134.GENERIC_MAX_HEALTH, 100.0)
                .add(class_5134.field_23719, 0.25)
                .add(class_5134.GENERIC_KNOCKBACK_RESISTANCE, 1.0)
                .add(class_5134.GENERIC_ATTACK_DAMAGE, 15.0);
    }

    @Override
    protected void initGoals() {
        // Minecraft's iron golem registers many more goals, such as attacking and wandering; this
        // stub only swims.
        field_6201.method_6277(0, new class_1347(this));
    }
}
