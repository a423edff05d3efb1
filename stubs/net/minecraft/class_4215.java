// Stand-in for Minecraft's LookTargetUtil (class_4215), for running the mod without the game.
package net.minecraft;

import java.util.List;

public final class class_4215 {
    private class_4215() { }

    /** canSee: the entity remembered under memory is of that type, alive, and among the brain's visible mobs. */
    public static boolean method_19551(class_4095<?> brain, class_4140<? extends class_1309> memory, class_1299<?> type) {
        List<class_1309> visible = brain.method_18904(class_4140.field_18442).orElse(List.of());
        return brain.method_18904(memory)
                .filter(e -> e.method_5864() == type && e.isAlive() && visible.contains(e))
                .isPresent();
    }

    /** lookAtAndWalkTowardsEachOther */
    public static void method_19548(class_1309 first, class_1309 second, float speed, int completionRange) {
        lookAtAndWalkTowards(first, second, speed, completionRange);
        lookAtAndWalkTowards(second, first, speed, completionRange);
    }

    /** The entity (a mob) looks at the target, and walks toward it when farther than completionRange. */
    public static void lookAtAndWalkTowards(class_1309 entity, class_1309 target, float speed, int completionRange) {
        if (!(entity instanceof class_1308 mob)) { return; }
        mob.getLookControl().lookAt(target.method_23317(), target.getEyeY(), target.method_23321());
        if (mob.method_5858(target) > (double) completionRange * completionRange) {
            mob.method_5942().method_6337(target.method_23317(), target.method_23318(), target.method_23321(), speed);
        }
    }
}
