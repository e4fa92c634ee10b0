/*
 * Parses an XML reply with root r using android.sax listeners and feeds the results into a
 * TradingProvider. Each p element registers an instrument subtype, with its mg, ld and i
 * attributes Base64-decoded first. An instr_search element builds an InstrumentSearchRequest,
 * which the provider then configures, and each nested search_dir adds a direction endpoint to it.
 * All listeners are bound before Xml.parse runs, because the sax listeners must be in place when
 * events arrive.
 */
package unnamed;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Base64;
import android.util.Xml;

import com.veldefen.core.trading.TradingProvider;

import org.xml.sax.SAXException;

public class InstrumentSearchXmlParser {
    public final TradingProvider provider;
    /**
     * Replaced at each instr_search start and read by the search_dir listener; after parsing it
     * holds the last search.
     */
    public InstrumentSearchRequest search;

    public InstrumentSearchXmlParser(TradingProvider provider) {
        this.provider = provider;
    }

    public final void bindInstrSearch(RootElement r) {
        Element e = r.getChild("instr_search");
        e.setStartElementListener(attrs -> {
            search = new InstrumentSearchRequest();
            provider.setSettings(search);

            String val = attrs.getValue("count");
            if(val != null) {
                // Missing attributes leave the request's own values in place; a non-numeric value
                // makes Integer.parseInt throw NumberFormatException.
                search.setCount(Integer.parseInt(val));
            }
            val = attrs.getValue("type");
            if(val != null) {
                search.setType(Integer.parseInt(val));
            }
        });
        bindSearchDir(e);
    }

    public final void bindSearchDir(Element parent) {
        Element e = parent.getChild("search_dir");
        e.setStartElementListener(attrs -> {
            Endpoint endpoint = SearchDirectionParser.parse(attrs, search.getDirection());
            search.addSearchDirection(endpoint);
        });
    }

    public void parse(String xml) throws SAXException {
        RootElement r = new RootElement("r");
        r.getChild("p").setStartElementListener(attrs -> {
            String type = attrs.getValue("v");
            String desc = attrs.getValue("d");

            String name = attrs.getValue("mg");
            String mask = attrs.getValue("id");
            String defFN = attrs.getValue("ld");
            String unit = attrs.getValue("i");
            if(name != null) {
                byte[] mgNameBytes = Base64.decode(name, Base64.DEFAULT);
                // new String turns the decoded bytes into text with the platform default charset.
                name = new String(mgNameBytes);
            }
            if(defFN != null) {
                byte[] fnNameBytes = Base64.decode(defFN, Base64.DEFAULT);
                defFN = new String(fnNameBytes);
            }
            if(unit != null) {
                byte[] unitBytes = Base64.decode(unit, Base64.DEFAULT);
                unit = new String(unitBytes);
            }
            provider.addSubtype(type, desc, name, mask, defFN, unit);
        });
        bindInstrSearch(r);


        Xml.parse(xml, r.getContentHandler());
    }
}
