/*
 * Reads per-instrument order defaults from an XML stream into OrderSettings. parse opens a pull
 * parser with namespace processing off, moves to the first tag and passes it to readRoot. readRoot
 * reads three boolean flags from root and collects each instr child through readInstrument, which
 * decodes its orderInfo child with readOrderInfo. Each read method must start on its own start tag
 * and leaves the parser on the matching end tag, which lets each caller's loop stop at its own end
 * tag. skipElement passes over unknown elements.
 */
package unnamed;

import android.util.Xml;

import com.veldefen.utils.Pair;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InstrumentXmlParser {
	public static final String NAMESPACE = null;
	
	/**
	 * Counts nesting to consume a whole element. For <a><b/></a> entered on a, b raises depth to
	 * 2, its end lowers it to 1, and </a> brings it to 0, leaving the parser on a's end tag.
	 */
	public static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
				case XmlPullParser.END_TAG:
					depth--;
					break;
				case XmlPullParser.START_TAG:
					depth++;
					break;
				default:
					break;
			}
		}
	}
	
	public OrderSettings parse(InputStream in) throws IOException, XmlPullParserException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			parser.nextTag();
			return readRoot(parser);
		} finally {
			in.close();
		}
	}
	
	public final OrderSettings readRoot(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, NAMESPACE, "root");
		final OrderSettings settings= new OrderSettings();
		
		// Boolean.parseBoolean returns false for a missing attribute or any text other than true
		// (case ignored), so absent flags default to off.
		final boolean shownNotice = Boolean.parseBoolean(parser.getAttributeValue(NAMESPACE, "shownNotice"));
		final boolean hedging = Boolean.parseBoolean(parser.getAttributeValue(NAMESPACE, "hedging"));
		final boolean vwap = Boolean.parseBoolean(parser.getAttributeValue(NAMESPACE, "vwap"));
		
		settings.setShownNotice(shownNotice);
		settings.setHedging(hedging);
		settings.setVwap(vwap);
		
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			final String name = parser.getName();
			if (name.equals("instr")) {
				Pair<String, OrderConditions> pair = readInstrument(parser);
				// An instrument without a symbol or a usable orderInfo comes back null and is left
				// out of the map.
				if (pair != null) {
					settings.getInstruments().put(pair.first, pair.second);
				}
			} else {
				skipElement(parser);
			}
		}
		
		parser.require(XmlPullParser.END_TAG, NAMESPACE, "root");
		
		return settings;
	}
	
	public final Pair<String, OrderConditions> readInstrument(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, NAMESPACE, "instr");
		String symbol = parser.getAttributeValue(NAMESPACE, "symbol");
		
		OrderConditions orderConditions = null;
		
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("orderInfo")) {
				try {
					orderConditions = readOrderInfo(parser);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					skipElement(parser);
				}
			} else {
				skipElement(parser);
			}
		}
		parser.require(XmlPullParser.END_TAG, NAMESPACE, "instr");
		
		if (orderConditions != null && symbol != null) {
			return new Pair<String, OrderConditions>(symbol, orderConditions);
		} else {
			return null;
		}
	}
	
	public final OrderConditions readOrderInfo(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, NAMESPACE, "orderInfo");
		
		OrderConditions orderConditions = new OrderConditions();
		
		orderConditions.limitPipsDistance = Double.parseDouble(parser.getAttributeValue(NAMESPACE, "limitPips"));
		orderConditions.stopPipsDistance = Double.parseDouble(parser.getAttributeValue(NAMESPACE, "stopPips"));
		orderConditions.fluctuatePoints = Double.parseDouble(parser.getAttributeValue(NAMESPACE, "fluctuatePoints"));
		
		orderConditions.amount = Double.parseDouble(parser.getAttributeValue(NAMESPACE, "amount"));
		
		orderConditions.hasStopOrder = Boolean.parseBoolean(parser.getAttributeValue(NAMESPACE, "defaultStop"));
		orderConditions.stopPriceAsPips = Boolean.parseBoolean(parser.getAttributeValue(NAMESPACE, "stopInPips"));
		
		orderConditions.hasLimitOrder = Boolean.parseBoolean(parser.getAttributeValue(NAMESPACE, "defaultLimit"));
		orderConditions.limitPriceAsPips = Boolean.parseBoolean(parser.getAttributeValue(NAMESPACE, "limitInPips"));
		
		int trailingTypeCode = Integer.parseInt(parser.getAttributeValue(NAMESPACE, "trailingType"));
		orderConditions.trailingType = TrailingTypeMapper.fromCode(trailingTypeCode);
		
		int pendingDurationCode = Integer.parseInt(parser.getAttributeValue(NAMESPACE, "entryTimeInForceType"));
		orderConditions.pendingDuration = TimeInForceMapper.fromCode(pendingDurationCode);
		
		int marketDurationCode = Integer.parseInt(parser.getAttributeValue(NAMESPACE, "marketTimeInForceType"));
		orderConditions.marketDuration = TimeInForceMapper.fromCode(marketDurationCode);
		
		// orderInfo must be empty: the very next event has to be its end tag, so child elements or
		// whitespace text inside it raise XmlPullParserException.
		parser.next();
		parser.require(XmlPullParser.END_TAG, NAMESPACE, "orderInfo");
		
		return orderConditions;
		
	}
	
	
}
