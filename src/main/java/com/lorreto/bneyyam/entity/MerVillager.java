/*
 * Adds movement and upkeep rules to a class_1646 subclass through two overrides. method_6091
 * rewrites velocity after each move while method_6034 and method_5816 hold. method_6007 runs, in a
 * fixed order, the one-block pit escape, profession and workstation seeding, a pose reset, floor
 * hover or open-water roaming with obstacle lifts, and final speed caps, then tickUnderseaRules
 * when field_9236 is false. Two independent stuck trackers, the abyssalPit* fields and the
 * abyssal* fields, measure movement each tick and start timed upward lifts. underseaHome and
 * dryTicks are saved with the tag, and SeabedPathNavigation makes path nodes far above solid
 * ground cost more.
 */
package com.lorreto.bneyyam.entity;

import com.lorreto.bneyyam.BneyYamMod;
import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_13;
import net.minecraft.class_1308;
import net.minecraft.class_1313;
import net.minecraft.class_1324;
import net.minecraft.class_1332;
import net.minecraft.class_1347;
import net.minecraft.class_15;
import net.minecraft.class_1646;
import net.minecraft.class_1937;
import net.minecraft.class_1950;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3611;
import net.minecraft.class_3730;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.class_3854;
import net.minecraft.class_4050;
import net.minecraft.class_4106;
import net.minecraft.class_4140;
import net.minecraft.class_4168;
import net.minecraft.class_4208;
import net.minecraft.class_5134;
import net.minecraft.class_5757;
import net.minecraft.class_5766;
import net.minecraft.class_6862;
import net.minecraft.class_7;
import net.minecraft.class_9;

import org.jetbrains.annotations.Nullable;

/**
 * Every field below is per-instance state changed only from the tick methods. The pit tracker and
 * the obstacle tracker keep separate last positions and counters, so resetting one leaves the
 * other untouched.
 */
public class MerVillager extends class_1646 {

    /**
     * Set by abyssalStartPitEscape only when a target block was found. When it is false,
     * abyssalApplyPitEscapeLift steers along the method_5720 vector instead of toward a point.
     */
    private boolean abyssalPitHasTarget = false;

    /**
     * These three coordinates are the escape target's block centre, raised 0.20 in Y. They are
     * stored so the lift keeps pushing toward the same point on every tick of one escape, even if
     * navigation changes.
     */
    private double abyssalPitTargetZ = 0.0D;

    private double abyssalPitTargetY = 0.0D;

    private double abyssalPitTargetX = 0.0D;

    /**
     * Cleared whenever method_5816 is false. The first tick after that only records a position, so
     * no movement is measured across the gap.
     */
    private boolean abyssalPitLastPositionReady = false;

    private double abyssalPitLastZ = 0.0D;

    private double abyssalPitLastY = 0.0D;

    private double abyssalPitLastX = 0.0D;

    /**
     * Grows by one on each tick with little movement while the mob is trying to move, and drops by
     * two otherwise. Stalls therefore fade twice as fast as they build, and an escape starts at 8.
     */
    private int abyssalPitStuckTicks = 0;

    /**
     * Counts down each tick in water, and a new escape needs it at zero. It is set to 18 while the
     * lift lasts 34 ticks, so it has run out by the time that lift ends.
     */
    private int abyssalPitEscapeCooldown = 0;

    /**
     * Remaining lift ticks. While this is positive, enforceSeabedHoverHeight returns at once, so
     * the floor hover cannot pull the mob back down during an escape.
     */
    private int abyssalPitEscapeTicks = 0;

    /**
     * Used as method_43048(18) == 0, which gives one chance in 18 on each idle tick to pick a new
     * open-water target.
     */
    private static final int ABYSSAL_WATER_ROAM_CHANCE = 18;

    /**
     * This is a squared distance: 0.00045 is a move of about 0.021 blocks per tick, and anything
     * less counts as no progress.
     */
    private static final double ABYSSAL_PIT_STUCK_MOVEMENT_SQR = 0.00045D;

    private static final int ABYSSAL_PIT_STUCK_TICKS = 8;

    /**
     * Horizontal push added on each lift tick, on top of the current horizontal velocity scaled by
     * 0.70.
     */
    private static final double ABYSSAL_PIT_ESCAPE_SIDE_NUDGE = 0.034D;

    /**
     * A lower bound, not an added amount: a faster upward velocity is kept as it is.
     */
    private static final double ABYSSAL_PIT_ESCAPE_UP_SPEED = 0.105D;

    private static final int ABYSSAL_PIT_ESCAPE_REPATH_COOLDOWN = 18;

    private static final int ABYSSAL_PIT_ESCAPE_LIFT_TICKS = 34;

    private static final int ABYSSAL_PIT_ESCAPE_MAX_RISE = 7;

    /**
     * Sets the search sizes in abyssalFindOpenWaterTargetAboveOrAround. The ring reaches radius 2
     * + 6 = 8, and random offsets span -8..8 through the values 2 * 8 + 1 and 2 * 4.
     */
    private static final int ABYSSAL_PIT_ESCAPE_SCAN_RADIUS = 2;

    /**
     * Belongs to the second tracker, used only by enforceAbyssalVerticalObstacleBypass. It follows
     * the same first-tick rule as abyssalPitLastPositionReady.
     */
    private boolean abyssalLastPositionInitialized = false;

    private double abyssalLastZ = 0.0D;

    private double abyssalLastY = 0.0D;

    private double abyssalLastX = 0.0D;

    /**
     * Blocks a new obstacle lift until it reaches zero. It is set to 24 at each lift start and
     * decremented on every in-water tick, lift ticks included.
     */
    private int abyssalRepathCooldown = 0;

    /**
     * Number of ticks left in an obstacle lift. On each of them applyAbyssalVerticalBypassLift
     * runs and the stuck check is skipped.
     */
    private int abyssalObstacleLiftTicks = 0;

    /**
     * Builds by one and decays by two, like abyssalPitStuckTicks, but a lift needs 14 and the
     * movement threshold is wider.
     */
    private int abyssalStuckTicks = 0;

    /**
     * Together with the MIN_RISE constant this gives rises of 2..6: method_43048(6 - 2 + 1)
     * returns 0..4, and 2 is added.
     */
    private static final int ABYSSAL_VERTICAL_BYPASS_MAX_RISE = 6;

    private static final int ABYSSAL_VERTICAL_BYPASS_MIN_RISE = 2;

    /**
     * Random offsets of -12..12 come from method_43048(25) - 12.
     */
    private static final int ABYSSAL_VERTICAL_BYPASS_RADIUS = 12;

    private static final double ABYSSAL_OBSTACLE_FORWARD_NUDGE = 0.026D;

    private static final double ABYSSAL_OBSTACLE_LIFT_SPEED = 0.07D;

    /**
     * About 0.027 blocks per tick when the square root is taken. It is wider than the pit
     * tracker's 0.021.
     */
    private static final double ABYSSAL_STUCK_MIN_MOVEMENT_SQR = 0.00075D;

    private static final int ABYSSAL_OBSTACLE_REPATH_COOLDOWN = 24;

    private static final int ABYSSAL_OBSTACLE_LIFT_TICKS = 28;

    private static final int ABYSSAL_STUCK_TICKS_TO_LIFT = 14;

    /**
     * Compared with method_19455 between the anchor and the mob's block. It is also the half-width
     * of the block scan in isNearAbyssalHomeBedOrWorkSite.
     */
    private static final int ABYSSAL_KNOWN_SITE_RADIUS = 7;

    /**
     * Horizontal offsets of -14..14 around the anchor for free-water column targets.
     */
    private static final int ABYSSAL_FREE_SWIM_HORIZONTAL_RADIUS = 14;

    /**
     * One chance in 24 on each idle tick for enforceAbyssalFreeWaterMovement to pick a new target.
     */
    private static final int ABYSSAL_FREE_SWIM_TARGET_CHANCE = 24;

    private static final double ABYSSAL_FREE_SWIM_MAX_FLOOR_CLEARANCE = 9.5D;

    private static final double ABYSSAL_FREE_SWIM_PREFERRED_FLOOR_CLEARANCE = 4.25D;

    private static final double ABYSSAL_FREE_SWIM_MIN_FLOOR_CLEARANCE = 1.25D;

    /**
     * The no-argument findAbyssalSolidFloorBelow checks depths 0..10 inclusive, so 11 blocks.
     */
    private static final int SEABED_HOVER_SCAN_DEPTH = 10;

    /**
     * Bounds for the hover correction in applyAbyssalFloorHover. It never pulls down faster than
     * 0.04 or pushes up faster than 0.055 on its own.
     */
    private static final double SEABED_HOVER_MAX_DOWNWARD_SPEED = -0.04D;

    private static final double SEABED_HOVER_MAX_UPWARD_SPEED = 0.055D;

    /**
     * Heights above the floor's top face: 0.08 near a field_15495-tagged block, 0.85 while moving
     * near a known site, and 1.05 when idle there. The 1.05 value is reused by method_6091,
     * stabilizeDepth and isStandingNearSeabed.
     */
    private static final double SEABED_DOOR_HOVER_HEIGHT = 0.08D;

    private static final double SEABED_MOVING_HOVER_HEIGHT = 0.85D;

    private static final double SEABED_IDLE_HOVER_HEIGHT = 1.05D;

