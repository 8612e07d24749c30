// Stand-in for Minecraft's MinecraftClient.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import org.lwjgl.glfw.GLFW;

public class class_310 {
    public class_746 field_1724;
    public class_437 field_1755;
    public class_638 field_1687;
    public class_239 field_1765;
    private final class_1041 window = new class_1041();
    private final class_776 blockRenderManager = new class_776();
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_918 itemRenderer = new class_918();
    private final class_3300 resourceManager = id -> {
        // Every folder in resourcepacks is searched in name order, the first match wins, and there
        // are no vanilla assets, unlike Minecraft's list of enabled packs.
        try (Stream<Path> packs = Files.list(Path.of("resourcepacks"))) {
            return packs.sorted()
                    .map(pack -> pack.resolve("assets/" + id.method_12836() + "/" + id.method_12832()))
                    .filter(Files::isRegularFile).findFirst().map(class_3298::new);
        } catch (IOException e) {
            return Optional.empty();
        }
    };

    public class_1041 method_22683() {
        return window;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public void tick() {
        GLFW.glfwPollEvents();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
