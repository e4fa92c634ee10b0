package unnamed;

import com.bumptech.glide.load.Options;

import android.content.res.AssetManager;
import android.net.Uri;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

public class AssetUriLoader implements ModelLoader {
   public static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();
   public final AssetManager assetManager;
   public final AssetUriLoader.AssetOpener factory;

   public AssetUriLoader(AssetManager assetManager, AssetUriLoader.AssetOpener factory) {
      this.assetManager = assetManager;
      this.factory = factory;
   }

   @Override
   public boolean handles(Object model) {
      return this.isAssetUri((Uri) model);
   }

   @Override
   public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
      return this.buildLoadDataForUri((Uri) model, width, height, options);
   }

   public ModelLoader.LoadData buildLoadDataForUri(Uri uri, int width, int height, Options options) {
      return new ModelLoader.LoadData(new ObjectKey(uri), this.factory.open(this.assetManager, uri.toString().substring(ASSET_PREFIX_LENGTH)));
   }

   public boolean isAssetUri(Uri uri) {
      return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
   }

   public static class AssetFileDescriptorFactory implements RequestFactory, AssetUriLoader.AssetOpener {
      public final AssetManager assetManager;

      public AssetFileDescriptorFactory(AssetManager assetManager) {
         this.assetManager = assetManager;
      }

      @Override
      public DataFetcher open(AssetManager assetManager, String path) {
         return new com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher(assetManager, path);
      }

      @Override
      public ModelLoader create(ModelLoaderRegistry unused) {
         // The loader gets this factory as its opener, so its assets open through
         // FileDescriptorAssetPathFetcher.
         return new AssetUriLoader(this.assetManager, this);
      }
   }

   public static class AssetStreamFactory implements RequestFactory, AssetUriLoader.AssetOpener {
      public final AssetManager assetManager;

      public AssetStreamFactory(AssetManager assetManager) {
         this.assetManager = assetManager;
      }

      @Override
      public DataFetcher open(AssetManager assetManager, String path) {
         return new AssetStreamFetcher(assetManager, path);
      }

      @Override
      public ModelLoader create(ModelLoaderRegistry unused) {
         // Same wiring as the descriptor factory, but the created loader opens assets as streams.
         return new AssetUriLoader(this.assetManager, this);
      }
   }

   public interface AssetOpener {
      DataFetcher open(AssetManager assetManager, String path);
   }
}
