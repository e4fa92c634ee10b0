/*
 * Static logging and parsing hooks with empty bodies; parseCode ignores its argument and returns
 * -1, and setValue and reset change nothing.
 */
package unnamed;

/**
 * No-op logging stubs.
 */
public abstract class Log2 {

    public static void logMessage(String msg) {
    }

    public static void logWithArgs(String msg, Object arg1, Object arg2) {
    }

    public static void logWithThreeArgs(String msg, Object arg1, Object arg2, Object arg3) {
    }

    public static void setValue(String key, int value) {
    }

    public static int parseCode(String value) {
        return -1;
    }

    public static void reset() {
    }
}
