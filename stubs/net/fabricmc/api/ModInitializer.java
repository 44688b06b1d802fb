// Stand-in for the Fabric loader's main entrypoint: the loader calls it at start.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
