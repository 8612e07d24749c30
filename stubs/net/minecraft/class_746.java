// Stand-in for Minecraft's ClientPlayerEntity.
package net.minecraft;

public class class_746 extends class_1309 {
    public class_1799 mainHand = new class_1799(null);

    public class_1799 method_6047() {
        return mainHand;
    }

    public void method_43496(class_2561 message) {
        // This prints to standard out rather than showing in the in-game chat.
        System.out.println(message);
    }
}
