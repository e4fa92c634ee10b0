/*
 * Print stream built over a null output, with a static log entry point that does any work only
 * while the enabled flag is set.
 */
package unnamed;

import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;

public abstract class LogPrintStream extends PrintStream {
    public static Object lock = new Object();
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Starts false, so log does nothing until it is set.
     */
    public static boolean enabled = false;

    protected LogPrintStream() {
        super((OutputStream)null);
    }

    public static void log(String str){
        if(enabled){
            synchronized (lock) {
                LockedBase.getInstance();
            }
        }
    }
}
