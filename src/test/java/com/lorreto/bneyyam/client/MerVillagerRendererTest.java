/*
 * Tests the mer villager renderer through the client entrypoint: the model layers it registers,
 * its feature layers, the hidden hat, child scaling, invisibility and the tail texture picked for
 * each entity. startClient runs the main and then the client entrypoints once, and creates one
 * renderer and one villager that every test shares, so a test that turns on invisibility turns it
 * off again. draw renders the villager into a consumer that records x, y and z per texture. call
 * reaches the renderer's non-public methods by name through reflection.
 */
package com.lorreto.bneyyam.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorreto.bneyyam.BneyYamMod;
import com.lorreto.bneyyam.ModHost;
import com.lorreto.bneyyam.client.renderer.MerVillagerRenderer;
import com.lorreto.bneyyam.client.renderer.MerVillagerTailLayer;
import com.lorreto.bneyyam.entity.MerVillager;
import com.lorreto.bneyyam.example.Start;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_3218;
import net.minecraft.class_4004;
import net.minecraft.class_4587;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_630;
import net.minecraft.class_913;
import net.minecraft.class_976;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MerVillagerRendererTest {
    /**
     * Tail names in the order of the weighted buckets that the last test checks.
     */
    private static final String[] TAILS = {"prismarine", "kelp_emerald", "deep_abyss", "royal_pearl", "tropical_sunset"};
    private static class_5617.class_5618 context;
    private static MerVillagerRenderer renderer;
    private static MerVillager villager;

    @BeforeAll
    static void startClient() throws Exception {
        ModHost.start();
        // Client entrypoints run after the main ones, as at a real start, so the renderer lookup
        // below finds the mod's entries.
        for (ClientModInitializer client : Start.entrypoints("client", ClientModInitializer.class)) client.onInitializeClient();
        context = new class_5617.class_5618();
        // The cast is part of the check: the registered factory must build this renderer class.
        renderer = (MerVillagerRenderer) EntityRendererRegistry.createRenderer(BneyYamMod.MER_VILLAGER, context);
        villager = BneyYamMod.MER_VILLAGER.method_5883(new class_3218());
    }

    /** Texture to the vertices' coordinates. */
    private static Map<String, List<Float>> draw() {
        Map<String, List<Float>> drawn = new HashMap<>();
        // Each layer's texture string becomes a key, so layers that share a texture add to one
        // list.
        renderer.render(villager, 0, 0, new class_4587(), layer -> {
            List<Float> out = drawn.computeIfAbsent(layer.getTexture().toString(), k -> new ArrayList<>());
            // Only positions are kept, so two draws compare by geometry alone; colour, texture
            // coordinates, light and normals are ignored.
            return (x, y, z, c, u, v, o, l, nx, ny, nz) -> Collections.addAll(out, x, y, z);
        }, 0);
        return drawn;
    }

    /**
     * Parameter types come from the arguments' classes, with Float mapped to the primitive float,
     * so the lookup only finds methods declared with exactly those types.
     */
    private static Object call(String name, Object... args) throws Exception {
        Method method = MerVillagerRenderer.class.getDeclaredMethod(name,
                Arrays.stream(args).map(a -> a instanceof Float ? float.class : a.getClass()).toArray(Class[]::new));
        method.setAccessible(true);
        return method.invoke(renderer, args);
    }

    @Test
    void clientEntrypointRegistersBothLayersThatBakeAndBothRenderers() {
        Set<class_5601> layers = EntityModelLayerRegistry.getLayers().keySet();
        // Compared as a string, which also fixes the order in which the registry's key set
        // iterates.
        assertEquals("[bney_yam:mer_villager#main, bney_yam:mer_villager_tail#main]", layers.toString());
        // Each registered layer must bake to a model part through the context.
        layers.forEach(layer -> assertNotNull(context.method_32167(layer)));
        // The iron golem type also has a renderer registered, of the expected class.
        assertInstanceOf(class_913.class, EntityRendererRegistry.createRenderer(BneyYamMod.MER_IRON_GOLEM, context));
    }

    @Test
    void merVillagerIsDrawnHatlessWithFeaturesAndTailScaledHalfForBabiesTaillessInvisible() throws Exception {
        class_630 hat = renderer.getModel().method_32008().method_32086("head").method_32086("hat");
        // Both the hat and its rim must have field_3665 off.
        assertFalse(hat.field_3665 || hat.method_32086("hat_rim").field_3665);
        // Feature layers must be exactly these three, in this order, with the tail layer last.
        assertEquals(List.of(class_976.class, class_4004.class, MerVillagerTailLayer.class),
                renderer.getFeatures().stream().map(Object::getClass).toList());
        // Age 0 gives the adult baseline, which draws exactly two textures: the vanilla villager
        // skin and the tail.
        villager.method_5614(0);
        Map<String, List<Float>> adult = draw();
        assertEquals(2, adult.size());
        assertTrue(adult.get("minecraft:textures/entity/villager/villager.png").size() > 0);
        class_4587 stack = new class_4587();
        // Called with a zero float; it must leave a uniform 0.9375 scale on the stack.
        call("method_4042", villager, stack, 0F);
        assertEquals(new Matrix4f().scaling(0.9375F), stack.peek().method_23761());
        // Adult value of method_55833, which the child must halve below.
        float shadow = (float) call("method_55833", villager);

        // Age -24000 makes a child: every coordinate drawn, tail included, must be exactly half
        // the adult one, in the same map order because the keys are the same.
        villager.method_5614(-24000);
        assertEquals(adult.values().stream().flatMap(List::stream).map(c -> c / 2).toList(),
                draw().values().stream().flatMap(List::stream).toList());
        assertEquals(shadow / 2, (float) call("method_55833", villager));
        // An invisible villager draws no tail texture; visibility is then restored because the
        // villager is shared.
        villager.setInvisible(true);
        assertTrue(draw().keySet().stream().noneMatch(texture -> texture.contains("tail")));
        villager.setInvisible(false);
    }

    /**
     * Repeats the pick on its own: for each of 1500 generated ids, the expected tail texture must
     * be drawn and must exist as a resource, and all 100 roll values must occur.
     */
    @Test
    void tailTextureIsTheWeightedPickOfTheMixedUuid() {
        Set<Integer> rolls = new HashSet<>();
        for (int i = 0; i < 1500; i++) {
            UUID id = new UUID(i * 31L, -i);
            villager.setUuid(id);
            // The pick documented in MerVillagerTailLayer.
            long m = id.getMostSignificantBits() ^ Long.rotateLeft(id.getLeastSignificantBits(), 21);
            m = (m ^ m >>> 33) * 0xff51afd7ed558ccdL;
            m = (m ^ m >>> 33) * 0xc4ceb9fe1a85ec53L;
            // floorMod keeps the roll between 0 and 99 even when the mixed value is negative.
            int roll = (int) Math.floorMod(m ^ m >>> 33, 100);
            rolls.add(roll);
            // Buckets are 0-39, 40-64, 65-79, 80-91 and 92-99, weights of 40, 25, 15, 12 and 8
            // percent; a roll of 70 picks deep_abyss, for example.
            String tail = "bney_yam:textures/entity/mer_villager/tail_" + TAILS[roll < 40 ? 0 : roll < 65 ? 1 : roll < 80 ? 2 : roll < 92 ? 3 : 4] + ".png";
            assertTrue(draw().containsKey(tail));
            // Replacing the colon turns the texture id into its resource path under assets.
            assertNotNull(MerVillager.class.getResource("/assets/" + tail.replace(':', '/')));
        }
        // Every roll occurs, so every bucket and both sides of each boundary are exercised.
        assertEquals(100, rolls.size());
    }
}
