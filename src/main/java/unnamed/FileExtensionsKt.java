package unnamed;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public abstract class FileExtensionsKt extends o91 {

    public static final String getExtension(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        // Only the last path segment is used, so dots in parent directories are ignored.
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        return aw4.a1(name, '.', "");
    }

    public static final String getNameWithoutExtension(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        return aw4.e1(name, ".", null, 2, null);
    }
}
