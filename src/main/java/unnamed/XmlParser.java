package unnamed;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.veldefen.atas.framework.markets.StudiesRepository;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a chart configuration document into a ChartModel through android.sax handlers that the
 * subclass builds (createRootElement). study and overlay are the study or overlay element being
 * read; what their elements carry (parameters, line styles, colours, markers, fills, labels) is
 * kept per study code or overlay name, as the attributes of each child element.
 */
public abstract class XmlParser {
    public final ChartModel chartModel;
    public final StudiesRepository studiesRepository;
    public Study study;
    public Overlay overlay;
    public ChartType chartType;
    /** Study code or overlay name, then kind ("prm", "ln", "clr", ...), to a list of attribute maps. */
    public final Map styles = new HashMap();

    public XmlParser(ChartModel chartModel, StudiesRepository studiesRepository) {
        this.chartModel = chartModel;
        this.studiesRepository = studiesRepository;
    }

    public abstract RootElement createRootElement();

    public void applyConfig(ChartType chartType) {
        this.chartType = chartType;
    }

    /** Parses the document from the stream into the model. */
    public ChartModel r0(InputStream in) throws IOException, SAXException {
        Xml.parse(in, Xml.Encoding.UTF_8, createRootElement().getContentHandler());
        return chartModel;
    }

    /** Downloads the document at the address and parses it. */
    public ChartModel s0(String url) throws IOException, SAXException {
        InputStream in = new URL(url).openStream();
        try {
            return r0(in);
        } finally {
            in.close();
        }
    }

    /**
     * Each "st" of the list ("cd": study code) that the repository knows and the model does not hold
     * yet is added to the model as a study, in list order.
     */
    public void parseStudyList(Element root) {
        Element item = root.getChild("stl").getChild("st");
        item.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String code = attributes.getValue("cd");
                StudyProperty property = code == null ? null : studiesRepository.getStudyProperty(code);
                if (property != null && chartModel.findStudy(code) == null) {
                    chartModel.addStudy(new RepositoryStudy(code, property));
                }
            }
        });
    }

    public void parseStudyParams(Element root) {
        keep(root.getChild("prms"), "prm", true);
    }

    public void parseStudyLineStyle(Element root) {
        keep(root, "ln", true);
    }

    public void parseStudyColors(Element root) {
        keep(root.getChild("clrs"), "clr", true);
    }

    public void parseStudyMarkers(Element root) {
        keep(root.getChild("syms"), "sym", true);
    }

    public void parseStudyFills(Element root) {
        keep(root.getChild("fls"), "fl", true);
    }

    public void parseStudyLabels(Element root) {
        keep(root.getChild("lbls"), "lbl", true);
    }

    public void parseFillAreaStyle(Element root) {
        keep(root, "fl", false);
    }

    /** The attribute maps kept for the study code or overlay name and the kind, in document order. */
    public List getStyles(String owner, String kind) {
        Map byKind = (Map) styles.get(owner);
        List list = byKind == null ? null : (List) byKind.get(kind);
        return list == null ? new ArrayList() : new ArrayList(list);
    }

    /** Keeps the attributes of each child element under the current study (or overlay). */
    public final void keep(Element parent, final String kind, final boolean ofStudy) {
        parent.getChild(kind).setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String owner = ofStudy ? (study == null ? null : study.getName()) : (overlay == null ? null : overlay.getName());
                if (owner == null) {
                    return;
                }
                Map values = new HashMap();
                for (int i = 0; i < attributes.getLength(); i++) {
                    values.put(attributes.getLocalName(i), attributes.getValue(i));
                }
                Map byKind = (Map) styles.get(owner);
                if (byKind == null) {
                    byKind = new HashMap();
                    styles.put(owner, byKind);
                }
                List list = (List) byKind.get(kind);
                if (list == null) {
                    list = new ArrayList();
                    byKind.put(kind, list);
                }
                list.add(values);
            }
        });
    }
}
