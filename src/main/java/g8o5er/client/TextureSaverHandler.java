/*
 * Copies texture PNGs and model or blockstate JSON files for the current hit target or the held
 * stack into a t_saver folder under the game directory, then reports how many files were written.
 * The two public entry points create that folder, branch on the target kind and call one of three
 * collectors. Each collector gathers texture ids from model quads and hands them to saveTexture,
 * then tries fixed JSON paths built from the registry id through saveResource. saveResource is the
 * only place that reads and writes, and any failure there yields false, so the reported count
 * includes only files actually copied.
 */
package g8o5er.client;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5819;
import net.minecraft.class_776;
import net.minecraft.class_777;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.class_918;

@Environment(EnvType.CLIENT)
public class TextureSaverHandler {

    /**
     * Millisecond time of the last accepted trigger, package-private so the tick handler can
     * compare and update it; starting at 0 lets the first press through, since now minus 0 far
     * exceeds 200.
     */
    static long lastTrigger = 0;

    /**
     * The folder is created before the hit kind is checked, so a hit that is neither field_1332
     * nor field_1331 still creates it but saves nothing and sends no message.
     */
    public static void handleBlockOrEntity(class_310 mc) {
        class_239 hit = mc.field_1765;
        if (hit == null) return;

        Path outputDir = FabricLoader.getInstance().getGameDir().resolve("t_saver");
        try {
            Files.createDirectories(outputDir);
        } catch (IOException e) {
            // Without the output folder nothing can be written, so it quits without any message.
            return;
        }

        if (hit.method_17783() == class_239.class_240.field_1332) {
            // The cast is only reached after the kind check above, which is what keeps it from
            // failing.
            class_3965 blockHit = (class_3965) hit;
            class_2338 pos = blockHit.method_17777();
            class_2680 state = mc.field_1687.method_8320(pos);
            int count = saveBlockTexturesAndModels(state, outputDir, mc);
            class_2960 blockId = class_7923.field_41175.method_10221(state.method_26204());
            // The fallback name only affects the message text, not what was saved.
            String name = blockId != null ? blockId.toString() : "unknown:block";
            mc.field_1724.method_43496(class_2561.method_43470("[TextureSaver] Saved: " + name + " (" + count + " files)"));
        } else if (hit.method_17783() == class_239.class_240.field_1331) {
            class_3966 entityHit = (class_3966) hit;
            class_1297 entity = entityHit.method_17782();
            int count = saveEntityTextureAndModel(entity, outputDir, mc);
            class_2960 entityId = class_7923.field_41177.method_10221(entity.method_5864());
            String name = entityId != null ? entityId.toString() : "unknown:entity";
            mc.field_1724.method_43496(class_2561.method_43470("[TextureSaver] Saved: " + name + " (" + count + " files)"));
        }
    }

    public static void handleItem(class_310 mc) {
        class_1799 stack = mc.field_1724.method_6047();
        // When method_7960 is true it returns before the folder is created, so nothing is written
        // and no message is sent.
        if (stack.method_7960()) return;

        Path outputDir = FabricLoader.getInstance().getGameDir().resolve("t_saver");
        try {
            Files.createDirectories(outputDir);
        } catch (IOException e) {
            return;
        }

        int count = saveItemTexturesAndModel(stack, outputDir, mc);
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        String name = itemId != null ? itemId.toString() : "unknown:item";
        mc.field_1724.method_43496(class_2561.method_43470("[TextureSaver] Saved: " + name + " (" + count + " files)"));
    }

    /**
     * The textures come from the method_4711 sprite plus the quads of every class_2350 value and
     * the null-direction list, and each is saved under block. After that, three JSON paths are
     * tried from the block's registry id; the returned count adds one for each file copied.
     */
    private static int saveBlockTexturesAndModels(class_2680 state, Path outputDir, class_310 mc) {
        int count = 0;

        class_776 dispatcher = mc.method_1541();
        class_1087 model = dispatcher.method_3349(state);

        class_5819 random = mc.field_1687.method_8409();

        // A set, so a sprite used on several faces is saved and counted once.
        Set<class_2960> textures = new HashSet<>();

        class_1058 particleSprite = model.method_4711();
        if (particleSprite != null && particleSprite.method_45851() != null) {
            textures.add(particleSprite.method_45851().method_45816());
        }

        for (class_2350 dir : class_2350.values()) {
            List<class_777> quads = model.method_4707(state, dir, random);
            for (class_777 quad : quads) {
                class_1058 sprite = quad.method_35788();
                if (sprite != null && sprite.method_45851() != null) {
                    textures.add(sprite.method_45851().method_45816());
                }
            }
        }

        // The null-direction list is read on top of the per-direction lists, and the set merges
        // any overlap between them.
        List<class_777> generalQuads = model.method_4707(state, null, random);
        for (class_777 quad : generalQuads) {
            class_1058 sprite = quad.method_35788();
            if (sprite != null && sprite.method_45851() != null) {
                textures.add(sprite.method_45851().method_45816());
            }
        }

        for (class_2960 tex : textures) {
            if (saveTexture(tex, outputDir, "block", mc)) {
                count++;
            }
        }

        class_2960 blockId = class_7923.field_41175.method_10221(state.method_26204());
        if (blockId != null) {
            String namespace = blockId.method_12836();
            String path = blockId.method_12832();

            // For id demo:lamp this asks for demo:blockstates/lamp.json and writes
            // t_saver/block/blockstate/demo/lamp.json, because only the first path folder is
            // dropped.
            class_2960 blockstateRl = new class_2960(namespace, "blockstates/" + path + ".json");
            if (saveResource(blockstateRl, outputDir, "block/blockstate", mc)) {
                count++;
            }

            // Here the kept path is block/lamp.json, giving
            // t_saver/block/model/demo/block/lamp.json.
            class_2960 blockModelRl = new class_2960(namespace, "models/block/" + path + ".json");
            if (saveResource(blockModelRl, outputDir, "block/model", mc)) {
                count++;
            }

            // When no such resource exists, saveResource returns false and the count is unchanged.
            class_2960 itemModelRl = new class_2960(namespace, "models/item/" + path + ".json");
            if (saveResource(itemModelRl, outputDir, "item/model", mc)) {
                count++;
            }
        }

        return count;
    }

