/*
 * Loads keyframed tail animation clips from a binary resource once, when the class is first used,
 * and layers them onto named model parts. load reads a header and then each clip's name, length
 * and per-bone rotation and position tracks into immutable maps; any read error leaves the clip
 * map empty. apply picks a clip by name, wraps the elapsed time into its length, samples each
 * track by Catmull-Rom interpolation and adds the result to the matching part's fields, so the
 * parts' existing values act as the base pose.
 */
package com.lorreto.bneyyam.client.model;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
final class BedrockTailAnimation {
    private static final String RESOURCE = "/assets/bney_yam/animations/sea_villager_tail.animation.bin";
    /**
     * Filled during class initialization. A missing or unreadable resource yields an empty map,
     * after which apply returns false for every name.
     */
    private static final Map<String, Clip> CLIPS = load();

    private BedrockTailAnimation() {
    }

    /**
     * Returns false and leaves parts untouched when the clip is unknown or its length is not
     * positive. Bones without a matching part are skipped. Values are added rather than assigned,
     * so a second call without resetting the parts stacks the motion again.
     */
    static boolean apply(String name, float elapsedSeconds, Map<String, class_630> parts) {
        Clip clip = CLIPS.get(name);
        if (clip == null || clip.length <= 0.0f) {
            return false;
        }

        // Java's % keeps the sign of the dividend: -0.5 with a 2-second clip gives -0.5, which the
        // next step turns into 1.5.
        float time = elapsedSeconds % clip.length;
        if (time < 0.0f) {
            time += clip.length;
        }

        for (Map.Entry<String, BoneTrack> boneEntry : clip.bones.entrySet()) {
            class_630 part = parts.get(boneEntry.getKey());
            if (part == null) {
                continue;
            }
            BoneTrack track = boneEntry.getValue();
            if (track.rotation != null) {
                Vec3 rotation = track.rotation.sample(time);
                // Track angles are stored in degrees and converted to radians here.
                part.field_3654 += (float) Math.toRadians(rotation.x);
                part.field_3675 += (float) Math.toRadians(rotation.y);
                part.field_3674 += (float) Math.toRadians(rotation.z);
            }
            if (track.position != null) {
                Vec3 position = track.position.sample(time);
                part.field_3657 += position.x;
                part.field_3656 -= position.y;
                part.field_3655 += position.z;
            }
        }
        return true;
    }

    private static Map<String, Clip> load() {
        try (InputStream raw = BedrockTailAnimation.class.getResourceAsStream(RESOURCE)) {
            if (raw == null) {
                System.err.println("[Bney Yam] Missing mer-villager animation resource " + RESOURCE);
                return Map.of();
            }

            // The layout is read big-endian: magic int, version 1, clip count, then for each clip
            // a name, a float length and a bone count. Each bone has a name, a flag byte (bit 0
            // for a rotation track, bit 1 for a position track) and the flagged tracks in that
            // order.
            try (DataInputStream input = new DataInputStream(new BufferedInputStream(raw))) {
                if (input.readInt() != 0x42595441) {
                    throw new IOException("Invalid BYTA header");
                }
                int version = input.readInt();
                if (version != 1) {
                    throw new IOException("Unsupported BYTA version " + version);
                }

                int clipCount = checkedCount(input.readInt(), "clip");
                Map<String, Clip> clips = new HashMap<>();
                for (int clipIndex = 0; clipIndex < clipCount; clipIndex++) {
                    String name = readString(input);
                    float length = input.readFloat();
                    int boneCount = checkedCount(input.readInt(), "bone");
                    Map<String, BoneTrack> bones = new HashMap<>();
                    for (int boneIndex = 0; boneIndex < boneCount; boneIndex++) {
                        String boneName = readString(input);
                        int tracks = input.readUnsignedByte();
                        KeyframeTrack rotation = (tracks & 1) != 0 ? readTrack(input) : null;
                        KeyframeTrack position = (tracks & 2) != 0 ? readTrack(input) : null;
                        bones.put(boneName, new BoneTrack(rotation, position));
                    }
                    // A repeated clip or bone name replaces the earlier entry.
                    clips.put(name, new Clip(length, Map.copyOf(bones)));
                }
                System.out.println("[Bney Yam] Loaded " + clips.size() + " original mer-villager tail animations");
                return Map.copyOf(clips);
            }
        } catch (IOException exception) {
            System.err.println("[Bney Yam] Could not load mer-villager tail animations: " + exception.getMessage());
            return Map.of();
        }
    }

