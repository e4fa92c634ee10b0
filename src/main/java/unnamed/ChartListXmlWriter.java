/*
 * Serializes a collection of list nodes as chart configuration XML through the serializer and
 * idMap inherited from ChartConfigWriter. writeRecentXml opens the configuration, writes the chart
 * entries and then the visible references inside one recent element, closes it and returns the
 * text.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;

public class ChartListXmlWriter extends ChartConfigWriter {

	public ChartListXmlWriter(ChartModel model) throws IOException {
		super(model);
	}

	public final void writeChartEntries(Collection<XmlListWriterNode> chartNodes) throws IOException {

		serializer.startTag("", "its");

		String id = "CHART";
		writeChart(null, null, id, ChartModel.getOhlcvNames(), null);

		for (XmlListWriterNode cNode : chartNodes) {
			writeStudyChain(id, cNode.getSource(), cNode);
		}

		serializer.endTag("", "its");

	}
	
	public String writeRecentXml(Collection<XmlListWriterNode> it) throws IOException {
		startConfig();

		// write recent nodes
		serializer.startTag("", "recent");
		writeChartEntries(it);
		writeVisibleXml(it);
		serializer.endTag("", "recent");

		endConfig();
		return getXml();
	}
	public final void writeVisibleXml(Collection<XmlListWriterNode> it) throws IOException{
		
		serializer.startTag("", "visible");
		for (XmlListWriterNode cNode : it) {
			// Each node key must map to an Integer in idMap; a missing key leaves code null and
			// the next line throws NullPointerException.
			Integer code = (Integer) idMap.get(cNode.getKey());
			serializer.startTag("", "it");
			serializer.attribute("", "ref", code.toString());
			serializer.attribute("", "freq", Integer.toString(cNode.getCount()));
			serializer.endTag("", "it");
		}
		serializer.endTag("", "visible");
	}	

}
