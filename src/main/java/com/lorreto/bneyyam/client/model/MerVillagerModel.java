/*
 * Builds the client-side mesh for the mer-villager's upper body and hides its headgear.
 * createBodyLayer starts from the base villager mesh and replaces the body and legs. The tail
 * model places its mount at TAIL_MOUNT_Y. When an instance is built, it reads its own and
 * inherited part fields by reflection and hides any part named like headgear, plus known headwear
 * children, so none of it renders.
 */
package com.lorreto.bneyyam.client.model;

import com.lorreto.bneyyam.BneyYamMod;
import com.lorreto.bneyyam.entity.MerVillager;

import java.lang.reflect.Field;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_620;
import net.minecraft.class_630;

/**
 * The humanoid upper body of the mer-villager.
 */
@Environment(EnvType.CLIENT)
public final class MerVillagerModel extends class_620<MerVillager> {
    public static final class_5601 LAYER = new class_5601(BneyYamMod.id("mer_villager"), "main");

    /**
     * Height at which the tail attaches, just below the villager's waist.
     */
    static final float TAIL_MOUNT_Y = 11.5F;

    public MerVillagerModel(class_630 root) {
        super(root);
        // Runs after super so the inherited part fields are already assigned when reflection reads
        // them.
        abyssalHideVanillaHeadwearFlicker();
    }

    public static class_5607 createBodyLayer() {
        // Starts from the parent's standard villager mesh; adding children below under the same
        // names replaces its body and legs, while its other parts stay as defined there.
        class_5609 mesh = class_620.method_32064();
        class_5610 root = mesh.method_32111();

        // The body spans y 0 to 12 from its pivot, so the tail mount at 11.5 sits half a unit
        // above its lower edge.
        class_5610 body = root.method_32117("body", class_5606.method_32108()
                .method_32101(16, 20)
                .method_32097(-4.0F, 0.0F, -3.0F, 8.0F, 12.0F, 6.0F),
                class_5603.field_27701);
        // The jacket overlay is 11.5 tall rather than 12 and inflated by 0.5, so it wraps the body
        // but ends at the tail mount height.
        body.method_32117("jacket", class_5606.method_32108()
                .method_32101(0, 38)
                .method_32098(-4.0F, 0.0F, -3.0F, 8.0F, 11.5F, 6.0F, new class_5605(0.50F)),
                class_5603.field_27701);

        // Both legs are given no cubes: the named parts still exist but draw nothing, leaving the
        // space below the waist to the tail.
        root.method_32117("right_leg", class_5606.method_32108(),
                class_5603.method_32090(-2.0F, 12.0F, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108(),
                class_5603.method_32090(2.0F, 12.0F, 0.0F));
        return class_5607.method_32110(mesh, 64, 64);
    }

    /**
     * Hides every reachable model part whose field name identifies hat, headwear
     * or hood geometry, along with any such named child parts.
     */
    private void abyssalHideVanillaHeadwearFlicker() {
        // Walks from the runtime class up through each superclass, so part fields declared on the
        // parent are inspected too; the loop ends after Object.
        for (Class<?> currentType = getClass();
             currentType != null;
             currentType = currentType.getSuperclass()) {
            for (Field field : currentType.getDeclaredFields()) {
                // Fields whose declared type is not a part type are skipped before any reflective
                // access.
                if (!class_630.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                // Each field has its own try, so a field that cannot be made accessible or read
                // only skips itself, not the remaining fields or classes.
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value instanceof class_630 part) {
                        String fieldName = field.getName().toLowerCase(Locale.ROOT);
                        // Matching is by substring on the lower-cased name, so a name such as
                        // headwearOverlay is hidden too; Locale.ROOT keeps the lowering
                        // independent of the user's locale.
                        if (fieldName.contains("hat") || fieldName.contains("headwear")
                                || fieldName.contains("hood")) {
                            part.field_3665 = false;
                        }
                        // Children are searched under every part field, hidden or not, so headwear
                        // nested under another part is also caught.
                        abyssalHideHeadwearChildren(part);
                    }
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // Reflection failures must never break the rest of the rendering.
                }
            }
        }
    }

    /**
     * Tries each known headwear child name in turn; each lookup has its own try, so a missing name
     * does not stop the later ones.
     */
    private void abyssalHideHeadwearChildren(class_630 part) {
        abyssalHideChildIfPresent(part, "hat");
        abyssalHideChildIfPresent(part, "hat_rim");
        abyssalHideChildIfPresent(part, "headwear");
        abyssalHideChildIfPresent(part, "hood");
        abyssalHideChildIfPresent(part, "profession_hat");
        abyssalHideChildIfPresent(part, "profession_headwear");
    }

    private void abyssalHideChildIfPresent(class_630 parent, String childName) {
        try {
            // The lookup throws when no child has this name, which the catch treats as absent; a
            // found child is hidden and then searched for nested headwear, for example a hat_rim
            // under hat.
            class_630 child = parent.method_32086(childName);
            child.field_3665 = false;
            abyssalHideHeadwearChildren(child);
        } catch (RuntimeException missingOrNoChildren) {
            // Most models only define a subset of these optional headwear parts.
        }
    }
}
