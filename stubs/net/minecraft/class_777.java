// Stand-in for Minecraft's BakedQuad.
package net.minecraft;

public record class_777(class_1058 method_35788) {
}
