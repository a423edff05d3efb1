// Stand-in for Minecraft's Blocks (class_2246), for running the mod without the game.
package net.minecraft;

import java.util.Set;

// The blocks the project names. Their real names are unknown here, so each id is
// minecraft:field_NNNN; the behaviour family comes from how the project's own sets use them.
public final class class_2246 {
    private static final class_2746 W = class_2741.field_12508;
    /**
     * Every door, whatever its state, gets this one fixed box along one edge of the cell. In the
     * game, a door's box turns with its facing and with whether it is open.
     */
    private static final class_265 DOOR = class_265.cuboid(0, 0, 0, 1, 1, 0.1875);
    /**
     * Only the centre post is used here, 1.5 blocks tall. A fence in the game also reaches out
     * toward each connected neighbour, and no block here ever does.
     */
    private static final class_265 FENCE = class_265.cuboid(0.375, 0, 0.375, 0.625, 1.5, 0.625);
    /**
     * Only the centre post, 1.5 blocks tall, with no side arms. A wall in the game widens toward
     * its connected neighbours.
     */
    private static final class_265 WALL = class_265.cuboid(0.25, 0, 0.25, 0.75, 1.5, 0.75);
    /**
     * Always the closed, bottom-half slab. A trapdoor in the game takes a different box when it is
     * open or placed in the top half.
     */
    private static final class_265 TRAPDOOR = class_265.cuboid(0, 0, 0, 1, 0.1875, 1);

