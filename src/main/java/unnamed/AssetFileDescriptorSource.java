/*
 * Glide fetcher that opens a content URI as an AssetFileDescriptor in read mode. LocalUriFetcher
 * calls loadResource to open the data and close to release it, and getDataClass tells Glide which
 * type it produces.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.data.LocalUriFetcher;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorSource extends LocalUriFetcher {

   @Override
   public Class getDataClass() {
      return AssetFileDescriptor.class;
   }

   @Override
   public void close(Object data) throws IOException {
      // Glide hands back the object that loadResource returned, so this cast matches it.
      this.closeDescriptor((AssetFileDescriptor)data);
   }

   public void closeDescriptor(AssetFileDescriptor data) throws IOException {
      data.close();
   }

   @Override
   public AssetFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
      AssetFileDescriptor fd = contentResolver.openAssetFileDescriptor(uri, "r");
      // openAssetFileDescriptor can return null; raising FileNotFoundException turns that into a
      // load failure instead of handing null on.
      if (fd == null) {
         throw new FileNotFoundException("FileDescriptor is null for: " + uri);
      } else {
         return fd;
      }
   }

   public AssetFileDescriptorSource(ContentResolver contentResolver, Uri uri) {
      super(contentResolver, uri);
   }
}
