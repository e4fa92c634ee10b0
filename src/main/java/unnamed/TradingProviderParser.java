/*
 * Parses an XML list of brokers into TradingProvider objects using Android SAX element listeners.
 * Each tradingBroker element under root and tradingBrokers becomes one provider, appended to the
 * shared providers list. The constructor's download URL and version stand in for brokers that lack
 * those attributes. parse registers the listener and then streams the document, and because the
 * list is never cleared, providers from repeated calls accumulate.
 */
package unnamed;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.veldefen.core.trading.TradingProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TradingProviderParser {

    public final String downloadUrl;
    public final String version;
    public final List<TradingProvider> providers;

    public TradingProviderParser(String downloadUrl, String version) {
        this.downloadUrl = downloadUrl;
        this.version = version;
        this.providers = new ArrayList<>();
    }

    public void addProvider(TradingProvider provider) {
        providers.add(provider);
    }


    /**
     * Only tradingBroker elements directly inside tradingBrokers under the root are seen. The
     * handler runs once per element start and reads attributes only, not child text.
     */
    public final Element listenForBrokers(RootElement root){
        Element brokerList = root.getChild("tradingBrokers");
        Element broker = brokerList.getChild("tradingBroker");
        broker.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attrs) {
                // The environment attribute is required. If it is missing, parseInt receives null
                // and throws NumberFormatException, which aborts the whole parse.
                int environment = Integer.parseInt(attrs.getValue("environment"));
                String cloudId = attrs.getValue("cloudID");
                String providerName = attrs.getValue("providerName");
                String quoteProviderName = attrs.getValue("dataProvider");
                String quoteProviderName2 = attrs.getValue("secondDataProvider");
                String brokerDisplayName = attrs.getValue("displayName");
                // The version attribute becomes the icon path and downloadURL becomes the package
                // name. When StringUtils2.isBlank reports them blank, each falls back to the
                // constructor's value.
                String iconPackage = attrs.getValue("version");
                if (StringUtils2.isBlank(iconPackage)) {
                    iconPackage = version;
                }
                String packageName = attrs.getValue("downloadURL");
                if (StringUtils2.isBlank(packageName)) {
                    packageName = downloadUrl;
                }
                String className = attrs.getValue("class");
                String factoryMarketURL = attrs.getValue("marketsURL");

                String marketRating = attrs.getValue("marketsVersion");
                // A missing marketsVersion gives null, while a value present but not numeric
                // throws NumberFormatException.
                Float marketRatingValue = marketRating == null ? null : Float.parseFloat(marketRating);


                String strSource = attrs.getValue("providerSource");
                // The providerSource value must exactly match an enum constant, or valueOf throws
                // IllegalArgumentException. If the attribute is missing, DEFAULT is used.
                TradingProvider.Source source = strSource == null ? null : TradingProvider.Source.valueOf(strSource);
                TradingProvider tp = new TradingProvider(
                        source == null ? TradingProvider.Source.DEFAULT : source ,
                        environment, cloudId, providerName, quoteProviderName, quoteProviderName2,
                        className, brokerDisplayName);
                tp.setIconPath(iconPackage);
                tp.setPackageName(packageName);
                tp.setRatingAndUnit(marketRatingValue, factoryMarketURL);
                // Order, enabled and available are set only when the attribute is non-blank.
                // Boolean.parseBoolean treats anything other than "true", in any case, as false.
                String order = attrs.getValue("maximumAccounts");
                if (!StringUtils2.isBlank(order)) {
                    tp.setOrder(Integer.parseInt(order));
                }
                String enabled = attrs.getValue("useSWSFeed");
                if (!StringUtils2.isBlank(enabled)) {
                    tp.setEnabled(Boolean.parseBoolean(enabled));
                }
                String available = attrs.getValue("useSWSForTrading");
                if (!StringUtils2.isBlank(available)) {
                    tp.setAvailable(Boolean.parseBoolean(available));
                }
                // These setters receive the raw attribute values, which are null when an attribute
                // is absent.
                tp.setDescription(attrs.getValue("email"));
                tp.setSummary(attrs.getValue("url"));
                tp.setLocale(attrs.getValue("phone"));
                tp.setLabel(attrs.getValue("info"));
                tp.setLogoUrl(attrs.getValue("properties"));
                tp.setNote(attrs.getValue("analysesCfg"));
                tp.setWebsite(attrs.getValue("signalsCfg"));
                tp.setHost(attrs.getValue("tradingAccountType"));
                tp.setHelpUrl(attrs.getValue("baseInstrumentSearchDir"));
                // A missing topBroker attribute parses as false, so the provider is then marked
                // not visible.
                tp.setVisible(Boolean.parseBoolean(attrs.getValue("topBroker")));
                addProvider(tp);
            }
        });
        return broker;
    }

    /**
     * The document's root element must be named root. The returned list is the parser's own list,
     * so a later parse also changes it.
     */
    public final List<TradingProvider> parse(InputStream stream) throws IOException, SAXException {
        RootElement root = new RootElement("root");
        listenForBrokers(root);
        Xml.parse(stream, Xml.Encoding.UTF_8, root.getContentHandler());
        return providers;
    }
}
