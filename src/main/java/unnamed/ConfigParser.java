/*
 * Builds an android.sax listener tree for a configuration XML document and fills an AppConfig as
 * the SAX events arrive. createConfigRoot registers one bind method per element path, and nests
 * child elements through the Element that each bind method returns. parseConfig runs that tree
 * over a UTF-8 stream and then decodes provider scripts. The listeners share the public fields
 * config, skin, group and feature: a parent element's start listener creates an object and stores
 * it in a field, and the listeners of its nested elements read that field. This works because
 * android.sax fires a child's listener only inside its bound parent.
 */
package unnamed;

import android.graphics.Color;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.sax.TextElementListener;
import android.util.Base64;
import android.util.Xml;

import com.veldefen.core.trading.TradingProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One instance holds the state of one parse at a time. The root start replaces config, and later
 * starts replace skin, group and feature, so two parses running on the same instance at once would
 * write into each other's objects.
 */
public class ConfigParser {

    /**
     * Created fresh by the root config start listener. Every other listener dereferences it, so
     * none can run before a config root has started. parseConfig returns this object.
     */
    public AppConfig config;
    /**
     * Stored from the constructor argument and never reassigned afterwards.
     */
    public final MarketDataContext settings;
    /**
     * The skin whose start listener fired most recently. Every skin-scoped listener (gradients,
     * header, lines, tab bar, material colours and the rest) writes into it, and the skin end
     * listener reads it.
     */
    public ChartStyle skin;
    /**
     * The group most recently started. Nested package elements add themselves to it.
     */
    public SearchSettings group;
    /**
     * The feature most recently started. Nested item elements append to it.
     */
    public Feature feature;

    public ConfigParser(MarketDataContext configs) {
        this.settings = configs;
    }

    /**
     * Writing is delegated to ConfigSerializer, and no parser state is involved.
     */
    public static
    String serializeConfig(
            final AppConfig config
    ) throws IOException {
        return new ConfigSerializer(config).serialize();
    }

