// Stand-in for Minecraft's VillagerResemblingModel (class_620), for running the mod without the game.
package net.minecraft;

/** A plain villager: head (with hat, hat rim and nose), body, folded arms and two legs. */
public class class_620<T extends class_1297> extends class_5597<T> {
    // hat and hatRim are kept as fields like the game's: models built on this one find them by name.
    private final class_630 root, head, hat, hatRim, rightLeg, leftLeg;

    public class_620(class_630 root) {
        this.root = root;
        head = root.method_32086("head");
        hat = head.method_32086("hat");
        hatRim = hat.method_32086("hat_rim");
        rightLeg = root.method_32086("right_leg");
        leftLeg = root.method_32086("left_leg");
    }

    /** Plain boxes: head, hat and rim around it, nose, body, arms, legs. */
    public static class_5609 method_32064() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        class_5610 head = root.method_32117("head", class_5606.method_32108().method_32101(0, 0)
                .method_32097(-4, -10, -4, 8, 10, 8), class_5603.field_27701);
        class_5610 hat = head.method_32117("hat", class_5606.method_32108().method_32101(32, 0)
                .method_32098(-4, -10, -4, 8, 10, 8, new class_5605(0.5F)), class_5603.field_27701);
        hat.method_32117("hat_rim", class_5606.method_32108().method_32101(0, 48)
                .method_32097(-7, -5, -7, 14, 1, 14), class_5603.field_27701);
        head.method_32117("nose", class_5606.method_32108().method_32101(24, 0)
                .method_32097(-1, -3, -6, 2, 4, 2), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108().method_32101(16, 20)
                .method_32097(-4, 0, -3, 8, 12, 6), class_5603.field_27701);
        root.method_32117("arms", class_5606.method_32108().method_32101(40, 20)
                .method_32097(-6, 2, -4, 12, 4, 4), class_5603.field_27701);
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 22)
                .method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(-2, 12, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 22).method_32096()
                .method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(2, 12, 0));
        return data;
    }

    @Override
    public class_630 method_32008() {
        return root;
    }

    /** Head follows the look angles; legs swing in turn with the walk. */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress,
                            float headYaw, float headPitch) {
        head.field_3675 = headYaw * ((float) Math.PI / 180F);
        head.field_3654 = headPitch * ((float) Math.PI / 180F);
        float swing = class_3532.method_15362(limbAngle) * 0.7F * limbDistance;
        rightLeg.field_3654 = swing;
        leftLeg.field_3654 = -swing;
        rightLeg.field_3675 = leftLeg.field_3675 = 0;
    }
}