    /**
     * enforceFinalWaterSpeedLimits resets the class_5134.field_23719 attribute base back to this
     * value whenever it drifts by more than 1.0E-4.
     */
    private static final double MER_BASE_MOVEMENT_SPEED = 0.18D;

    /**
     * Cap applied to method_6029 through method_6125 in enforceFinalWaterSpeedLimits.
     */
    private static final float MAX_LOCAL_REQUESTED_SPEED = 0.075F;

    private static final float MAX_LONG_REQUESTED_SPEED = 0.105F;

    /**
     * Horizontal speed cap for the final velocity in water. Direction is kept and only the length
     * is scaled.
     */
    private static final double FINAL_LOCAL_HORIZONTAL_SPEED = 0.045D;

    private static final double FINAL_LONG_HORIZONTAL_SPEED = 0.07D;

    /**
     * Tag keys written by method_5652 and read by method_5749. The home coordinates are written
     * only when a home exists, and read back only when all three keys are present.
     */
    private static final String HOME_X_TAG = "BneyYamHomeX";

    private static final String HOME_Y_TAG = "BneyYamHomeY";

    private static final String HOME_Z_TAG = "BneyYamHomeZ";

    private static final String DRY_TICKS_TAG = "BneyYamDryTicks";

    /**
     * Passed to method_18408 together with underseaHome each time the home is applied.
     */
    private static final int HOME_RADIUS = 48;

    private static final double MAX_LOCAL_WATER_SPEED = 0.045D;

    private static final double MAX_LONG_SWIM_WATER_SPEED = 0.07D;

    private static final double WATER_HORIZONTAL_DAMPING = 0.90D;

    /**
     * After 520 dry ticks, 1.0 damage is dealt whenever dryTicks is a multiple of 20. The first
     * hit comes at tick 540.
     */
    private static final int DRYING_GRACE_TICKS = 520;

    /**
     * A squared distance, so 12 blocks: navigation targets at least 12 blocks away select the
     * field_18079 pose in tickUnderseaRules.
     */
    private static final double LONG_SWIM_START_DISTANCE_SQR = 144.0D;

    private static final double LONG_SWIM_STOP_DISTANCE_SQR = 49.0D;

    /**
     * Depth of the findSeabedY scan in method_6091 and stabilizeDepth: blocks 1..12 below the
     * bounding box's base.
     */
    private static final int SEABED_SCAN_DEPTH = 12;

    /**
     * Keeps the depth ceiling 5 blocks below method_8615 of the level. The home rule can lower
     * that ceiling further, but never raise it.
     */
    private static final int SURFACE_SAFETY_MARGIN = 5;

    /**
     * With a home at Y 30 the ceiling becomes min(method_8615 - 5, 48).
     */
    private static final int MAX_HEIGHT_ABOVE_HOME = 18;

    /**
     * Set only once, from method_24515, the first time the mob is in a wet environment below
     * method_8615. After that it is only replaced by loading from the tag or by breeding.
     */
    private class_2338 underseaHome;

    /**
     * Reset to 0 on every wet tick and counted up on dry ones. It is saved, so a reload does not
     * restart the grace period.
     */
    private int dryTicks;

    public MerVillager(class_1299<? extends class_1646> entityType, class_1937 level) {
        super(entityType, level);
        // The navigation is replaced first so that method_23964 on the next line configures the
        // new SeabedPathNavigation.
        this.field_6189 = new SeabedPathNavigation(this, level);
        this.field_6189.method_23964(3.0F);
        // Replaces field_6207 and field_6206 with class_5757 and class_1332 instances built from
        // these fixed arguments.
        this.field_6207 = new class_5757(this, 45, 18, 0.45F, 0.35F, false);
        this.field_6206 = new class_1332(this, 15);
        // Removes every goal from field_6201 that is an instance of class_1347.
        this.field_6201.method_35113(goal -> goal instanceof class_1347);
        // SeabedNodeEvaluator.method_12 repeats these three method_5941 calls each time it is
        // prepared, so the same values also hold during pathfinding.
        this.method_5941(class_7.field_18, 1.0F);
        this.method_5941(class_7.field_4, 0.0F);
        this.method_5941(class_7.field_12, 0.0F);
        this.method_5952(true);
        // Runs last, after the constructor has replaced navigation and controls.
        installMerBrainAdditions();
    }

    /**
     * Registers three extra behaviours under activity class_4168.field_18595. The two class_4106
     * tasks are keyed to BneyYamMod.MER_VILLAGER at priority 2, and MerVillagerMakeLove runs at
     * priority 3.
     */
    private void installMerBrainAdditions() {
        this.method_18868().method_18881(
                class_4168.field_18595,
                ImmutableList.of(
                        Pair.of(2, class_4106.method_18941(BneyYamMod.MER_VILLAGER, 10, class_4140.field_18447, 0.65F, 2)),
                        Pair.of(
                                2,
                                class_4106.method_46957(
                                        BneyYamMod.MER_VILLAGER,
                                        10,
                                        class_1296::method_19184,
                                        class_1296::method_19184,
                                        class_4140.field_18448,
                                        0.65F,
                                        2
                                )
                        ),
                        Pair.of(3, new MerVillagerMakeLove())
                )
        );
    }

    @Override
    public void method_19179(class_3218 serverLevel) {
        super.method_19179(serverLevel);
        // Runs after super.method_19179, so the additions are applied on top of whatever that call
        // leaves in place.
        installMerBrainAdditions();
    }

    /**
     * Passes every fluid tag except class_3486.field_15517 to super, so that one tag never reaches
     * the inherited handling.
     */
    @Override
    protected void method_6010(class_6862<class_3611> fluidTag) {
        if (!fluidTag.equals(class_3486.field_15517)) {
            super.method_6010(fluidTag);
        }
    }

    /**
     * When both checks hold, this replaces the inherited movement: it applies input through
     * method_5724 and method_5784, then rescales the resulting velocity. Otherwise super handles
     * it unchanged.
     */
    @Override
    public void method_6091(class_243 movementInput) {
        if (method_6034() && method_5816()) {
            method_5724(method_6029(), movementInput);
            method_5784(class_1313.field_6308, method_18798());

            class_243 vel = method_18798();
            // The vertical velocity is first damped to 78 percent, then shaped below. Horizontal
            // velocity is kept at 96 percent on the last line.
            double y = vel.field_1351 * 0.78D;

            // Idle branch, where method_6357 is true: the mob is drawn toward a point 1.05 above
            // the Y of the first solid block below.
            if (method_5942().method_6357()) {
                int seabedY = findSeabedY(SEABED_SCAN_DEPTH);

                if (seabedY != Integer.MIN_VALUE) {
                    // Example: with a floor block at Y 60 the goal is 61.05. At Y 63.05, yDiff is
                    // 2.0 and the cap is -min(0.09, 0.018 + 0.036) = -0.054. At 61.55 the cap is
                    // -0.012. Anything under 0.30 above, including being below the goal, is
                    // clamped to -0.018..0.012.
                    double desiredY = seabedY + SEABED_IDLE_HOVER_HEIGHT;
                    double yDiff = method_23318() - desiredY;

                    if (yDiff > 1.25D) {
                        y = Math.min(y, -Math.min(0.09D, 0.018D + (yDiff * 0.018D)));
                    } else if (yDiff > 0.30D) {
                        y = Math.min(y, -0.012D);
                    } else {
                        y = clamp(y, -0.018D, 0.012D);
                    }
                } else {
                    // With no solid block within 12 below, the mob keeps sinking at 0.018 per tick
                    // or faster.
                    y = Math.min(y, -0.018D);
                }
            } else {
                // While navigating, vertical speed is only kept within -0.16..0.12, so paths can
                // still rise and fall.
                y = clamp(y, -0.16D, 0.12D);
            }

            method_18800(vel.field_1352 * 0.96D, y, vel.field_1350 * 0.96D);
        } else {
            super.method_6091(movementInput);
        }
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // The pit escape runs before enforceSeabedHoverHeight, which returns early while
        // abyssalPitEscapeTicks is positive, so the lift set here survives this tick.
        abyssalOneBlockPitEscapeTick();
        ensureAbyssalProfessionAndWorkstation();
        disableAbyssalPlayerSwimmingPose();

        enforceSeabedHoverHeight();

        // Runs after the hover and bypass steps so that it caps the velocity they produced. It
        // scales only X and Z.
        enforceFinalWaterSpeedLimits();

        // ensureAbyssalProfessionAndWorkstation has its own method_8608 check. This guard applies
        // only to the undersea rules.
        if (!method_37908().field_9236) {
            tickUnderseaRules();
        }
    }

