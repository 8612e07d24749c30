// Stand-in for Minecraft's ItemRenderer.
package net.minecraft;

public class class_918 {
    public class_1087 model;

    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        // This gives the same model for any stack.
        return model;
    }
}
