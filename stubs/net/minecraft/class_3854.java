// Stand-in for Minecraft's VillagerType (class_3854), for running the mod without the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_3854 {
    private static final Map<String, class_3854> BY_ID = new LinkedHashMap<>();
    public static final class_3854 DESERT = of("desert");
    public static final class_3854 JUNGLE = of("jungle");
    public static final class_3854 PLAINS = of("plains");
    public static final class_3854 SAVANNA = of("savanna");
    public static final class_3854 SNOW = of("snow");
    public static final class_3854 SWAMP = of("swamp");
    public static final class_3854 TAIGA = of("taiga");
    // Biome path -> villager type; every other biome (the oceans among them) gives plains.
    private static final Map<String, class_3854> BY_BIOME = Map.of("desert", DESERT, "jungle", JUNGLE,
            "savanna", SAVANNA, "snowy_plains", SNOW, "swamp", SWAMP, "taiga", TAIGA);

    private final class_2960 id;

    private class_3854(class_2960 id) { this.id = id; }

    private static class_3854 of(String name) {
        class_3854 type = new class_3854(class_2960.method_60656(name));
        BY_ID.put(type.id.toString(), type);
        return type;
    }

    public static class_3854 method_16930(class_6880<class_1959> biome) {
        // Only the biome path is matched here, for six biomes. The game matches full biome keys
        // and maps more of them, such as badlands to desert and snowy taiga to snow.
        return biome.getKey().map(key -> BY_BIOME.get(key.getValue().method_12832())).orElse(PLAINS);
    }

    public static class_3854 byId(String id) {
        class_2960 parsed = class_2960.method_12829(id);
        return parsed == null ? null : BY_ID.get(parsed.toString());
    }

    @Override
    public String toString() { return id.toString(); }
}
