// Stand-in of Fabric Loader's ModContainer, with the metadata and version it hands out.
package net.fabricmc.loader.api;

public interface ModContainer {
    Metadata getMetadata();

    interface Metadata {
        Version getVersion();
    }

    interface Version {
        String getFriendlyString();
    }
}
