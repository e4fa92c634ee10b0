package unnamed;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a favorite study as FavoriteXmlWriter writes it: conf/favorite/its with the chart (ct) and
 * the study chain (st with ps and in), the favorite itself coming last after the studies its inputs
 * refer to. The chain is kept as Studies, so it is built the way the recent studies are.
 */
public class FavoritesXmlParser {
    public final Countable requestFactory;
    public final ChartModel model;
    public Studies studies;
    public Studies.Entry current;

    public FavoritesXmlParser(Countable requestFactory, ChartModel model) {
        this.requestFactory = requestFactory;
        this.model = model;
    }

    public Favorite parseFavorites(String xml) throws SAXException {
        studies = new Studies(requestFactory);
        current = null;
        RootElement root = new RootElement("conf");
        Element its = root.getChild("favorite").getChild("its");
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
                studies.entries.put(current.id, current);
            }
        });
        Element ps = st.getChild("ps");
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
                current.inputs.add(new String[] {attributes.getValue("icd"), attributes.getValue("ref"), attributes.getValue("ocd")});
            }
        });
        Xml.parse(xml, root.getContentHandler());
        return new Favorite(studies, current);
    }

    /** A parsed favorite: its study chain and the favorite study, the chain's last entry. */
    public static class Favorite {
        public final Studies studies;
        public final Studies.Entry study;

        public Favorite(Studies studies, Studies.Entry study) {
            this.studies = studies;
            this.study = study;
        }

        /**
         * Builds the chain on the given chart data and returns the favorite study as a request,
         * with an id from the request counter and no listener yet; null when it cannot be built.
         */
        public StudyRequest applySymbolData(ChartData chartData) {
            if (study == null) {
                return null;
            }
            studies.visible.add(new int[] {study.id, 0});
            List<XmlListWriterNode> built = studies.resolve(chartData);
            if (built.isEmpty()) {
                return null;
            }
            XmlListWriterNode node = built.get(0);
            return new StudyRequest(node.id, node.getSource(), null);
        }
    }
}
