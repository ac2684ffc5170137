package net.gdface.service.sdk;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the face SDK service, which needs a face SDK that can't be had here: it listens on
 * the given port and accepts connections without serving any call.
 */
public class FaceApiServiceMain {

    /**
     * Reads "--name value" pairs (--port, --threads, --connectionLimit, --idleConnectionTimeout),
     * starts listening and returns; a port that can't be bound throws.
     */
    public static void main(String[] args) {
        Map<String, Integer> settings = new LinkedHashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            settings.put(args[i].substring(2), Integer.valueOf(args[i + 1]));
        }
        final ServerSocket server;
        try {
            server = new ServerSocket(settings.get("port"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread acceptor = new Thread(() -> {
            while (true) {
                try (Socket connection = server.accept()) {
                    // accepted and closed: the stand-in serves no call
                } catch (IOException e) {
                    return;
                }
            }
        }, "service-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
        System.out.println("service stand-in listening " + settings);
    }
}
