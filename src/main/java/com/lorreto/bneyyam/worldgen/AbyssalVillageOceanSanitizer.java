/*
 * Every 60 ticks of each server world, finds entities of type BneyYamMod.MER_VILLAGER for which
 * method_5816() holds, and rewrites blocks around them in a cylinder of horizontal radius 30 that
 * reaches 14 blocks above and below each one. onWorldTick hands out one shared budget of 9,000
 * changed positions across at most 12 such entities. sanitizeAround walks the cylinder and passes
 * each position to sanitizeBlock, which tests an ordered chain of rules where the first match
 * decides the change. The three block sets are filled once in the static initializer and only read
 * afterwards. None of this runs until register() has been called.
 */
package com.lorreto.bneyyam.worldgen;

import com.lorreto.bneyyam.BneyYamMod;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3486;

public final class AbyssalVillageOceanSanitizer {
   /**
    * onWorldTick only works on ticks where method_8510() is a multiple of this value, so for
    * example 0, 60 and 120.
    */
   private static final int SANITIZE_INTERVAL_TICKS = 60;
   /**
    * The columns kept satisfy dx*dx + dz*dz <= 900, so the offset (21, 21), giving 882, is scanned
    * while (22, 22), giving 968, is skipped.
    */
   private static final int SANITIZE_RADIUS_HORIZONTAL = 30;
   /**
    * This gives at most 29 layers, from -14 to +14, and sanitizeAround clips them further to the
    * world's height limits.
    */
   private static final int SANITIZE_RADIUS_VERTICAL = 14;
   private static final int MAX_MER_VILLAGERS_PER_TICK = 12;
   /**
    * The budget counts positions, not blocks: a position whose fillAdjacentAirPockets call changes
    * several neighbours still counts as one fix.
    */
   private static final int MAX_BLOCK_FIXES_PER_TICK = 9_000;
   /**
    * sanitizeBlock checks this set first, then LAND_PLANTS, then DRY_DECORATION_BLOCKS, so a block
    * added to more than one set only ever takes the first matching rule.
    */
   private static final Set<class_2248> LAND_FLOOR_BLOCKS = new HashSet<>();
   private static final Set<class_2248> LAND_PLANTS = new HashSet<>();
   private static final Set<class_2248> DRY_DECORATION_BLOCKS = new HashSet<>();

   static {
      LAND_FLOOR_BLOCKS.add(class_2246.field_10219);
      LAND_FLOOR_BLOCKS.add(class_2246.field_10566);
      LAND_FLOOR_BLOCKS.add(class_2246.field_10253);
      LAND_FLOOR_BLOCKS.add(class_2246.field_28685);
      LAND_FLOOR_BLOCKS.add(class_2246.field_10520);
      LAND_FLOOR_BLOCKS.add(class_2246.field_10402);
      LAND_FLOOR_BLOCKS.add(class_2246.field_10362);
      LAND_FLOOR_BLOCKS.add(class_2246.field_37576);
      LAND_FLOOR_BLOCKS.add(class_2246.field_37547);
      LAND_FLOOR_BLOCKS.add(class_2246.field_37546);

      LAND_PLANTS.add(class_2246.field_10479);
      LAND_PLANTS.add(class_2246.field_10214);
      LAND_PLANTS.add(class_2246.field_10112);
      LAND_PLANTS.add(class_2246.field_10313);
      LAND_PLANTS.add(class_2246.field_10428);
      LAND_PLANTS.add(class_2246.field_10182);
      LAND_PLANTS.add(class_2246.field_10449);
      LAND_PLANTS.add(class_2246.field_10086);
      LAND_PLANTS.add(class_2246.field_10226);
      LAND_PLANTS.add(class_2246.field_10573);
      LAND_PLANTS.add(class_2246.field_10270);
      LAND_PLANTS.add(class_2246.field_10048);
      LAND_PLANTS.add(class_2246.field_10156);
      LAND_PLANTS.add(class_2246.field_10315);
      LAND_PLANTS.add(class_2246.field_10554);
      LAND_PLANTS.add(class_2246.field_9995);
      LAND_PLANTS.add(class_2246.field_10548);
      LAND_PLANTS.add(class_2246.field_10606);
      LAND_PLANTS.add(class_2246.field_10583);
      LAND_PLANTS.add(class_2246.field_10378);
      LAND_PLANTS.add(class_2246.field_10430);
      LAND_PLANTS.add(class_2246.field_10003);
      LAND_PLANTS.add(class_2246.field_10293);
      LAND_PLANTS.add(class_2246.field_10609);
      LAND_PLANTS.add(class_2246.field_10247);
      LAND_PLANTS.add(class_2246.field_10341);
      LAND_PLANTS.add(class_2246.field_46287);
      LAND_PLANTS.add(class_2246.field_46286);
      LAND_PLANTS.add(class_2246.field_46285);
      LAND_PLANTS.add(class_2246.field_46284);
      LAND_PLANTS.add(class_2246.field_10424);
      LAND_PLANTS.add(class_2246.field_10029);
      LAND_PLANTS.add(class_2246.field_10211);
      LAND_PLANTS.add(class_2246.field_16999);
      LAND_PLANTS.add(class_2246.field_10394);
      LAND_PLANTS.add(class_2246.field_10217);
      LAND_PLANTS.add(class_2246.field_10575);
      LAND_PLANTS.add(class_2246.field_10276);
      LAND_PLANTS.add(class_2246.field_10385);
      LAND_PLANTS.add(class_2246.field_10160);
      LAND_PLANTS.add(class_2246.field_42727);
      LAND_PLANTS.add(class_2246.field_37544);
      LAND_PLANTS.add(class_2246.field_10251);
      LAND_PLANTS.add(class_2246.field_10559);
      LAND_PLANTS.add(class_2246.field_10597);

      DRY_DECORATION_BLOCKS.add(class_2246.field_10336);
      DRY_DECORATION_BLOCKS.add(class_2246.field_10099);
      DRY_DECORATION_BLOCKS.add(class_2246.field_22092);
      DRY_DECORATION_BLOCKS.add(class_2246.field_22093);
      DRY_DECORATION_BLOCKS.add(class_2246.field_10523);
      DRY_DECORATION_BLOCKS.add(class_2246.field_10301);
   }

