/*
 * An iron golem variant that swims with its own movement and navigation, counts how long it has
 * been out of water, and ties itself to one underwater home point. On each server-side tick it
 * sets its swimming flags and pose, then either resets or advances the dry counter. When wet below
 * method_8615 for the first time, it records its current block as home. Every tick it applies a
 * 64-block restriction around that home. After the grace period it takes 1 damage every 20 dry
 * ticks. The counter and the home coordinates are saved and loaded through four integer tags.
 */
package com.lorreto.bneyyam.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1332;
import net.minecraft.class_1347;
import net.minecraft.class_1378;
import net.minecraft.class_1412;
import net.minecraft.class_1439;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3486;
import net.minecraft.class_4050;
import net.minecraft.class_5757;

public class MerIronGolem extends class_1439 {
    private static final String HOME_X_TAG = "BneyYamHomeX";
    private static final String HOME_Y_TAG = "BneyYamHomeY";
    private static final String HOME_Z_TAG = "BneyYamHomeZ";
    private static final String DRY_TICKS_TAG = "BneyYamDryTicks";
    private static final int HOME_RADIUS = 64;
    /**
     * With the % 20 check, the first hit comes at dryTicks 540 rather than 521, followed by 560,
     * 580 and so on.
     */
    private static final int DRYING_GRACE_TICKS = 520;
    /**
     * Null until it is set in tickUnderseaRules or loaded from saved data; after that, the code
     * here never changes it or clears it.
     */
    private class_2338 underseaHome;
    private int dryTicks;

    public MerIronGolem(class_1299<? extends class_1439> entityType, class_1937 level) {
        super(entityType, level);
        // Called before the controls and goals below are set up, so the water navigation is
        // already in place when they are built.
        this.installWaterMovement(level);
        this.field_6207 = new class_5757(this, 85, 10, 0.85F, 0.3F, true);
        this.field_6206 = new class_1332(this, 10);
        // Every goal that is an instance of class_1347 is dropped before the class_1378 goal is
        // added at priority 7.
        this.field_6201.method_35113(goal -> goal instanceof class_1347);
        this.field_6201.method_6277(7, new class_1378(this, 0.6, 80));
    }

    private void installWaterMovement(class_1937 level) {
        class_1412 navigation = new class_1412(this, level);
        navigation.method_6354(false);
        this.field_6189 = navigation;
    }

    @Override
    public void method_6091(class_243 movementInput) {
        // Custom motion is used only when both checks pass. Velocity is built from method_6029 and
        // the input, the entity moves, and then velocity is multiplied by 0.9, so a speed of 1.0
        // becomes 0.9 and then 0.81. When method_6357 reports true, vertical velocity also drops
        // by 0.003 per tick.
        if (this.method_6034() && this.method_5799()) {
            this.method_5724(this.method_6029(), movementInput);
            this.method_5784(class_1313.field_6308, this.method_18798());
            this.method_18799(this.method_18798().method_1021(0.9));
            if (this.method_5942().method_6357()) {
                this.method_18799(this.method_18798().method_1031(0.0, -0.003, 0.0));
            }
        } else {
            super.method_6091(movementInput);
        }
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // The undersea rules, including damage and the home restriction, run only when field_9236
        // is false.
        if (!this.method_37908().field_9236) {
            this.tickUnderseaRules();
        }
    }

    private void tickUnderseaRules() {
        boolean actuallySwimming = this.method_5816();
        // This is read before any flag changes below. It is always true when actuallySwimming is
        // true, because isWetEnvironment checks method_5816 first.
        boolean wetEnvironment = this.isWetEnvironment();
        this.method_5875(actuallySwimming);

        if (actuallySwimming) {
            this.method_5796(true);
            this.method_18380(class_4050.field_18079);
        } else {
            this.method_5796(false);
            this.method_18380(class_4050.field_18076);
        }

        if (wetEnvironment) {
            this.dryTicks = 0;
            // Every wet tick refills this value with method_5748 and restarts the dry grace
            // period.
            this.method_5855(this.method_5748());
            // The home is captured only once, and only while the block Y is strictly below
            // method_8615, so a golem that is wet only at or above that height never gets a home.
            if (this.underseaHome == null && this.method_24515().method_10264() < this.method_37908().method_8615()) {
                this.underseaHome = this.method_24515();
                this.method_18408(this.underseaHome, HOME_RADIUS);
            }
        } else {
            this.dryTicks++;
            // Both conditions must hold. For example, at dryTicks 530 nothing happens because it
            // is still within the grace period, and at 541 nothing happens because it is not a
            // multiple of 20.
            if (this.dryTicks > DRYING_GRACE_TICKS && this.dryTicks % 20 == 0) {
                class_1282 source = this.method_48923().method_48834();
                this.method_5643(source, 1.0F);
            }
        }

        // The restriction is applied again on every server tick while a home exists, not only on
        // the tick the home is first set.
        if (this.underseaHome != null) {
            this.method_18408(this.underseaHome, HOME_RADIUS);
        }
    }

    private boolean isWetEnvironment() {
        class_2338 pos = this.method_24515();
        // Wet means swimming, or the fluid in the golem's own block, the block above or the block
        // below carries the field_15517 tag.
        return this.method_5816()
                || this.method_37908().method_8316(pos).method_15767(class_3486.field_15517)
                || this.method_37908().method_8316(pos.method_10084()).method_15767(class_3486.field_15517)
                || this.method_37908().method_8316(pos.method_10074()).method_15767(class_3486.field_15517);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10569(DRY_TICKS_TAG, this.dryTicks);
        if (this.underseaHome != null) {
            tag.method_10569(HOME_X_TAG, this.underseaHome.method_10263());
            tag.method_10569(HOME_Y_TAG, this.underseaHome.method_10264());
            tag.method_10569(HOME_Z_TAG, this.underseaHome.method_10260());
        }
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        this.dryTicks = tag.method_10550(DRY_TICKS_TAG);
        // All three coordinates must be present, otherwise underseaHome stays null. The
        // restriction is applied immediately so that it holds before the next tick.
        if (tag.method_10545(HOME_X_TAG) && tag.method_10545(HOME_Y_TAG) && tag.method_10545(HOME_Z_TAG)) {
            this.underseaHome = new class_2338(
                    tag.method_10550(HOME_X_TAG),
                    tag.method_10550(HOME_Y_TAG),
                    tag.method_10550(HOME_Z_TAG)
            );
            this.method_18408(this.underseaHome, HOME_RADIUS);
        }
    }
}
