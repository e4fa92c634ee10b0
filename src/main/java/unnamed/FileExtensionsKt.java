/*
 * Kotlin file-extension helpers for File that split the file name at its last dot, returning the
 * part after it or the part before it.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class FileExtensionsKt extends o91 {

    public static final String getExtension(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // For "archive.tar.gz" this gives "gz"; a name with no dot gives an empty string.
        return StringsKt.substringAfterLast(name, '.', "");
    }

    public static final String getNameWithoutExtension(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // For "archive.tar.gz" this gives "archive.tar"; a name with no dot comes back whole.
        return StringsKt.substringBeforeLast(name, ".", name);
    }
}
