// Stand-in for Fabric Loader's ClientModInitializer, for running the mod without the game.
package net.fabricmc.api;

/** The "client" entrypoint named in fabric.mod.json; the loader creates it and calls this once. */
public interface ClientModInitializer {
    void onInitializeClient();
}