   private AbyssalVillageOceanSanitizer() {
   }

   /**
    * Hooks onWorldTick to Fabric's END_WORLD_TICK event, so the pass runs after each server world
    * finishes its tick.
    */
   public static void register() {
      ServerTickEvents.END_WORLD_TICK.register(AbyssalVillageOceanSanitizer::onWorldTick);
   }

   private static void onWorldTick(class_3218 level) {
      if (level.method_8510() % SANITIZE_INTERVAL_TICKS != 0) {
         return;
      }

      // Both counters restart on every qualifying tick, so the limits apply to a single pass and
      // nothing carries over to the next one.
      int scannedVillagers = 0;
      int fixedBlocks = 0;
      for (class_1297 entity : level.method_27909()) {
         if (entity.method_5864() != BneyYamMod.MER_VILLAGER || !entity.method_5816()) {
            continue;
         }

         // Passes on only what is left of the budget. For example, if the first villager used
         // 8,500 fixes, the second may make at most 500.
         fixedBlocks += sanitizeAround(level, entity.method_24515(), MAX_BLOCK_FIXES_PER_TICK - fixedBlocks);
         // A villager counts toward the limit of 12 even when it fixed nothing, and the loop also
         // stops as soon as the shared budget is used up.
         if (++scannedVillagers >= MAX_MER_VILLAGERS_PER_TICK || fixedBlocks >= MAX_BLOCK_FIXES_PER_TICK) {
            break;
         }
      }
   }

   private static int sanitizeAround(class_3218 level, class_2338 center, int remainingBudget) {
      if (remainingBudget <= 0) {
         return 0;
      }

      int fixed = 0;
      // Clamps the band to method_31607()+1 .. method_8615()-2. For example, with method_31607()
      // at 0 and a center at y 5, minY becomes 1 rather than -9.
      int minY = Math.max(level.method_31607() + 1, center.method_10264() - SANITIZE_RADIUS_VERTICAL);
      int maxY = Math.min(level.method_8615() - 2, center.method_10264() + SANITIZE_RADIUS_VERTICAL);

      for (int dx = -SANITIZE_RADIUS_HORIZONTAL; dx <= SANITIZE_RADIUS_HORIZONTAL; ++dx) {
         for (int dz = -SANITIZE_RADIUS_HORIZONTAL; dz <= SANITIZE_RADIUS_HORIZONTAL; ++dz) {
            // Drops the corners of the square so that only a disc of columns is scanned.
            if (dx * dx + dz * dz > SANITIZE_RADIUS_HORIZONTAL * SANITIZE_RADIUS_HORIZONTAL) {
               continue;
            }
            for (int y = minY; y <= maxY; ++y) {
               // Checking before every position means the returned count never exceeds
               // remainingBudget.
               if (fixed >= remainingBudget) {
                  return fixed;
               }
               class_2338 pos = new class_2338(center.method_10263() + dx, y, center.method_10260() + dz);
               if (sanitizeBlock(level, pos)) {
                  ++fixed;
               }
            }
         }
      }

      return fixed;
   }

