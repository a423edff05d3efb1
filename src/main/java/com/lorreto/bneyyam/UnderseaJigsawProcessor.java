/*
 * Rewrites each block of a structure template as it is placed, so that a land village comes out as
 * an undersea one. The per-block hook first looks for one block type whose entity data holds pool
 * and target_pool keys, and points those pools at the mod's undersea_village pools. Every other
 * block is checked against ordered block sets and swapped for that set's replacement, with some
 * choices hashed from the block position. The replacement keeps whatever state properties it
 * shares with the source. One shared instance serves as both the codec value and the processor.
 */
package com.lorreto.bneyyam;

import com.mojang.serialization.MapCodec;

import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3491;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3828;
import net.minecraft.class_4538;

public class UnderseaJigsawProcessor extends class_3491 {
    public static final UnderseaJigsawProcessor INSTANCE = new UnderseaJigsawProcessor();
    /**
     * The unit codec reads and writes no fields and always decodes to INSTANCE, because the
     * processor has no configuration.
     */
    public static final MapCodec<UnderseaJigsawProcessor> CODEC = MapCodec.unit(INSTANCE);

    /**
     * These sets are checked in a fixed order by replacementFor. A block listed in more than one
     * set gets the replacement of the first set checked.
     */
    private static final Set<class_2248> AIR_AND_PLANTS = Set.of(
            class_2246.field_10124, class_2246.field_10543, class_2246.field_10243,
            class_2246.field_10293, class_2246.field_10609, class_2246.field_10247, class_2246.field_10341,
            class_2246.field_10479, class_2246.field_10214, class_2246.field_10112, class_2246.field_10313,
            class_2246.field_10428, class_2246.field_10182, class_2246.field_10449, class_2246.field_10554,
            class_2246.field_10029, class_2246.field_10385, class_2246.field_46287, class_2246.field_10477,
            class_2246.field_10018, class_2246.field_10487, class_2246.field_10354, class_2246.field_10151,
            class_2246.field_10192, class_2246.field_10503, class_2246.field_9988, class_2246.field_10098,
            class_2246.field_10539, class_2246.field_10164
    );

    private static final Set<class_2248> BASE_PRISMARINE = Set.of(
            class_2246.field_10102, class_2246.field_10534,
            class_2246.field_9979,
            class_2246.field_10344,
            class_2246.field_10467,
            class_2246.field_10361, class_2246.field_10483, class_2246.field_10518,
            class_2246.field_10295, class_2246.field_10225, class_2246.field_10384,
            class_2246.field_10491, class_2246.field_10219,
            class_2246.field_10566, class_2246.field_10253,
            class_2246.field_10520, class_2246.field_10362,
            class_2246.field_10460, class_2246.field_10255
    );

    private static final Set<class_2248> BRICK_PRISMARINE = Set.of(
            class_2246.field_10445,
            class_2246.field_9989,
            class_2246.field_10340,
            class_2246.field_10056, class_2246.field_10065,
            class_2246.field_10115, class_2246.field_10508,
            class_2246.field_10474, class_2246.field_10415,
            class_2246.field_10611, class_2246.field_10184,
            class_2246.field_10143, class_2246.field_10123,
            class_2246.field_10328
    );

    private static final Set<class_2248> DARK_PRISMARINE = Set.of(
            class_2246.field_10161,
            class_2246.field_9975, class_2246.field_10218,
            class_2246.field_10148, class_2246.field_10334,
            class_2246.field_10075, class_2246.field_37577,
            class_2246.field_42751, class_2246.field_10431,
            class_2246.field_10037, class_2246.field_10533,
            class_2246.field_10511, class_2246.field_10306,
            class_2246.field_10010, class_2246.field_37545,
            class_2246.field_42729, class_2246.field_10519,
            class_2246.field_10436, class_2246.field_10622,
            class_2246.field_10366, class_2246.field_10254,
            class_2246.field_10244, class_2246.field_37548,
            class_2246.field_42732, class_2246.field_10126,
            class_2246.field_10155, class_2246.field_9999,
            class_2246.field_10307, class_2246.field_10303,
            class_2246.field_10178, class_2246.field_37549,
            class_2246.field_42733, class_2246.field_10250,
            class_2246.field_10558, class_2246.field_10103,
            class_2246.field_10204, class_2246.field_10084,
            class_2246.field_10374, class_2246.field_37550,
            class_2246.field_42730
    );

    private static final Set<class_2248> SLABS = Set.of(
            class_2246.field_10119, class_2246.field_10071,
            class_2246.field_10031, class_2246.field_10257,
            class_2246.field_10617, class_2246.field_10500,
            class_2246.field_10454, class_2246.field_10136,
            class_2246.field_10007, class_2246.field_10262,
            class_2246.field_10351, class_2246.field_10507,
            class_2246.field_10189, class_2246.field_10016
    );

