/*
 * Serializes trading providers as XML: each provider becomes one tradingBroker element whose
 * attributes hold its fields, inside a tradingBrokers element. The file variant adds an optional
 * extra provider, wraps the list in a root element and writes a whole UTF-8 document. The
 * serializer variant writes only the list, so it can go inside a document started elsewhere.
 */
package unnamed;

import android.util.Xml;

import com.veldefen.core.trading.TradingProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes trading providers as the "tradingBrokers" element that TradingProviderParser reads back.
 * Null values are left out.
 */
public class ProviderXmlWriter {

    public static void write(XmlSerializer serializer, List<TradingProvider> providers) throws IOException {
        serializer.startTag("", "tradingBrokers");
        for (TradingProvider provider : providers) {
            serializer.startTag("", "tradingBroker");
            // environment and topBroker are written directly, so they appear on every element even
            // when other attributes are left out.
            serializer.attribute("", "environment", String.valueOf(provider.getEnvironment()));
            attribute(serializer, "providerSource", provider.getSource().name());
            attribute(serializer, "cloudID", provider.getPrefix());
            attribute(serializer, "providerName", provider.getName());
            attribute(serializer, "dataProvider", provider.getUrl(false));
            attribute(serializer, "secondDataProvider", provider.getUrl(true));
            attribute(serializer, "class", provider.getCode());
            attribute(serializer, "displayName", provider.getDisplayName());
            attribute(serializer, "version", provider.getIconPath());
            attribute(serializer, "downloadURL", provider.getPackageName());
            attribute(serializer, "marketsURL", provider.getUnit());
            // Boxed values are written with toString. A null one writes no attribute at all, not
            // an empty string.
            attribute(serializer, "marketsVersion", provider.rating == null ? null : provider.rating.toString());
            attribute(serializer, "maximumAccounts", provider.getOrder() == null ? null : provider.getOrder().toString());
            attribute(serializer, "useSWSFeed", provider.getEnabled() == null ? null : provider.getEnabled().toString());
            attribute(serializer, "useSWSForTrading", provider.available == null ? null : provider.available.toString());
            attribute(serializer, "email", provider.getDescription());
            attribute(serializer, "url", provider.getSummary());
            attribute(serializer, "phone", provider.getLocale());
            attribute(serializer, "info", provider.getLabel());
            attribute(serializer, "properties", provider.getLogoUrl());
            attribute(serializer, "analysesCfg", provider.getNote());
            attribute(serializer, "signalsCfg", provider.getWebsite());
            attribute(serializer, "tradingAccountType", provider.getHost());
            attribute(serializer, "baseInstrumentSearchDir", provider.helpUrl);
            serializer.attribute("", "topBroker", String.valueOf(provider.isVisible()));
            serializer.endTag("", "tradingBroker");
        }
        serializer.endTag("", "tradingBrokers");
    }

    /** Writes the providers, and newProvider when given, to file as the document TradingProviderParser.parse reads. */
    public static void write(File file, List<TradingProvider> providers, TradingProvider newProvider) throws IOException {
        // The list is copied so that appending newProvider leaves the caller's list unchanged; the
        // new provider comes last.
        List<TradingProvider> all = new ArrayList<TradingProvider>(providers);
        if (newProvider != null) {
            all.add(newProvider);
        }
        // Opening the stream replaces any existing content of the file.
        FileOutputStream out = new FileOutputStream(file);
        try {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            // Declares UTF-8 and standalone="yes", matching the encoding set on the output just
            // above.
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "root");
            write(serializer, all);
            serializer.endTag("", "root");
            // Closes any open tags and flushes the serializer before the stream is closed below.
            serializer.endDocument();
        } finally {
            // The stream is closed even when serialization throws, which can leave a partly
            // written file.
            out.close();
        }
    }

    private static void attribute(XmlSerializer serializer, String name, String value) throws IOException {
        if (value != null) {
            serializer.attribute("", name, value);
        }
    }
}
