// Stand-in for Minecraft's EntityRenderDispatcher.
package net.minecraft;

public class class_898 {
    public class_897<class_1297> renderer;

    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        // This gives one renderer for every entity.
        return renderer;
    }
}
