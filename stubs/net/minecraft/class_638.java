// Stand-in for Minecraft's ClientWorld: one block.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_2680 state;
    private final class_5819 random = new class_5819() {};

    public class_2680 method_8320(class_2338 pos) {
        // This gives the same state at every position, unlike Minecraft's world.
        return state;
    }

    public class_5819 method_8409() {
        return random;
    }
}
