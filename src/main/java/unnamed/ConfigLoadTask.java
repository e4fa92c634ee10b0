/*
 * Builds the application's tab tree from XML and gives it to the application, trying up to three
 * sources in turn: a URL from the cached config when the current config is missing or differs from
 * it, then the stored local file, then a bundled asset. doWork records any failure that escapes in
 * exception and opens completion on every path, so a caller waiting on completion can then inspect
 * exception. loadCachedConfig also writes a tree it loads back to the file store, which feeds the
 * local-file step on later runs.
 */
package unnamed;

import android.content.Context;

import com.veldefen.ui.AbstractBaseApplication;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class ConfigLoadTask extends BaseTask2 {
    /**
     * Config whose tutorials entry supplies the download key; its tutorials value is compared with
     * currentConfig's to decide whether to reload.
     */
    public AppConfig cachedConfig;
    public AppConfig currentConfig;
    public final AbstractBaseApplication application;
    public Context context;
    public Exception exception;
    /**
     * Created closed and opened in the finally block of doWork, whether the work succeeded or
     * threw.
     */
    public final BooleanGate completion;

    public ConfigLoadTask(Context context, AbstractBaseApplication application, AppConfig appConfig, AppConfig currentConfig) {
        cachedConfig = appConfig;
        this.currentConfig = currentConfig;
        this.application = application;
        this.context = context;
        completion = new BooleanGate(false);
    }

    @Override
    public void doWork() {
        try {
            ConfigFileStore fileStore = new ConfigFileStore(context);
            ScreencastXmlWriter xmlHandler = new ScreencastXmlWriter();
            // The download runs when there is no current config or tutorials value, or when the
            // cached value differs; e.g. current "a" with cached "b" reloads, while a null
            // cachedConfig with a non-null current value goes straight to the local file.
            if (currentConfig == null || currentConfig.getTutorials().getValue() == null || (cachedConfig != null && !currentConfig.getTutorials().getValue().equals(cachedConfig.getTutorials().getValue()))) {
                // Missing or outdated layout: apply the cached config first and stop if that succeeded
                try {
                    loadCachedConfig(fileStore);
                    // Return only when the application now holds a tab tree; otherwise fall
                    // through to the file sources.
                    if (application.getTabController()!=null) {
                        return;
                    }
                }catch(Exception e) {
                    // A failed download is only printed, so the local file is still tried.
                    e.printStackTrace();
                }
            }
            boolean err = false;
            InputStream is = null;
            try {
                is = fileStore.openScreencastVideo();
                TreeNode tabs = xmlHandler.parse(is);
                application.setTabController(tabs);
            } catch (Exception e) {
                // Any failure opening or parsing the stored file selects the asset fallback below.
                err = true;
            } finally {
                if (is != null) {
                    is.close();
                }
            }
            if (err) {
                try {
                    is = fileStore.openAssetScreencastVideo();
                    TreeNode tabs = xmlHandler.parse(is);
                    application.setTabController(tabs);
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
            }
        } catch (Exception e) {
            // Failures from the asset fallback or from closing a stream end up here instead of
            // propagating.
            exception = e;
        } finally {
            completion.open();
        }
    }

    public final void loadCachedConfig(ConfigFileStore fileStore) throws IOException, ParserConfigurationException, SAXException {
        ScreencastXmlWriter xmlHandler = new ScreencastXmlWriter();
        if (cachedConfig!=null && cachedConfig.getTutorials()!=null) {
            String url = cachedConfig.getTutorials().getKey();
            // A blank key skips loading; the tree is set and written to file only when load
            // returns non-null, so a null result changes neither the application nor the stored
            // file.
            if (!StringUtils2.isBlank(url)) {
                TreeNode tn = xmlHandler.load(url, application.getAccountList());
                if (tn!=null) {
                    application.setTabController(tn);
                    fileStore.writeScreencastVideo(tn);
                }
            }
        }
    }


}