    /**
     * A null renderer returns 0 before anything is saved. Otherwise the texture id from
     * method_3931 is saved under entity, and a models/entity/<path>.json lookup is tried.
     */
    private static int saveEntityTextureAndModel(class_1297 entity, Path outputDir, class_310 mc) {
        int count = 0;

        class_897<? super class_1297> renderer = mc.method_1561().method_3953(entity);
        if (renderer == null) return 0;

        class_2960 textureId = renderer.method_3931(entity);
        if (textureId != null && saveTexture(textureId, outputDir, "entity", mc)) {
            count++;
        }

        class_2960 entityId = class_7923.field_41177.method_10221(entity.method_5864());
        if (entityId != null) {
            String namespace = entityId.method_12836();
            String path = entityId.method_12832();

            class_2960 modelRl = new class_2960(namespace, "models/entity/" + path + ".json");
            if (saveResource(modelRl, outputDir, "entity/model", mc)) {
                count++;
            }
        }

        return count;
    }

    /**
     * This is the same quad walk as for blocks, but on the model from method_4019 and with null as
     * the state. No method_4711 sprite is added here, and only models/item/<path>.json is tried.
     */
    private static int saveItemTexturesAndModel(class_1799 stack, Path outputDir, class_310 mc) {
        int count = 0;

        class_918 itemRenderer = mc.method_1480();
        class_1087 model = itemRenderer.method_4019(stack, mc.field_1687, mc.field_1724, 0);

        class_5819 random = mc.field_1687.method_8409();

        Set<class_2960> textures = new HashSet<>();

        for (class_2350 dir : class_2350.values()) {
            List<class_777> quads = model.method_4707(null, dir, random);
            for (class_777 quad : quads) {
                class_1058 sprite = quad.method_35788();
                if (sprite != null && sprite.method_45851() != null) {
                    textures.add(sprite.method_45851().method_45816());
                }
            }
        }

        List<class_777> generalQuads = model.method_4707(null, null, random);
        for (class_777 quad : generalQuads) {
            class_1058 sprite = quad.method_35788();
            if (sprite != null && sprite.method_45851() != null) {
                textures.add(sprite.method_45851().method_45816());
            }
        }

        for (class_2960 tex : textures) {
            if (saveTexture(tex, outputDir, "item", mc)) {
                count++;
            }
        }

        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        if (itemId != null) {
            String namespace = itemId.method_12836();
            String path = itemId.method_12832();

            class_2960 modelRl = new class_2960(namespace, "models/item/" + path + ".json");
            if (saveResource(modelRl, outputDir, "item/model", mc)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Turns a texture id into a full resource path: a .png ending is kept as is, a textures/
     * prefix gets .png appended, and anything else gets both. For example, demo:block/lamp becomes
     * demo:textures/block/lamp.png and, with subfolder block, lands at
     * t_saver/block/demo/block/lamp.png.
     */
    private static boolean saveTexture(class_2960 textureRl, Path outputDir, String subfolder, class_310 mc) {
        String path = textureRl.method_12832();

        class_2960 fullRl;
        // This is checked first, so an id that already ends in .png never gets a second extension.
        if (path.endsWith(".png")) {
            fullRl = textureRl;
        } else if (path.startsWith("textures/")) {
            fullRl = new class_2960(textureRl.method_12836(), path + ".png");
        } else {
            fullRl = new class_2960(textureRl.method_12836(), "textures/" + path + ".png");
        }

        return saveResource(fullRl, outputDir, subfolder, mc);
    }

    /**
     * Looks up rl and, if found, copies its stream into outputDir/subfolder/namespace. It returns
     * false when the lookup is empty or when any step throws, including I/O errors.
     */
    private static boolean saveResource(class_2960 rl, Path outputDir, String subfolder, class_310 mc) {
        try {
            Optional<class_3298> optional = mc.method_1478().method_14486(rl);

            if (optional.isEmpty()) return false;

            class_3298 resource = optional.get();

            Path targetDir = outputDir.resolve(subfolder).resolve(rl.method_12836());
            Files.createDirectories(targetDir);

            // Drop only the top folder like "textures/"; the rest keeps
            // files of one name in different folders apart
            String fileName = rl.method_12832().substring(rl.method_12832().indexOf('/') + 1);
            // If the path has no '/', indexOf gives -1 and the whole path is kept as the file
            // name.
            Path targetFile = targetDir.resolve(fileName);
            // Needed because the kept path can still hold folders, such as block/ in
            // block/lamp.png, which creating targetDir alone does not make.
            Files.createDirectories(targetFile.getParent());

            // try-with-resources closes the stream even when the copy throws.
            try (InputStream is = resource.method_14482()) {
                // Overwriting lets repeated triggers, every 200 ms while the keys are held,
                // rewrite the same files instead of failing on ones that already exist.
                Files.copy(is, targetFile, StandardCopyOption.REPLACE_EXISTING);
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