    // air
    public static final class_2248 field_10124 = air("field_10124");
    public static final class_2248 field_10243 = air("field_10243");
    public static final class_2248 field_10543 = air("field_10543");
    // water
    public static final class_2248 field_10382 = water("field_10382");
    // plant
    public static final class_2248 field_10003 = plant("field_10003");
    public static final class_2248 field_10009 = plant("field_10009");
    public static final class_2248 field_10018 = plant("field_10018");
    public static final class_2248 field_10026 = plant("field_10026");
    public static final class_2248 field_10029 = plant("field_10029");
    public static final class_2248 field_10048 = plant("field_10048");
    public static final class_2248 field_10057 = plant("field_10057");
    public static final class_2248 field_10066 = plant("field_10066");
    public static final class_2248 field_10086 = plant("field_10086");
    public static final class_2248 field_10098 = plant("field_10098");
    public static final class_2248 field_10099 = plant("field_10099");
    public static final class_2248 field_10112 = plant("field_10112");
    public static final class_2248 field_10151 = plant("field_10151");
    public static final class_2248 field_10156 = plant("field_10156");
    public static final class_2248 field_10160 = plant("field_10160");
    public static final class_2248 field_10164 = plant("field_10164");
    public static final class_2248 field_10182 = plant("field_10182");
    public static final class_2248 field_10192 = plant("field_10192");
    public static final class_2248 field_10211 = plant("field_10211");
    public static final class_2248 field_10214 = plant("field_10214");
    public static final class_2248 field_10217 = plant("field_10217");
    public static final class_2248 field_10226 = plant("field_10226");
    public static final class_2248 field_10247 = plant("field_10247");
    public static final class_2248 field_10251 = plant("field_10251");
    public static final class_2248 field_10270 = plant("field_10270");
    public static final class_2248 field_10276 = plant("field_10276");
    public static final class_2248 field_10278 = plant("field_10278");
    public static final class_2248 field_10293 = plant("field_10293");
    public static final class_2248 field_10301 = plant("field_10301");
    public static final class_2248 field_10313 = plant("field_10313");
    public static final class_2248 field_10315 = plant("field_10315");
    public static final class_2248 field_10332 = plant("field_10332");
    public static final class_2248 field_10336 = plant("field_10336");
    public static final class_2248 field_10341 = plant("field_10341");
    public static final class_2248 field_10354 = plant("field_10354");
    public static final class_2248 field_10376 = plant("field_10376");
    public static final class_2248 field_10378 = plant("field_10378");
    public static final class_2248 field_10385 = plant("field_10385");
    public static final class_2248 field_10394 = plant("field_10394");
    public static final class_2248 field_10397 = plant("field_10397");
    public static final class_2248 field_10417 = plant("field_10417");
    public static final class_2248 field_10424 = plant("field_10424");
    public static final class_2248 field_10428 = plant("field_10428");
    public static final class_2248 field_10430 = plant("field_10430");
    public static final class_2248 field_10449 = plant("field_10449");
    public static final class_2248 field_10470 = plant("field_10470");
    public static final class_2248 field_10477 = plant("field_10477");
    public static final class_2248 field_10479 = plant("field_10479");
    public static final class_2248 field_10484 = plant("field_10484");
    public static final class_2248 field_10487 = plant("field_10487");
    public static final class_2248 field_10493 = plant("field_10493");
    public static final class_2248 field_10494 = plant("field_10494");
    public static final class_2248 field_10503 = plant("field_10503");
    public static final class_2248 field_10523 = plant("field_10523");
    public static final class_2248 field_10539 = plant("field_10539");
    public static final class_2248 field_10548 = plant("field_10548");
    public static final class_2248 field_10553 = plant("field_10553");
    public static final class_2248 field_10554 = plant("field_10554");
    public static final class_2248 field_10559 = plant("field_10559");
    public static final class_2248 field_10573 = plant("field_10573");
    public static final class_2248 field_10575 = plant("field_10575");
    public static final class_2248 field_10583 = plant("field_10583");
    public static final class_2248 field_10592 = plant("field_10592");
    public static final class_2248 field_10597 = plant("field_10597");
    public static final class_2248 field_10606 = plant("field_10606");
    public static final class_2248 field_10609 = plant("field_10609");
    public static final class_2248 field_16541 = plant("field_16541");
    public static final class_2248 field_16999 = plant("field_16999");
    public static final class_2248 field_17350 = plant("field_17350");
    public static final class_2248 field_22092 = plant("field_22092");
    public static final class_2248 field_22093 = plant("field_22093");
    public static final class_2248 field_22101 = plant("field_22101");
    public static final class_2248 field_22131 = plant("field_22131");
    public static final class_2248 field_37544 = plant("field_37544");
    public static final class_2248 field_42727 = plant("field_42727");
    public static final class_2248 field_46284 = plant("field_46284");
    public static final class_2248 field_46285 = plant("field_46285");
    public static final class_2248 field_46286 = plant("field_46286");
    public static final class_2248 field_46287 = plant("field_46287");
    public static final class_2248 field_9988 = plant("field_9988");
    public static final class_2248 field_9995 = plant("field_9995");
    // sign
    public static final class_2248 field_10088 = sign("field_10088");
    public static final class_2248 field_10187 = sign("field_10187");
    public static final class_2248 field_10265 = sign("field_10265");
    public static final class_2248 field_10391 = sign("field_10391");
    public static final class_2248 field_10401 = sign("field_10401");
    public static final class_2248 field_10587 = sign("field_10587");
    public static final class_2248 field_22107 = sign("field_22107");
    // door
    public static final class_2248 field_10149 = door("field_10149");
    public static final class_2248 field_10232 = door("field_10232");
    public static final class_2248 field_10352 = door("field_10352");
    public static final class_2248 field_10403 = door("field_10403");
    public static final class_2248 field_10521 = door("field_10521");
    public static final class_2248 field_10627 = door("field_10627");
    public static final class_2248 field_22103 = door("field_22103");
    // fence
    public static final class_2248 field_10020 = fence("field_10020");
    public static final class_2248 field_10132 = fence("field_10132");
    public static final class_2248 field_10144 = fence("field_10144");
    public static final class_2248 field_10299 = fence("field_10299");
    public static final class_2248 field_10319 = fence("field_10319");
    public static final class_2248 field_10620 = fence("field_10620");
    public static final class_2248 field_22133 = fence("field_22133");
    // wall
    public static final class_2248 field_10072 = wall("field_10072");
    public static final class_2248 field_10252 = wall("field_10252");
    public static final class_2248 field_10489 = wall("field_10489");
    public static final class_2248 field_10517 = wall("field_10517");
    public static final class_2248 field_10530 = wall("field_10530");
    public static final class_2248 field_10625 = wall("field_10625");
    public static final class_2248 field_10630 = wall("field_10630");
    public static final class_2248 field_9990 = wall("field_9990");
    // trapdoor
    public static final class_2248 field_10017 = trapdoor("field_10017");
    public static final class_2248 field_10137 = trapdoor("field_10137");
    public static final class_2248 field_10246 = trapdoor("field_10246");
    public static final class_2248 field_10323 = trapdoor("field_10323");
    public static final class_2248 field_10486 = trapdoor("field_10486");
    public static final class_2248 field_10608 = trapdoor("field_10608");
    public static final class_2248 field_22095 = trapdoor("field_22095");
    // wet
    public static final class_2248 field_10007 = wet("field_10007");
    public static final class_2248 field_10016 = wet("field_10016");
    public static final class_2248 field_10031 = wet("field_10031");
    public static final class_2248 field_10071 = wet("field_10071");
    public static final class_2248 field_10119 = wet("field_10119");
    public static final class_2248 field_10122 = wet("field_10122");
    public static final class_2248 field_10136 = wet("field_10136");
    public static final class_2248 field_10142 = wet("field_10142");
    public static final class_2248 field_10189 = wet("field_10189");
    public static final class_2248 field_10216 = wet("field_10216");
    public static final class_2248 field_10256 = wet("field_10256");
    public static final class_2248 field_10257 = wet("field_10257");
    public static final class_2248 field_10262 = wet("field_10262");
    public static final class_2248 field_10350 = wet("field_10350");
    public static final class_2248 field_10351 = wet("field_10351");
    public static final class_2248 field_10386 = wet("field_10386");
    public static final class_2248 field_10389 = wet("field_10389");
    public static final class_2248 field_10392 = wet("field_10392");
    public static final class_2248 field_10408 = wet("field_10408");
    public static final class_2248 field_10440 = wet("field_10440");
    public static final class_2248 field_10454 = wet("field_10454");
    public static final class_2248 field_10500 = wet("field_10500");
    public static final class_2248 field_10507 = wet("field_10507");
    public static final class_2248 field_10549 = wet("field_10549");
    public static final class_2248 field_10563 = wet("field_10563");
    public static final class_2248 field_10569 = wet("field_10569");
    public static final class_2248 field_10596 = wet("field_10596");
    public static final class_2248 field_10607 = wet("field_10607");
    public static final class_2248 field_10616 = wet("field_10616");
    public static final class_2248 field_10617 = wet("field_10617");
    // solid
    public static final class_2248 field_10000 = solid("field_10000");
    public static final class_2248 field_10006 = solid("field_10006");
    public static final class_2248 field_10010 = solid("field_10010");
    public static final class_2248 field_10037 = solid("field_10037");
    public static final class_2248 field_10056 = solid("field_10056");
    public static final class_2248 field_10065 = solid("field_10065");
    public static final class_2248 field_10075 = solid("field_10075");
    public static final class_2248 field_10083 = solid("field_10083");
    public static final class_2248 field_10084 = solid("field_10084");
    public static final class_2248 field_10102 = solid("field_10102");
    public static final class_2248 field_10103 = solid("field_10103");
    public static final class_2248 field_10115 = solid("field_10115");
    public static final class_2248 field_10123 = solid("field_10123");
    public static final class_2248 field_10126 = solid("field_10126");
    public static final class_2248 field_10135 = solid("field_10135");
    public static final class_2248 field_10143 = solid("field_10143");
    public static final class_2248 field_10148 = solid("field_10148");
    public static final class_2248 field_10155 = solid("field_10155");
    public static final class_2248 field_10161 = solid("field_10161");
    public static final class_2248 field_10171 = solid("field_10171");
    public static final class_2248 field_10174 = solid("field_10174");
    public static final class_2248 field_10178 = solid("field_10178");
    public static final class_2248 field_10184 = solid("field_10184");
    public static final class_2248 field_10194 = solid("field_10194");
    public static final class_2248 field_10204 = solid("field_10204");
    public static final class_2248 field_10218 = solid("field_10218");
    public static final class_2248 field_10219 = solid("field_10219");
    public static final class_2248 field_10225 = solid("field_10225");
    public static final class_2248 field_10244 = solid("field_10244");
    public static final class_2248 field_10250 = solid("field_10250");
    public static final class_2248 field_10253 = solid("field_10253");
    public static final class_2248 field_10254 = solid("field_10254");
    public static final class_2248 field_10255 = solid("field_10255");
    public static final class_2248 field_10295 = solid("field_10295");
    public static final class_2248 field_10297 = solid("field_10297");
    public static final class_2248 field_10303 = solid("field_10303");
    public static final class_2248 field_10306 = solid("field_10306");
    public static final class_2248 field_10307 = solid("field_10307");
    public static final class_2248 field_10309 = solid("field_10309");
    public static final class_2248 field_10328 = solid("field_10328");
    public static final class_2248 field_10333 = solid("field_10333");
    public static final class_2248 field_10334 = solid("field_10334");
    public static final class_2248 field_10340 = solid("field_10340");
    public static final class_2248 field_10344 = solid("field_10344");
    public static final class_2248 field_10359 = solid("field_10359");
    public static final class_2248 field_10361 = solid("field_10361");
    public static final class_2248 field_10362 = solid("field_10362");
    public static final class_2248 field_10366 = solid("field_10366");
    public static final class_2248 field_10374 = solid("field_10374");
    public static final class_2248 field_10384 = solid("field_10384");
    public static final class_2248 field_10402 = solid("field_10402");
    public static final class_2248 field_10415 = solid("field_10415");
    public static final class_2248 field_10431 = solid("field_10431");
    public static final class_2248 field_10436 = solid("field_10436");
    public static final class_2248 field_10445 = solid("field_10445");
    public static final class_2248 field_10460 = solid("field_10460");
    public static final class_2248 field_10464 = solid("field_10464");
    public static final class_2248 field_10467 = solid("field_10467");
    public static final class_2248 field_10474 = solid("field_10474");
    public static final class_2248 field_10483 = solid("field_10483");
    public static final class_2248 field_10491 = solid("field_10491");
    public static final class_2248 field_10508 = solid("field_10508");
    public static final class_2248 field_10511 = solid("field_10511");
    public static final class_2248 field_10516 = solid("field_10516");
    public static final class_2248 field_10518 = solid("field_10518");
    public static final class_2248 field_10519 = solid("field_10519");
    public static final class_2248 field_10520 = solid("field_10520");
    public static final class_2248 field_10533 = solid("field_10533");
    public static final class_2248 field_10534 = solid("field_10534");
    public static final class_2248 field_10558 = solid("field_10558");
    public static final class_2248 field_10566 = solid("field_10566");
    public static final class_2248 field_10593 = solid("field_10593");
    public static final class_2248 field_10611 = solid("field_10611");
    public static final class_2248 field_10622 = solid("field_10622");
    public static final class_2248 field_10629 = solid("field_10629");
    public static final class_2248 field_16328 = solid("field_16328");
    public static final class_2248 field_16329 = solid("field_16329");
    public static final class_2248 field_16330 = solid("field_16330");
    public static final class_2248 field_16331 = solid("field_16331");
    public static final class_2248 field_16333 = solid("field_16333");
    public static final class_2248 field_16334 = solid("field_16334");
    public static final class_2248 field_16335 = solid("field_16335");
    public static final class_2248 field_16336 = solid("field_16336");
    public static final class_2248 field_16337 = solid("field_16337");
    public static final class_2248 field_16540 = solid("field_16540");
    public static final class_2248 field_17563 = solid("field_17563");
    public static final class_2248 field_22122 = solid("field_22122");
    public static final class_2248 field_28685 = solid("field_28685");
    public static final class_2248 field_37545 = solid("field_37545");
    public static final class_2248 field_37546 = solid("field_37546");
    public static final class_2248 field_37547 = solid("field_37547");
    public static final class_2248 field_37548 = solid("field_37548");
    public static final class_2248 field_37549 = solid("field_37549");
    public static final class_2248 field_37550 = solid("field_37550");
    public static final class_2248 field_37572 = solid("field_37572");
    public static final class_2248 field_37573 = solid("field_37573");
    public static final class_2248 field_37574 = solid("field_37574");
    public static final class_2248 field_37576 = solid("field_37576");
    public static final class_2248 field_37577 = solid("field_37577");
    public static final class_2248 field_42729 = solid("field_42729");
    public static final class_2248 field_42730 = solid("field_42730");
    public static final class_2248 field_42732 = solid("field_42732");
    public static final class_2248 field_42733 = solid("field_42733");
    public static final class_2248 field_42751 = solid("field_42751");
    public static final class_2248 field_9975 = solid("field_9975");
    public static final class_2248 field_9979 = solid("field_9979");
    public static final class_2248 field_9989 = solid("field_9989");
    public static final class_2248 field_9999 = solid("field_9999");

