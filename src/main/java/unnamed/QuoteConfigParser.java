/*
 * Parses a quote configuration XML document into a WorkspaceItems list using Android's SAX element
 * helpers. createRootElement wires listeners for config/quotes/quote and, only when updateInfo is
 * non-null, config/update. parseString and parseStream drive the parse and return the shared
 * workspaces list. Each quote start tag builds a new currentWorkspace from its attributes; the
 * matching end tag reads the body text as symbols and appends that item. The list is never
 * cleared, so reusing one parser accumulates items across parses.
 */
package unnamed;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class QuoteConfigParser {

	public WorkspaceItem currentWorkspace;
	public final WorkspaceItems workspaces;
	public final Countable settings;
	public final ItemWrapper updateInfo;
	public final AbstractShortMapper fieldSource;

	/**
	 * Parameter names differ from the fields they fill: ai becomes updateInfo, printer becomes
	 * settings, manager becomes fieldSource.
	 */
	public QuoteConfigParser(ItemWrapper ai, Countable printer, AbstractShortMapper manager) {
		this.settings = printer;
		this.fieldSource = manager;
		this.updateInfo = ai;
		workspaces = new WorkspaceItems();
	}

	public void addWorkspace(WorkspaceItem m) {
		workspaces.add(m);
	}

	public final Element bindQuoteElement(Element container) {
		// Monitor quotes of node
		Element quote = container.getChild("quote");

		quote.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				String quoteName = attributes.getValue("name");
				currentWorkspace = new WorkspaceItem(quoteName, QuoteConfigParser.this.settings);
				// write group name
				String labelName = attributes.getValue("groupName");
				currentWorkspace.setLabel(labelName);
				// write type
				int type = Integer.parseInt(attributes.getValue("type"));
				currentWorkspace.setPriority(type);
				// write decimals
				String decimals = attributes.getValue("decimals");
				if (decimals != null) {
					currentWorkspace.setDecimals(Integer.parseInt(decimals));
				}
				// write visiblity
				String isVisible = attributes.getValue("visible");
				if (isVisible == null) {
					currentWorkspace.setCustom(false);
				} else {
					currentWorkspace.setCustom(!Boolean.parseBoolean(isVisible));
				}
				// write order
				currentWorkspace.setDescription(attributes.getValue("ord"));
				// delay if not null
				String delay = attributes.getValue("delay");
				if (delay != null)
					currentWorkspace.setDelay(Integer.parseInt(delay));
				// currency from mktCode

				currentWorkspace.setCurrency(attributes.getValue("mktCode"));
				// tradingUsername, tradingProviderId

				String name = getDefaultTradingUsername();
				String id = getDefaultTradingProviderId();

				if (StringUtils2.isBlank(id) || StringUtils2.isBlank(name)) {
					name = attributes.getValue("tradingUsername");
					id = attributes.getValue("tradingProviderId");
				}
				String pipDecimals = attributes.getValue("pipDecimals");
				if (pipDecimals != null) {
					int pips = Integer.parseInt(pipDecimals);
					currentWorkspace.setPipDecimals(pips);
				} else {
					// -1 records that the tag had no pipDecimals attribute.
					currentWorkspace.setPipDecimals(-1);
				}
				if (id != null && name != null) {
					currentWorkspace.setAccountRef(id, name);
				}

				// load fields
				String fields = attributes.getValue("fields");
				currentWorkspace.parseProperties(fields, fieldSource);
			}
		});

		quote.setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				// handle symbols
				currentWorkspace.parseKey(body);
				addWorkspace(currentWorkspace);
			}
		});

		return quote;
	}

	/**
	 * Both defaults return null, so the tradingUsername and tradingProviderId attributes are used
	 * unless a subclass overrides these.
	 */
	public String getDefaultTradingUsername() {
		return null;
	}

	public String getDefaultTradingProviderId() {
		return null;
	}

	public final RootElement createRootElement() {
		// create root node of XML
		RootElement config = new RootElement("config");

		// returns "quotes" node
		Element quotes = config.getChild("quotes");

		// monitor quote elements
		bindQuoteElement(quotes);

		if (updateInfo != null) {
			bindUpdateElement(config);
		}
		return config;
	}

	public final Element bindUpdateElement(RootElement config) {
		// Monitor update node
		Element update = config.getChild("update");

		update.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				String lu = attributes.getValue("lastUpdate");
				if (lu != null) {
					// lastUpdate is given in seconds and stored in milliseconds, so "120" becomes
					// 120000. A value of 0 is stored as -1 instead.
					QuoteConfigParser.this.updateInfo.setLastUpdate(Long.parseLong(lu) * 1000);
					if (QuoteConfigParser.this.updateInfo.getLastUpdate() == 0) {
						QuoteConfigParser.this.updateInfo.setLastUpdate(-1);
					}
				}
				// noOfCfgQuotes is parsed only when present; a non-numeric value throws and ends
				// the parse.
				if (attributes.getValue("noOfCfgQuotes") != null) {
					QuoteConfigParser.this.updateInfo.setConfigQuoteCount(Integer.parseInt(attributes.getValue("noOfCfgQuotes")));
				}
			}
		});
		return update;
	}

	/**
	 * Each call builds a fresh root element, but every call returns the same workspaces object.
	 */
	public final WorkspaceItems parseString(String in) throws SAXException {
		// parse
		RootElement root = createRootElement();
		Xml.parse(in, root.getContentHandler());
		return workspaces;
	}

	public final WorkspaceItems parseStream(InputStream stream) throws IOException, SAXException {
		// parse
		RootElement root = createRootElement();
		Xml.parse(stream, Xml.Encoding.UTF_8, root.getContentHandler());
		return workspaces;
	}
	/**
	 * getSettings returns updateInfo, while getUpdateInfo further down returns settings.
	 */
	public static ItemWrapper getSettings(QuoteConfigParser parser) {
		return parser.updateInfo;
	}

	public static WorkspaceItem getCurrentWorkspace(QuoteConfigParser parser) {
		return parser.currentWorkspace;
	}

	public static AbstractShortMapper getFieldSource(QuoteConfigParser parser) {
		return parser.fieldSource;
	}

	public static Countable getUpdateInfo(QuoteConfigParser parser) {
		return parser.settings;
	}

	/**
	 * Replaces the item that the next quote end tag will complete.
	 */
	public static void setCurrentWorkspace(QuoteConfigParser parser, WorkspaceItem m) {
		parser.currentWorkspace = m;
	}
}
