// Stand-in for Minecraft's MutableText.
package net.minecraft;

public record class_5250(String string) implements class_2561 {
    public String toString() {
        return string;
    }
}