    private class_2246() {
    }

    /**
     * Each block's collision shape is fixed once here, the same for every state and position. The
     * tag set is likewise only what the factory passes, so every tag check except the one door tag
     * is false for these blocks. Blocks in the game carry many tags from data packs, and many of
     * them work out their shape from their state.
     */
    private static class_2248 block(String name, boolean air, class_3611 fluid, class_265 shape,
                                    Set<class_6862<class_2248>> tags, class_2769<?>... properties) {
        return new class_2248(class_2960.method_60656(name), air, fluid, shape, tags, properties);
    }

    private static class_2248 air(String n) { return block(n, true, class_3611.EMPTY, class_265.empty(), Set.of()); }
    private static class_2248 water(String n) { return block(n, false, class_3611.WATER, class_265.empty(), Set.of()); }
    private static class_2248 plant(String n) { return block(n, false, class_3611.EMPTY, class_265.empty(), Set.of()); }
    private static class_2248 sign(String n) { return block(n, false, class_3611.EMPTY, class_265.empty(), Set.of(), W); }
    /**
     * Doors get the door box and tag but no state properties at all. Doors in the game have
     * facing, half, hinge, open and powered.
     */
    private static class_2248 door(String n) { return block(n, false, class_3611.EMPTY, DOOR, Set.of(class_3481.field_15495)); }
    /**
     * Fences get one property and none for connections. Fences in the game also have north, east,
     * south and west.
     */
    private static class_2248 fence(String n) { return block(n, false, class_3611.EMPTY, FENCE, Set.of(), W); }
    /**
     * Walls get one property and none for the post or the sides. Walls in the game also have up
     * and a height for each side.
     */
    private static class_2248 wall(String n) { return block(n, false, class_3611.EMPTY, WALL, Set.of(), W); }
    /**
     * Trapdoors get one property. Trapdoors in the game also have facing, half, open and powered,
     * and their box follows those.
     */
    private static class_2248 trapdoor(String n) { return block(n, false, class_3611.EMPTY, TRAPDOOR, Set.of(), W); }
    private static class_2248 wet(String n) { return block(n, false, class_3611.EMPTY, class_265.fullCube(), Set.of(), W); }
    private static class_2248 solid(String n) { return block(n, false, class_3611.EMPTY, class_265.fullCube(), Set.of()); }
}
