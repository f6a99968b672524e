/*
 * Starts net.fabricmc.loader.impl.Launch in a new process with the running JDK and class path,
 * using the given folder as the working directory so that config and frame files land there. Every
 * command is written to stdin at once, each ending in a newline, and stdin is then closed. stdout
 * and stderr are merged and read until the process ends. config writes the JSON file that the next
 * launch reads.
 */
package com.dorlera.impossiblecraft;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game through the stand-in loader in a JVM of its own, with the game folder given, types the commands into it
 * and returns what it printed.
 */
final class Game {
    private Game() {
    }

    static String server(Path dir, String... commands) throws IOException, InterruptedException {
        return run(dir, List.of("server", "42"), commands);
    }

    static String client(Path dir, String... commands) throws IOException, InterruptedException {
        return run(dir, List.of("client"), commands);
    }

    static void config(Path dir, String json) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/impossiblecraft.json"), json);
    }

    private static String run(Path dir, List<String> args, String... commands) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.Launch"));
        command.addAll(args);
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        try (Writer in = process.outputWriter(StandardCharsets.UTF_8)) {
            in.write(String.join("\n", commands) + "\n");
        }
        // Reading all output before waitFor keeps the child from blocking on a full pipe, and the
        // read returns only once the process closes its output.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return output;
    }
}
