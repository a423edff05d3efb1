/*
 * Reads a Bedrock-format tail geometry resource on each load call and turns its bones and cubes
 * into a tree of model parts. load parses the JSON into BoneData records keyed by bone name,
 * collects tail_mount and every descendant, and passes that subset to buildBone, which recurses
 * from parent to child. Each bone's pivot is moved into the part frame, with Y mirrored about 24
 * and Z negated, and is stored relative to its parent's converted pivot. Its cubes become
 * BedrockCube instances whose quads are precomputed in the bone's local frame and emitted directly
 * when drawn.
 */
package com.lorreto.bneyyam.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_630;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Loads the Bedrock tail geometry JSON at runtime and converts it into
 * Minecraft model parts. Face quads are generated directly from the Bedrock
 * cube data.
 */
@Environment(EnvType.CLIENT)
public final class BedrockJsonTailModelFactory {
    /**
     * This is an absolute classpath path, because getResourceAsStream on this class treats a
     * leading slash as absolute.
     */
    private static final String RESOURCE_PATH = "/assets/bney_yam/models/entity/mer_villager/tail.geo.json";
    /**
     * Names the bone whose subtree forms the tail; load fails if the file lacks it.
     */
    private static final String TAIL_ROOT = "tail_mount";
    /**
     * Bedrock angles are in degrees, so every rotation read from the JSON is multiplied by this
     * before use.
     */
    private static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

    private BedrockJsonTailModelFactory() {
    }

    /**
     * Builds a part tree from the tail geometry. Any failure, including missing fields or a wrong
     * JSON shape, surfaces as one IllegalStateException. With the flag set, tail_mount is nested
     * under its parent bone so that bone's pivot and rotation still apply. If tail_mount has no
     * parent, a bone with zero pivot and rotation and no cubes is built under the fallback name,
     * and tail_mount is nested under it.
     * Without the flag, tail_mount sits directly under the root.
     */
    public static class_630 load(boolean preserveOriginalTailMountRotation) {
        // Try-with-resources closes the stream even when parsing throws. Any exception in the
        // block, including the IllegalStateExceptions thrown below, is wrapped again by the final
        // catch.
        try (InputStream input = BedrockJsonTailModelFactory.class.getResourceAsStream(RESOURCE_PATH)) {
            if (input == null) {
                throw new IllegalStateException("Missing Bney Yam tail geometry resource: " + RESOURCE_PATH);
            }

            JsonObject document = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray geometries = document.getAsJsonArray("minecraft:geometry");
            if (geometries == null || geometries.isEmpty()) {
                throw new IllegalStateException("tail.geo.json contains no minecraft:geometry");
            }

            // Only the first geometry entry is used. A missing description or texture size field
            // throws and ends up in the outer IllegalStateException.
            JsonObject geometry = geometries.get(0).getAsJsonObject();
            JsonObject description = geometry.getAsJsonObject("description");
            int textureWidth = description.get("texture_width").getAsInt();
            int textureHeight = description.get("texture_height").getAsInt();

            // The map keeps the bones in file order, and that order becomes the child order of
            // each built part.
            Map<String, BoneData> bones = readBones(geometry.getAsJsonArray("bones"));
            BoneData tailMount = bones.get(TAIL_ROOT);
            if (tailMount == null) {
                throw new IllegalStateException("tail.geo.json is missing bone: " + TAIL_ROOT);
            }

            // Holds tail_mount plus all its descendants. buildBone only builds children named
            // here, so bones outside the tail are dropped.
            Set<String> tailBones = collectTailBones(bones, TAIL_ROOT);
            Map<String, class_630> rootChildren = new LinkedHashMap<>();
            if (preserveOriginalTailMountRotation) {
                // Build the tail mount's parent bone as a wrapper so its pose is kept.
                String wrapperName = tailMount.parent != null ? tailMount.parent : "sea_villager_tail_v2_root";
                // If the parent is named but absent from the bones, a wrapper with zero pivot,
                // zero rotation and no cubes is made under that name. tail_mount already names it
                // as its parent, so the wrapper still adopts it.
                BoneData wrapper = bones.get(wrapperName);
                if (wrapper == null) {
                    wrapper = new BoneData(
                            wrapperName,
                            null,
                            new float[]{0, 0, 0},
                            new float[]{0, 0, 0},
                            List.of()
                    );
                }
                // Only the parentless case needs re-linking. Replacing the entry keeps its
                // position in the LinkedHashMap.
                if (tailMount.parent == null) {
                    // The wrapper adopts bones by parent name, so a parentless tail_mount is hung under it.
                    bones.put(TAIL_ROOT, new BoneData(TAIL_ROOT, wrapperName, tailMount.pivot, tailMount.rotation, tailMount.cubes));
                }

                // The wrapper's name is added so buildBone can create it. Its other children, such
                // as siblings of tail_mount under the same parent bone, stay out because only tail
                // bones are selected.
                Set<String> selectedBones = new LinkedHashSet<>(tailBones);
                selectedBones.add(wrapper.name);
                // A zero parent pivot makes the wrapper's offset equal to its own converted pivot.
                // Any cubes the wrapper bone has are built too.
                class_630 wrapperPart = buildBone(
                        wrapper,
                        new float[]{0, 0, 0},
                        bones,
                        selectedBones,
                        textureWidth,
                        textureHeight
                );
                rootChildren.put(wrapper.name, wrapperPart);
            } else {
                // Without the flag, tail_mount's offset is its own converted pivot and its own
                // rotation still applies, but no pose from its parent bone is included.
                class_630 tailPart = buildBone(
                        tailMount,
                        new float[]{0, 0, 0},
                        bones,
                        tailBones,
                        textureWidth,
                        textureHeight
                );
                rootChildren.put(TAIL_ROOT, tailPart);
            }

            // The root has no cubes and exactly one child, keyed by that child's bone name.
            class_630 root = new class_630(List.of(), rootChildren);
            // The root's own method_32084 value is passed back to method_41918, just as buildBone
            // does for each bone with its offset and angles.
            root.method_41918(root.method_32084());
            return root;
        } catch (Exception exception) {
            throw new IllegalStateException("Failed to load upgraded Bney Yam tail model", exception);
        }
    }

