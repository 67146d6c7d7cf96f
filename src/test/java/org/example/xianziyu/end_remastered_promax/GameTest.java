/*
 * Base class for the game tests. Before each test JUnit supplies a new temporary folder, and start
 * boots a fresh Main there and keeps its player. run sends host commands one by one and joins what
 * they print, and mob and health read state back.
 */
package org.example.xianziyu.end_remastered_promax;

import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Boots the mod as Main does, in a fresh game folder, and plays host commands. */
abstract class GameTest {
    @TempDir
    Path gameDir;
    Main game;
    ServerPlayer player;

    @BeforeEach
    void start() {
        game = Main.start("Player", gameDir);
        player = game.player();
    }

    String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(game.run(command));
        }
        return out.toString();
    }

    Mob mob(int n) {
        return game.mob(n);
    }

    float health() {
        return player.m_21223_();
    }
}
