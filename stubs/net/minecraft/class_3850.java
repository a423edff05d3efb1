// Stand-in for Minecraft's VillagerData (class_3850), for running the mod without the game.
package net.minecraft;

import java.util.Objects;

// Immutable: the with* methods return a changed copy.
public final class class_3850 {
    private final class_3854 type;
    private final class_3852 profession;
    private final int level;

    public class_3850(class_3854 type, class_3852 profession, int level) {
        this.type = type;
        this.profession = profession;
        this.level = Math.max(1, level);
    }

    public class_3854 method_16919() { return type; }
    public class_3852 method_16924() { return profession; }

    public class_3850 method_16922(class_3854 type) { return new class_3850(type, profession, level); }
    public class_3850 method_16921(class_3852 profession) { return new class_3850(type, profession, level); }

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("type", type.toString());
        nbt.method_10582("profession", profession.toString());
        nbt.method_10569("level", level);
        return nbt;
    }

    // Unknown or missing values fall back to plains, none and level 1.
    public static class_3850 fromNbt(class_2487 nbt) {
        // Read by hand here, whereas the game decodes villager data with a codec.
        class_3854 type = class_3854.byId(nbt.method_10558("type"));
        class_3852 profession = class_3852.byId(nbt.method_10558("profession"));
        return new class_3850(type == null ? class_3854.PLAINS : type, profession == null ? class_3852.field_17051 : profession,
                nbt.method_10550("level"));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3850 d && d.type == type && d.profession == profession && d.level == level;
    }

    @Override
    public int hashCode() { return Objects.hash(type, profession, level); }

    @Override
    public String toString() { return "VillagerData[type=" + type + ", profession=" + profession + ", level=" + level + "]"; }
}
