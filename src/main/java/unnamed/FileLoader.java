package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A simple model loader for loading data for a given file.
 *
 * @param <Data> The type of data that will be obtained for the given {@link File} model
 */
public class FileLoader<Data> implements ModelLoader {
  private static final String TAG = "FileLoader";

  public final d<Data> a;

  public FileLoader(d<Data> a) {
    this.a = a;
  }

  @Override
  public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
    return c((File) model, width, height, options);
  }

  public ModelLoader.LoadData c(File model, int width, int height, Options options) {
    // Every file is accepted here. The file is opened later, only when the fetcher's d is called.
    return new ModelLoader.LoadData(new ObjectCacheKey(model), new c<>(model, a));
  }

  @Override
  public boolean handles(Object model) {
    return d((File) model);
  }

  /**
   * Returns {@code true} by default.
   *
   * Subclasses hoping to restrict supported model objects should override this method.
   *
   * @param file The {@link File} currently being considered.
   * @return {@code true} if the object should be handled, {@code false} otherwise.
   */
  public boolean d(File file) {
    return true;
  }

  /** Factory for producing {@link FileLoader}s from {@link File} to given data class. */
  public abstract static class a<Data>
      implements RequestFactory {
    public final d<Data> a;

    public a(d<Data> opener) {
      this.a = opener;
    }

    @Override
    public final ModelLoader create(ModelLoaderRegistry multiFactory) {
      // All loaders from this factory share one opener. The multiFactory argument is unused.
      return new FileLoader<>(a);
    }
  }

  /**
   * Opens each file as a FileInputStream.
   */
  public static class e extends a<InputStream> {
    public e() {
      super(
          new d<InputStream>() {
            @Override
            public InputStream b(File file) throws FileNotFoundException {
              return new FileInputStream(file);
            }

            @Override
            public void close(InputStream inputStream) throws IOException {
              inputStream.close();
            }

            @Override
            public Class<InputStream> a() {
              return InputStream.class;
            }
          });
    }
  }

  /**
   * Opens each file as a read-only ParcelFileDescriptor.
   */
  public static class b
      extends a<ParcelFileDescriptor> {
    public b() {
      super(
          new d<ParcelFileDescriptor>() {
            @Override
            public ParcelFileDescriptor b(File file) throws FileNotFoundException {
              return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }

            @Override
            public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
              parcelFileDescriptor.close();
            }

            @Override
            public Class<ParcelFileDescriptor> a() {
              return ParcelFileDescriptor.class;
            }
          });
    }
  }

  /**
   * Fetches one file. f holds what was opened in d until b releases it.
   */
  public static final class c<Data> implements DataFetcher<Data> {
    public final File c;
    public final d<Data> d;
    public Data f;

    public c(File file, d<Data> opener) {
      this.c = file;
      this.d = opener;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
      try {
        // The result is stored before it is delivered so that b can close it later. Only
        // FileNotFoundException is reported through the callback, so other exceptions from the
        // opener propagate.
        f = d.b(c);
        callback.onDataReady(f);
      } catch (FileNotFoundException e) {
        // Logs only when DEBUG is enabled for the FileLoader tag.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          Log.d(TAG, "Failed to open file", e);
        }
        callback.onLoadFailed(e);
      }
    }

    @Override
    public void cleanup() {
      // f stays null if opening failed or d never ran, and then there is nothing to close.
      Data data = f;
      if (data != null) {
        try {
          // Close failures are swallowed so that cleanup never throws.
          d.close(data);
        } catch (IOException e) {
          // Ignored.
        }
      }
    }

    /**
     * Opening finishes synchronously inside d, so there is no pending work to stop.
     */
    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public Class<Data> getDataClass() {
      return d.a();
    }

    @Override
    public DataSource getDataSource() {
      // Reported as LOCAL because the data is read straight from a file.
      return DataSource.LOCAL;
    }
  }

  /** Opens a resource for reading. */
  public interface d<Data> {
    Data b(File file) throws FileNotFoundException;

    void close(Data data) throws IOException;

    Class<Data> a();
  }
}
