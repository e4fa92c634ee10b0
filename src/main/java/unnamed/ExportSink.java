package unnamed;

import com.veldefen.core.data.model.Workspace;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * Where WorkspaceController.exportStudies stores the items of each workspace (ConfigLoader hands
 * it its configuration store). ids numbers new items, fieldIdMap maps their property ids.
 */
public interface ExportSink {
    void exportWorkspace(Workspace workspace, Countable ids, AbstractShortMapper fieldIdMap, boolean sync) throws IOException, SAXException;
}