    /**
     * Each keyframe is a time followed by x, y and z. sample expects the times in ascending order.
     */
    private static KeyframeTrack readTrack(DataInputStream input) throws IOException {
        int count = checkedCount(input.readInt(), "keyframe");
        float[] times = new float[count];
        Vec3[] values = new Vec3[count];
        for (int index = 0; index < count; index++) {
            times[index] = input.readFloat();
            values[index] = new Vec3(input.readFloat(), input.readFloat(), input.readFloat());
        }
        return new KeyframeTrack(times, values);
    }

    private static int checkedCount(int count, String name) throws IOException {
        // Counts that are negative or above 100000 are rejected, so corrupt data fails as an
        // IOException instead of allocating huge arrays.
        if (count < 0 || count > 100_000) {
            throw new IOException("Invalid " + name + " count " + count);
        }
        return count;
    }

    private static String readString(DataInputStream input) throws IOException {
        // The length is an unsigned 16-bit prefix, so a name holds at most 65535 bytes of UTF-8.
        int length = input.readUnsignedShort();
        return new String(input.readNBytes(length), StandardCharsets.UTF_8);
    }

    @Environment(EnvType.CLIENT)
    private record Clip(float length, Map<String, BoneTrack> bones) {
    }

    @Environment(EnvType.CLIENT)
    private record BoneTrack(KeyframeTrack rotation, KeyframeTrack position) {
    }

    @Environment(EnvType.CLIENT)
    private record KeyframeTrack(float[] times, Vec3[] values) {
        /**
         * With a single key, or before the first key, the first value is returned. Past the last
         * key the segment stays at the last pair and alpha clamps to 1, giving the last value.
         * Example: times (0, 1, 2) at 1.5 pick segment 1 with alpha 0.5 and use values 0, 1, 2 and
         * 2 as the control points.
         */
        private Vec3 sample(float timeSeconds) {
            if (times.length == 0) {
                return new Vec3(0.0f, 0.0f, 0.0f);
            }
            if (times.length == 1 || timeSeconds <= times[0]) {
                return values[0];
            }

            int segment = times.length - 2;
            for (int index = 0; index < times.length - 1; index++) {
                if (timeSeconds < times[index + 1]) {
                    segment = index;
                    break;
                }
            }

            float start = times[segment];
            float end = times[segment + 1];
            // Equal neighbouring times would divide by zero, so alpha falls back to 0.
            float alpha = end > start ? (timeSeconds - start) / (end - start) : 0.0f;
            alpha = Math.max(0.0f, Math.min(1.0f, alpha));

            // Neighbours beyond either end are clamped to the nearest existing key.
            Vec3 before = values[Math.max(0, segment - 1)];
            Vec3 p1 = values[segment];
            Vec3 p2 = values[segment + 1];
            Vec3 after = values[Math.min(values.length - 1, segment + 2)];
            return Vec3.catmullRom(before, p1, p2, after, alpha);
        }
    }

    @Environment(EnvType.CLIENT)
    private record Vec3(float x, float y, float z) {
        private static Vec3 catmullRom(Vec3 a, Vec3 b, Vec3 c, Vec3 d, float t) {
            return new Vec3(
                    catmull(a.x, b.x, c.x, d.x, t),
                    catmull(a.y, b.y, c.y, d.y, t),
                    catmull(a.z, b.z, c.z, d.z, t)
            );
        }

        /**
         * Uniform Catmull-Rom on one axis: t = 0 returns b and t = 1 returns c, while a and d
         * shape the curve between them.
         */
        private static float catmull(float a, float b, float c, float d, float t) {
            float t2 = t * t;
            float t3 = t2 * t;
            return 0.5f * ((2.0f * b) + (-a + c) * t + (2.0f * a - 5.0f * b + 4.0f * c - d) * t2
                    + (-a + 3.0f * b - 3.0f * c + d) * t3);
        }
    }
}
