// Stand-in for the game's launcher and Fabric Loader: loads the mods, sets a scene, ticks.
package net.minecraft.client.main;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.*;
import org.lwjgl.glfw.GLFW;

public class Main {
    record Mod(Map<String, List<String>> entrypoints) {}

    record Model(List<class_777> quads, boolean sided) implements class_1087 {
        public class_1058 method_4711() {
            return quads.get(0).method_35788();
        }

        public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
            if (face == null) return sided ? List.of() : quads;
            return sided ? List.of(quads.get(face.ordinal() % quads.size())) : List.of();
        }
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        class_310 client = start(args);
        while (!GLFW.glfwWindowShouldClose(client.method_22683().method_4490())) {
            client.tick();
            Thread.sleep(50);
        }
    }

    public static void loadMods() throws Exception {
        List<Mod> mods = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(new Gson().fromJson(reader, Mod.class));
            }
        }
        for (String kind : List.of("main", "client")) {
            for (Mod mod : mods) {
                // Entrypoints must be plain class names built through a public no-arg constructor;
                // Fabric also accepts adapter objects and field or method references.
                for (String name : mod.entrypoints().getOrDefault(kind, List.of())) {
                    Object entrypoint = Class.forName(name).getConstructor().newInstance();
                    if (kind.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
    }

    /**
     * Args describe a scene, not Minecraft's launch options: a kind (block, entity or hold), an
     * id, then texture ids read while each holds a colon, as in block test:log test:block/log.
     */
    public static class_310 start(String... args) {
        class_310 client = new class_310();
        client.field_1724 = new class_746();
        client.field_1687 = new class_638();
        for (int i = 0; i < args.length; ) {
            String kind = args[i++];
            class_2960 id = new class_2960(args[i++]);
            List<class_2960> textures = new ArrayList<>();
            while (i < args.length && args[i].contains(":")) textures.add(new class_2960(args[i++]));
            Model model = new Model(textures.stream().map(t -> new class_777(new class_1058(new class_7764(t)))).toList(),
                    kind.equals("block"));
            if (kind.equals("block")) {
                class_2248 block = new class_2248();
                class_7923.IDS.put(block, id);
                client.field_1687.state = new class_2680(block);
                client.method_1541().model = model;
                client.field_1765 = new class_3965(new class_2338(0, 64, 0));
            } else if (kind.equals("entity")) {
                class_1297 entity = new class_1297();
                entity.type = new class_1299();
                class_7923.IDS.put(entity.type, id);
                client.method_1561().renderer = new class_897<>() {
                    public class_2960 method_3931(class_1297 entity) {
                        return textures.get(0);
                    }
                };
                client.field_1765 = new class_3966(entity);
            } else if (kind.equals("hold")) {
                class_1792 item = new class_1792();
                class_7923.IDS.put(item, id);
                client.method_1480().model = model;
                client.field_1724.mainHand = new class_1799(item);
            }
        }
        return client;
    }
}
