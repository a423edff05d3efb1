// Stand-in for Minecraft's StructurePoolBasedGenerator (class_3778), for running the mod without the game.
package net.minecraft;

import standin.JigsawStart;

import java.util.Optional;

/**
 * The game's jigsaw assembly (choosing, fitting and connecting pieces) is not rebuilt here: generate
 * returns the start position it is given and keeps what it was asked to start in a JigsawStart.
 */
public class class_3778 {
    public static Optional<class_3195.class_7150> method_30419(class_3195.class_7149 context, class_6880<class_3785> structurePool,
            Optional<class_2960> id, int size, class_2338 pos, boolean useExpansionHack,
            Optional<class_2902.class_2903> projectStartToHeightmap, int maxDistanceFromCenter, class_8891 aliasLookup,
            class_9778 dimensionPadding, class_9822 liquidSettings) {
        // A pool with no piece but empty ones has nothing to start from.
        if (structurePool.comp_349().getElementWeights().stream().allMatch(p -> p.getFirst().isEmpty())) return Optional.empty();
        return Optional.of(new class_3195.class_7150(pos, new JigsawStart(structurePool, size, maxDistanceFromCenter)));
    }
}
