package unnamed;

/**
 * Checks a name the user gives before it becomes a file name on the device.
 */
public class FileUtils {

    /**
     * False for an empty name, "." or "..", and for one holding a control character or any of
     * " * : < > ? \ | (and /, unless allowPath lets the name hold folders).
     */
    public static boolean isValidFileName(String name, boolean allowPath) {
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < 0x20 || c == 0x7f || "\"*:<>?\\|".indexOf(c) >= 0 || (c == '/' && !allowPath)) {
                return false;
            }
        }
        return true;
    }
}
