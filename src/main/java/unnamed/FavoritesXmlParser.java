package unnamed;

import android.sax.RootElement;
import android.util.Xml;

import java.util.List;

import org.xml.sax.SAXException;

/**
 * Reads a favorite study as FavoriteXmlWriter writes it: conf/favorite/its with the chart (ct) and
 * the study chain (st with ps and in), the favorite itself coming last after the studies its inputs
 * refer to. The chain is kept as Studies and read as the recent studies are (RecentDataParser.readStudies).
 */
public class FavoritesXmlParser extends RecentDataParser {

    public FavoritesXmlParser(Countable requestFactory, ChartModel model) {
        super(requestFactory, model);
    }

    public Favorite parseFavorites(String xml) throws SAXException {
        studies = new Studies(requestFactory);
        current = null;
        RootElement root = new RootElement("conf");
        readStudies(root.getChild("favorite").getChild("its"));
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
