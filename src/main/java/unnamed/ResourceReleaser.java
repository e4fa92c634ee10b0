/*
 * Releases a resource of any supported type by calling the method that its type uses to free
 * itself. The AutoCloseable check comes first, so a resource that is both AutoCloseable and one of
 * the later types is closed rather than released.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

public abstract class ResourceReleaser {
    public static void release2(Object resource) {
        try {
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
            } else if (resource instanceof ExecutorService) {
                // Executor shutdown is left to a separate helper, and any type not matched above
                // falls through to FallbackReleaser.
                ExecutorServiceReleaser.release((ExecutorService) resource);
            } else if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
            } else if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
            } else if (resource instanceof MediaDrm) {
                ((MediaDrm) resource).release();
            } else {
                FallbackReleaser.release(resource);
            }
        } catch (Throwable thrown) {
            // The original throwable propagates unchanged, with no wrapping. The throw keyword
            // only tells the compiler that this path ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no cast check happens and the throwable escapes
        // as it is.
        throw (T) thrown;
    }
}