    private void tickUnderseaRules() {
        boolean inWater = method_5816();
        boolean wetEnvironment = isWetEnvironment();
        boolean longDistanceSwimming = shouldUseLongDistanceSwimPose();

        // method_5875 receives the same method_5816 result that drives the pose and depth steps
        // below.
        method_5875(inWater);

        // Both branches set the same pose from shouldUseLongDistanceSwimPose. The in-water branch
        // also calls method_6100(false).
        if (inWater && !method_6113()) {
            method_5796(longDistanceSwimming);
            method_18380(longDistanceSwimming ? class_4050.field_18079 : class_4050.field_18076);
            method_6100(false);
        } else if (!method_6113()) {
            method_5796(longDistanceSwimming);
            method_18380(longDistanceSwimming ? class_4050.field_18079 : class_4050.field_18076);
        }

        if (wetEnvironment) {
            dryTicks = 0;
            // On each wet tick the counter is cleared and method_5855 is set to method_5748.
            method_5855(method_5748());

            // The home is captured once, and only when the block's Y is below method_8615 of the
            // level. Later wet ticks leave it unchanged.
            if (underseaHome == null && method_24515().method_10264() < method_37908().method_8615()) {
                underseaHome = method_24515();
                method_18408(underseaHome, HOME_RADIUS);
            }
        } else {
            tickDryingDamage();
        }

        // Reapplies the home with radius 48 on every tick, not only when it is first set.
        if (underseaHome != null) {
            method_18408(underseaHome, HOME_RADIUS);
        }

        if (inWater) {
            // Runs after the pose and home steps, so the ceiling in stabilizeDepth already uses
            // this tick's underseaHome.
            stabilizeDepth();
        }

        // A field_17056 profession is replaced by field_17057 here on any tick.
        // ensureAbyssalProfessionAndWorkstation only acts every 80 ticks and skips babies, so this
        // check also covers those cases. method_19179 then reinstalls the brain additions.
        class_3850 villagerData = method_7231();
        if (villagerData.method_16924() == class_3852.field_17056) {
            method_7195(villagerData.method_16921(class_3852.field_17057));
            if (method_37908() instanceof class_3218 serverLevel) {
                method_19179(serverLevel);
            }
        }
    }

    private class_243 limitWaterHorizontalSpeed(double velocityX, double velocityY, double velocityZ) {
        double horizontalSpeedSqr = velocityX * velocityX + velocityZ * velocityZ;
        double maximumSpeedSqr = MAX_LOCAL_WATER_SPEED * MAX_LOCAL_WATER_SPEED;

        if (horizontalSpeedSqr > maximumSpeedSqr) {
            double horizontalSpeed = Math.sqrt(horizontalSpeedSqr);
            double scale = MAX_LOCAL_WATER_SPEED / horizontalSpeed;
            velocityX *= scale;
            velocityZ *= scale;
        }

        return new class_243(velocityX, velocityY, velocityZ);
    }

    /**
     * Sets only the vertical velocity. Above the ceiling it forces a descent; when idle it settles
     * toward 1.05 above the floor. The final clamp applies in every case.
     */
    private void stabilizeDepth() {
        class_243 velocity = method_18798();
        double vertical = velocity.field_1351;

        int maximumAllowedY = method_37908().method_8615() - SURFACE_SAFETY_MARGIN;
        if (underseaHome != null) {
            // The home can lower the ceiling but not raise it: a home at Y 30 with method_8615 at
            // 100 gives min(95, 48) = 48.
            maximumAllowedY = Math.min(maximumAllowedY, underseaHome.method_10264() + MAX_HEIGHT_ABOVE_HOME);
        }

        if (method_23318() >= maximumAllowedY) {
            double distanceAboveLimit = method_23318() - maximumAllowedY;
            // Example: 2 blocks over the ceiling gives -min(0.15, 0.04 + 0.05) = -0.09, so
            // vertical speed is at most -0.09.
            vertical = Math.min(vertical, -Math.min(0.15D, 0.04D + (distanceAboveLimit * 0.025D)));

            class_2338 navigationTarget = method_5942().method_6355();
            // A navigation target at or above the ceiling would keep pulling the mob up against
            // the forced descent, so method_6340 is called on the navigation.
            if (navigationTarget != null && navigationTarget.method_10264() >= maximumAllowedY) {
                method_5942().method_6340();
            }
        } else if (method_5942().method_6357()) {
            int floorY = findSeabedY(SEABED_SCAN_DEPTH);

            if (floorY != Integer.MIN_VALUE) {
                double desiredY = floorY + SEABED_IDLE_HOVER_HEIGHT;
                double difference = method_23318() - desiredY;

                // Example with the goal at 61.05: at Y 64.05 the difference is 3 and the cap is
                // -min(0.10, 0.08) = -0.08. At Y 60.8, below by more than 0.15, vertical is raised
                // to at least 0.025.
                if (difference > 1.0D) {
                    vertical = Math.min(vertical, -Math.min(0.10D, 0.02D + (difference * 0.02D)));
                } else if (difference < -0.15D) {
                    vertical = Math.max(vertical, 0.025D);
                } else {
                    vertical = clamp(vertical, -0.012D, 0.008D);
                }
            }
        }

        // The final clamp to -0.16..0.12 also bounds the forced descent, which cannot exceed 0.15
        // anyway.
        method_18800(velocity.field_1352, clamp(vertical, -0.16D, 0.12D), velocity.field_1350);
    }

    /**
     * True only when all of these hold: method_5816, a solid block within 5 below, idle
     * navigation, Y within 1.20 of floor + 1.05, and a method_37268 value under 0.012.
     */
    public boolean isStandingNearSeabed() {
        if (!method_5816()) {
            return false;
        }

        int floorY = findSeabedY(5);
        if (floorY == Integer.MIN_VALUE) {
            return false;
        }

        double desiredY = floorY + SEABED_IDLE_HOVER_HEIGHT;
        double horizontalSpeedSqr = method_18798().method_37268();

        return method_5942().method_6357()
                && Math.abs(method_23318() - desiredY) <= 1.20D
                && horizontalSpeedSqr < 0.012D;
    }

    /**
     * Scans downward from the block under the bounding box's base (field_1322), starting one block
     * below. It returns the Y of the first block whose method_26220 shape is not empty, or
     * Integer.MIN_VALUE when none is found within maxDepth. With a base at 64.3 and maxDepth 12,
     * blocks 63 down to 52 are checked.
     */
    private int findSeabedY(int maxDepth) {
        int x = class_3532.method_15357(method_23317());
        int startY = class_3532.method_15357(method_5829().field_1322);
        int z = class_3532.method_15357(method_23321());
        class_2338.class_2339 cursor = new class_2338.class_2339();

        for (int depth = 1; depth <= maxDepth; depth++) {
            cursor.method_10103(x, startY - depth, z);

            if (!method_37908().method_8320(cursor).method_26220(method_37908(), cursor).method_1110()) {
                return cursor.method_10264();
            }
        }

        return Integer.MIN_VALUE;
    }

    /**
     * False unless the mob is in water, not method_6113, actually navigating, and has a non-null
     * target. The distance is measured to the target block's centre.
     */
    private boolean shouldUseLongDistanceSwimPose() {
        if (!method_5816() || method_6113() || method_5942().method_6357()) {
            return false;
        }

        class_2338 target = method_5942().method_6355();
        if (target == null) {
            return false;
        }

        double distanceSqr = method_5649(target.method_10263() + 0.5D, target.method_10264() + 0.5D,
                target.method_10260() + 0.5D);

        return distanceSqr >= LONG_SWIM_START_DISTANCE_SQR;
    }

    /**
     * Wet if method_5816 holds, or if the fluid at the mob's block, the block above or the block
     * below carries class_3486.field_15517. Standing next to water in one of those blocks counts.
     */
    private boolean isWetEnvironment() {
        class_2338 pos = method_24515();
        return method_5816()
                || method_37908().method_8316(pos).method_15767(class_3486.field_15517)
                || method_37908().method_8316(pos.method_10084()).method_15767(class_3486.field_15517)
                || method_37908().method_8316(pos.method_10074()).method_15767(class_3486.field_15517);
    }

    /**
     * The counter keeps rising after the grace period. Damage falls on the ticks where dryTicks %
     * 20 == 0, one point each time, from method_48923().method_48834().
     */
    private void tickDryingDamage() {
        dryTicks++;

        if (dryTicks > DRYING_GRACE_TICKS && dryTicks % 20 == 0) {
            class_1282 source = method_48923().method_48834();
            method_5643(source, 1.0F);
        }
    }

    /**
     * Picks the child's class_3854 from a single roll in [0, 1). Below 0.5 it is taken from the
     * level at this mob's block. From 0.75 up it is the partner's, if the partner is a class_1646.
     * All other cases, including 0.5..0.75, use this parent's.
     */
    @Nullable
    public MerVillager getBreedOffspring(class_3218 serverLevel, class_1296 partner) {
        double roll = this.field_5974.method_43058();
        class_3854 childType;

        if (roll < 0.5D) {
            childType = class_3854.method_16930(serverLevel.method_23753(method_24515()));
        } else if (roll >= 0.75D && partner instanceof class_1646 otherParent) {
            childType = otherParent.method_7231().method_16919();
        } else {
            childType = method_7231().method_16919();
        }

        // Returns null without side effects when method_5883 yields no entity.
        MerVillager child = BneyYamMod.MER_VILLAGER.method_5883(serverLevel);

        if (child == null) {
            return null;
        }

        // The child gets the chosen type and profession field_17051 before method_5943 runs with
        // class_3730.field_16466.
        child.method_7195(child.method_7231().method_16922(childType).method_16921(class_3852.field_17051));
        child.method_5943(serverLevel, serverLevel.method_8404(child.method_24515()), class_3730.field_16466, null);
        // The child shares the parent's home, or uses the parent's current block when the parent
        // has none, so it is bound to radius 48 straight away.
        child.underseaHome = underseaHome != null ? underseaHome : method_24515();
        child.method_18408(child.underseaHome, HOME_RADIUS);

        return child;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // dryTicks is written every time, but the home keys only when a home exists.
        tag.method_10569(DRY_TICKS_TAG, dryTicks);

        if (underseaHome != null) {
            tag.method_10569(HOME_X_TAG, underseaHome.method_10263());
            tag.method_10569(HOME_Y_TAG, underseaHome.method_10264());
            tag.method_10569(HOME_Z_TAG, underseaHome.method_10260());
        }
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        dryTicks = tag.method_10550(DRY_TICKS_TAG);

        // All three keys must be present; a partial set leaves underseaHome as it was.
        if (tag.method_10545(HOME_X_TAG) && tag.method_10545(HOME_Y_TAG) && tag.method_10545(HOME_Z_TAG)) {
            underseaHome = new class_2338(
                    tag.method_10550(HOME_X_TAG),
                    tag.method_10550(HOME_Y_TAG),
                    tag.method_10550(HOME_Z_TAG)
            );
            // The home restriction is reapplied at once after loading instead of waiting for the
            // next server tick.
            method_18408(underseaHome, HOME_RADIUS);
        }
    }

