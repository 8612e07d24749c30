// Stand-in for Minecraft's BlockRenderManager.
package net.minecraft;

public class class_776 {
    public class_1087 model;

    public class_1087 method_3349(class_2680 state) {
        return model;
    }
}
