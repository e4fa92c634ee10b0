/*
 * Parses the recent-studies XML with android.sax listeners. parse builds a fresh Studies,
 * registers one callback per element path, then runs Xml.parse, which fires the callbacks in
 * document order. State lives in the studies and current fields, so one instance handles one parse
 * at a time. Each st must open before its ps and in children, because their callbacks write into
 * current.
 */
package unnamed;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the recent-studies XML that ChartListXmlWriter.writeRecentXml writes:
 * conf/recent/its with the chart (ct) and the studies (st with ps and in), then recent/visible/it
 * with ref and freq.
 */
public class RecentDataParser {
    public final Countable requestFactory;
    public final ChartModel model;
    public Studies studies;
    public Studies.Entry current;

    public RecentDataParser(Countable requestFactory, ChartModel model) {
        this.requestFactory = requestFactory;
        this.model = model;
    }

    public Studies parse(String xml) throws SAXException {
        studies = new Studies(requestFactory);
        // Starting from new studies and a null current keeps entries from an earlier parse out of
        // this result.
        current = null;
        RootElement root = new RootElement("conf");
        Element recent = root.getChild("recent");
        readStudies(recent.getChild("its"));
        recent.getChild("visible").getChild("it").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Example: <it ref="3" freq="5"/> adds {3, 5}. A missing attribute makes
                // Integer.parseInt throw NumberFormatException, which escapes parse.
                studies.visible.add(new int[] {Integer.parseInt(attributes.getValue("ref")), Integer.parseInt(attributes.getValue("freq"))});
            }
        });
        Xml.parse(xml, root.getContentHandler());
        return studies;
    }

    /** Reads the chart (ct) and the study chain (st with ps and in) under its into studies; current ends on the last study. */
    protected void readStudies(Element its) {
        its.getChild("ct").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                studies.chartIds.add(Integer.parseInt(attributes.getValue("id")));
            }
        });
        Element st = its.getChild("st");
        st.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                current = new Studies.Entry(Integer.parseInt(attributes.getValue("id")), attributes.getValue("cd"));
                // Entries are keyed by id, so a later st with the same id replaces the earlier one
                // in the map; current always moves to the newest st.
                studies.entries.put(current.id, current);
            }
        });
        Element ps = st.getChild("ps");
        // One listener per value type; the tag is stored with the value, so <int cd="len"
        // val="14"/> becomes "len" → {"int", "14"}.
        for (final String tag : new String[] {"int", "float", "str", "bool"}) {
            ps.getChild(tag).setStartElementListener(new StartElementListener() {
                @Override
                public void start(Attributes attributes) {
                    current.parameters.put(attributes.getValue("cd"), new String[] {tag, attributes.getValue("val")});
                }
            });
        }
        st.getChild("in").getChild("s").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Each input is stored as {icd, ref, ocd}; an attribute absent from the element
                // gives a null slot.
                current.inputs.add(new String[] {attributes.getValue("icd"), attributes.getValue("ref"), attributes.getValue("ocd")});
            }
        });
    }
}