    private static final Set<class_2248> STAIRS = Set.of(
            class_2246.field_10563, class_2246.field_10569,
            class_2246.field_10256, class_2246.field_10408,
            class_2246.field_10122, class_2246.field_10616,
            class_2246.field_10440, class_2246.field_10142,
            class_2246.field_10549, class_2246.field_10596,
            class_2246.field_10392, class_2246.field_10216,
            class_2246.field_10607, class_2246.field_10386
    );

    private static final Set<class_2248> FENCES = Set.of(
            class_2246.field_10620, class_2246.field_10020,
            class_2246.field_10144, class_2246.field_10299,
            class_2246.field_10319, class_2246.field_10132
    );

    private static final Set<class_2248> WALLS = Set.of(
            class_2246.field_10625, class_2246.field_9990,
            class_2246.field_10252, class_2246.field_10630,
            class_2246.field_10517, class_2246.field_10072,
            class_2246.field_10489
    );

    private static final Set<class_2248> DOORS = Set.of(
            class_2246.field_10149, class_2246.field_10521,
            class_2246.field_10232, class_2246.field_10352,
            class_2246.field_10627, class_2246.field_10403
    );

    private static final Set<class_2248> TRAPDOORS = Set.of(
            class_2246.field_10137, class_2246.field_10323,
            class_2246.field_10608, class_2246.field_10486,
            class_2246.field_10017, class_2246.field_10246
    );

    private static final Set<class_2248> PRESSURE_PLATES = Set.of(
            class_2246.field_10484, class_2246.field_10332,
            class_2246.field_10397, class_2246.field_10592,
            class_2246.field_10026, class_2246.field_10470
    );

    private static final Set<class_2248> BUTTONS = Set.of(
            class_2246.field_10057, class_2246.field_10066,
            class_2246.field_10278, class_2246.field_10417,
            class_2246.field_10553, class_2246.field_10493,
            class_2246.field_10494
    );

    private static final Set<class_2248> WALL_SIGNS = Set.of(
            class_2246.field_10187, class_2246.field_10088,
            class_2246.field_10401, class_2246.field_10391,
            class_2246.field_10587, class_2246.field_10265
    );

    private static final Set<class_2248> LIGHTS = Set.of(
            class_2246.field_10336, class_2246.field_10099,
            class_2246.field_16541, class_2246.field_17350,
            class_2246.field_10009
    );

    @Override
    public class_3499.class_3501 method_15110(
            class_4538 level,
            class_2338 offset,
            class_2338 pos,
            class_3499.class_3501 originalBlockInfo,
            class_3499.class_3501 currentBlockInfo,
            class_3492 settings
    ) {
        class_2680 source = currentBlockInfo.comp_1342();
        class_2248 block = source.method_26204();
        // Entries of this block type that carry block-entity data only get their pool keys
        // rewritten. Their state and position are kept, and the method returns before the
        // replacement lookup, so such an entry is never swapped.
        if (source.method_27852(class_2246.field_16540) && currentBlockInfo.comp_1343() != null) {
            // Both the pool key and the target_pool key are rewritten on the same tag, so the
            // rebuilt entry carries the redirected ids for each key present.
            class_2487 nbt = currentBlockInfo.comp_1343().method_10553();
            rewritePool(nbt, "pool");
            rewritePool(nbt, "target_pool");
            return new class_3499.class_3501(currentBlockInfo.comp_1341(), source, nbt);
        }

        // A null result means the block is in no set and stays as it is. A replacement equal to
        // the block is also returned untouched, so its state and block-entity data are kept.
        class_2248 replacement = replacementFor(block, currentBlockInfo.comp_1341());
        if (replacement == null || replacement == block) {
            return currentBlockInfo;
        }
        // The replacement starts from its default state and takes over whatever the source state
        // allows. The rebuilt entry passes null block-entity data, so any data the source carried
        // is not moved across.
        class_2680 transformed = copyCompatibleProperties(source, replacement.method_9564());
        return new class_3499.class_3501(currentBlockInfo.comp_1341(), transformed, null);
    }

    /**
     * Checks the sets in order and returns the first match. One block type goes to roadBlock and
     * three go to froglight, so their results depend on position. Anything unmatched returns null.
     */
    private static class_2248 replacementFor(class_2248 block, class_2338 pos) {
        if (AIR_AND_PLANTS.contains(block)) return class_2246.field_10382;
        if (block == class_2246.field_10194) return roadBlock(pos);
        if (BASE_PRISMARINE.contains(block)) return class_2246.field_10135;
        if (BRICK_PRISMARINE.contains(block)) return class_2246.field_10006;
        if (DARK_PRISMARINE.contains(block)) return class_2246.field_10297;
        if (SLABS.contains(block)) return class_2246.field_10389;
        if (STAIRS.contains(block)) return class_2246.field_10350;
        if (FENCES.contains(block)) return class_2246.field_22133;
        if (WALLS.contains(block)) return class_2246.field_10530;
        if (DOORS.contains(block)) return class_2246.field_22103;
        if (TRAPDOORS.contains(block)) return class_2246.field_22095;
        if (PRESSURE_PLATES.contains(block)) return class_2246.field_22131;
        if (BUTTONS.contains(block)) return class_2246.field_22101;
        if (WALL_SIGNS.contains(block)) return class_2246.field_22107;
        if (LIGHTS.contains(block)) return class_2246.field_10174;
        if (block == class_2246.field_10171 || block == class_2246.field_22122 || block == class_2246.field_10359) {
            return froglight(pos);
        }
        if (block == class_2246.field_17563) return class_2246.field_16328;
        return null;
    }

