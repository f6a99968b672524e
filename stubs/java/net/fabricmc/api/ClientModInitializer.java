// Stand-in of Fabric Loader's ClientModInitializer: the "client" entrypoint, called after the "main" ones on the client.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