    /**
     * Applies min first, then max, so if minimum exceeded maximum the result would be minimum.
     * Every caller passes minimum below maximum.
     */
    private static double clamp(double value, double minimum, double maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }

    /**
     * Acts only in water. It pins the speed attribute base, caps method_6029, and then limits
     * horizontal velocity to 0.045 while keeping its direction.
     */
    private void enforceFinalWaterSpeedLimits() {
        if (!method_5816()) {
            return;
        }

        class_1324 movementSpeed = method_5996(class_5134.field_23719);

        if (movementSpeed != null) {
            // The tolerance of 1.0E-4 avoids rewriting the base on every tick when it already
            // matches 0.18.
            if (Math.abs(movementSpeed.method_6201() - MER_BASE_MOVEMENT_SPEED) > 1.0E-4D) {
                movementSpeed.method_6192(MER_BASE_MOVEMENT_SPEED);
            }
        }

        boolean longDistanceSwimming = false;
        float requestedSpeedLimit = longDistanceSwimming ? MAX_LONG_REQUESTED_SPEED : MAX_LOCAL_REQUESTED_SPEED;

        if (method_6029() > requestedSpeedLimit) {
            method_6125(requestedSpeedLimit);
        }

        class_243 velocity = method_18798();
        double horizontalLimit = longDistanceSwimming ? FINAL_LONG_HORIZONTAL_SPEED : FINAL_LOCAL_HORIZONTAL_SPEED;
        double horizontalSpeedSqr = (velocity.field_1352 * velocity.field_1352) + (velocity.field_1350 * velocity.field_1350);
        double horizontalLimitSqr = horizontalLimit * horizontalLimit;

        // Example: velocity (0.06, y, 0.08) has horizontal speed 0.1. Scaling by 0.045 / 0.1 =
        // 0.45 gives (0.027, y, 0.036), and Y is unchanged.
        if (horizontalSpeedSqr > horizontalLimitSqr) {
            double horizontalSpeed = Math.sqrt(horizontalSpeedSqr);
            double scale = horizontalLimit / horizontalSpeed;

            method_18800(
                    velocity.field_1352 * scale,
                    velocity.field_1351,
                    velocity.field_1350 * scale
            );
        }
    }

    /**
     * Chooses one vertical rule per tick, in priority order: nothing during a pit escape or out of
     * water, a low hover near a field_15495-tagged block, a site hover, and otherwise open-water
     * roaming.
     */
    private void enforceSeabedHoverHeight() {
        if (this.abyssalPitEscapeTicks > 0) {
            return;
        }

        if (!method_5816()) {
            return;
        }

        if (isNearAbyssalDoor()) {
            applyAbyssalFloorHover(SEABED_DOOR_HOVER_HEIGHT);
            return;
        }

        if (isNearAbyssalHomeBedOrWorkSite()) {
            // A method_37268 value above 0.001 counts as moving and selects the lower 0.85 hover.
            boolean movingHorizontally = method_18798().method_37268() > 0.001D;
            applyAbyssalFloorHover(movingHorizontally ? SEABED_MOVING_HOVER_HEIGHT : SEABED_IDLE_HOVER_HEIGHT);
            return;
        }

        enforceAbyssalFreeWaterMovement();
    }

    /**
     * Starts from the block at the mob's Y + 0.15. Unlike findSeabedY, the origin block itself is
     * tested at depth 0.
     */
    private class_2338 findAbyssalSolidFloorBelow() {
        class_2338 origin = class_2338.method_49637(method_23317(), method_23318() + 0.15D, method_23321());
        return findAbyssalSolidFloorBelow(origin, SEABED_HOVER_SCAN_DEPTH);
    }

