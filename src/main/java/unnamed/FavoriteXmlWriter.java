/*
 * Writes a favorite as XML through the inherited serializer: a favorite element wraps an its
 * element, which holds the base chart followed by the favorite's study chain.
 */
package unnamed;

import java.io.IOException;

public class FavoriteXmlWriter extends ChartConfigWriter {
    public FavoriteXmlWriter(ChartModel model) throws IOException {
        super(model);
    }
    /**
     * startConfig must come before the tags and endConfig must follow them before getXml returns
     * the text.
     */
    public String writeFavorite(XmlListWriterNode favorite) throws IOException {
        startConfig();
        serializer.startTag("", "favorite");
        writeChartItems(favorite);
        serializer.endTag("", "favorite");
        endConfig();
        return getXml();
    }
    public final void writeChartItems(XmlListWriterNode favorite) throws IOException {
        serializer.startTag("", "its");
        writeChart(null, null, "CHART", ChartModel.getOhlcvNames(), null);
        writeStudyChain("CHART", favorite.getSource(), favorite);
        serializer.endTag("", "its");
    }
}
