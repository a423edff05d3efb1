// Stand-in for Minecraft's VillagerProfession (class_3852), for running the mod without the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_3852 {
    private static final Map<String, class_3852> BY_ID = new LinkedHashMap<>();
    public static final class_3852 field_17051 = of("none");
    public static final class_3852 field_17052 = of("armorer");
    public static final class_3852 field_17053 = of("butcher");
    public static final class_3852 field_17054 = of("cartographer");
    public static final class_3852 field_17055 = of("cleric");
    public static final class_3852 field_17056 = of("farmer");
    public static final class_3852 field_17057 = of("fisherman");
    public static final class_3852 field_17058 = of("fletcher");
    public static final class_3852 field_17059 = of("leatherworker");
    public static final class_3852 field_17060 = of("librarian");
    public static final class_3852 field_17061 = of("mason");
    public static final class_3852 field_17062 = of("nitwit");
    public static final class_3852 field_17063 = of("shepherd");
    public static final class_3852 field_17064 = of("toolsmith");
    public static final class_3852 field_17065 = of("weaponsmith");

    /**
     * A profession holds only its id here, without the workstations, gatherable items and work
     * sound that the game's profession carries.
     */
    private final class_2960 id;

    private class_3852(class_2960 id) { this.id = id; }

    private static class_3852 of(String name) {
        class_3852 profession = new class_3852(class_2960.method_60656(name));
        BY_ID.put(profession.id.toString(), profession);
        return profession;
    }

    // By id such as "minecraft:fisherman"; null if unknown.
    public static class_3852 byId(String id) {
        class_2960 parsed = class_2960.method_12829(id);
        return parsed == null ? null : BY_ID.get(parsed.toString());
    }

    @Override
    public String toString() { return id.toString(); }
}