    /**
     * Checks a 5 by 4 by 5 box, dy -1..2, which is 100 blocks around the mob for the field_15495
     * tag, and stops at the first match.
     */
    private boolean isNearAbyssalDoor() {
        class_2338 center = method_24515();

        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -1; dy <= 2; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    class_2338 pos = center.method_10069(dx, dy, dz);

                    if (method_37908().method_8320(pos).method_26164(class_3481.field_15495)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Walks the target down from the preferred height in 0.05 steps until method_8587 reports the
     * moved box free. If no step is free it returns floorTopY + 0.03. With a floor top of 61 and a
     * preferred height of 62.05, it tries 62.05, 62.00 and so on down to about 61.05.
     */
    private double clampAbyssalHoverTargetY(double floorTopY, double preferredTargetY) {
        double minimumTargetY = floorTopY + 0.03D;

        for (double candidateY = preferredTargetY; candidateY >= minimumTargetY; candidateY -= 0.05D) {
            if (method_37908().method_8587(this, method_5829().method_989(0.0D, candidateY - method_23318(), 0.0D))) {
                return candidateY;
            }
        }

        return minimumTargetY;
    }

    private void applyAbyssalFloorHover(double preferredHoverHeight) {
        class_2338 floor = findAbyssalSolidFloorBelow();

        if (floor == null) {
            return;
        }

        // The floor block's Y plus 1 is its top face. The hover height is measured from there.
        double floorTopY = floor.method_10264() + 1.0D;
        double preferredTargetY = floorTopY + preferredHoverHeight;
        double targetY = clampAbyssalHoverTargetY(floorTopY, preferredTargetY);
        double distanceToTarget = targetY - method_23318();

        // Within 0.025 of the target the vertical velocity is only damped to 45 percent, which
        // keeps the mob from oscillating around the target.
        if (Math.abs(distanceToTarget) < 0.025D) {
            class_243 velocity = method_18798();
            method_18800(velocity.field_1352, velocity.field_1351 * 0.45D, velocity.field_1350);
            return;
        }

        // More than 1.75 away, this rule makes no change and leaves the vertical motion to other
        // steps.
        if (Math.abs(distanceToTarget) > 1.75D) {
            return;
        }

        class_243 velocity = method_18798();
        double correctedY;

        // The correction never slows a faster motion already heading the right way. Example: 0.5
        // below gives at least min(0.055, 0.05) = 0.05 upward, while 1.0 above gives at most
        // max(-0.04, -0.08) = -0.04.
        if (distanceToTarget > 0.0D) {
            correctedY = Math.max(velocity.field_1351, Math.min(SEABED_HOVER_MAX_UPWARD_SPEED, distanceToTarget * 0.10D));
        } else {
            correctedY = Math.min(velocity.field_1351, Math.max(SEABED_HOVER_MAX_DOWNWARD_SPEED, distanceToTarget * 0.08D));
        }

        method_18800(velocity.field_1352, correctedY, velocity.field_1350);
    }

    private void enforceAbyssalFreeWaterMovement() {
        // The obstacle tracker runs on every call, before the idle and chance checks, so stalls
        // are counted while navigating as well.
        enforceAbyssalVerticalObstacleBypass();

        if (!method_5816()) {
            return;
        }

        if (!method_5942().method_6357()) {
            return;
        }

        if (method_59922().method_43048(ABYSSAL_FREE_SWIM_TARGET_CHANCE) != 0) {
            return;
        }

        // Targets from findAbyssalVerticalBypassTarget are tried first, so idle roaming favours
        // points 2 to 6 blocks above the mob's block. The column finder is the fallback.
        class_2338 target = findAbyssalVerticalBypassTarget();

        if (target == null) {
            target = findAbyssalFreeWaterColumnTarget();
        }

        if (target == null) {
            return;
        }

        method_5942().method_6337(
                target.method_10263() + 0.5D,
                target.method_10264() + 0.20D,
                target.method_10260() + 0.5D,
                0.60D
        );
    }

    private class_2338 findAbyssalFreeWaterTarget() {
        class_2338 anchor = getAbyssalKnownVillageAnchor();

        if (anchor == null) {
            anchor = method_24515();
        }

        for (int attempt = 0; attempt < 28; attempt++) {
            int dx = method_59922().method_43048((ABYSSAL_FREE_SWIM_HORIZONTAL_RADIUS * 2) + 1) - ABYSSAL_FREE_SWIM_HORIZONTAL_RADIUS;
            int dz = method_59922().method_43048((ABYSSAL_FREE_SWIM_HORIZONTAL_RADIUS * 2) + 1) - ABYSSAL_FREE_SWIM_HORIZONTAL_RADIUS;

            class_2338 column = anchor.method_10069(dx, 0, dz);

            class_2338 floor = findAbyssalSolidFloorBelow(column, ABYSSAL_FREE_SWIM_HORIZONTAL_RADIUS);

            int minimumY;

            if (floor != null) {
                minimumY = (int) Math.ceil(floor.method_10264() + 1.0D + ABYSSAL_FREE_SWIM_MIN_FLOOR_CLEARANCE);
            } else {
                minimumY = Math.max(method_37908().method_31607() + 2, method_24515().method_10264() - 3);
            }

            int maximumY = Math.min(
                    method_37908().method_8615() - 2,
                    minimumY + (int) Math.floor(ABYSSAL_FREE_SWIM_MAX_FLOOR_CLEARANCE)
            );

            if (maximumY <= minimumY) {
                continue;
            }

            int preferredY = minimumY + (int) Math.floor(ABYSSAL_FREE_SWIM_PREFERRED_FLOOR_CLEARANCE);
            preferredY = Math.max(minimumY, Math.min(maximumY, preferredY));

            int y = preferredY + method_59922().method_43048(5) - 2;
            y = Math.max(minimumY, Math.min(maximumY, y));

            class_2338 candidate = new class_2338(column.method_10263(), y, column.method_10260());

            if (isAbyssalUsableSwimSpace(candidate)) {
                return candidate;
            }
        }

        return null;
    }

    /**
     * Reads three brain memories in fixed priority: field_18439, then field_18438, then field_40.
     * A stored class_4208 counts only if its comp_2207 equals the current level's method_27983. It
     * returns null when none match.
     */
    private class_2338 getAbyssalKnownVillageAnchor() {
        Optional<class_4208> jobSite = method_18868().method_18904(class_4140.field_18439);

        if (jobSite.isPresent() && jobSite.get().comp_2207().equals(method_37908().method_27983())) {
            return jobSite.get().comp_2208();
        }

        Optional<class_4208> home = method_18868().method_18904(class_4140.field_18438);

        if (home.isPresent() && home.get().comp_2207().equals(method_37908().method_27983())) {
            return home.get().comp_2208();
        }

        // Reads field_18440, the third and last memory tried.
        Optional<class_4208> meetingPoint = method_18868().method_18904(class_4140.field_18440);

        if (meetingPoint.isPresent() && meetingPoint.get().comp_2207().equals(method_37908().method_27983())) {
            return meetingPoint.get().comp_2208();
        }

        return null;
    }

    private boolean isNearAbyssalHomeBedOrWorkSite() {
        class_2338 center = method_24515();
        class_2338 knownAnchor = getAbyssalKnownVillageAnchor();

        // A known anchor within 7 settles the question without scanning any blocks.
        if (knownAnchor != null && knownAnchor.method_19455(center) <= ABYSSAL_KNOWN_SITE_RADIUS) {
            return true;
        }

        // Otherwise it scans a 15 by 7 by 15 box, up to 1575 block reads, and stops at the first
        // block tagged class_3481.field_16443 or a workstation from the list.
        for (int dx = -ABYSSAL_KNOWN_SITE_RADIUS; dx <= ABYSSAL_KNOWN_SITE_RADIUS; dx++) {
            for (int dy = -3; dy <= 3; dy++) {
                for (int dz = -ABYSSAL_KNOWN_SITE_RADIUS; dz <= ABYSSAL_KNOWN_SITE_RADIUS; dz++) {
                    class_2338 pos = center.method_10069(dx, dy, dz);
                    class_2680 state = method_37908().method_8320(pos);

                    if (state.method_26164(class_3481.field_16443) || isAbyssalWorkstationBlock(state)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * These are the same twelve blocks that getAbyssalWorkstationForProfession can return, so a
     * workstation placed by ensureAbyssalProfessionAndWorkstation also counts as a site.
     */
    private boolean isAbyssalWorkstationBlock(class_2680 state) {
        class_2248 block = state.method_26204();

        return block == class_2246.field_16328
                || block == class_2246.field_16333
                || block == class_2246.field_16334
                || block == class_2246.field_16336
                || block == class_2246.field_10333
                || block == class_2246.field_16331
                || block == class_2246.field_10593
                || block == class_2246.field_16330
                || block == class_2246.field_16335
                || block == class_2246.field_10083
                || block == class_2246.field_16329
                || block == class_2246.field_16337;
    }

    private boolean isAbyssalUsableSwimSpace(class_2338 pos) {
        if (!method_37908().method_8316(pos).method_15767(class_3486.field_15517)) {
            return false;
        }

        if (!method_37908().method_8316(pos.method_10084()).method_15767(class_3486.field_15517)) {
            return false;
        }

        double dx = pos.method_10263() + 0.5D - method_23317();
        double dy = pos.method_10264() + 0.15D - method_23318();
        double dz = pos.method_10260() + 0.5D - method_23321();

        return method_37908().method_8587(this, method_5829().method_989(dx, dy, dz));
    }

    /**
     * Clamps the start Y into method_31607 + 1..method_8615 - 1. It then tests depths 0..maxDepth
     * inclusive for a block whose top face passes method_26206, stopping at or below method_31607.
     * A column at Y 70 with depth 10 checks Y 70 down to 60.
     */
    private class_2338 findAbyssalSolidFloorBelow(class_2338 column, int maxDepth) {
        int startY = Math.min(method_37908().method_8615() - 1, Math.max(method_37908().method_31607() + 1, column.method_10264()));

        for (int depth = 0; depth <= maxDepth; depth++) {
            class_2338 candidate = new class_2338(column.method_10263(), startY - depth, column.method_10260());

            if (candidate.method_10264() <= method_37908().method_31607()) {
                break;
            }

            if (method_37908().method_8320(candidate).method_26206(method_37908(), candidate, class_2350.field_11036)) {
                return candidate;
            }
        }

        return null;
    }

    /**
     * Runs every tick from method_6007, in water or not. It undoes method_5681 and resets three
     * poses to field_18076.
     */
    private void disableAbyssalPlayerSwimmingPose() {
        if (method_5681()) {
            method_5796(false);
        }

        if (method_18376() == class_4050.field_18079 || method_18376() == class_4050.field_18077 || method_18376() == class_4050.field_18080) {
            method_18380(class_4050.field_18076);
        }
    }

    /**
     * Returns false in every case, whatever the state.
     */
    @Override
    public boolean method_20232() {
        return false;
    }

    /**
     * Out of water, all obstacle state is reset, so a stall on land never carries into the water.
     */
    private void enforceAbyssalVerticalObstacleBypass() {
        if (!method_5816()) {
            this.abyssalStuckTicks = 0;
            this.abyssalObstacleLiftTicks = 0;
            this.abyssalRepathCooldown = 0;
            this.abyssalLastPositionInitialized = false;
            return;
        }

        if (this.abyssalRepathCooldown > 0) {
            this.abyssalRepathCooldown--;
        }

        // The first tick back in water only stores a position, so a jump in position is never
        // measured as movement.
        if (!this.abyssalLastPositionInitialized) {
            this.abyssalLastX = method_23317();
            this.abyssalLastY = method_23318();
            this.abyssalLastZ = method_23321();
            this.abyssalLastPositionInitialized = true;
            return;
        }

        double movedX = method_23317() - this.abyssalLastX;
        double movedY = method_23318() - this.abyssalLastY;
        double movedZ = method_23321() - this.abyssalLastZ;
        double movementSqr = (movedX * movedX) + (movedY * movedY) + (movedZ * movedZ);

        this.abyssalLastX = method_23317();
        this.abyssalLastY = method_23318();
        this.abyssalLastZ = method_23321();

        // A mob counts as trying to move while its navigation is not idle, or while its
        // method_37268 value exceeds 0.00012.
        boolean tryingToMove = !method_5942().method_6357() || method_18798().method_37268() > 0.00012D;

        if (tryingToMove && movementSqr < ABYSSAL_STUCK_MIN_MOVEMENT_SQR) {
            this.abyssalStuckTicks++;
        } else {
            this.abyssalStuckTicks = Math.max(0, this.abyssalStuckTicks - 2);
        }

        // The stuck counter is updated above before this return. A lift that makes no progress
        // therefore leaves it raised, and a new lift can start on the first tick after this one
        // ends.
        if (this.abyssalObstacleLiftTicks > 0) {
            this.abyssalObstacleLiftTicks--;
            applyAbyssalVerticalBypassLift();
            return;
        }

        // Example: 14 consecutive low-movement ticks with the cooldown at zero start a lift. The
        // 24-tick cooldown runs out during the 28-tick lift.
        if (this.abyssalStuckTicks >= ABYSSAL_STUCK_TICKS_TO_LIFT && this.abyssalRepathCooldown <= 0) {
            class_2338 bypassTarget = findAbyssalVerticalBypassTarget();

            if (bypassTarget != null) {
                method_5942().method_6340();
                method_5942().method_6337(
                        bypassTarget.method_10263() + 0.5D,
                        bypassTarget.method_10264() + 0.20D,
                        bypassTarget.method_10260() + 0.5D,
                        0.64D
                );
            }

            // The lift is applied even when no bypass target was found, so the mob still rises
            // straight from its current spot.
            this.abyssalObstacleLiftTicks = ABYSSAL_OBSTACLE_LIFT_TICKS;
            this.abyssalRepathCooldown = ABYSSAL_OBSTACLE_REPATH_COOLDOWN;
            this.abyssalStuckTicks = 0;
            applyAbyssalVerticalBypassLift();
        }
    }

    /**
     * Keeps 72 percent of the horizontal velocity, adds a 0.026 push forward, and raises vertical
     * speed to at least 0.07.
     */
    private void applyAbyssalVerticalBypassLift() {
        class_243 velocity = method_18798();
        class_243 look = method_5720();

        double forwardX = look.field_1352 * ABYSSAL_OBSTACLE_FORWARD_NUDGE;
        double forwardZ = look.field_1350 * ABYSSAL_OBSTACLE_FORWARD_NUDGE;

        // When the method_5720 vector has almost no horizontal part, the forward direction is
        // rebuilt from method_36454 instead. For example, a yaw of 90 degrees gives (-0.026, 0)
        // through -sin and cos.
        if ((forwardX * forwardX) + (forwardZ * forwardZ) < 1.0E-5D) {
            float yawRadians = method_36454() * ((float) Math.PI / 180.0F);
            forwardX = -Math.sin(yawRadians) * ABYSSAL_OBSTACLE_FORWARD_NUDGE;
            forwardZ = Math.cos(yawRadians) * ABYSSAL_OBSTACLE_FORWARD_NUDGE;
        }

        method_18800(
                velocity.field_1352 * 0.72D + forwardX,
                Math.max(velocity.field_1351, ABYSSAL_OBSTACLE_LIFT_SPEED),
                velocity.field_1350 * 0.72D + forwardZ
        );
    }

    /**
     * Horizontal offsets are taken around the anchor, but the height is taken from the mob's own
     * block. An anchor farther than 40 away is replaced by the mob's block.
     */
    private class_2338 findAbyssalVerticalBypassTarget() {
        class_2338 base = method_24515();
        class_2338 anchor = getAbyssalKnownVillageAnchor();

        if (anchor == null || anchor.method_19455(base) > 40) {
            anchor = base;
        }

        for (int attempt = 0; attempt < 36; attempt++) {
            int dx = method_59922().method_43048((ABYSSAL_VERTICAL_BYPASS_RADIUS * 2) + 1) - ABYSSAL_VERTICAL_BYPASS_RADIUS;
            int dz = method_59922().method_43048((ABYSSAL_VERTICAL_BYPASS_RADIUS * 2) + 1) - ABYSSAL_VERTICAL_BYPASS_RADIUS;
            int rise = ABYSSAL_VERTICAL_BYPASS_MIN_RISE + method_59922().method_43048((ABYSSAL_VERTICAL_BYPASS_MAX_RISE - ABYSSAL_VERTICAL_BYPASS_MIN_RISE) + 1);

            // Capped at method_8615 - 2, and candidates at or below method_31607 + 2 are skipped,
            // so targets stay inside the level's vertical range.
            int targetY = Math.min(method_37908().method_8615() - 2, base.method_10264() + rise);

            if (targetY <= method_37908().method_31607() + 2) {
                continue;
            }

            class_2338 candidate = new class_2338(anchor.method_10263() + dx, targetY, anchor.method_10260() + dz);

            if (isAbyssalOpenWaterTarget(candidate)) {
                return candidate;
            }
        }

        // If none of the 36 random tries passes, the blocks 2..6 straight above are tried from
        // lowest to highest.
        for (int rise = ABYSSAL_VERTICAL_BYPASS_MIN_RISE; rise <= ABYSSAL_VERTICAL_BYPASS_MAX_RISE; rise++) {
            class_2338 straightUp = base.method_10086(rise);

            if (isAbyssalOpenWaterTarget(straightUp)) {
                return straightUp;
            }
        }

        return null;
    }

    /**
     * A target must be inside the level's limits, carry the water tag in its own block and the
     * block above, and have room for the bounding box. The box is shifted so it sits at the block
     * centre, 0.20 above its base.
     */
    private boolean isAbyssalOpenWaterTarget(class_2338 pos) {
        if (pos.method_10264() >= method_37908().method_8615() - 1) {
            return false;
        }

        if (pos.method_10264() <= method_37908().method_31607() + 1) {
            return false;
        }

        if (!method_37908().method_8316(pos).method_15767(class_3486.field_15517)) {
            return false;
        }

        if (!method_37908().method_8316(pos.method_10084()).method_15767(class_3486.field_15517)) {
            return false;
        }

        double dx = pos.method_10263() + 0.5D - method_23317();
        double dy = pos.method_10264() + 0.20D - method_23318();
        double dz = pos.method_10260() + 0.5D - method_23321();

        return method_37908().method_8587(this, method_5829().method_989(dx, dy, dz));
    }

    /**
     * Random targets 1..7 blocks above the mob's block, from method_43048(7) + 1, within ±14 of
     * the anchor. An anchor farther than 44 away is replaced by the mob's block. It gives up after
     * 30 tries.
     */
    private class_2338 findAbyssalFreeWaterColumnTarget() {
        class_2338 base = method_24515();
        class_2338 anchor = getAbyssalKnownVillageAnchor();

        if (anchor == null || anchor.method_19455(base) > 44) {
            anchor = base;
        }

        for (int attempt = 0; attempt < 30; attempt++) {
            int dx = method_59922().method_43048((ABYSSAL_FREE_SWIM_HORIZONTAL_RADIUS * 2) + 1) - ABYSSAL_FREE_SWIM_HORIZONTAL_RADIUS;
            int dz = method_59922().method_43048((ABYSSAL_FREE_SWIM_HORIZONTAL_RADIUS * 2) + 1) - ABYSSAL_FREE_SWIM_HORIZONTAL_RADIUS;
            int y = base.method_10264() + 1 + method_59922().method_43048(7);
            y = Math.min(method_37908().method_8615() - 2, y);

            class_2338 candidate = new class_2338(anchor.method_10263() + dx, y, anchor.method_10260() + dz);

            if (isAbyssalOpenWaterTarget(candidate)) {
                return candidate;
            }
        }

        return null;
    }

    private void ensureAbyssalProfessionAndWorkstation() {
        if (method_37908().method_8608()) {
            return;
        }

        if (!method_5816()) {
            return;
        }

        // Runs only when field_6012 is a multiple of 80, which spreads out the block scans below.
        if (this.field_6012 % 80 != 0) {
            return;
        }

        // A baby takes no profession and no workstation until it grows up.
        if (method_6109()) {
            return;
        }

        class_3852 profession = method_7231().method_16924();

        // A field_17062 profession is left alone and gets no workstation.
        if (profession == class_3852.field_17062) {
            return;
        }

        // Both field_17056 and field_17051 are reassigned from a value that depends on the mob and
        // its position, before any workstation is looked up.
        if (profession == class_3852.field_17056
                || profession == class_3852.field_17051) {
            profession = selectAbyssalProfessionForUnassignedVillager();
            method_7195(method_7231().method_16921(profession));
        }

        class_2248 expectedWorkstation = getAbyssalWorkstationForProfession(profession);

        if (expectedWorkstation == null) {
            return;
        }

        // A villager that was given a workstation once is given no other when it swims away.
        if (method_5752().contains(UnderseaEntityConversions.WORKSTATION_SEEDED_TAG)) {
            return;
        }

        // Any block of the expected type within 17 by 9 by 17 blocks prevents placing a new one.
        if (hasNearbyAbyssalWorkstation(expectedWorkstation)) {
            return;
        }

        class_2338 placePos = findAbyssalWorkstationPlacement();

        if (placePos == null) {
            return;
        }

        // Flag 3 is passed to method_8652. The tag marks the one placement.
        method_37908().method_8652(placePos, expectedWorkstation.method_9564(), 3);
        method_5780(UnderseaEntityConversions.WORKSTATION_SEEDED_TAG);
    }

    /**
     * Combines the hash of method_5667 with the block position weighted 31, 17 and 13. floorMod
     * keeps the result in 0..7 even when the sum is negative or wraps. Example: hash 5 at (10, 40,
     * -3) gives 5 + 310 + 680 - 39 = 956, and 956 mod 8 = 4, so field_17065.
     */
    private class_3852 selectAbyssalProfessionForUnassignedVillager() {
        int selector = Math.floorMod(
                method_5667().hashCode()
                        + (method_24515().method_10263() * 31)
                        + (method_24515().method_10264() * 17)
                        + (method_24515().method_10260() * 13),
                8
        );

        return switch (selector) {
            case 0 -> class_3852.field_17060;
            case 1 -> class_3852.field_17054;
            case 2 -> class_3852.field_17055;
            case 3 -> class_3852.field_17064;
            case 4 -> class_3852.field_17065;
            case 5 -> class_3852.field_17052;
            case 6 -> class_3852.field_17061;
            // Selector 7 lands here, so field_17057 is one of eight equally weighted outcomes.
            default -> class_3852.field_17057;
        };
    }

    /**
     * Maps twelve professions to their blocks. Any other profession falls through to field_16328,
     * the same block as field_17057.
     */
    private class_2248 getAbyssalWorkstationForProfession(class_3852 profession) {
        if (profession == class_3852.field_17057) {
            return class_2246.field_16328;
        }

        if (profession == class_3852.field_17060) {
            return class_2246.field_16330;
        }

        if (profession == class_3852.field_17054) {
            return class_2246.field_16336;
        }

        if (profession == class_3852.field_17055) {
            return class_2246.field_10333;
        }

        if (profession == class_3852.field_17064) {
            return class_2246.field_16329;
        }

        if (profession == class_3852.field_17065) {
            return class_2246.field_16337;
        }

        if (profession == class_3852.field_17052) {
            return class_2246.field_16333;
        }

        if (profession == class_3852.field_17061) {
            return class_2246.field_16335;
        }

        if (profession == class_3852.field_17058) {
            return class_2246.field_16331;
        }

        if (profession == class_3852.field_17063) {
            return class_2246.field_10083;
        }

        if (profession == class_3852.field_17059) {
            return class_2246.field_10593;
        }

        if (profession == class_3852.field_17053) {
            return class_2246.field_16334;
        }

        return class_2246.field_16328;
    }

    /**
     * Compares exact block identity over a 17 by 9 by 17 box, 2601 reads, and stops at the first
     * match.
     */
    private boolean hasNearbyAbyssalWorkstation(class_2248 expectedWorkstation) {
        class_2338 center = method_24515();

        for (int dx = -8; dx <= 8; dx++) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dz = -8; dz <= 8; dz++) {
                    class_2338 pos = center.method_10069(dx, dy, dz);

                    if (method_37908().method_8320(pos).method_26204() == expectedWorkstation) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private class_2338 findAbyssalWorkstationPlacement() {
        class_2338 center = method_24515();

        // Each radius scans the whole square from -radius to radius, so inner cells are checked
        // again. The first match in the order radius, dx, dz, dy wins, which makes the result
        // deterministic for a given world.
        for (int radius = 2; radius <= 7; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    for (int dy = -3; dy <= 3; dy++) {
                        class_2338 pos = center.method_10069(dx, dy, dz);

                        // Skips cells closer than method_19455 distance 2 so the block is not
                        // placed on or against the mob's own block.
                        if (pos.method_19455(center) < 2) {
                            continue;
                        }

                        class_2680 state = method_37908().method_8320(pos);

                        // A cell is usable if it is empty by method_26215 or holds water-tagged
                        // fluid. It also needs a block below with a method_26206 top face and no
                        // field_15495-tagged block above.
                        boolean replaceable = state.method_26215()
                                || method_37908().method_8316(pos).method_15767(class_3486.field_15517);

                        if (!replaceable) {
                            continue;
                        }

                        class_2338 below = pos.method_10074();

                        if (!method_37908().method_8320(below).method_26206(method_37908(), below, class_2350.field_11036)) {
                            continue;
                        }

                        if (method_37908().method_8320(pos.method_10084()).method_26164(class_3481.field_15495)) {
                            continue;
                        }

                        return pos;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Out of water, every pit field is reset. In water, a lift starts when an escape is allowed
     * and a lip, a shallow pit or a stall is detected.
     */
    private void abyssalOneBlockPitEscapeTick() {
        if (!method_5816()) {
            this.abyssalPitEscapeTicks = 0;
            this.abyssalPitEscapeCooldown = 0;
            this.abyssalPitStuckTicks = 0;
            this.abyssalPitLastPositionReady = false;
            this.abyssalPitHasTarget = false;
            return;
        }

        // Repeats part of disableAbyssalPlayerSwimmingPose but only in water, since that method
        // runs later in the same tick.
        if (method_5681()) {
            method_5796(false);
        }

        if (method_18376() == class_4050.field_18079) {
            method_18380(class_4050.field_18076);
        }

        if (this.abyssalPitEscapeCooldown > 0) {
            this.abyssalPitEscapeCooldown--;
        }

        abyssalUpdatePitStuckCounter();

        boolean lowTerrainLip = abyssalHasOneBlockLipObstacle();
        boolean trappedInShallowPit = abyssalIsInShallowWaterPit();
        boolean stuck = this.abyssalPitStuckTicks >= ABYSSAL_PIT_STUCK_TICKS;

        if (this.abyssalPitEscapeTicks <= 0
                && this.abyssalPitEscapeCooldown <= 0
                && (lowTerrainLip || trappedInShallowPit || stuck)) {
            abyssalStartPitEscape();
        }

        // A lift tick returns before the roam roll, so no new navigation target replaces the
        // escape target while rising.
        if (this.abyssalPitEscapeTicks > 0) {
            this.abyssalPitEscapeTicks--;
            abyssalApplyPitEscapeLift();
            return;
        }

        // Idle roaming is skipped near field_15495-tagged blocks, which leaves the door hover in
        // enforceSeabedHoverHeight to take effect.
        if (method_5942().method_6357() && method_59922().method_43048(ABYSSAL_WATER_ROAM_CHANCE) == 0 && !isNearAbyssalDoor()) {
            class_2338 target = abyssalFindOpenWaterTargetAboveOrAround(false);

            if (target != null) {
                method_5942().method_6337(
                        target.method_10263() + 0.5D,
                        target.method_10264() + 0.20D,
                        target.method_10260() + 0.5D,
                        0.58D
                );
            }
        }
    }

    /**
     * Follows the same first-sample rule and +1/-2 counting as the obstacle tracker, but with
     * tighter thresholds: 0.00008 velocity and 0.00045 movement.
     */
    private void abyssalUpdatePitStuckCounter() {
        if (!this.abyssalPitLastPositionReady) {
            this.abyssalPitLastX = method_23317();
            this.abyssalPitLastY = method_23318();
            this.abyssalPitLastZ = method_23321();
            this.abyssalPitLastPositionReady = true;
            return;
        }

        double dx = method_23317() - this.abyssalPitLastX;
        double dy = method_23318() - this.abyssalPitLastY;
        double dz = method_23321() - this.abyssalPitLastZ;
        double movedSqr = dx * dx + dy * dy + dz * dz;

        this.abyssalPitLastX = method_23317();
        this.abyssalPitLastY = method_23318();
        this.abyssalPitLastZ = method_23321();

        boolean tryingToMove = !method_5942().method_6357()
                || method_18798().method_37268() > 0.00008D;

        if (tryingToMove && movedSqr < ABYSSAL_PIT_STUCK_MOVEMENT_SQR) {
            this.abyssalPitStuckTicks++;
        } else {
            this.abyssalPitStuckTicks = Math.max(0, this.abyssalPitStuckTicks - 2);
        }
    }

    /**
     * The target search prefers straight up. Whether or not a target is found, the lift, the
     * cooldown and the stuck reset are applied.
     */
    private void abyssalStartPitEscape() {
        class_2338 target = abyssalFindOpenWaterTargetAboveOrAround(true);

        if (target != null) {
            this.abyssalPitTargetX = target.method_10263() + 0.5D;
            this.abyssalPitTargetY = target.method_10264() + 0.20D;
            this.abyssalPitTargetZ = target.method_10260() + 0.5D;
            this.abyssalPitHasTarget = true;

            // Calling method_6340 first discards the current path before the escape target is set
            // at speed 0.62.
            method_5942().method_6340();
            method_5942().method_6337(
                    this.abyssalPitTargetX,
                    this.abyssalPitTargetY,
                    this.abyssalPitTargetZ,
                    0.62D
            );
        } else {
            this.abyssalPitHasTarget = false;
        }

        this.abyssalPitEscapeTicks = ABYSSAL_PIT_ESCAPE_LIFT_TICKS;
        this.abyssalPitEscapeCooldown = ABYSSAL_PIT_ESCAPE_REPATH_COOLDOWN;
        this.abyssalPitStuckTicks = 0;
    }

    /**
     * Keeps 70 percent of the horizontal velocity, adds a 0.034 push, and raises vertical speed to
     * at least 0.105.
     */
    private void abyssalApplyPitEscapeLift() {
        class_243 velocity = method_18798();
        double sideX = 0.0D;
        double sideZ = 0.0D;

        if (this.abyssalPitHasTarget) {
            double dx = this.abyssalPitTargetX - method_23317();
            double dz = this.abyssalPitTargetZ - method_23321();
            double horizontalLength = Math.sqrt(dx * dx + dz * dz);

            // Example: a target 3 blocks east and 4 south gives a unit direction of (0.6, 0.8) and
            // a push of (0.0204, 0.0272).
            if (horizontalLength > 0.001D) {
                sideX = (dx / horizontalLength) * ABYSSAL_PIT_ESCAPE_SIDE_NUDGE;
                sideZ = (dz / horizontalLength) * ABYSSAL_PIT_ESCAPE_SIDE_NUDGE;
            }
        }

        // With no target, or with the target almost straight above, the push comes from the
        // method_5720 vector scaled by 0.034 without being normalised.
        if (sideX * sideX + sideZ * sideZ < 1.0E-6D) {
            class_243 look = method_5720();
            sideX = look.field_1352 * ABYSSAL_PIT_ESCAPE_SIDE_NUDGE;
            sideZ = look.field_1350 * ABYSSAL_PIT_ESCAPE_SIDE_NUDGE;
        }

        method_18800(
                velocity.field_1352 * 0.70D + sideX,
                Math.max(velocity.field_1351, ABYSSAL_PIT_ESCAPE_UP_SPEED),
                velocity.field_1350 * 0.70D + sideZ
        );
    }

    /**
     * Checks the four horizontal neighbours. A solid one with open water one or two blocks above
     * it counts as a lip the mob can rise over.
     */
    private boolean abyssalHasOneBlockLipObstacle() {
        class_2338 base = method_24515();

        for (class_2350 direction : class_2350.values()) {
            if (direction == class_2350.field_11036 || direction == class_2350.field_11033) {
                continue;
            }

            class_2338 side = base.method_10093(direction);

            if (!abyssalIsSolidObstacle(side)) {
                continue;
            }

            if (abyssalIsOpenWaterSpace(side.method_10084()) || abyssalIsOpenWaterSpace(side.method_10086(2))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Requires a solid block under the mob and at least one solid side neighbour with open water
     * above it.
     */
    private boolean abyssalIsInShallowWaterPit() {
        class_2338 base = method_24515();

        if (!abyssalIsSolidObstacle(base.method_10074())) {
            return false;
        }

        int lowObstacleCount = 0;
        int openAboveCount = 0;

        for (class_2350 direction : class_2350.values()) {
            if (direction == class_2350.field_11036 || direction == class_2350.field_11033) {
                continue;
            }

            class_2338 side = base.method_10093(direction);

            if (abyssalIsSolidObstacle(side)) {
                lowObstacleCount++;

                if (abyssalIsOpenWaterSpace(side.method_10084()) || abyssalIsOpenWaterSpace(side.method_10086(2))) {
                    openAboveCount++;
                }
            }
        }

        return lowObstacleCount >= 1 && openAboveCount >= 1;
    }

    /**
     * In practice only blocks with a non-empty method_26220 shape count, so water and other
     * shapeless blocks are never obstacles.
     */
    private boolean abyssalIsSolidObstacle(class_2338 pos) {
        class_2680 state = method_37908().method_8320(pos);

        if (state.method_26215()) {
            return false;
        }

        if (method_37908().method_8316(pos).method_15767(class_3486.field_15517) && state.method_26220(method_37908(), pos).method_1110()) {
            return false;
        }

        return !state.method_26220(method_37908(), pos).method_1110();
    }

    /**
     * Applies the same tests as isAbyssalOpenWaterTarget: level limits, water in the block and
     * above, and a free box at the block centre, 0.20 up.
     */
    private boolean abyssalIsOpenWaterSpace(class_2338 pos) {
        if (pos.method_10264() >= method_37908().method_8615() - 1) {
            return false;
        }

        if (pos.method_10264() <= method_37908().method_31607() + 1) {
            return false;
        }

        if (!method_37908().method_8316(pos).method_15767(class_3486.field_15517)) {
            return false;
        }

        if (!method_37908().method_8316(pos.method_10084()).method_15767(class_3486.field_15517)) {
            return false;
        }

        double dx = pos.method_10263() + 0.5D - method_23317();
        double dy = pos.method_10264() + 0.20D - method_23318();
        double dz = pos.method_10260() + 0.5D - method_23321();

        return method_37908().method_8587(this, method_5829().method_989(dx, dy, dz));
    }

    /**
     * Searches in three phases and returns the first hit. With preferUp it first tries straight up
     * 1..7. Next come the four directions at radius 1..8 for each rise 1..7, up to 224 cells
     * ordered lowest rise first. Last come 28 random cells at ±8 horizontally and 1..7 up.
     */
    private class_2338 abyssalFindOpenWaterTargetAboveOrAround(boolean preferUp) {
        class_2338 base = method_24515();

        if (preferUp) {
            for (int rise = 1; rise <= ABYSSAL_PIT_ESCAPE_MAX_RISE; rise++) {
                class_2338 up = base.method_10086(rise);

                if (abyssalIsOpenWaterSpace(up)) {
                    return up;
                }
            }
        }

        for (int rise = 1; rise <= ABYSSAL_PIT_ESCAPE_MAX_RISE; rise++) {
            for (int radius = 1; radius <= ABYSSAL_PIT_ESCAPE_SCAN_RADIUS + 6; radius++) {
                for (class_2350 direction : class_2350.values()) {
                    if (direction == class_2350.field_11036 || direction == class_2350.field_11033) {
                        continue;
                    }

                    class_2338 candidate = base.method_10086(rise).method_10079(direction, radius);

                    if (abyssalIsOpenWaterSpace(candidate)) {
                        return candidate;
                    }
                }
            }
        }

        for (int attempt = 0; attempt < 28; attempt++) {
            // method_43048(17) - 8 gives -8..8. The rise comes from method_43048(7) + 1, giving
            // 1..7.
            int dx = method_59922().method_43048((ABYSSAL_PIT_ESCAPE_SCAN_RADIUS * 8) + 1) - (ABYSSAL_PIT_ESCAPE_SCAN_RADIUS * 4);
            int dz = method_59922().method_43048((ABYSSAL_PIT_ESCAPE_SCAN_RADIUS * 8) + 1) - (ABYSSAL_PIT_ESCAPE_SCAN_RADIUS * 4);
            int rise = 1 + method_59922().method_43048(ABYSSAL_PIT_ESCAPE_MAX_RISE);
            class_2338 candidate = base.method_10069(dx, rise, dz);

            if (abyssalIsOpenWaterSpace(candidate)) {
                return candidate;
            }
        }

        return null;
    }

    @Override
    @Nullable
    public class_1646 method_7225(class_3218 serverLevel, class_1296 partner) {
        // Both breeding entry points share getBreedOffspring, so the child follows the same type
        // and home rules whichever one is called.
        return getBreedOffspring(serverLevel, partner);
    }

    @Nullable
    public class_1296 method_5613(class_3218 serverLevel, class_1296 partner) {
        return getBreedOffspring(serverLevel, partner);
    }

    private static final class SeabedPathNavigation extends class_5766 {

        private SeabedPathNavigation(MerVillager villager, class_1937 level) {
            super(villager, level);
        }

        /**
         * A new SeabedNodeEvaluator is created with method_15, method_20 and method_14 all set
         * true, and the class_13 is built around it using the given node limit.
         */
        @Override
        protected class_13 method_6336(int maxVisitedNodes) {
            this.field_6678 = new SeabedNodeEvaluator();
            this.field_6678.method_15(true);
            this.field_6678.method_20(true);
            this.field_6678.method_14(true);
            return new class_13(this.field_6678, maxVisitedNodes);
        }

        // A destination counts as stable only if solid ground lies within a few blocks below it.
        @Override
        public boolean method_6333(class_2338 position) {
            class_2338.class_2339 cursor = new class_2338.class_2339();

            // Only the five blocks below the position are tested, not the position itself. A block
            // with a non-empty shape at any of Y-1..Y-5 is enough.
            for (int depth = 1; depth <= 5; depth++) {
                cursor.method_10103(position.method_10263(), position.method_10264() - depth, position.method_10260());
                if (!this.field_6677.method_8320(cursor).method_26220(this.field_6677, cursor).method_1110()) {
                    return true;
                }
            }

            return false;
        }
    }

    private static final class SeabedNodeEvaluator extends class_15 {

        private static final int FLOOR_CHECK_DEPTH = 8;

        private SeabedNodeEvaluator() {
            // Passes false to the class_15 constructor.
            super(false);
        }

        @Override
        public void method_12(class_1950 region, class_1308 mob) {
            // Reapplies the mob's three method_5941 values each time it is prepared, after super
            // has run, so they match the constructor's settings during pathfinding.
            super.method_12(region, mob);
            mob.method_5941(class_7.field_18, 1.0F);
            mob.method_5941(class_7.field_4, 0.0F);
            mob.method_5941(class_7.field_12, 0.0F);
        }

        // Penalize nodes high above the floor so paths stay close to the seabed.
        @Override
        public int method_18(class_9[] output, class_9 current) {
            int count = super.method_18(output, current);

            for (int index = 0; index < count; index++) {
                class_9 candidate = output[index];
                if (candidate == null) {
                    continue;
                }
                // Only nodes whose field_41 is field_18 or field_4 are penalised; all other nodes
                // keep their cost.
                if (candidate.field_41 != class_7.field_18 && candidate.field_41 != class_7.field_4) {
                    continue;
                }

                int floorDistance = distanceToFloor(candidate.field_40, candidate.field_39, candidate.field_38);
                // The cost is (distance - 1) * 0.70, and Math.max means it can only raise
                // field_43. A node 4 above the floor gets at least 2.1, a node resting on the
                // floor gets 0, and a node with no floor within 8 gets 5.6.
                float seabedCost = Math.max(0, floorDistance - 1) * 0.70F;
                candidate.field_43 = Math.max(candidate.field_43, seabedCost);
            }

            return count;
        }

        /**
         * Returns the depth 1..8 of the first block below (x, y, z) with a non-empty shape, or 9
         * when there is none. The level is read through field_33.
         */
        private int distanceToFloor(int x, int y, int z) {
            class_2338.class_2339 cursor = new class_2338.class_2339();

            for (int depth = 1; depth <= FLOOR_CHECK_DEPTH; depth++) {
                cursor.method_10103(x, y - depth, z);
                if (!this.field_33.method_37908().method_8320(cursor).method_26220(this.field_33.method_37908(), cursor).method_1110()) {
                    return depth;
                }
            }

            return FLOOR_CHECK_DEPTH + 1;
        }
    }
}