    /**
     * Registers feature under the purchase_items element passed in by createConfigRoot. Each start
     * creates a Feature, keeps it in the feature field for nested item listeners, and appends it
     * to the PurchaseItems installed by the enclosing purchase_items start.
     */
    public final Element bindFeature(final Element parent) {
        Element featureElement = parent.getChild("feature");
        featureElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                feature = new Feature();
                // type is written even when absent, which leaves the Feature's type null.
                feature.setType(attributes.getValue("type"));
                if (attributes.getValue("shortId") != null) {
                    // shortId must be a decimal integer. A value such as 12a makes
                    // Integer.parseInt throw NumberFormatException, which propagates out of
                    // Xml.parse and aborts the whole configuration parse.
                    feature.setShortId(Integer.parseInt(attributes.getValue("shortId")));
                }
                if (attributes.getValue("demoId") != null) {
                    feature.setDemoId(attributes.getValue("demoId"));
                }
                if (attributes.getValue("demoPeriod") != null) {
                    feature.setDemoPeriod(attributes.getValue("demoPeriod"));
                }
                // The feature joins whichever PurchaseItems is current. A later purchase_items
                // element replaces that object, and features added here go with it.
                config.getPurchaseItems().addFeature(feature);
            }
        });
        return featureElement;
    }

    /**
     * Only showPhoneTextField is guarded. The other four attributes are written unconditionally,
     * so a gdpr element without them sets those Gdpr values to null.
     */
    public final void bindGdpr(final RootElement root) {
        Element gdprElement = root.getChild("gdpr");
        gdprElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                final String showPhoneTextField = attributes.getValue("showPhoneTextField");
                if (showPhoneTextField != null) {
                    // Boolean.parseBoolean returns true only for "true", ignoring case. Values
                    // such as "yes" or "1" give false.
                    config.getGdpr().setEnabled(Boolean.parseBoolean(showPhoneTextField));
                }

                final String privacyPolicyUrl = attributes.getValue("privacyPolicyUrl");
                // Each remaining attribute goes to the setter paired with it here:
                // privacyPolicyUrl to setName, dpoInfo to setSymbol, controllerInfo to setLabel,
                // processorInfo to setDescription. Code that reads Gdpr must use the same
                // pairings.
                config.getGdpr().setName(privacyPolicyUrl);

                final String dpoInfo = attributes.getValue("dpoInfo");
                config.getGdpr().setSymbol(dpoInfo);

                final String controllerInfo = attributes.getValue("controllerInfo");
                config.getGdpr().setLabel(controllerInfo);

                final String processorInfo = attributes.getValue("processorInfo");
                config.getGdpr().setDescription(processorInfo);
            }
        });
    }

    /**
     * Registers the gradColor child of one gradient element. createConfigRoot calls this once
     * under upGradient and once under downGradient, producing two separate listeners that differ
     * only in the captured gradientName.
     */
    public final Element bindGradient(
            final Element parent,
            final String gradientName
    ) {
        Element gradColor = parent.getChild("gradColor");
        gradColor.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String color = attributes.getValue("color");
                // A gradColor without color adds no item, so it leaves no gap. Each present colour
                // appends one item in document order: three gradColor elements give three items in
                // that order.
                if (color != null) {
                    // upGradient colours go to the skin's inverse gradient and downGradient
                    // colours to its plain gradient. Any other gradientName registers a listener
                    // that stores nothing.
                    if ("upGradient".equals(gradientName)) {
                        skin.getInverseGradient().addItem(ColorUtils.parseHexColor(color));
                    } else if ("downGradient".equals(gradientName)) {
                        skin.getGradient().addItem(ColorUtils.parseHexColor(color));
                    }
                }
            }
        });
        return gradColor;
    }

    /**
     * Registers group under groups. Each start creates a SearchSettings, adds it to the broker
     * profile, and keeps it in the group field for nested package elements. Many attributes fall
     * back to values the enclosing groups element stored on the broker profile. That profile is
     * already filled because the groups start fires before any nested group start.
     */
    public final Element bindGroup(final Element groupsElement) {
        Element groupElement = groupsElement.getChild("group");
        groupElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String name = attributes.getValue("name");
                // name may be null and is handed to the constructor as is.
                group = new SearchSettings(name);
                config.getBrokerProfile().addGroup(group);

                String configUrl = attributes.getValue("config_url");
                if (configUrl != null) {
                    // config_url is stored with setLabel. When it is absent, the group inherits
                    // the config_url from the groups element.
                    group.setLabel(configUrl);
                } else {
                    group.setLabel(config.getBrokerProfile().getConfigUrl());
                }

                String devicePushNotificationProtocol = attributes.getValue("device_push_notification_protocol");
                if (devicePushNotificationProtocol != null) {
                    // Here device_push_notification_protocol is stored with setRank. It must be an
                    // integer and has no fallback to the profile value.
                    group.setRank(Integer.parseInt(devicePushNotificationProtocol));
                }

                String externalLoginUrl = attributes.getValue("external_login_url");
                if (externalLoginUrl != null) {
                    // external_login_url is stored with setReason and inherits the profile's value
                    // when missing.
                    group.setReason(externalLoginUrl);
                } else {
                    group.setReason(config.getBrokerProfile().getExternalLoginUrl());
                }

                String serverUrl = attributes.getValue("server_url");
                if (serverUrl != null) {
                    // server_url is stored with setReference only when present. There is no
                    // fallback, even though groups also records a server_url.
                    group.setReference(serverUrl);
                }

                String useGroup = attributes.getValue("use_group");
                if (useGroup != null) {
                    // use_group and the other boolean attributes below use parseBoolean, so only
                    // "true" in any letter case gives true.
                    group.setPinned(Boolean.parseBoolean(useGroup));
                }

                String showAds = attributes.getValue("showAds");
                if (showAds == null) {
                    // showAds has two sources: the attribute parsed as an int, otherwise the
                    // profile's showAds. bindGroups sets the profile's showAds only when its own
                    // attribute is present.
                    group.setLevel(config.getBrokerProfile().getShowAds());
                } else {
                    group.setLevel(Integer.parseInt(showAds));
                }

                // disable_stats is handled three ways. Absent means the profile value is stored. A
                // value different from the profile's is stored. A value equal to the profile's
                // skips setOrigin entirely. Example: with profile "news", group "news" calls no
                // setter, while group "chart" stores "chart".
                String disableStats = attributes.getValue("disable_stats");
                if (disableStats == null) {
                    group.setOrigin(config.getBrokerProfile().getDisableStats());
                } else if (!disableStats.equals(config.getBrokerProfile().getDisableStats())) {
                    group.setOrigin(disableStats);
                }

                String bannerScreens = attributes.getValue("bannerScreens");
                if (bannerScreens == null) {
                    // bannerScreens follows the same three-way rule through setFilter.
                    group.setFilter(config.getBrokerProfile().getBannerScreens());
                } else if (!bannerScreens.equals(config.getBrokerProfile().getBannerScreens())) {
                    group.setFilter(bannerScreens);
                }

                String interTimeDisplay = attributes.getValue("interTimeDisplay");
                if (interTimeDisplay == null) {
                    // interTimeDisplay and interTimeReload both parse as int and otherwise inherit
                    // the profile's values, stored through setCount and setOffset.
                    group.setCount(config.getBrokerProfile().getInterTimeDisplay());
                } else {
                    group.setCount(Integer.parseInt(interTimeDisplay));
                }

                String interTimeReload = attributes.getValue("interTimeReload");
                if (interTimeReload == null) {
                    group.setOffset(config.getBrokerProfile().getInterTimeReload());
                } else {
                    group.setOffset(Integer.parseInt(interTimeReload));
                }

                String allowIAP = attributes.getValue("allowIAP");
                if (allowIAP == null) {
                    // allowIAP is stored with setActive and falls back to the profile's value.
                    group.setActive(config.getBrokerProfile().getAllowIap());
                } else {
                    group.setActive(Boolean.parseBoolean(allowIAP));
                }

                String alertSessionGroup = attributes.getValue("alertSessionGroup");
                if (alertSessionGroup != null) {
                    // alertSessionGroup has no fallback here, even though groups may carry one.
                    // Without the attribute, setTitle is not called.
                    group.setTitle(alertSessionGroup);
                }

                // The lookup uses the exact key string written here, so an XML attribute spelled
                // any other way is ignored and setDemo is not called.
                String splashScreenAnnouncement = attributes.getValue("splashScreenAnnoucement");
                if (splashScreenAnnouncement != null) {
                    group.setDemo(new Boolean(Boolean.parseBoolean(splashScreenAnnouncement)));
                }

                String showNewsHeadline = attributes.getValue("showNewsHeadline");
                if (showNewsHeadline != null) {
                    // showNewsHeadline is stored with setEnabled and has no fallback.
                    group.setEnabled(Boolean.parseBoolean(showNewsHeadline));
                }
            }
        });
        return groupElement;
    }

    /**
     * Registers groups under the root and fills the broker profile that nested group elements fall
     * back on. The first block of attributes is written unconditionally, so missing ones become
     * null, or false for use_group and stats. The later optional attributes are written only when
     * present and otherwise keep the profile's previous values.
     */
    public final Element bindGroups(RootElement root) {
        Element groupsElement = root.getChild("groups");
        groupsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                config.getBrokerProfile().setConfigDemoUrl(attributes.getValue("config_demo_url"));
                config.getBrokerProfile().setConfigUrl(attributes.getValue("config_url"));
                config.getBrokerProfile().setServerUrl(attributes.getValue("server_url"));
                // Boolean.valueOf(null) returns FALSE, so a missing use_group sets false rather
                // than leaving the profile untouched.
                config.getBrokerProfile().setUseGroup(Boolean.valueOf(attributes.getValue("use_group")));
                config.getBrokerProfile().setName(attributes.getValue("name"));
                config.getBrokerProfile().setRegistrationGroup(attributes.getValue("registration_group"));
                config.getBrokerProfile().setLoginUrl(attributes.getValue("login_url"));
                String protocol = attributes.getValue("device_push_notification_protocol");
                if (protocol != null) {
                    // The integer attributes here (device_push_notification_protocol, qup,
                    // showAds, interTimeDisplay, interTimeReload) throw NumberFormatException on
                    // non-numeric text, which ends the parse.
                    config.getBrokerProfile().setDevicePushProtocol(Integer.parseInt(protocol));
                }
                // parseBoolean(null) is false, so a missing stats attribute also resets stats to
                // false.
                config.getBrokerProfile().setStats(Boolean.parseBoolean(attributes.getValue("stats")));
                config.getBrokerProfile().setAppId(attributes.getValue("appID"));
                config.getBrokerProfile().setExternalLoginUrl(attributes.getValue("external_login_url"));

                String sessionGroup = attributes.getValue("alertSessionGroup");
                if (sessionGroup != null) {
                    config.getBrokerProfile().setAlertSessionGroup(sessionGroup);
                }

                String qup = attributes.getValue("qup");
                if (qup != null) {
                    config.getBrokerProfile().setQup(Integer.parseInt(qup));
                }

                String showAds = attributes.getValue("showAds");
                if (showAds != null) {
                    config.getBrokerProfile().setShowAds(Integer.parseInt(showAds));
                }

                String allowIap = attributes.getValue("allowIAP");
                if (allowIap != null) {
                    config.getBrokerProfile().setAllowIap(Boolean.parseBoolean(allowIap));
                }

                String interTimeDisplay = attributes.getValue("interTimeDisplay");
                if (interTimeDisplay != null) {
                    config.getBrokerProfile().setInterTimeDisplay(Integer.parseInt(interTimeDisplay));
                }

                String interTimeReload = attributes.getValue("interTimeReload");
                if (interTimeReload != null) {
                    config.getBrokerProfile().setInterTimeReload(Integer.parseInt(interTimeReload));
                }

                String disableStats = attributes.getValue("disable_stats");
                if (disableStats != null) {
                    config.getBrokerProfile().setDisableStats(disableStats);
                }

                String bannerScreens = attributes.getValue("bannerScreens");
                if (bannerScreens != null) {
                    config.getBrokerProfile().setBannerScreens(bannerScreens);
                }

                String disclaimerType = attributes.getValue("disclaimer_type");
                if (disclaimerType != null) {
                    config.getBrokerProfile().setDisclaimerType(disclaimerType);
                }
            }
        });
        return groupsElement;
    }

    /**
     * Writes the current skin's margin style: foreColor to setTop, backColor to setWidth,
     * fontColor to setColor. Values are hex digits without the leading # because the code adds it.
     * For example "80FF0000" becomes 0x80FF0000, while "red" makes Color.parseColor throw
     * IllegalArgumentException.
     */
    public final Element bindHeaderSkin(final Element parentElement) {
        Element headerSkinElement = parentElement.getChild("headerskin");
        headerSkinElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String foreColor = attributes.getValue("foreColor");
                if (foreColor != null) {
                    skin.getMarginStyle().setTop(Color.parseColor("#" + foreColor));
                }

                String backColor = attributes.getValue("backColor");
                if (backColor != null) {
                    skin.getMarginStyle().setWidth(Color.parseColor("#" + backColor));
                }

                String fontColor = attributes.getValue("fontColor");
                if (fontColor != null) {
                    skin.getMarginStyle().setColor(Color.parseColor("#" + fontColor));
                }
            }
        });
        return headerSkinElement;
    }

    /**
     * Registers host under hosts as a text listener but returns the hosts element, not the host
     * element. The empty start callback is required by TextElementListener, and the body arrives
     * in end.
     */
    public final Element bindHosts(RootElement root) {
        Element hostsElement = root.getChild("hosts");
        Element hostElement = hostsElement.getChild("host");
        hostElement.setTextElementListener(new TextElementListener() {
            @Override
            public void start(Attributes attributes) {
            }

            @Override
            public void end(String body) {
                // Each host's text body is appended to the host list in document order, duplicates
                // included.
                config.getHostList().addHost(body);
                // The first host is the path of the session's packet channel.
                if (config.getBrokerProfile().getPath() == null) {
                    config.getBrokerProfile().setPath(body);
                }
            }
        });
        return hostsElement;
    }

    /**
     * Fills the current skin's counts object from lines: oddBackColor to setRight, evenBackColor
     * to setLeft, normalFontColor to setTop, timeFontColor to setExtra, separator to setEnd,
     * newsSeparator to setStart, quoteColor to setBottom. These colours go through
     * ColorUtils.parseHexColor, not Color.parseColor.
     */
    public final Element bindLines(Element parentElement) {
        Element linesElement = parentElement.getChild("lines");
        linesElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String oddBackColor = attributes.getValue("oddBackColor");
                if (oddBackColor != null) {
                    skin.getCounts().setRight(ColorUtils.parseHexColor(oddBackColor));
                }

                String evenBackColor = attributes.getValue("evenBackColor");
                if (evenBackColor != null) {
                    skin.getCounts().setLeft(ColorUtils.parseHexColor(evenBackColor));
                }

                String normalFontColor = attributes.getValue("normalFontColor");
                if (normalFontColor != null) {
                    skin.getCounts().setTop(ColorUtils.parseHexColor(normalFontColor));
                }

                String timeFontColor = attributes.getValue("timeFontColor");
                if (timeFontColor != null) {
                    skin.getCounts().setExtra(ColorUtils.parseHexColor(timeFontColor));
                }

                String separatorColor = attributes.getValue("separator");
                if (separatorColor != null) {
                    skin.getCounts().setEnd(ColorUtils.parseHexColor(separatorColor));
                }

                String newsSeparator = attributes.getValue("newsSeparator");
                if (newsSeparator != null) {
                    skin.getCounts().setStart(ColorUtils.parseHexColor(newsSeparator));
                }

                String quoteColor = attributes.getValue("quoteColor");
                if (quoteColor != null) {
                    skin.getCounts().setBottom(ColorUtils.parseHexColor(quoteColor));
                }
            }
        });
        return linesElement;
    }

    /**
     * Each Material 3 role is stored through the setter (or, for inverseOnSurface, the field)
     * paired with it below, not through a setter of the same name. Keep each pairing intact when
     * editing either side.
     */
    public final Element bindMaterial3Colors(Element parent) {
        Element m3Colors = parent.getChild("material3colors");

        m3Colors.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Every role writes into the single object returned by getFont. A second
                // material3colors element in the same skin therefore overwrites only the roles it
                // names, and the omitted roles keep their earlier values.
                LayoutParams colors = skin.getFont();

                String background = attributes.getValue("background");
                if (background != null) {
                    colors.setAnchorX(Color.parseColor("#" + background));
                }
                String onBackground = attributes.getValue("onBackground");
                if (onBackground != null) {
                    colors.setAnchorY(Color.parseColor("#" + onBackground));
                }
                String primary = attributes.getValue("primary");
                if (primary != null) {
                    colors.setCellWidth(Color.parseColor("#" + primary));
                }
                String onPrimary = attributes.getValue("onPrimary");
                if (onPrimary != null) {
                    colors.setCellHeight(Color.parseColor("#" + onPrimary));
                }
                String primaryContainer = attributes.getValue("primaryContainer");
                if (primaryContainer != null) {
                    colors.setColumnSpan(Color.parseColor("#" + primaryContainer));
                }
                String onPrimaryContainer = attributes.getValue("onPrimaryContainer");
                if (onPrimaryContainer != null) {
                    colors.setRowSpan(Color.parseColor("#" + onPrimaryContainer));
                }
                String secondary = attributes.getValue("secondary");
                if (secondary != null) {
                    colors.setPaddingTop(Color.parseColor("#" + secondary));
                }
                String onSecondary = attributes.getValue("onSecondary");
                if (onSecondary != null) {
                    colors.setPaddingBottom(Color.parseColor("#" + onSecondary));
                }
                String secondaryContainer = attributes.getValue("secondaryContainer");
                if (secondaryContainer != null) {
                    colors.setPaddingLeft(Color.parseColor("#" + secondaryContainer));
                }
                String onSecondaryContainer = attributes.getValue("onSecondaryContainer");
                if (onSecondaryContainer != null) {
                    colors.setPaddingRight(Color.parseColor("#" + onSecondaryContainer));
                }
                String tertiary = attributes.getValue("tertiary");
                if (tertiary != null) {
                    colors.setMarginTop(Color.parseColor("#" + tertiary));
                }
                String onTertiary = attributes.getValue("onTertiary");
                if (onTertiary != null) {
                    colors.setMarginBottom(Color.parseColor("#" + onTertiary));
                }
                String tertiaryContainer = attributes.getValue("tertiaryContainer");
                if (tertiaryContainer != null) {
                    colors.setMarginLeft(Color.parseColor("#" + tertiaryContainer));
                }
                String onTertiaryContainer = attributes.getValue("onTertiaryContainer");
                if (onTertiaryContainer != null) {
                    colors.setMarginRight(Color.parseColor("#" + onTertiaryContainer));
                }
                String error = attributes.getValue("error");
                if (error != null) {
                    colors.setBorderTop(Color.parseColor("#" + error));
                }
                String onError = attributes.getValue("onError");
                if (onError != null) {
                    colors.setBorderBottom(Color.parseColor("#" + onError));
                }
                String errorContainer = attributes.getValue("errorContainer");
                if (errorContainer != null) {
                    colors.setBorderLeft(Color.parseColor("#" + errorContainer));
                }
                String onErrorContainer = attributes.getValue("onErrorContainer");
                if (onErrorContainer != null) {
                    colors.setBorderRight(Color.parseColor("#" + onErrorContainer));
                }
                String surface = attributes.getValue("surface");
                if (surface != null) {
                    colors.setOffsetX(Color.parseColor("#" + surface));
                }
                String onSurface = attributes.getValue("onSurface");
                if (onSurface != null) {
                    colors.setOffsetY(Color.parseColor("#" + onSurface));
                }
                String surfaceContainer = attributes.getValue("surfaceContainer");
                if (surfaceContainer != null) {
                    colors.setZIndex(Color.parseColor("#" + surfaceContainer));
                }
                String surfaceVariant = attributes.getValue("surfaceVariant");
                if (surfaceVariant != null) {
                    colors.setScrollX(Color.parseColor("#" + surfaceVariant));
                }
                String onSurfaceVariant = attributes.getValue("onSurfaceVariant");
                if (onSurfaceVariant != null) {
                    colors.setScrollY(Color.parseColor("#" + onSurfaceVariant));
                }
                String inversePrimary = attributes.getValue("inversePrimary");
                if (inversePrimary != null) {
                    colors.setMaxWidth(Color.parseColor("#" + inversePrimary));
                }
                String inverseSurface = attributes.getValue("inverseSurface");
                if (inverseSurface != null) {
                    colors.setMaxHeight(Color.parseColor("#" + inverseSurface));
                }
                String inverseOnSurface = attributes.getValue("inverseOnSurface");
                if (inverseOnSurface != null) {
                    colors.minWidth = Color.parseColor("#" + inverseOnSurface);
                }
                String scrim = attributes.getValue("scrim");
                if (scrim != null) {
                    colors.setMinHeight(Color.parseColor("#" + scrim));
                }
                String shadow = attributes.getValue("shadow");
                if (shadow != null) {
                    colors.setWeight(Color.parseColor("#" + shadow));
                }
                String outline = attributes.getValue("outline");
                if (outline != null) {
                    colors.setGridRow(Color.parseColor("#" + outline));
                }
                String outlineVariant = attributes.getValue("outlineVariant");
                if (outlineVariant != null) {
                    colors.setGridColumn(Color.parseColor("#" + outlineVariant));
                }
            }
        });

        return m3Colors;
    }

    /**
     * The four paddings are parsed as int and set only when present.
     */
    public final Element bindNews(Element parentElement) {
        Element newsElement = parentElement.getChild("news");
        newsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                NewsStyle newsStyle = skin.getScale();
                String topPadding = attributes.getValue("topPadding");
                if (topPadding != null) {
                    newsStyle.setTopPadding(Integer.parseInt(topPadding));
                }
                String bottomPadding = attributes.getValue("bottomPadding");
                if (bottomPadding != null) {
                    newsStyle.setBottomPadding(Integer.parseInt(bottomPadding));
                }
                String leftPadding = attributes.getValue("leftPadding");
                if (leftPadding != null) {
                    newsStyle.setLeftPadding(Integer.parseInt(leftPadding));
                }
                String rightPadding = attributes.getValue("rightPadding");
                if (rightPadding != null) {
                    newsStyle.setRightPadding(Integer.parseInt(rightPadding));
                }
                // imageAlign is written unconditionally, so an absent imageAlign sets null on the
                // news style.
                newsStyle.setImageAlign(attributes.getValue("imageAlign"));
            }
        });
        return newsElement;
    }

    /**
     * Registers package under group, plus the config_url and chartdb children of package. The
     * one-element array holds the package being parsed, because anonymous listeners can capture
     * only an effectively final local. The package start fills the slot and the child listeners
     * read it; they fire only inside a package, after its start.
     */
    public final void bindPackage(final Element groupElement) {
        Element packageElement = groupElement.getChild("package");
        final GroupPackage[] parsingPackage = new GroupPackage[1];
        packageElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                parsingPackage[0] = new GroupPackage();
                parsingPackage[0].setFeatureType(attributes.getValue("featureType"));
                // The package joins the most recently started group, which is the group that
                // encloses it.
                group.addItem(parsingPackage[0]);
            }
        });
        Element packageResource = packageElement.getChild("config_url");
        packageResource.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // This config_url is a child element of package, separate from the config_url
                // attribute on group and groups. Its three values may each be null.
                parsingPackage[0].setUrl(attributes.getValue("url"));
                parsingPackage[0].setPushProtocol(attributes.getValue("device_push_notification_protocol"));
                parsingPackage[0].setVersion(attributes.getValue("version"));
            }
        });
        Element chartDbElement = packageElement.getChild("chartdb");
        chartDbElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // The package's chartdb takes url as key and version as value, like the root
                // chartdb but without a demo variant.
                KeyValueHolder chartDb = new KeyValueHolder();
                chartDb.setKey(attributes.getValue("url"));
                chartDb.setValue(attributes.getValue("version"));
                parsingPackage[0].setChartDb(chartDb);
            }
        });
    }

    /**
     * Each item under feature becomes a FeatureItem on the feature field. id and expireIn are
     * stored as strings and are null when absent.
     */
    public final void bindItem(final Element featureElement) {
        Element itemElement = featureElement.getChild("item");
        itemElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                FeatureItem item = new FeatureItem();
                item.setId(attributes.getValue("id"));
                item.setExpireIn(attributes.getValue("expireIn"));
                feature.addItem(item);
            }
        });
    }

    /**
     * Each purchase_items start installs a new PurchaseItems on config, so a second purchase_items
     * element replaces the first along with every category and feature it gathered. The nested
     * category and feature listeners add to whichever object is current.
     */
    public final Element bindPurchaseItems(final RootElement root) {
        Element purchaseItems = root.getChild("purchase_items");
        purchaseItems.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                PurchaseItems tmp = new PurchaseItems();
                tmp.setDaysToAnnounce(attributes.getValue("daysToAnnounce"));
                tmp.setServer(attributes.getValue("server"));
                config.setPurchaseItems(tmp);
            }
        });
        return purchaseItems;
    }

    /**
     * Builds a new Quote2 on every ribbon start and stores it with skin.setSource, so a ribbon
     * style never merges with an earlier one. Attributes absent here keep the fresh Quote2's own
     * values.
     */
    public final Element bindRibbon(Element parentElement) {
        Element ribbonElement = parentElement.getChild("ribbon");
        ribbonElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String normalFontColor = attributes.getValue("normalFontColor");
                Quote2 ribbonStyle = new Quote2();
                if (normalFontColor != null) {
                    ribbonStyle.setHigh(Color.parseColor("#" + normalFontColor));
                }
                String smallFontColor = attributes.getValue("smallFontColor");
                if (smallFontColor != null) {
                    ribbonStyle.setLow(Color.parseColor("#" + smallFontColor));
                }

                String bannerHeight = attributes.getValue("bannerHeight");
                if (bannerHeight != null) {
                    // bannerHeight must be an integer and is stored through setPrecision.
                    // bannerPosition is stored through setSymbol.
                    ribbonStyle.setPrecision(Integer.parseInt(bannerHeight));
                }

                String bannerPosition = attributes.getValue("bannerPosition");
                if (bannerPosition != null) {
                    ribbonStyle.setSymbol(bannerPosition);
                }

                String fontNormal = attributes.getValue("fontNormal");
                if (fontNormal != null) {
                    // Fonts are written as name|size, and the pipe is escaped because split takes
                    // a regular expression. Example: "Sans|14.5" gives the name Sans and size
                    // 14.5f. A value with no pipe yields a one-element array, and reading font[1]
                    // then throws ArrayIndexOutOfBoundsException.
                    String[] font = fontNormal.split("\\|");
                    Font2 style = new Font2(font[0]);
                    String fontSize = font[1];
                    if (fontSize != null) {
                        style.setSize(Float.parseFloat(fontSize));
                    }
                    ribbonStyle.setBid(style);
                }
                String fontSmall = attributes.getValue("fontSmall");
                if (fontSmall != null) {
                    String[] font = fontSmall.split("\\|");
                    Font2 style = new Font2(font[0]);
                    String fontSize = font[1];
                    if (fontSize != null) {
                        style.setSize(Float.parseFloat(fontSize));
                    }
                    ribbonStyle.setAsk(style);
                }

                String bannerColor = attributes.getValue("bannerColor");
                if (bannerColor != null) {
                    // bannerColor is stored through setLastPrice, normalFontColor through setHigh
                    // and smallFontColor through setLow.
                    ribbonStyle.setLastPrice(Color.parseColor("#" + bannerColor));
                }

                skin.setSource(ribbonStyle);
            }
        });
        return ribbonElement;
    }

    /**
     * Builds the whole listener tree before any parsing. The bind calls only register callbacks,
     * and the events later fire in document order. The return values carry the nesting: skin under
     * skins, gradColor under each gradient, group under groups, package under group, chartSkin
     * under chartdb, category and feature under purchase_items, item under feature. A wrong parent
     * would bind a listener to a path the document never reaches.
     */
    public final RootElement createConfigRoot() {
        RootElement root = new RootElement("config");
        root.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new AppConfig per root start means each parse begins from empty state. The
                // root start precedes every other event, which every other listener relies on.
                config = new AppConfig();

                float defaultVersion = config.getDefaultVersion();

                String versionStr = attributes.getValue("version");
                String versionStrUser = attributes.getValue("versionUser");
                String versionStrDemo = attributes.getValue("versionDemo");

                // All three version attributes are required. Float.parseFloat throws
                // NullPointerException for a missing one and NumberFormatException for text such
                // as "v2", and either ends the parse.
                float version = Float.parseFloat(versionStr);
                float versionUser = Float.parseFloat(versionStrUser);
                float versionDemo = Float.parseFloat(versionStrDemo);
                // The file's version may not equal the AppConfig default, and the comparison is
                // exact float equality. With a default of 2.5, both "2.5" and "2.50" are rejected
                // while "2.51" passes.
                if (version == defaultVersion) {
                    throw new IllegalArgumentException(
                            "The version " + version + " from the configuration file matches the default version." +
                                    "");
                }

                // The versions are stored only after the check, so a rejected file leaves no
                // version on the new config.
                config.setVersion(version);
                config.setVersionUser(versionUser);
                config.setVersionDemo(versionDemo);
            }
        });
        bindApp(root);

        // bindSkins returns the skins element and bindSkin binds skin under it. Every skin-scoped
        // bind below receives that skin element as its parent.
        Element skinElement = bindSkin(bindSkins(root));
        bindGradient(bindUpGradient(skinElement), "upGradient");
        bindGradient(bindDownGradient(skinElement), "downGradient");
        bindHeaderSkin(skinElement);
        bindControls(skinElement);
        bindLines(skinElement);
        bindAlerts(skinElement);
        bindChart(skinElement);
        bindActionBar(skinElement);
        bindButton(skinElement);
        bindTabBar(skinElement);
        bindTrading(skinElement);
        bindStudies(skinElement);
        bindCalendar(skinElement);
        bindAnalysis(skinElement);
        bindNews(skinElement);
        bindRibbon(skinElement);
        bindWidget(skinElement);
        bindMaterial3Colors(skinElement);

        bindHosts(root);
        Element groupsElement = bindGroups(root);
        Element groupElement = bindGroup(groupsElement);
        bindPackage(groupElement);
        bindTutorials(root);
        // chartSkin is bound under the root chartdb element that bindChartDb returns.
        bindChartSkin(bindChartDb(root));
        Element purchaseItemsElement = bindPurchaseItems(root);
        bindCategory(purchaseItemsElement);
        Element featureElement = bindFeature(purchaseItemsElement);
        bindItem(featureElement);
        // adUnits and gdpr are direct children of the root.
        bindAdUnits(root);

        bindGdpr(root);

        // The anonymous TradingProviderParser forwards each provider it reports into config's
        // provider list, which loadProviderScripts walks after the parse. Its listeners attach to
        // the same root.
        new TradingProviderParser("default", "0.0") {
            @Override
            public void addProvider(TradingProvider provider) {
                config.addProvider(provider);
            }
        }.listenForBrokers(root);
        return root;
    }

    /**
     * Each skin element creates a ChartStyle, registers it in the skins list at once, and makes it
     * the target of every nested skin listener until the next skin starts. Attributes map onto
     * setters with different names, such as backgroundcolor to setFlags, foregroundcolor to
     * setWeight and containercolor to setLowerLimit, and each is set only when present.
     */
    public final Element bindSkin(Element parentElement) {
        Element skinElement = parentElement.getChild("skin");
        skinElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                skin = new ChartStyle();
                config.getSkins().addSkin(skin);
                String skinName = attributes.getValue("name");
                if (skinName != null) {
                    skin.setTheme(skinName);
                }

                final String backgroundcolor = attributes.getValue("backgroundcolor");
                if (backgroundcolor != null) {
                    skin.setFlags(ColorUtils.parseHexColor(backgroundcolor));
                }
                final String foregroundcolor = attributes.getValue("foregroundcolor");
                if (foregroundcolor != null) {
                    skin.setWeight(ColorUtils.parseHexColor(foregroundcolor));
                }
                final String up = attributes.getValue("up");
                if (up != null) {
                    skin.setUpColor(ColorUtils.parseHexColor(up));
                }
                final String down = attributes.getValue("down");
                if (down != null) {
                    skin.setDownColor(ColorUtils.parseHexColor(down));
                }
                final String containercolor = attributes.getValue("containercolor");
                if (containercolor != null) {
                    skin.setLowerLimit(ColorUtils.parseHexColor(containercolor));
                }
                final String shadowcolor = attributes.getValue("shadowcolor");
                if (shadowcolor != null) {
                    skin.setUpperLimit(ColorUtils.parseHexColor(shadowcolor));
                }

                final String viewpagercolor = attributes.getValue("viewpagercolor");
                if (viewpagercolor != null) {
                    skin.setMidColor(ColorUtils.parseHexColor(viewpagercolor));
                }
                final String buttoncolor = attributes.getValue("buttoncolor");
                if (buttoncolor != null) {
                    skin.setDefaultColor(ColorUtils.parseHexColor(buttoncolor));
                }
                final String crosshairtextcolor = attributes.getValue("crosshairtextcolor");
                if (crosshairtextcolor != null) {
                    skin.setLabelColor(ColorUtils.parseHexColor(crosshairtextcolor));
                }

                final String crosshairbgcolor = attributes.getValue("crosshairbgcolor");
                if (crosshairbgcolor != null) {
                    skin.setGridColor(ColorUtils.parseHexColor(crosshairbgcolor));
                }

                final String switchthumbchecked = attributes.getValue("switchthumbchecked");
                if (switchthumbchecked != null) {
                    skin.setFillColor(ColorUtils.parseHexColor(switchthumbchecked));
                }

                final String switchthumbunchecked = attributes.getValue("switchthumbunchecked");
                if (switchthumbunchecked != null) {
                    skin.setMinColor(ColorUtils.parseHexColor(switchthumbunchecked));
                }

                final String switchtrack = attributes.getValue("switchtrack");
                if (switchtrack != null) {
                    skin.setMaxColor(ColorUtils.parseHexColor(switchtrack));
                }

                final String viewpagerselectedcolor = attributes.getValue("viewpagerselectedcolor");
                if (viewpagerselectedcolor != null) {
                    skin.setHighColor(ColorUtils.parseHexColor(viewpagerselectedcolor));
                }
                final String displayName = attributes.getValue("displayname");
                if (displayName != null) {
                    skin.setLabel(displayName);
                }
            }
        });
        // The end listener runs after all nested elements of this skin. The tab bar fallback
        // therefore sees both the tabBar and actionBar values, whichever comes first in the
        // document.
        skinElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Without a tab bar colour the tab bar takes its colours from the action bar.
                if (skin.getTicks().getFillColor() == Color.TRANSPARENT) {
                    ColorScheme colors = skin.getScheme();
                    skin.getTicks().setFillColor(colors.getPrimaryColor());
                    skin.getTicks().setTextColor(colors.getTextColor());
                    skin.getTicks().setBackgroundColor(colors.getBackgroundColor());
                    skin.getTicks().setGridColor(colors.getDarkColor());
                    skin.getTicks().setLineColor(colors.getLightColor());
                }
            }
        });
        return skinElement;
    }

    /**
     * The default attribute names the default skin. It is stored only when present and is not
     * checked against the names of the skins that follow.
     */
    public final Element bindSkins(final RootElement root) {
        Element skinsElement = root.getChild("skins");
        skinsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String name = attributes.getValue("default");
                if (name != null) {
                    config.getSkins().setDefaultSkin(name);
                }
            }
        });
        return skinsElement;
    }

    /**
     * colors is required: a missing attribute makes split throw NullPointerException. The value is
     * split on commas without trimming, and String.split drops trailing empty pieces, so
     * "FF0000,00FF00," gives two colours. The new list replaces the skin's levels.
     */
    public final Element bindStudies(Element parentElement) {
        Element studiesElement = parentElement.getChild("studies");
        studiesElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String colorsValue = attributes.getValue("colors");

                String[] colors = colorsValue.split(",");
                List<Integer> colorList = new ArrayList<Integer>();
                for (int i = 0; i < colors.length; i++) {
                    colorList.add(ColorUtils.parseHexColor(colors[i]));
                }
                skin.setLevels(colorList);
            }
        });
        return studiesElement;
    }

    /**
     * Writes the current skin's ticks object. If its fill is still Color.TRANSPARENT when the skin
     * ends, the end listener overwrites fill, text, background, grid and line with action bar
     * colours, discarding values set here except the border colour from tabStateColor.
     */
    public final Element bindTabBar(Element parentElement) {
        Element tabBarElement = parentElement.getChild("tabBar");
        tabBarElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String tabBarColor = attributes.getValue("tabBarColor");
                if (tabBarColor != null) {
                    skin.getTicks().setFillColor(Color.parseColor("#" + tabBarColor));
                }

                String tabFontColor = attributes.getValue("tabBarFontColor");
                if (tabFontColor != null) {
                    skin.getTicks().setTextColor(Color.parseColor("#" + tabFontColor));
                }

                String tabIconColor = attributes.getValue("tabIconColor");
                if (tabIconColor != null) {
                    skin.getTicks().setLineColor(Color.parseColor("#" + tabIconColor));
                }

                String tabIconSecondaryColor = attributes.getValue("tabIconSecondaryColor");
                if (tabIconSecondaryColor != null) {
                    skin.getTicks().setGridColor(Color.parseColor("#" + tabIconSecondaryColor));
                }

                String tabSeparatorColor = attributes.getValue("tabSeparatorColor");
                if (tabSeparatorColor != null) {
                    skin.getTicks().setBackgroundColor(Color.parseColor("#" + tabSeparatorColor));
                }

                String tabStateColor = attributes.getValue("tabStateColor");
                if (tabStateColor != null) {
                    skin.getTicks().setBorderColor(Color.parseColor("#" + tabStateColor));
                }
            }
        });
        return tabBarElement;
    }

    /**
     * Legend colours are written only for values other than the exact string 00000000. That string
     * and a missing attribute both leave the legend colour as it was.
     */
    public final Element bindTrading(Element parentElement) {
        Element tradingElement = parentElement.getChild("trading");
        if (tradingElement != null) {
            tradingElement.setStartElementListener(new StartElementListener() {
                @Override
                public void start(Attributes attributes) {
                    String normalFontColor = attributes.getValue("normalFontColor");
                    if (normalFontColor != null && !normalFontColor.equals("00000000")) {
                        skin.getLegend().setTextColor(Color.parseColor("#" + normalFontColor));
                    }

                    String spreadFontColor = attributes.getValue("spreadFontColor");
                    if (spreadFontColor != null && !spreadFontColor.equals("00000000")) {
                        skin.getLegend().setBorderColor(Color.parseColor("#" + spreadFontColor));
                    }

                    String spreadBackgroundColor = attributes.getValue("spreadBackgroundColor");
                    if (spreadBackgroundColor != null && !spreadBackgroundColor.equals("00000000")) {
                        skin.getLegend().setFillColor(Color.parseColor("#" + spreadBackgroundColor));
                    }
                }
            });
        }
        return tradingElement;
    }

    /**
     * tutorials_url and version are stored as the key and value of the config's tutorials holder,
     * each null when absent.
     */
    public final void bindTutorials(RootElement root) {
        Element tutorialsElement = root.getChild("tutorials");

        tutorialsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                config.getTutorials().setKey(attributes.getValue("tutorials_url"));
                config.getTutorials().setValue(attributes.getValue("version"));
            }
        });
    }

    /**
     * Each upGradient start adds a NamedIntList named upGradient to the current skin before any of
     * its gradColor children fire.
     */
    public final Element bindUpGradient(final Element skinElement) {
        Element colorElement = skinElement.getChild("upGradient");
        colorElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                skin.addGradient(new NamedIntList("upGradient"));
            }
        });
        return colorElement;
    }

    /**
     * A new WidgetStyle per widget element replaces the skin's style cache. Fonts use the same
     * name|size format as the ribbon, read here from fontNormal, fontHeader and detailFont, with
     * the same failure when the pipe is missing.
     */
    public final Element bindWidget(Element parentElement) {
        Element widgetElement = parentElement.getChild("widget");
        widgetElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String widgetColor = attributes.getValue("foreColor");
                WidgetStyle style = new WidgetStyle();
                if (widgetColor != null) {
                    style.setForeColor(Color.parseColor("#" + widgetColor));
                }
                String oddBackColor = attributes.getValue("oddBackColor");
                if (oddBackColor != null) {
                    style.setOddBackColor(Color.parseColor("#" + oddBackColor));
                }
                String evenBackColor = attributes.getValue("evenBackColor");
                if (evenBackColor != null) {
                    style.setEvenBackColor(Color.parseColor("#" + evenBackColor));
                }
                String detailFontForeColor = attributes.getValue("detailFontForeColor");
                if (detailFontForeColor != null) {
                    style.setDetailForeColor(Color.parseColor("#" + detailFontForeColor));
                }
                String fontNormal = attributes.getValue("fontNormal");
                if (fontNormal != null) {
                    String[] font = fontNormal.split("\\|");
                    Font2 style1 = new Font2(font[0]);
                    String fontSize = font[1];
                    if (fontSize != null) {
                        style1.setSize(Float.parseFloat(fontSize));
                    }
                    style.setFontNormal(style1);
                }
                String fontHeader = attributes.getValue("fontHeader");
                if (fontHeader != null) {
                    String[] font = fontHeader.split("\\|");
                    Font2 style1 = new Font2(font[0]);
                    String fontSize = font[1];
                    if (fontSize != null) {
                        style1.setSize(Float.parseFloat(fontSize));
                    }
                    style.setFontHeader(style1);
                }
                String fontDetail = attributes.getValue("detailFont");
                if (fontDetail != null) {
                    String[] font = fontDetail.split("\\|");
                    Font2 style1 = new Font2(font[0]);
                    String fontSize = font[1];
                    if (fontSize != null) {
                        style1.setSize(Float.parseFloat(fontSize));
                    }
                    style.setDetailFont(style1);
                }

                skin.setStyleCache(style);
            }
        });
        return widgetElement;
    }

    /**
     * Appends the id of one adaptiveBanner element, passing a missing id on as null.
     * bindAdaptiveBanner hands this method to the banner element as its start listener.
     */
    public final void applyAdaptiveBanner(Attributes attributes) {
        String id = attributes.getValue("id");
        config.getAdUnits().addAdaptiveBannerId(id);
    }

    /**
     * Builds a fresh listener tree on every call, parses the stream as UTF-8, then decodes
     * provider scripts. This order is required because providers exist in config only after
     * Xml.parse has run their listeners. An exception thrown by any listener, such as
     * NumberFormatException, propagates out of Xml.parse, and no config is returned.
     */
    public AppConfig parseConfig(InputStream is) throws IOException, SAXException {
        RootElement root = createConfigRoot();
        Xml.parse(is, Xml.Encoding.UTF_8, root.getContentHandler());

        loadProviderScripts();
        return config;
    }

    /**
     * Walks the providers collected during the parse, in list order. Each one whose logo value is
     * not blank gets that value decoded and parsed by an InstrumentSearchXmlParser bound to that
     * same provider.
     */
    public final void loadProviderScripts() throws SAXException {
        List<TradingProvider> providers = config.getProviders();
        for (int i = 0; i < providers.size(); i++) {
            TradingProvider provider = providers.get(i);
            String logo = provider.getLogoUrl();
            // Non-blank values are Base64 documents that are parsed into the provider.
            if (!StringUtils2.isBlank(logo)) {
                // Flag 0 is Base64.DEFAULT. Text that is not valid Base64 makes Base64.decode
                // throw IllegalArgumentException.
                byte[] scriptData = Base64.decode(logo, 0);
                // new String(bytes) uses the platform default charset, which is UTF-8 on Android.
                String script = new String(scriptData);
                InstrumentSearchXmlParser parser =
                        new InstrumentSearchXmlParser(provider);
                // Anything the nested parse throws propagates to the caller of parseConfig, and
                // the remaining providers are left unparsed.
                parser.parse(script);
            }
        }
    }

    /**
     * Fills the skin's colour scheme, which the skin end listener copies into the tab bar when no
     * tab bar fill is set. actionBarColor goes to primary, actionBarFontColor to text, iconColor
     * to light, stateColor to muted, iconSecondaryColor to dark and abSeparatorColor to
     * background.
     */
    public final Element bindActionBar(Element parent) {
        Element actionBar = parent.getChild("actionBar");

        actionBar.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String actionBarColor = attributes.getValue("actionBarColor");
                if (actionBarColor != null) {
                    skin.getScheme().setPrimaryColor(Color.parseColor("#" + actionBarColor));
                }
                String actionBarFontColor = attributes.getValue("actionBarFontColor");
                if (actionBarFontColor != null) {
                    skin.getScheme().setTextColor(Color.parseColor("#" + actionBarFontColor));
                }
                String iconColor = attributes.getValue("iconColor");
                if (iconColor != null) {
                    skin.getScheme().setLightColor(Color.parseColor("#" + iconColor));
                }
                String stateColor = attributes.getValue("stateColor");
                if (stateColor != null) {
                    skin.getScheme().setMutedColor(Color.parseColor("#" + stateColor));
                }
                String iconSecondaryColor = attributes.getValue("iconSecondaryColor");
                if (iconSecondaryColor != null) {
                    skin.getScheme().setDarkColor(Color.parseColor("#" + iconSecondaryColor));
                }
                String abSeparatorColor = attributes.getValue("abSeparatorColor");
                if (abSeparatorColor != null) {
                    skin.getScheme().setBackgroundColor(Color.parseColor("#" + abSeparatorColor));
                }
            }
        });

        return actionBar;
    }

    /**
     * Registers one listener per ad unit child name, and the captured adUnitName picks the target.
     * startTradingNew alone accumulates, adding one TradingTemplate per element. The others set a
     * single id, so with two banner elements the last id wins. A name outside this chain registers
     * a listener that stores nothing.
     */
    public final void bindAdUnit(Element adUnits, final String adUnitName) {
        Element element = adUnits.getChild(adUnitName);
        element.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String id = attributes.getValue("id");
                if ("startTrading".equals(adUnitName)) {
                    config.getAdUnits().setStartTrading(id);
                } else if ("startTradingNew".equals(adUnitName)) {
                    TradingTemplate template = new TradingTemplate();
                    template.setTemplateId(attributes.getValue("templateId"));
                    template.setId(id);
                    config.getAdUnits().addStartTradingNew(template);
                } else if ("banner".equals(adUnitName)) {
                    config.getAdUnits().setBanner(id);
                } else if ("mediumBanner".equals(adUnitName)) {
                    config.getAdUnits().setMediumBanner(id);
                } else if ("interstitial".equals(adUnitName)) {
                    config.getAdUnits().setInterstitial(id);
                } else if ("innerArticleBanner".equals(adUnitName)) {
                    config.getAdUnits().setInnerArticleBanner(id);
                }
            }
        });
    }

    /**
     * The empty start listener on adUnits stores nothing. The order of the calls below does not
     * matter because each one registers a distinct child path.
     */
    public final void bindAdUnits(RootElement item) {
        Element adUnits = item.getChild("adUnits");
        adUnits.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
            }
        });
        bindAdUnit(adUnits, "startTrading");
        bindAdUnit(adUnits, "banner");
        bindAdUnit(adUnits, "innerArticleBanner");
        bindAdUnit(adUnits, "interstitial");
        bindAdaptiveListBanners(adUnits);
        bindAdUnit(adUnits, "mediumBanner");
        bindAdUnit(adUnits, "startTradingNew");
    }

    /**
     * adaptiveBanner is bound only under adaptiveListBanners, so an adaptiveBanner placed directly
     * under adUnits reaches no listener.
     */
    public final void bindAdaptiveBanner(Element parentElement) {
        Element bannerElement = parentElement.getChild("adaptiveBanner");
        bannerElement.setStartElementListener(this::applyAdaptiveBanner);
    }

    /**
     * The no-op listener on the list element stores nothing; the nested banners carry the ids.
     */
    public final void bindAdaptiveListBanners(Element element) {
        Element listElement = element.getChild("adaptiveListBanners");
        listElement.setStartElementListener(attributes -> { });
        bindAdaptiveBanner(listElement);
    }

    /**
     * unreadcolor is passed to ColorUtils.parseHexColor without a null check, unlike the optional
     * attributes elsewhere, and the result becomes the skin's accent colour.
     */
    public final Element bindAlerts(Element parentElement) {
        Element alertElement = parentElement.getChild("alerts");
        alertElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String unreadColor = attributes.getValue("unreadcolor");
                skin.setAccentColor(ColorUtils.parseHexColor(unreadColor));
            }
        });
        return alertElement;
    }

    /**
     * supportColor goes to the up colour and resistanceColor to the down colour of the skin's
     * animation object. lastColor goes to its line colour and pivotColor to its background, each
     * only when present.
     */
    public final Element bindAnalysis(Element parentElement) {
        Element analysisElement = parentElement.getChild("analysis");
        analysisElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String lastColor = attributes.getValue("lastColor");
                if (lastColor != null) {
                    skin.getAnimation().setLineColor(ColorUtils.parseHexColor(lastColor));
                }
                String pivotColor = attributes.getValue("pivotColor");
                if (pivotColor != null) {
                    skin.getAnimation().setBackgroundColor(ColorUtils.parseHexColor(pivotColor));
                }
                String resistanceColor = attributes.getValue("resistanceColor");
                if (resistanceColor != null) {
                    skin.getAnimation().setDownColor(ColorUtils.parseHexColor(resistanceColor));
                }
                String supportColor = attributes.getValue("supportColor");
                if (supportColor != null) {
                    skin.getAnimation().setUpColor(ColorUtils.parseHexColor(supportColor));
                }
            }
        });
        return analysisElement;
    }

    /**
     * app is a direct child of the root. versioncode is parsed as int and forceUpdate as boolean,
     * each set only when present.
     */
    public final Element bindApp(RootElement root) {
        Element appElement = root.getChild("app");
        appElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                final String versionCode = attributes.getValue("versioncode");
                if (versionCode != null) {
                    config.setVersionCode(Integer.parseInt(versionCode));
                }
                String force = attributes.getValue("forceUpdate");
                if (force != null) {
                    config.setForceUpdate(Boolean.parseBoolean(force));
                }
            }
        });
        return appElement;
    }

    /**
     * roundButtonColor is the only attribute read. It is stored on the skin's overlay only when
     * present.
     */
    public final Element bindButton(Element parentElement) {
        Element buttonElement = parentElement.getChild("button");
        buttonElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {

                String roundButtonColor = attributes.getValue("roundButtonColor");
                if (roundButtonColor != null) {
                    skin.getOverlay().setButtonColor(ColorUtils.parseHexColor(roundButtonColor));
                }
            }
        });
        return buttonElement;
    }

    /**
     * Six optional colours go onto skin.getShadow() through same-named setters, parsed by
     * ColorUtils.parseHexColor.
     */
    public final Element bindCalendar(Element parentElement) {
        Element calendarElement = parentElement.getChild("calendar");
        calendarElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String mediumForeColor = attributes.getValue("mediumForeColor");
                if (mediumForeColor != null) {
                    skin.getShadow().setMediumForeColor(ColorUtils.parseHexColor(mediumForeColor));
                }
                String lowForeColor = attributes.getValue("lowForeColor");
                if (lowForeColor != null) {
                    skin.getShadow().setLowForeColor(ColorUtils.parseHexColor(lowForeColor));
                }
                String highForeColor = attributes.getValue("highForeColor");
                if (highForeColor != null) {
                    skin.getShadow().setHighForeColor(ColorUtils.parseHexColor(highForeColor));
                }
                String mediumColor = attributes.getValue("mediumColor");
                if (mediumColor != null) {
                    skin.getShadow().setMediumColor(ColorUtils.parseHexColor(mediumColor));
                }
                String lowColor = attributes.getValue("lowColor");
                if (lowColor != null) {
                    skin.getShadow().setLowColor(ColorUtils.parseHexColor(lowColor));
                }
                String highColor = attributes.getValue("highColor");
                if (highColor != null) {
                    skin.getShadow().setHighColor(ColorUtils.parseHexColor(highColor));
                }
            }
        });
        return calendarElement;
    }

    /**
     * features is required and is split on commas into the category's items. "chart,news" gives
     * [chart, news], an empty string gives one empty item, and a missing attribute throws
     * NullPointerException. Categories join the current PurchaseItems and are lost if a later
     * purchase_items element replaces it.
     */
    public final Element bindCategory(Element featureGroups) {
        Element category = featureGroups.getChild("category");
        category.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String type = attributes.getValue("type");
                NamedItems category = new NamedItems(type);
                String features = attributes.getValue("features");
                ArrayList<String> featuresList = new ArrayList<String>();
                String[] splitted = features.split(",");
                for (int i = 0; i < splitted.length; i++) {
                    featuresList.add(splitted[i]);
                }
                category.setItems(featuresList);
                config.getPurchaseItems().addCategory(category);
            }
        });
        return category;
    }

    /**
     * Each chartSkin inside the root chartdb appends one entry, in document order. Its name, url
     * and version may each be null.
     */
    public final void bindChartSkin(Element chartSkinParentElement) {
        Element chartSkinElement = chartSkinParentElement.getChild("chartSkin");
        chartSkinElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                CacheEntry2 cacheEntry = new CacheEntry2();
                cacheEntry.setName(attributes.getValue("name"));
                cacheEntry.setUrl(attributes.getValue("url"));
                cacheEntry.setVersion(attributes.getValue("version"));
                config.addChartSkin(cacheEntry);
            }
        });
    }

    /**
     * When demo_url is absent, the demo chart db is the very same KeyValueHolder object as the
     * main one, so a later change through either reference shows in both. With demo_url present, a
     * separate holder takes demo_url and demo_version.
     */
    public final Element bindChartDb(RootElement root) {
        Element chartdb = root.getChild("chartdb");
        chartdb.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                KeyValueHolder chartdb = new KeyValueHolder();
                chartdb.setKey(attributes.getValue("url"));
                chartdb.setValue(attributes.getValue("version"));

                String demoUrl = attributes.getValue("demo_url");
                if (demoUrl != null) {
                    KeyValueHolder demoChartdb = new KeyValueHolder();
                    demoChartdb.setKey(attributes.getValue("demo_url"));
                    demoChartdb.setValue(attributes.getValue("demo_version"));
                    config.setDemoChartDb(demoChartdb);
                } else {
                    config.setDemoChartDb(chartdb);
                }

                config.setChartDb(chartdb);
            }
        });
        return chartdb;
    }

    /**
     * alertColor and defaultLineColor are stored on skin.getSizing() only when present.
     */
    public final Element bindChart(Element parentElement) {
        Element chartElement = parentElement.getChild("chart");
        chartElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String alertColor = attributes.getValue("alertColor");
                if (alertColor != null) {
                    skin.getSizing().setAlertColor(ColorUtils.parseHexColor(alertColor));
                }
                String defaultLineColor = attributes.getValue("defaultLineColor");
                if (defaultLineColor != null) {
                    skin.getSizing().setDefaultLineColor(ColorUtils.parseHexColor(defaultLineColor));
                }
            }
        });
        return chartElement;
    }

    /**
     * Eight optional colours go onto skin.getTooltip(), each through Color.parseColor with an
     * added # prefix, so each value must be 6 or 8 hex digits.
     */
    public final Element bindControls(Element parentElement) {
        Element controlsElement = parentElement.getChild("controls");
        controlsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {

                ControlColors colors = skin.getTooltip();
                String dialogBackground = attributes.getValue("dialogBackground");
                if (dialogBackground != null) {
                    colors.setDialogBackground(Color.parseColor("#" + dialogBackground));
                }
                String searchBackground = attributes.getValue("searchBackground");
                if (searchBackground != null) {
                    colors.setSearchBackground(Color.parseColor("#" + searchBackground));
                }
                String dropdownBackground = attributes.getValue("dropdownBackground");
                if (dropdownBackground != null) {
                    colors.setDropdownBackground(Color.parseColor("#" + dropdownBackground));
                }
                String dropdownItemBackground = attributes.getValue("dropdownItemBackground");
                if (dropdownItemBackground != null) {
                    colors.setDropdownItemBackground(Color.parseColor("#" + dropdownItemBackground));
                }
                String expandableGroupBackground = attributes.getValue("expandableGroupBackground");
                if (expandableGroupBackground != null) {
                    colors.setExpandableGroupBackground(Color.parseColor("#" + expandableGroupBackground));
                }
                String radioCheckedBackground = attributes.getValue("radioCheckedBackground");
                if (radioCheckedBackground != null) {
                    colors.setRadioCheckedBackground(Color.parseColor("#" + radioCheckedBackground));
                }
                String radioUncheckedBackground = attributes.getValue("radioUncheckedBackground");
                if (radioUncheckedBackground != null) {
                    colors.setRadioUncheckedBackground(Color.parseColor("#" + radioUncheckedBackground));
                }
                String moreButtonColor = attributes.getValue("moreButtonColor");
                if (moreButtonColor != null) {
                    colors.setMoreButtonColor(Color.parseColor("#" + moreButtonColor));
                }
            }
        });
        return controlsElement;
    }

    /**
     * Each downGradient start adds a NamedIntList named downGradient to the current skin before
     * any of its gradColor children fire, mirroring bindUpGradient.
     */
    public final Element bindDownGradient(Element skinElement) {
        Element colorElement = skinElement.getChild("downGradient");
        colorElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                skin.addGradient(new NamedIntList("downGradient"));
            }
        });
        return colorElement;
    }

}
