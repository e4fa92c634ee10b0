package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Reads one "search_dir" element as ConfigXmlWriter2.writeSearchDir writes it: key (host), name
 * (path), mkt (markets joined with ";"), bestOnly and type (-1 when absent).
 */
public class SearchDirectionParser {

    /**
     * directions are the search directions read so far; the new one is returned, not added.
     */
    public static Endpoint parse(Attributes attrs, List<Endpoint> directions) {
        String markets = attrs.getValue("mkt");
        List headers = markets == null || markets.isEmpty() ? new ArrayList() : new ArrayList(Arrays.asList(markets.split(";")));
        String type = attrs.getValue("type");
        int port = type == null ? -1 : Integer.parseInt(type);
        return new Endpoint(attrs.getValue("key"), attrs.getValue("name"), false, headers, null,
                Boolean.parseBoolean(attrs.getValue("bestOnly")), port, 0);
    }
}