    /**
     * A bone without parent becomes top-level, and a missing pivot or rotation defaults to zeros.
     * Missing cubes give an empty list. A repeated bone name overwrites the earlier entry, and a
     * bone without a name throws.
     */
    private static Map<String, BoneData> readBones(JsonArray rawBones) {
        Map<String, BoneData> result = new LinkedHashMap<>();
        for (JsonElement element : rawBones) {
            JsonObject object = element.getAsJsonObject();
            String name = object.get("name").getAsString();
            String parent = object.has("parent") ? object.get("parent").getAsString() : null;
            float[] pivot = readVector(object, "pivot", new float[]{0, 0, 0});
            float[] rotation = readVector(object, "rotation", new float[]{0, 0, 0});
            List<JsonObject> cubes = new ArrayList<>();
            if (object.has("cubes")) {
                for (JsonElement cube : object.getAsJsonArray("cubes")) {
                    cubes.add(cube.getAsJsonObject());
                }
            }
            result.put(name, new BoneData(name, parent, pivot, rotation, cubes));
        }
        return result;
    }

    /**
     * Grows the set to a fixed point, so children listed before their parents are still found. For
     * bones root→a→b listed as b, a: pass one adds a, pass two adds b and pass three adds nothing.
     * The set only grows, so a parent cycle cannot loop forever.
     */
    private static Set<String> collectTailBones(Map<String, BoneData> bones, String root) {
        Set<String> result = new LinkedHashSet<>();
        result.add(root);
        boolean changed;
        do {
            changed = false;
            for (BoneData bone : bones.values()) {
                if (bone.parent != null && result.contains(bone.parent) && result.add(bone.name)) {
                    changed = true;
                }
            }
        } while (changed);
        return result;
    }

