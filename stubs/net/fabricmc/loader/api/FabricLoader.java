// Stand-in for Fabric's FabricLoader.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        // The game directory is the working directory here, not the folder Fabric is launched
        // with.
        return () -> Path.of("").toAbsolutePath();
    }

    Path getGameDir();
}
