package unnamed;

import android.content.Context;

import com.veldefen.atas.framework.markets.StudiesRepository;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Parser of the primary chart database (the same "chartconf" format as the theme files). A
 * refreshed database that was downloaded as a document is stored with z0 as the primary file, where
 * the next cached read finds it.
 */
public class RemoteXmlParser extends ChartConfigParser {
    public final Context context;

    public RemoteXmlParser(Context context, ChartModel chartModel, StudiesRepository studiesRepository) {
        super(chartModel, studiesRepository);
        this.context = context;
    }

    /** Writes the document's XML text as the primary chart database file. */
    public void z0(Document document) throws IOException, TransformerException {
        StringWriter writer = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(writer));
        new ConfigFileStore(this.context).writeChartDatabase(writer.toString(), null);
    }
}
