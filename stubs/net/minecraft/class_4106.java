// Stand-in for Minecraft's FindEntityTask (class_4106), for running the mod without the game.
package net.minecraft;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * A one-tick task: when the entity passes entityPredicate, the nearest visible entity
 * (VISIBLE_MOBS) of the type within maxDistance passing targetPredicate is remembered under
 * targetModule, and the two look at and walk toward each other.
 */
public final class class_4106 {
    private class_4106() { }

    public static <T extends class_1309> class_7893<class_1309> method_18941(class_1299<? extends T> type, int maxDistance, class_4140<T> targetModule, float speed, int completionRange) {
        return method_46957(type, maxDistance, entity -> true, target -> true, targetModule, speed, completionRange);
    }

    public static <E extends class_1309, T extends class_1309> class_7893<E> method_46957(class_1299<? extends T> type, int maxDistance, Predicate<E> entityPredicate, Predicate<T> targetPredicate, class_4140<T> targetModule, float speed, int completionRange) {
        double maxSquared = (double) maxDistance * maxDistance;
        return new class_7893<>() {
            @Override
            public class_4097.Status getStatus() { return class_4097.Status.STOPPED; }

            @Override
            @SuppressWarnings("unchecked")
            public boolean tryStarting(class_3218 world, E entity, long time) {
                if (!entityPredicate.test(entity)) { return false; }
                List<class_1309> visible = entity.method_18868().method_18904(class_4140.field_18442).orElse(List.of());
                Optional<T> found = visible.stream()
                        .filter(e -> e.method_5864() == type && entity.method_5858(e) <= maxSquared)
                        .map(e -> (T) e)
                        .filter(targetPredicate)
                        .findFirst();
                found.ifPresent(target -> {
                    entity.method_18868().method_18878(targetModule, target);
                    class_4215.method_19548(entity, target, speed, completionRange);
                });
                return found.isPresent();
            }

            @Override
            public void tick(class_3218 world, E entity, long time) { }

            @Override
            public void stop(class_3218 world, E entity, long time) { }
        };
    }
}
