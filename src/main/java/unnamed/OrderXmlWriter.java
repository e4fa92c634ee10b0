/*
 * Serializes OrderSettings to an XML string: a root element with three flag attributes, and one
 * instr element per instrument holding a single orderInfo element with that instrument's order
 * conditions. toXml sets up the serializer and buffer, writeRoot writes the tree, and
 * writeOrderInfo writes one instrument's attributes. All values are written as text through
 * String.valueOf.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlSerializer;

public class OrderXmlWriter {
    /**
     * A null namespace leaves every tag and attribute unqualified.
     */
    public static final String NAMESPACE = null;

    public String toXml(OrderSettings orderSettings, boolean writeHeader) throws IOException {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        serializer.setOutput(writer);
        
        if (writeHeader) {
            // With writeHeader the output starts with an XML declaration naming UTF-8 encoding and
            // standalone set to false.
            serializer.startDocument("UTF-8", false);
        }
        
        writeRoot(orderSettings, serializer);
        
        // Either branch must push buffered output into the writer; without it the returned string
        // could come back short.
        if (writeHeader) {
            serializer.endDocument();
        } else {
            serializer.flush();
        }
        
        return writer.toString();
    }

    public final void writeRoot(OrderSettings orderSettings, XmlSerializer serializer) throws IOException {
        serializer.startTag(NAMESPACE, "root");
        serializer.attribute(NAMESPACE,  "shownNotice", String.valueOf(orderSettings.isShownNotice()));
        serializer.attribute(NAMESPACE, "hedging", String.valueOf(orderSettings.isHedging()));
        serializer.attribute(NAMESPACE, "vwap", String.valueOf(orderSettings.getVwap()));
        
        Map<String, OrderConditions> instruments = orderSettings.getInstruments();
        Set<Map.Entry<String, OrderConditions>> entrySet = instruments.entrySet();
        // Instruments are written in the map's iteration order, so output order depends on the map
        // implementation.
        for (Map.Entry<String, OrderConditions> instrument : entrySet) {
            serializer.startTag(NAMESPACE, "instr");
            serializer.attribute(NAMESPACE, "symbol", instrument.getKey());
            writeOrderInfo(instrument.getValue(), serializer);
            serializer.endTag(NAMESPACE, "instr");
        }
        
        serializer.endTag(NAMESPACE, "root");
    }

    public final void writeOrderInfo(OrderConditions orderConditions, XmlSerializer serializer) throws IOException {
        serializer.startTag(NAMESPACE, "orderInfo");
        serializer.attribute(NAMESPACE, "limitPips", String.valueOf(orderConditions.limitPipsDistance));
        serializer.attribute(NAMESPACE, "stopPips", String.valueOf(orderConditions.stopPipsDistance));
        serializer.attribute(NAMESPACE, "fluctuatePoints", String.valueOf(orderConditions.fluctuatePoints));
        serializer.attribute(NAMESPACE, "amount", String.valueOf(orderConditions.amount));

        serializer.attribute(NAMESPACE, "defaultStop", String.valueOf(orderConditions.hasStopOrder));
        serializer.attribute(NAMESPACE, "stopInPips", String.valueOf(orderConditions.stopPriceAsPips));

        serializer.attribute(NAMESPACE, "defaultLimit", String.valueOf(orderConditions.hasLimitOrder));
        serializer.attribute(NAMESPACE, "limitInPips", String.valueOf(orderConditions.limitPriceAsPips));
        // Trailing type and the durations are written as the raw values their mappers return, not
        // as names.
        serializer.attribute(NAMESPACE, "trailingType", 
        		String.valueOf(TrailingTypeMapper.toRawValue(orderConditions.trailingType)));

        // The two durations share one mapper: pendingDuration goes to entryTimeInForceType and
        // marketDuration to marketTimeInForceType.
        serializer.attribute(NAMESPACE, "entryTimeInForceType", 
        		String.valueOf(TimeInForceMapper.toRawValue(orderConditions.pendingDuration)));
        serializer.attribute(NAMESPACE, "marketTimeInForceType",
        		String.valueOf(TimeInForceMapper.toRawValue(orderConditions.marketDuration)));
        serializer.endTag(NAMESPACE, "orderInfo");
    }
}
