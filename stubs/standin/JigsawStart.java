// Stand-in host helper: what Minecraft's StructurePoolBasedGenerator (class_3778) was asked to start, for running the mod without the game.
package standin;

import net.minecraft.class_3785;
import net.minecraft.class_6880;

public record JigsawStart(class_6880<class_3785> startPool, int size, int maxDistanceFromCenter) {
}
