// Stand-in for Minecraft's Window: a real GLFW window.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public final class class_1041 {
    private final long handle;

    public class_1041() {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW did not start: is there a display?");
        // This window has no OpenGL context, unlike Minecraft's.
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(854, 480, "Minecraft 1.20.1", 0, 0);
    }

    public long method_4490() {
        return handle;
    }
}