   private static boolean sanitizeBlock(class_3218 level, class_2338 pos) {
      // Positions at or above method_8615()-1 are never changed.
      if (pos.method_10264() >= level.method_8615() - 1) {
         return false;
      }

      class_2680 state = level.method_8320(pos);
      class_2248 block = state.method_26204();

      // Rule order matters: a state that passes method_26215() is replaced straight away, before
      // any of the set lookups.
      if (state.method_26215()) {
         level.method_8652(pos, class_2246.field_10382.method_9564(), 3);
         return true;
      }
      // States carrying the class_3481.field_15495 tag get the same replacement as the rule above.
      if (state.method_26164(class_3481.field_15495)) {
         level.method_8652(pos, class_2246.field_10382.method_9564(), 3);
         return true;
      }
      if (LAND_FLOOR_BLOCKS.contains(block)) {
         // The replacement depends only on pos, so rerunning the pass writes the same block at the
         // same spot.
         level.method_8652(pos, chooseOceanFloorReplacement(pos), 3);
         return true;
      }
      if (LAND_PLANTS.contains(block)) {
         // chooseSeaPlantReplacement reads the neighbours while the plant is still in place,
         // before this write.
         level.method_8652(pos, chooseSeaPlantReplacement(level, pos), 3);
         return true;
      }
      if (DRY_DECORATION_BLOCKS.contains(block)) {
         level.method_8652(pos, class_2246.field_10382.method_9564(), 3);
         return true;
      }

      // Waterlog blocks that can hold water but are currently dry.
      if (state.method_28498(class_2741.field_12508) && !state.method_11654(class_2741.field_12508)) {
         // method_11657 keeps the state's other properties and changes only
         // class_2741.field_12508.
         level.method_8652(pos, state.method_11657(class_2741.field_12508, true), 3);
         return true;
      }

      // Fill any adjacent air with water.
      return fillAdjacentAirPockets(level, pos);
   }

   /**
    * Reached only when pos itself matched no rule. It checks every value of class_2350 and returns
    * true if at least one neighbour was replaced.
    */
   private static boolean fillAdjacentAirPockets(class_3218 level, class_2338 pos) {
      boolean changed = false;
      for (class_2350 direction : class_2350.values()) {
         class_2338 neighbor = pos.method_10093(direction);
         // Uses the same height limit as sanitizeBlock, so the pass never writes at or above
         // method_8615()-1.
         if (neighbor.method_10264() >= level.method_8615() - 1) {
            continue;
         }
         if (level.method_8320(neighbor).method_26215()) {
            level.method_8652(neighbor, class_2246.field_10382.method_9564(), 3);
            changed = true;
         }
      }
      return changed;
   }

   private static class_2680 chooseOceanFloorReplacement(class_2338 pos) {
      // floorMod keeps the result in 0..6 even for negative coordinates. For example, (1,2,3)
      // gives 31+34+39=104, which is 6 and falls to the default, while (-1,0,0) gives -31, which
      // is 4.
      int selector = Math.floorMod(pos.method_10263() * 31 + pos.method_10264() * 17 + pos.method_10260() * 13, 7);
      return switch (selector) {
         case 0 -> class_2246.field_10102.method_9564();
         case 1 -> class_2246.field_10255.method_9564();
         case 2 -> class_2246.field_10460.method_9564();
         case 3 -> class_2246.field_10135.method_9564();
         case 4 -> class_2246.field_10006.method_9564();
         case 5 -> class_2246.field_10297.method_9564();
         default -> class_2246.field_9979.method_9564();
      };
   }

   /**
    * This is evaluated before the plant is replaced, so the state at pos is still the plant; the
    * block above it is checked for water or air instead. field_10376 is chosen only when the block
    * below is solid upward, the block above holds water or is air, and y is below method_8615()-2.
    */
   private static class_2680 chooseSeaPlantReplacement(class_3218 level, class_2338 pos) {
      class_2338 below = pos.method_10074();
      class_2338 above = pos.method_10084();
      // The floor must pass method_26206 on its class_2350.field_11036 face. If it fails, or
      // either of the other tests fails, the method falls back to class_2246.field_10382.
      boolean floorIsSolid = level.method_8320(below).method_26206(level, below, class_2350.field_11036);
      boolean waterAbove = level.method_8316(above).method_15767(class_3486.field_15517) || level.method_8320(above).method_26215();
      if (floorIsSolid && waterAbove && pos.method_10264() < level.method_8615() - 2) {
         return class_2246.field_10376.method_9564();
      }
      return class_2246.field_10382.method_9564();
   }
}