    // Position-hashed pick so road surfaces get a varied but stable mix.
    private static class_2248 roadBlock(class_2338 pos) {
        // Selectors 0 to 4 each give their own block, 10% of residues apiece. Selectors 5 and 6
        // give the block DARK_PRISMARINE maps to (20%), and 7 to 9 fall through to the block
        // BASE_PRISMARINE maps to (30%). For position (1, 2, 3) the sum is 31 + 34 + 39 = 104, and
        // floorMod 10 gives 4. floorMod keeps negative coordinates in the range 0 to 9.
        int selector = Math.floorMod(pos.method_10263() * 31 + pos.method_10264() * 17 + pos.method_10260() * 13, 10);
        return switch (selector) {
            case 0 -> class_2246.field_10309;
            case 1 -> class_2246.field_10629;
            case 2 -> class_2246.field_10000;
            case 3 -> class_2246.field_10516;
            case 4 -> class_2246.field_10464;
            case 5, 6 -> class_2246.field_10297;
            default -> class_2246.field_10135;
        };
    }

    /**
     * Cycles through three blocks by the coordinate sum modulo 3. For example, (1, 2, 3) sums to 6
     * and picks the first, while (-1, 0, 0) gives floorMod 2 and picks the third. floorMod keeps
     * negative sums in range.
     */
    private static class_2248 froglight(class_2338 pos) {
        return switch (Math.floorMod(pos.method_10263() + pos.method_10264() + pos.method_10260(), 3)) {
            case 0 -> class_2246.field_37572;
            case 1 -> class_2246.field_37573;
            default -> class_2246.field_37574;
        };
    }

    // Carries over every property the target block shares by name, type and allowed value.
    private static class_2680 copyCompatibleProperties(class_2680 from, class_2680 to) {
        class_2680 result = to;
        // Each target property is found by the source property's name. A property the target
        // lacks, or one with a different value class, is skipped, and the target keeps its default
        // for anything not copied.
        for (class_2769<?> sourceProperty : from.method_28501()) {
            class_2769<?> targetProperty = result.method_26204().method_9595().method_11663(sourceProperty.method_11899());
            if (targetProperty != null && sourceProperty.method_11902().equals(targetProperty.method_11902())) {
                Comparable<?> value = from.method_11654(sourceProperty);
                // A matching name and value class are not enough, because the target may allow
                // fewer values. Only a value in the target's allowed set is applied.
                if (targetProperty.method_11898().contains(value)) {
                    result = withProperty(result, targetProperty, value);
                }
            }
        }
        return result;
    }

    /**
     * The unchecked casts bridge the wildcard property type. They hold because
     * copyCompatibleProperties only calls this after matching the value class and checking that
     * the value is allowed.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> class_2680 withProperty(class_2680 state, class_2769<?> property, Object value) {
        class_2769<T> targetProperty = (class_2769<T>) property;
        return state.method_11657(targetProperty, (T) value);
    }

    // Redirects vanilla village pools to the matching undersea village pools.
    private static void rewritePool(class_2487 nbt, String key) {
        // Leaves the tag untouched when the key is missing, the id fails to parse, the namespace
        // is not minecraft, the path lacks the village/ prefix, or fewer than two segments follow
        // it.
        if (!nbt.method_10545(key)) return;
        class_2960 pool = class_2960.method_12829(nbt.method_10558(key));
        if (pool == null || !"minecraft".equals(pool.method_12836())) return;
        String path = pool.method_12832();
        String prefix = "village/";
        if (!path.startsWith(prefix)) return;
        // For minecraft:village/desert/houses the parts are desert and houses. Any segments beyond
        // the second are ignored.
        String[] parts = path.substring(prefix.length()).split("/");
        if (parts.length < 2) return;

        // Five land styles fold into three variants. Any other first segment leaves the id
        // unchanged.
        String variant = switch (parts[0]) {
            case "desert", "savanna" -> "warm";
            case "snowy", "taiga" -> "cold";
            case "plains" -> "temperate";
            default -> null;
        };
        if (variant == null) return;

        String poolName = parts[1];
        // Both trees and zombie pools map to decor, so minecraft:village/taiga/zombie/houses
        // becomes bney_yam:undersea_village/cold/decor.
        if ("trees".equals(poolName) || "zombie".equals(poolName)) poolName = "decor";
        nbt.method_10582(key, BneyYamMod.id("undersea_village/" + variant + "/" + poolName).toString());
    }

    /**
     * Returns the processor type registered in BneyYamMod, whose codec supplier yields CODEC.
     */
    @Override
    protected class_3828<?> method_16772() {
        return BneyYamMod.UNDERSEA_JIGSAW_PROCESSOR;
    }
}
