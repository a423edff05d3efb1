// Stand-in for Minecraft's IronGolemEntityRenderer (class_913), for running the mod without the game.
package net.minecraft;

/** Draws an iron golem with a plain golem model. */
public class class_913 extends class_927<class_1439, class_913.GolemModel> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/iron_golem/iron_golem.png");

    /**
     * Adds no feature layers and no body sway, unlike Minecraft, whose golem renderer adds crack
     * and flower layers and rocks the body while walking.
     */
    public class_913(class_5617.class_5618 context) {
        super(context, new GolemModel(GolemModel.getTexturedModelData().createModel()), 0.7F);
    }

    @Override
    public class_2960 method_3931(class_1439 entity) {
        return TEXTURE;
    }

    /** Head with nose, broad body, long arms and two legs; 128x128 texture. */
    public static final class GolemModel extends class_5597<class_1439> {
        private final class_630 root, head, rightArm, leftArm, rightLeg, leftLeg;

        public GolemModel(class_630 root) {
            this.root = root;
            head = root.method_32086("head");
            rightArm = root.method_32086("right_arm");
            leftArm = root.method_32086("left_arm");
            rightLeg = root.method_32086("right_leg");
            leftLeg = root.method_32086("left_leg");
        }

        /** Plain boxes laid out in rows of the 128x128 texture. */
        public static class_5607 getTexturedModelData() {
            class_5609 data = new class_5609();
            class_5610 root = data.method_32111();
            root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-4, -10, -4, 8, 10, 8)
                    .method_32101(32, 0).method_32097(-1, -4, -6, 2, 4, 2), class_5603.method_32090(0, -6, 0));
            root.method_32117("body", class_5606.method_32108().method_32101(0, 20).method_32097(-9, 0, -5, 18, 16, 10),
                    class_5603.method_32090(0, -6, 0));
            root.method_32117("right_arm", class_5606.method_32108().method_32101(0, 50).method_32097(-4, 0, -3, 4, 28, 6),
                    class_5603.method_32090(-9, -6, 0));
            root.method_32117("left_arm", class_5606.method_32108().method_32101(24, 50).method_32097(0, 0, -3, 4, 28, 6),
                    class_5603.method_32090(9, -6, 0));
            root.method_32117("right_leg", class_5606.method_32108().method_32101(48, 50).method_32097(-3, 0, -3, 6, 14, 6),
                    class_5603.method_32090(-4, 10, 0));
            root.method_32117("left_leg", class_5606.method_32108().method_32101(72, 50).method_32097(-3, 0, -3, 6, 14, 6),
                    class_5603.method_32090(4, 10, 0));
            return class_5607.method_32110(data, 128, 128);
        }

        @Override
        public class_630 method_32008() {
            return root;
        }

        /** Head follows the look angles; legs and arms swing against each other with the walk. */
        @Override
        public void method_2819(class_1439 entity, float limbAngle, float limbDistance, float animationProgress,
                                float headYaw, float headPitch) {
            head.field_3675 = headYaw * ((float) Math.PI / 180F);
            head.field_3654 = headPitch * ((float) Math.PI / 180F);
            // A cosine swing, unlike Minecraft's golem model, which swings the legs with a
            // triangle wave and poses the arms when attacking.
            float swing = class_3532.method_15362(limbAngle) * limbDistance;
            rightLeg.field_3654 = swing;
            leftLeg.field_3654 = -swing;
            rightArm.field_3654 = -0.5F * swing;
            leftArm.field_3654 = 0.5F * swing;
        }
    }
}
