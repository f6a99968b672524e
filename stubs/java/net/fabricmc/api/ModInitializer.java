// Stand-in of Fabric Loader's ModInitializer: the "main" entrypoint, called once the game's classes can load.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
