/*
 * Exports a multichart to a string in the background and saves it under the multichart's name:
 * first to a local file in the given folder unless local storage is disabled in the preferences,
 * then to the controller's multichart store. getErrorMessage gives a failure text naming the
 * multichart.
 */
package unnamed;

import android.content.Context;

import com.veldefen.utils.AbstractAsyncTask;

import java.io.IOException;

public class MultichartSaveTask extends AbstractAsyncTask {
    public final Context context;
    public final Multichart multichart;
    public final String fileName;
    public final String folderName;
    public final BaseAppController settings;

    /**
     * Only context and multichart are null-checked; folder, file name and settings are stored as
     * given.
     */
    public MultichartSaveTask(Context context, Multichart multichart2, String folderName2, String fileName2, BaseAppController settings2) {
        if (multichart2 == null || context == null) {
            throw new NullPointerException("Context and multichart cannot be null");
        }
        this.context = context;
        this.multichart = multichart2;
        this.folderName = folderName2;
        this.fileName = fileName2;
        this.settings = settings2;
    }

    /**
     * The parameter is not read; the export runs once and the same string goes to both stores, so
     * they receive identical content.
     */
    @Override
    public Void doInBackground(ResponseBody marketdatacontext) throws IOException {
        MultichartExporter dataexporter = new MultichartExporter();
        dataexporter.setMultichart(multichart);
        String exportdata = dataexporter.export();
        if (!settings.getPreferences().isLocalStorageDisabled()) {
            new LocalFileStore(context, folderName, fileName).save(multichart.name, exportdata);
        }
        settings.getMultichartStore().save(multichart.name, exportdata);
        return null;
    }

    @Override
    public String getErrorMessage() {
        return "Exception saving multichart for " + multichart.name + ".";
    }
}
