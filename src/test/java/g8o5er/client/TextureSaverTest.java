/*
 * Runs end-to-end checks of the texture saver: each test loads the mods, builds a one-object scene
 * with Main.start, presses real keys through an AWT Robot and ticks the client until a chat line
 * appears. Chat is captured by redirecting standard out, since the player prints its messages
 * there. Each test checks the single "[TextureSaver] Saved" line and the files written under
 * t_saver. assertJob seeds a resource pack in which every file holds its own pack path as text, so
 * the content of an output file shows which pack file it was copied from.
 */
package g8o5er.client;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Robot;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import net.minecraft.*;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TextureSaverTest {
    static final Path OUT = Path.of("t_saver");
    static final ByteArrayOutputStream chat = new ByteArrayOutputStream();
    static Robot robot;

    @BeforeAll
    static void startGame() throws Exception {
        Main.loadMods();
        robot = new Robot();
        // From here on, every chat line the client sends lands in the chat buffer, which tick and
        // altPress read.
        System.setOut(new PrintStream(chat, true));
    }

    @BeforeEach
    void clear() throws Exception {
        chat.reset();
        // Reverse order deletes files before their folders, because File.delete fails on a
        // non-empty directory; the seeded resource pack is kept between tests.
        if (Files.exists(OUT)) Files.walk(OUT).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
    }

    static void tick(class_310 client, long millis) throws Exception {
        // Stops at the first chat output or once millis have passed, so a test that expects
        // silence waits the full time.
        for (long end = System.currentTimeMillis() + millis; chat.size() == 0 && System.currentTimeMillis() < end; ) {
            client.tick();
            Thread.sleep(10);
        }
    }

    static String altPress(int key, String... scene) throws Exception {
        class_310 client = Main.start(scene);
        robot.keyPress(VK_ALT);
        robot.keyPress(key);
        try {
            tick(client, 2000);
        } finally {
            robot.keyRelease(key);
            robot.keyRelease(VK_ALT);
        }
        return chat.toString().trim();
    }

    static void assertJob(String line, int key, String scene, String... savedFromPack) throws Exception {
        // Odd entries are pack paths, and each is written with its own path as content, so
        // textures/item/gem.png holds the text textures/item/gem.png.
        for (int i = 1; i < savedFromPack.length; i += 2) {
            Path file = Path.of("resourcepacks/test/assets/test", savedFromPack[i]);
            Files.createDirectories(file.getParent());
            Files.writeString(file, savedFromPack[i]);
        }
        assertEquals("[TextureSaver] Saved: " + line, altPress(key, scene.split(" ")));
        // Even entries are output paths under t_saver, and each must hold the pack path that
        // follows it.
        for (int i = 0; i < savedFromPack.length; i += 2) {
            assertEquals(savedFromPack[i + 1], Files.readString(OUT.resolve(savedFromPack[i])));
        }
    }

    @Test
    void altCSavesBlockSpritesStateAndModels() throws Exception {
        assertJob("test:log (5 files)", VK_C, "block test:log test:block/log test:item/log",
                "block/test/block/log.png", "textures/block/log.png", "block/test/item/log.png", "textures/item/log.png",
                "block/blockstate/test/log.json", "blockstates/log.json",
                "block/model/test/block/log.json", "models/block/log.json", "item/model/test/item/log.json", "models/item/log.json");
    }

    @Test
    void altCSavesEntityTexture() throws Exception {
        assertJob("test:pig (1 files)", VK_C, "entity test:pig test:textures/entity/pig.png",
                "entity/test/entity/pig.png", "textures/entity/pig.png");
    }

    @Test
    void altXSavesHeldItemAndNothingWithEmptyHand() throws Exception {
        // With no scene the hand is empty, so nothing is said and t_saver is never created.
        assertEquals("", altPress(VK_X));
        assertFalse(Files.exists(OUT));
        assertJob("test:gem (2 files)", VK_X, "hold test:gem test:item/gem",
                "item/test/item/gem.png", "textures/item/gem.png", "item/model/test/item/gem.json", "models/item/gem.json");
    }

    @Test
    void keysNeedAltAndNoScreenAndAreIgnoredWithin200ms() throws Exception {
        class_310 client = Main.start("block", "test:stone", "test:block/stone");
        robot.keyPress(VK_C);
        robot.keyPress(VK_X);
        // C and X without Alt must do nothing.
        tick(client, 300);
        robot.keyRelease(VK_X);
        client.field_1755 = new class_437() {};
        robot.keyPress(VK_ALT);
        // Alt is held now, but a screen is open, so the held C must still do nothing.
        tick(client, 300);
        assertEquals("", chat.toString());
        client.field_1755 = null;
        tick(client, 2000);
        // A second tick right after the save, with Alt and C still held, must not save again; no
        // pack has stone files, so the count is 0.
        client.tick();
        robot.keyRelease(VK_C);
        robot.keyRelease(VK_ALT);
        assertEquals("[TextureSaver] Saved: test:stone (0 files)\n", chat.toString());
    }
}
