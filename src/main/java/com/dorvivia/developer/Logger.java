package com.dorvivia.developer;

/**
 * Receives the ad layer's log lines. The callers hide these strings from a reader (they arrive as
 * empty byte arrays), so nothing is decoded and nothing readable is written.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(byte[] tag, byte[] message) {
    }
}
