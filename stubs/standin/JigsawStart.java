// Stand-in host helper: what Minecraft's StructurePoolBasedGenerator (class_3778) was asked to start, for running the mod without the game.
package standin;

import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3785;
import net.minecraft.class_6880;
import net.minecraft.class_8891;
import net.minecraft.class_9778;
import net.minecraft.class_9822;

import java.util.Optional;

public record JigsawStart(class_6880<class_3785> startPool, Optional<class_2960> startJigsawName, int size,
        boolean useExpansionHack, Optional<class_2902.class_2903> projectStartToHeightmap, int maxDistanceFromCenter,
        class_8891 aliasLookup, class_9778 dimensionPadding, class_9822 liquidSettings) {
}
