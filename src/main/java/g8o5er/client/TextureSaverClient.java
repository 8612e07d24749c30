/*
 * Polls the keyboard at the end of every client tick and, when either Alt key is held with C or X,
 * calls TextureSaverHandler: C goes to handleBlockOrEntity and X to handleItem. Nothing runs while
 * field_1724 or field_1687 is null or field_1755 is set. Triggers are throttled through
 * TextureSaverHandler.lastTrigger, which this code both reads and writes.
 */
package g8o5er.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class TextureSaverClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null || client.field_1755 != null || client.field_1687 == null) return;

            long windowHandle = client.method_22683().method_4490();
            boolean altDown = GLFW.glfwGetKey(windowHandle, GLFW.GLFW_KEY_LEFT_ALT) == GLFW.GLFW_PRESS
                    || GLFW.glfwGetKey(windowHandle, GLFW.GLFW_KEY_RIGHT_ALT) == GLFW.GLFW_PRESS;
            if (!altDown) return;

            boolean isC = GLFW.glfwGetKey(windowHandle, GLFW.GLFW_KEY_C) == GLFW.GLFW_PRESS;
            boolean isX = GLFW.glfwGetKey(windowHandle, GLFW.GLFW_KEY_X) == GLFW.GLFW_PRESS;
            if (!isC && !isX) return;

            long now = System.currentTimeMillis();
            // Keys are polled rather than edge-detected, so holding them re-fires every 200 ms:
            // ticks at 0, 150 and 250 ms trigger at 0 and 250.
            if (now - TextureSaverHandler.lastTrigger < 200) return;
            TextureSaverHandler.lastTrigger = now;

            // With C and X both down, C wins.
            if (isC) {
                TextureSaverHandler.handleBlockOrEntity(client);
            } else {
                TextureSaverHandler.handleItem(client);
            }
        });
    }
}
