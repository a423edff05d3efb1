// Stand-in for Minecraft's PassiveEntity (class_1296), for running the mod without the game.
package net.minecraft;

public abstract class class_1296 extends class_1308 {
    private int breedingAge; // below 0: a baby growing up; above 0: an adult waiting to breed again

    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    public int getBreedingAge() { return breedingAge; }
    public void method_5614(int age) { breedingAge = age; }

    @Override
    public boolean method_6109() { return breedingAge < 0; }

    public boolean method_19184() { return breedingAge == 0; }

    // The child these two would have, or null.
    public abstract class_1296 method_5613(class_3218 world, class_1296 partner);

    // The age moves one step toward 0 each tick, server side.
    @Override
    public void method_6007() {
        super.method_6007();
        if (isAlive() && !method_37908().field_9236) {
            if (breedingAge < 0) method_5614(breedingAge + 1);
            else if (breedingAge > 0) method_5614(breedingAge - 1);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Age", breedingAge);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        method_5614(nbt.method_10550("Age"));
    }
}
