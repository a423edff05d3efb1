// Stand-in for Fabric Loader's ModInitializer, for running the mod without the game.
package net.fabricmc.api;

/** The "main" entrypoint named in fabric.mod.json; the loader creates it and calls this once. */
public interface ModInitializer {
    void onInitialize();
}