    /**
     * Each call scans every bone to find its children, so the cost grows with the square of the
     * bone count. parentPivot must already be in converted coordinates, as the pivot passed down
     * to children is.
     */
    private static class_630 buildBone(
            BoneData bone,
            float[] parentPivot,
            Map<String, BoneData> allBones,
            Set<String> selectedBones,
            int textureWidth,
            int textureHeight
    ) {
        // Example: a parent Bedrock pivot of (0, 12, 0) converts to (0, 12, 0), and a child pivot
        // of (0, 16, -2) converts to (0, 8, 2). The child's offset is therefore (0, -4, 2).
        float[] pivot = convertPivot(bone.pivot);
        Map<String, class_630> children = new LinkedHashMap<>();
        for (BoneData possibleChild : allBones.values()) {
            if (possibleChild.parent != null && possibleChild.parent.equals(bone.name) && selectedBones.contains(possibleChild.name)) {
                children.put(possibleChild.name, buildBone(possibleChild, pivot, allBones, selectedBones, textureWidth, textureHeight));
            }
        }

        List<class_630.class_628> cubes = new ArrayList<>();
        for (JsonObject cube : bone.cubes) {
            // Cubes get the raw Bedrock pivot, not the converted one, because createFaces applies
            // its own flip relative to it.
            cubes.add(new BedrockCube(cube, bone.pivot, textureWidth, textureHeight));
        }

        class_630 part = new class_630(cubes, children);
        float parentDx = pivot[0] - parentPivot[0];
        float parentDy = pivot[1] - parentPivot[1];
        float parentDz = pivot[2] - parentPivot[2];
        // X keeps its sign while Y and Z are negated to match the flipped axes. A Bedrock Y
        // rotation of 90 degrees becomes about -1.5708 radians.
        float x = bone.rotation[0] * DEG_TO_RAD;
        float y = -bone.rotation[1] * DEG_TO_RAD;
        float z = -bone.rotation[2] * DEG_TO_RAD;
        // The same offset and angles are applied directly and then recorded through
        // class_5603.method_32091 into method_41918.
        part.method_2851(parentDx, parentDy, parentDz);
        part.method_33425(x, y, z);
        part.method_41918(class_5603.method_32091(parentDx, parentDy, parentDz, x, y, z));
        return part;
    }

    /**
     * Y is mirrored about 24 and Z is negated, so (3, 20, -5) becomes (3, 4, 5).
     */
    private static float[] convertPivot(float[] bedrockPivot) {
        return new float[]{bedrockPivot[0], 24.0f - bedrockPivot[1], -bedrockPivot[2]};
    }

    /**
     * Returns a copy of the fallback, so callers never share or alter the default array. A present
     * array with fewer than three entries throws.
     */
    private static float[] readVector(JsonObject object, String name, float[] fallback) {
        if (!object.has(name)) {
            return fallback.clone();
        }
        JsonArray array = object.getAsJsonArray(name);
        return new float[]{array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat()};
    }

    @Environment(EnvType.CLIENT)
    private static final class BoneData {
        private final String name;
        private final String parent;
        private final float[] pivot;
        private final float[] rotation;
        private final List<JsonObject> cubes;

