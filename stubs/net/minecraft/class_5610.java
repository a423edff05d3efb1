// Stand-in for Minecraft's ModelPartData (class_5610), for running the mod without the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** The unbaked description of a part: cuboids, transform and named children. */
public final class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) {
        this.builder = builder;
        this.transform = transform;
    }

    /** Adds a child; one already under that name is replaced. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder, transform);
        children.put(name, child);
        return child;
    }

    public class_630 createPart(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, data) -> parts.put(name, data.createPart(textureWidth, textureHeight)));
        class_630 part = new class_630(builder.build(textureWidth, textureHeight), parts);
        part.setTransform(transform);
        part.method_41918(transform);
        return part;
    }
}
