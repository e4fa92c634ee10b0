package unnamed;

import java.io.File;

public abstract class FileExtensionsKt extends o91 {

    public static final String getExtension(File file) {
        hy1.h(file, "<this>");
        // Only the last path segment is used, so dots in parent directories are ignored.
        String name = file.getName();
        hy1.g(name, "getName(...)");
        return aw4.a1(name, '.', "");
    }

    public static final String getNameWithoutExtension(File file) {
        hy1.h(file, "<this>");
        String name = file.getName();
        hy1.g(name, "getName(...)");
        return aw4.e1(name, ".", null, 2, null);
    }
}