        private BoneData(String name, String parent, float[] pivot, float[] rotation, List<JsonObject> cubes) {
            this.name = name;
            this.parent = parent;
            this.pivot = pivot;
            this.rotation = rotation;
            this.cubes = cubes;
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class BedrockCube extends class_630.class_628 {
        private final List<Face> faces;

        private BedrockCube(JsonObject cube, float[] bonePivot, int textureWidth, int textureHeight) {
            // The base class gets zero extents, no mirroring and an empty set. The quads actually
            // drawn are the ones held in faces.
            super(
                    0, 0,
                    0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f,
                    false,
                    textureWidth,
                    textureHeight,
                    Collections.emptySet()
            );
            this.faces = createFaces(cube, bonePivot, textureWidth, textureHeight);
        }

        @Override
        public void method_32089(class_4587.class_4665 pose, class_4588 vertexConsumer, int packedLight, int packedOverlay, int color) {
            for (Face face : faces) {
                Vector3f normal = pose.method_23762().transform(new Vector3f(face.normal)).normalize();
                for (int index = 0; index < 4; index++) {
                    Vertex vertex = face.vertices[index];
                    Vector3f transformed = pose.method_23761().transformPosition(new Vector3f(vertex.position).mul(0.0625f));
                    vertexConsumer.method_23919(
                            transformed.x(), transformed.y(), transformed.z(),
                            color, vertex.u, vertex.v,
                            packedOverlay, packedLight,
                            normal.x(), normal.y(), normal.z()
                    );
                }
            }
        }

        /**
         * Corners are measured from the bone's Bedrock pivot, with Y and Z flipped and inflate
         * widening every side. Example: origin (-1, 10, -2), size (2, 4, 3), bone pivot (0, 12, 0)
         * and no inflate give x from -1 to 1, y from -2 to 2 and z from -1 to 2.
         */
        private static List<Face> createFaces(JsonObject cube, float[] bonePivot, int textureWidth, int textureHeight) {
            float[] origin = readVector(cube, "origin", new float[]{0, 0, 0});
            float[] size = readVector(cube, "size", new float[]{0, 0, 0});
            float inflate = cube.has("inflate") ? cube.get("inflate").getAsFloat() : 0.0f;

            float x0 = origin[0] - bonePivot[0] - inflate;
            float x1 = origin[0] + size[0] - bonePivot[0] + inflate;
            float y0 = bonePivot[1] - origin[1] - size[1] - inflate;
            float y1 = bonePivot[1] - origin[1] + inflate;
            float z0 = bonePivot[2] - origin[2] - size[2] - inflate;
            float z1 = bonePivot[2] - origin[2] + inflate;

            // A cube without its own pivot defaults to the bone pivot, which makes the local pivot
            // zero, so the cube rotates about the bone's pivot point.
            float[] localPivot = readVector(cube, "pivot", bonePivot);
            Vector3f pivot = new Vector3f(
                    localPivot[0] - bonePivot[0],
                    bonePivot[1] - localPivot[1],
                    bonePivot[2] - localPivot[2]
            );
            float[] cubeRotation = readVector(cube, "rotation", new float[]{0, 0, 0});
            // Cube angles follow the same sign rule as bones: X is kept, and Y and Z are negated.
            Quaternionf rotation = new Quaternionf().rotationXYZ(
                    cubeRotation[0] * DEG_TO_RAD,
                    -cubeRotation[1] * DEG_TO_RAD,
                    -cubeRotation[2] * DEG_TO_RAD
            );

            // Only per-face UV objects are handled. A cube whose uv is missing or is an array
            // produces no faces and draws nothing.
            JsonElement uvElement = cube.get("uv");
            if (uvElement == null || !uvElement.isJsonObject()) {
                return List.of();
            }
            JsonObject uv = uvElement.getAsJsonObject();
            List<Face> result = new ArrayList<>();
            // Because Z was negated, north sits on the z1 plane, and because Y was flipped, up
            // sits on y0. The corner order of each quad sets the direction of the normal computed
            // in addFace.
            addFace(result, uv, "north", new Vector3f[]{point(x0, y1, z1), point(x1, y1, z1), point(x1, y0, z1), point(x0, y0, z1)}, pivot, rotation, textureWidth, textureHeight);
            addFace(result, uv, "south", new Vector3f[]{point(x1, y1, z0), point(x0, y1, z0), point(x0, y0, z0), point(x1, y0, z0)}, pivot, rotation, textureWidth, textureHeight);
            addFace(result, uv, "east", new Vector3f[]{point(x1, y1, z1), point(x1, y1, z0), point(x1, y0, z0), point(x1, y0, z1)}, pivot, rotation, textureWidth, textureHeight);
            addFace(result, uv, "west", new Vector3f[]{point(x0, y1, z0), point(x0, y1, z1), point(x0, y0, z1), point(x0, y0, z0)}, pivot, rotation, textureWidth, textureHeight);
            addFace(result, uv, "up", new Vector3f[]{point(x0, y0, z1), point(x1, y0, z1), point(x1, y0, z0), point(x0, y0, z0)}, pivot, rotation, textureWidth, textureHeight);
            addFace(result, uv, "down", new Vector3f[]{point(x0, y1, z0), point(x1, y1, z0), point(x1, y1, z1), point(x0, y1, z1)}, pivot, rotation, textureWidth, textureHeight);
            return result;
        }

        private static Vector3f point(float x, float y, float z) {
            return new Vector3f(x, y, z);
        }

        /**
         * A face absent from uv, or lacking uv or uv_size, is skipped. UVs are divided by the
         * texture size, so uv (16, 0) with uv_size (4, 6) on a 64×32 texture gives u 0.25 to
         * 0.3125 and v 0 to 0.1875.
         */
        private static void addFace(
                List<Face> faces,
                JsonObject uv,
                String name,
                Vector3f[] positions,
                Vector3f pivot,
                Quaternionf rotation,
                int textureWidth,
                int textureHeight
        ) {
            if (!uv.has(name)) {
                return;
            }
            JsonObject face = uv.getAsJsonObject(name);
            if (!face.has("uv") || !face.has("uv_size")) {
                return;
            }

            JsonArray uvPosition = face.getAsJsonArray("uv");
            JsonArray uvSize = face.getAsJsonArray("uv_size");
            float u0 = uvPosition.get(0).getAsFloat() / textureWidth;
            float v0 = uvPosition.get(1).getAsFloat() / textureHeight;
            float u1 = (uvPosition.get(0).getAsFloat() + uvSize.get(0).getAsFloat()) / textureWidth;
            float v1 = (uvPosition.get(1).getAsFloat() + uvSize.get(1).getAsFloat()) / textureHeight;
            // Positions 0 and 1 take v1 and positions 2 and 3 take v0, in the same order as the
            // positions array.
            float[][] uvs = new float[][]{{u0, v1}, {u1, v1}, {u1, v0}, {u0, v0}};

            Vertex[] vertices = new Vertex[4];
            for (int index = 0; index < 4; index++) {
                // Each corner is rotated about the cube pivot by shifting it to the pivot,
                // rotating it and shifting it back.
                Vector3f rotated = new Vector3f(positions[index]).sub(pivot).rotate(rotation).add(pivot);
                vertices[index] = new Vertex(rotated, uvs[index][0], uvs[index][1]);
            }

            Vector3f edgeA = new Vector3f(vertices[1].position).sub(vertices[0].position);
            Vector3f edgeB = new Vector3f(vertices[2].position).sub(vertices[0].position);
            Vector3f normal = edgeA.cross(edgeB);
            // A quad with near-zero area has a cross product this small and is dropped. For a cube
            // of zero size along one axis, this drops every face that spans that axis.
            if (normal.lengthSquared() < 1.0e-6f) {
                return;
            }
            normal.normalize();
            faces.add(new Face(vertices, normal));
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class Face {
        private final Vertex[] vertices;
        private final Vector3f normal;

        private Face(Vertex[] vertices, Vector3f normal) {
            this.vertices = vertices;
            this.normal = normal;
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class Vertex {
        private final Vector3f position;
        private final float u;
        private final float v;

        private Vertex(Vector3f position, float u, float v) {
            this.position = position;
            this.u = u;
            this.v = v;
        }
    }
}
