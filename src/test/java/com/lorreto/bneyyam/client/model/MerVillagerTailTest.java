/*
 * Tests the tail model, its Bedrock-style animation clips and the JSON geometry loader. fresh
 * defines this package's classes again in a new class loader that serves one chosen resource as
 * given bytes or as missing, and captures what the animation class prints while it initialises, so
 * each test can feed clips or geometry built in the test. call and model reach those freshly
 * loaded classes by reflection, and bin writes animation data in the order the tests list it.
 * pose, vertices, tail and posed read or build model trees; the shared villager stands in water at
 * y 1, where the setup places a block, and on land at y 10.
 */
package com.lorreto.bneyyam.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorreto.bneyyam.BneyYamMod;
import com.lorreto.bneyyam.ModHost;
import com.lorreto.bneyyam.entity.MerVillager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4587;
import net.minecraft.class_583;
import net.minecraft.class_630;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MerVillagerTailTest {
    /**
     * CLIP is a prefix; each clip name below is appended to it.
     */
    private static final String BIN = "assets/bney_yam/animations/sea_villager_tail.animation.bin", CLIP = "animation.sea_villager_tail.",
            GEO = "assets/bney_yam/models/entity/mer_villager/tail.geo.json";
    /**
     * Pose angles are compared as degrees times this factor.
     */
    private static final float DEG = (float) Math.PI / 180;
    private static MerVillager villager;

    @BeforeAll
    static void start() {
        ModHost.start();
        class_3218 world = new class_3218();
        villager = BneyYamMod.MER_VILLAGER.method_5883(world);
        world.setBlockState(new class_2338(0, 1, 0), class_2246.field_10382.method_9564());
    }

    /** This package afresh, with data (null: none) as the resource, printing to log. */
    private static ClassLoader fresh(String resource, byte[] data, OutputStream log) throws Exception {
        ClassLoader parent = MerVillagerTailTest.class.getClassLoader(), loader = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Only this package, and packages under it, is defined again; all other classes,
                // the game types included, stay shared with the parent, so objects pass between
                // the loaders.
                if (!name.startsWith(getClass().getPackageName())) return super.loadClass(name, resolve);
                try {
                    // Bytes are read from the parent's class file, so the class defined here is
                    // the same code with its own new static state.
                    byte[] code = parent.getResourceAsStream(name.replace('.', '/') + ".class").readAllBytes();
                    return defineClass(name, code, 0, code.length);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }

            @Override
            public InputStream getResourceAsStream(String name) {
                // Only the one resource name is overridden, and null data makes it look missing.
                return !name.equals(resource) ? super.getResourceAsStream(name) : data == null ? null : new ByteArrayInputStream(data);
            }
        };
        // Both streams point at the log during initialisation and are restored in finally, even
        // when initialisation throws.
        PrintStream out = System.out, err = System.err, to = new PrintStream(log, true);
        System.setOut(to);
        System.setErr(to);
        try {
            // Initialising the animation class here runs its start-up loading, so its messages
            // land in the log.
            Class.forName(BedrockTailAnimation.class.getName(), true, loader);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return loader;
    }

    private static Object call(ClassLoader loader, Class<?> type, String name, Object... args) throws Throwable {
        // Matches by name alone, taking any overload, and invokes the method as static.
        Method method = Arrays.stream(Class.forName(type.getName(), true, loader).getDeclaredMethods())
                .filter(m -> m.getName().equals(name)).findAny().orElseThrow();
        method.setAccessible(true);
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper, so tests see the method's own exception.
            throw e.getCause();
        }
    }

    private static class_583<MerVillager> model(ClassLoader loader, class_630 root) throws Exception {
        // Unchecked cast: the model class comes from the fresh loader, so the compile-time type is
        // asserted, not checked.
        return (class_583<MerVillager>) Class.forName(MerVillagerTailModel.class.getName(), true, loader).getConstructor(class_630.class).newInstance(root);
    }

    /** Animation data: the header, then the values. */
    private static byte[] bin(Object... values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // A fixed four-byte header comes first.
        out.writeInt(0x42595441);
        for (Object value : values) {
            // Each value's Java type picks its encoding: an int or a float as four bytes, a byte
            // as one, and anything else as a length-prefixed modified UTF-8 string.
            if (value instanceof Integer i) out.writeInt(i);
            else if (value instanceof Float f) out.writeFloat(f);
            else if (value instanceof Byte b) out.writeByte(b);
            else out.writeUTF((String) value);
        }
        return bytes.toByteArray();
    }

    private static List<Float> pose(class_630 root) {
        // Six numbers per part in traversal order, so two poses of the same tree line up part by
        // part; indices 6 to 11 are the second part.
        return root.method_32088().flatMap(p -> Stream.of(p.field_3657, p.field_3656, p.field_3655, p.field_3654, p.field_3675, p.field_3674)).toList();
    }

    private static int vertices(class_630 root) {
        int[] count = {0};
        // Counts one per vertex emitted; each drawn cube face gives four.
        root.render(new class_4587(), (x, y, z, c, u, v, o, l, nx, ny, nz) -> count[0]++, 0, 0);
        return count[0];
    }

    private static class_630 tail(float mountPitch) {
        class_630 root = MerVillagerTailModel.createBodyLayer().createModel();
        // The pitch given in degrees is stored in radians.
        root.method_32086("tail_mount").field_3654 = mountPitch * DEG;
        return root;
    }

    /** The pose in water (y 1) or on land (y 10). */
    private static List<Float> posed(class_583<MerVillager> model, class_630 root, double y, float limbSwingAmount, float age) {
        // Moves the shared villager, so whether it is in water depends only on y.
        villager.method_5808(0.5, y, 0.5, 0, 0);
        model.method_2819(villager, 2, limbSwingAmount, age, 0, 0);
        return pose(root);
    }

    @Test
    void fourClipsLoadAndWrapAroundHoverOnLandIdleWaterAndWalkingSwayInWaterWithoutBuildUp() throws Throwable {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // An empty resource name overrides nothing, so the packaged clips load.
        ClassLoader loader = fresh("", null, log);
        assertTrue(log.toString().contains("Loaded 4 original mer-villager tail animations"));
        for (String clip : List.of("idle_water", "hover", "swim", "swim_fast")) {
            // apply returns true for each of the four clip names, so all four were loaded.
            assertTrue((boolean) call(loader, BedrockTailAnimation.class, "apply", CLIP + clip, 1F, Map.of()));
        }
        class_630 root = tail(0);
        class_583<MerVillager> model = model(loader, root);
        villager.method_18800(0, 0, 0);
        // Rest pose taken from a new, unposed tree.
        List<Float> rest = pose(tail(0));
        // The land pose differs from rest, and the water pose differs from that land pose;
        // pose(root) runs before the second posed call.
        assertNotEquals(rest, posed(model, root, 10, 0, 30));
        assertNotEquals(pose(root), posed(model, root, 1, 0, 30));

        // hover: tail_mount at 10 degrees at 0.5 s, 30 from 1.5 s of 2, moved (1, 2, 3); idle_water: 45.
        model = model(fresh(BIN, bin(1, 2, CLIP + "hover", 2F, 2, "tail_mount", (byte) 3, 2, .5F, 10F, 0F, 0F, 1.5F, 30F, 0F, 0F,
                1, 0F, 1F, 2F, 3F, "gone", (byte) 1, 1, 0F, 5F, 5F, 5F, CLIP + "idle_water", 1F, 1, "tail_mount", (byte) 1, 1,
                0F, 45F, 0F, 0F), log), root = tail(0));
        // With age in ticks at 20 per second: 5 is 0.25 s, before the first key, so 10; 20 is 1 s,
        // halfway between keys, so 20; 35 is 1.75 s, past the last key, so 30; 60 and -20 wrap to
        // 1 s, so 20.
        for (float[] at : new float[][]{{5, 10}, {20, 20}, {35, 30}, {60, 20}, {-20, 20}}) {
            List<Float> pose = posed(model, root, 10, 1, at[0]);
            // The mount carries the clip's movement and pitch, while every part after it stays at
            // rest.
            assertEquals(List.of(1F, 9.5F, 3F, at[1] * DEG, 0F, 0F), pose.subList(6, 12));
            assertEquals(rest.subList(12, rest.size()), pose.subList(12, pose.size()));
        }
        List<Float> idle = pose(tail(45));
        // A swing amount of 0.03 in water still counts as idle and gives exactly the idle clip's
        // 45-degree mount.
        assertEquals(idle, posed(model, root, 1, 0.03F, 30));
        List<Float> swaying = posed(model, root, 1, 0.5F, 30);
        assertNotEquals(idle, swaying);
        // Posing twice with the same input gives the same pose, so nothing builds up between
        // frames.
        assertEquals(swaying, posed(model, root, 1, 0.5F, 30));
        // A nonzero method_18800 value alone, with zero swing amount, also moves the tail off the
        // idle pose.
        villager.method_18800(0.1, 0, 0);
        assertNotEquals(idle, posed(model, root, 1, 0, 30));
    }

    @Test
    void withoutClipsTheModelFallsBackToItsOwnSwayCappingWaterMovementAtAQuarter() throws Throwable {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Null data makes the animation resource missing, so no clip loads and apply returns
        // false.
        ClassLoader loader = fresh(BIN, null, log);
        assertTrue(log.toString().contains("Missing mer-villager animation resource"));
        assertFalse((boolean) call(loader, BedrockTailAnimation.class, "apply", CLIP + "hover", 1F, Map.of()));
        class_630 root = tail(0), pelvis = root.method_32086("tail_mount").method_32086("tail_pelvis");
        class_583<MerVillager> model = model(loader, root);
        villager.method_18800(0, 0, 0);
        posed(model, root, 10, 1, 30);
        // Fallback pelvis pitch is 0.08 on land, 0.05 in water at rest and 0.03 in water at full
        // swing amount; the last value is compared with a tolerance.
        assertEquals(0.08F, pelvis.field_3654);
        posed(model, root, 1, 0, 30);
        assertEquals(0.05F, pelvis.field_3654);
        posed(model, root, 1, 1, 30);
        assertEquals(0.03F, pelvis.field_3654, 1e-6F);
    }

    @Test
    void jsonTailIsATreeTheTailModelTakesNestedUnderItsParentOnRequestDrawingEachFace() throws Throwable {
        // load(false) gives the bones flat; load(true) nests each bone under its parent inside a
        // root child, and that child is what the model receives.
        class_630 flat = BedrockJsonTailModelFactory.load(false), nested = BedrockJsonTailModelFactory.load(true);
        new MerVillagerTailModel(flat);
        new MerVillagerTailModel(nested.method_32086("root"));
        // In the nested tree, tail_mount is not a direct child of the top part.
        assertFalse(nested.hasChild("tail_mount"));
        // 15 bones, a six-faced cube each.
        assertEquals(15 * 6 * 4, vertices(flat));
        // Nesting changes only the tree, not what is drawn.
        assertEquals(vertices(flat), vertices(nested));

        // A tail mount without a parent is kept under the zero wrapper.
        class_630 lone = (class_630) call(fresh(GEO, ("{'minecraft:geometry':[{'description':{'texture_width':1,'texture_height':1},"
                + "'bones':[{'name':'tail_mount','pivot':[0,12,0],'cubes':[{'origin':[0,0,0],'size':[1,1,1],'uv':{'up':{'uv':[0,0],'uv_size':[1,1]}}}]}]}]}").getBytes(),
                OutputStream.nullOutputStream()), BedrockJsonTailModelFactory.class, "load", true);
        // The cube declares only one face, so four vertices show that only declared faces are
        // drawn.
        assertEquals(4, vertices(lone.method_32086("sea_villager_tail_v2_root").method_32086("tail_mount")));
    }

    @Test
    void anyGeometryLoadFailureSurfacesAsOneIllegalStateException() {
        for (String[] bad : new String[][]{{null, "Missing Bney Yam tail geometry resource"},
                {"{'minecraft:geometry':[{'description':{'texture_width':1,'texture_height':1},'bones':[]}]}", "missing bone: tail_mount"}}) {
            // A missing resource and a missing required bone both surface as
            // IllegalStateException, with the detail in the cause's message.
            Throwable e = assertThrows(IllegalStateException.class, () -> call(fresh(GEO,
                    bad[0] == null ? null : bad[0].getBytes(), OutputStream.nullOutputStream()), BedrockJsonTailModelFactory.class, "load", false));
            assertTrue(e.getCause().getMessage().contains(bad[1]));
        }
    }
}
