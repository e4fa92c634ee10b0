/*
 * Turns an in-memory AppConfig into one XML string. serialize() creates a pull-parser serializer
 * writing into a StringWriter and opens a config root carrying three version attributes. It then
 * calls the section writers in a fixed order (app, skins, groups, tutorials, chart db, purchase
 * items, ad units, hosts, GDPR, providers), closes the root and returns the text. Every section
 * writer shares the serializer field and expects serialize() to have set it and left the root
 * element open for the section to nest in. Optional values are mostly skipped when null or zero
 * rather than written empty, and some lists are flattened into comma-separated attribute strings.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class ConfigSerializer {
    /**
     * Source of every value written; assigned once in the constructor and only read afterwards.
     */
    public final AppConfig config;
    /**
     * Stays null until serialize() assigns a fresh serializer, so the write methods only work when
     * called from within serialize(), after the root tag has been opened.
     */
    public XmlSerializer serializer;

    public ConfigSerializer(AppConfig config) {
        super();
        this.config = config;
    }

    /**
     * Always writes an adUnits element, even when it ends up empty; each single ad unit becomes a
     * child element with one id attribute and is written only when its id is non-null.
     */
    public final void writeAdUnits() throws IOException {
        this.serializer.startTag("", "adUnits");
        AdUnits adUnits = this.config.getAdUnits();
        if (adUnits.getStartTradingId() != null) {
            this.serializer.startTag("", "startTrading");
            this.serializer.attribute("", "id", adUnits.getStartTradingId());
            this.serializer.endTag("", "startTrading");
        }

        if (adUnits.getBannerId() != null) {
            this.serializer.startTag("", "banner");
            this.serializer.attribute("", "id", adUnits.getBannerId());
            this.serializer.endTag("", "banner");
        }

        if (adUnits.getInnerArticleBannerId() != null) {
            this.serializer.startTag("", "innerArticleBanner");
            this.serializer.attribute("", "id", adUnits.getInnerArticleBannerId());
            this.serializer.endTag("", "innerArticleBanner");
        }

        if (adUnits.getInterstitialId() != null) {
            this.serializer.startTag("", "interstitial");
            this.serializer.attribute("", "id", adUnits.getInterstitialId());
            this.serializer.endTag("", "interstitial");
        }

        if (adUnits.getMediumBannerId() != null) {
            this.serializer.startTag("", "mediumBanner");
            this.serializer.attribute("", "id", adUnits.getMediumBannerId());
            this.serializer.endTag("", "mediumBanner");
        }

        // A null list skips the whole adaptiveListBanners wrapper, but an empty list still
        // produces an empty wrapper element; each entry becomes an adaptiveBanner child in list
        // order.
        List bannerIds = adUnits.getAdaptiveBannerIds();
        if (bannerIds != null) {
            this.serializer.startTag("", "adaptiveListBanners");

            for (Object item : bannerIds) {
                String adaptiveBanner = (String) item;
                this.serializer.startTag("", "adaptiveBanner");
                this.serializer.attribute("", "id", adaptiveBanner);
                this.serializer.endTag("", "adaptiveBanner");
            }

            this.serializer.endTag("", "adaptiveListBanners");
        }

        // The only ad unit with two attributes: the id and the template id both come from the same
        // startTradingNew object, read twice.
        if (adUnits.getStartTradingNew() != null) {
            this.serializer.startTag("", "startTradingNew");
            this.serializer.attribute("", "id", adUnits.getStartTradingNew().getId());
            this.serializer.attribute("", "templateId", adUnits.getStartTradingNew().getTemplateId());
            this.serializer.endTag("", "startTradingNew");
        }

        this.serializer.endTag("", "adUnits");
    }

    /**
     * The app element carries only attributes: versioncode is omitted when the code is null, while
     * forceUpdate is always present as "true" or "false".
     */
    public final void writeApp() throws IOException {
        this.serializer.startTag("", "app");
        if (this.config.getVersionCode() != null) {
            this.serializer.attribute("", "versioncode", this.config.getVersionCode().toString());
        }

        this.serializer.attribute("", "forceUpdate", String.valueOf(this.config.isForceUpdate()));
        this.serializer.endTag("", "app");
    }

    /**
     * Attributes on chartdb must all be written before the first chartSkin child, because a pull
     * serializer accepts attributes only while the start tag is still open; moving the skin loop
     * above would make the attribute calls fail.
     */
    public final void writeChartDb() throws IOException {
        this.serializer.startTag("", "chartdb");
        KeyValueHolder chartDb = this.config.getChartDb();
        KeyValueHolder demoChartDb = this.config.getDemoChartDb();
        // The main chart db pair is written as a unit when the holder exists, while the demo pair
        // below checks its key and value separately, so a demo URL can appear without a demo
        // version.
        if (chartDb != null) {
            this.serializer.attribute("", "url", chartDb.getKey());
            this.serializer.attribute("", "version", chartDb.getValue());
        }

        if (demoChartDb != null) {
            if (demoChartDb.getKey() != null) {
                this.serializer.attribute("", "demo_url", demoChartDb.getKey());
            }

            if (demoChartDb.getValue() != null) {
                this.serializer.attribute("", "demo_version", demoChartDb.getValue());
            }
        }

        List chartSkins = this.config.getChartSkins();

        // Each chart skin entry becomes one chartSkin child with name, url and version, in list
        // order; the list element is cast and re-fetched for each attribute.
        for (int index = 0; index < chartSkins.size(); ++index) {
            this.serializer.startTag("", "chartSkin");
            this.serializer.attribute("", "name", ((CacheEntry2) chartSkins.get(index)).getName());
            this.serializer.attribute("", "url", ((CacheEntry2) chartSkins.get(index)).getUrl());
            this.serializer.attribute("", "version", ((CacheEntry2) chartSkins.get(index)).getVersion());
            this.serializer.endTag("", "chartSkin");
        }

        this.serializer.endTag("", "chartdb");
    }

    /**
     * Unlike most sections, the gdpr element is omitted entirely when there is no GDPR item,
     * instead of being written empty.
     */
    public final void writeGdpr() throws IOException {
        ConfigItem gdpr = this.config.getGdpr();
        if (gdpr != null) {
            this.serializer.startTag("", "gdpr");
            // The enabled flag is always written as "true" or "false"; the four text attributes
            // that follow are each added only when non-null.
            this.serializer.attribute("", "showPhoneTextField", String.valueOf(gdpr.isEnabled()));
            if (gdpr.getName() != null) {
                this.serializer.attribute("", "privacyPolicyUrl", gdpr.getName());
            }

            if (gdpr.getSymbol() != null) {
                this.serializer.attribute("", "dpoInfo", gdpr.getSymbol());
            }

            if (gdpr.getLabel() != null) {
                this.serializer.attribute("", "controllerInfo", gdpr.getLabel());
            }

            if (gdpr.getDescription() != null) {
                this.serializer.attribute("", "processorInfo", gdpr.getDescription());
            }

            this.serializer.endTag("", "gdpr");
        }
    }

    /**
     * Writes the broker profile's settings as attributes of groups, then one group child per
     * broker. All profile attributes come first, because attributes cannot be added once a child
     * element has started.
     */
    public final void writeGroups() throws IOException {
        BrokerProfile profile = this.config.getBrokerProfile();
        this.serializer.startTag("", "groups");
        // Numeric and boolean profile values go through String.valueOf, so they are always
        // present; text values such as the URLs and name are passed as they are.
        this.serializer.attribute("", "qup", String.valueOf(profile.getQup()));
        this.serializer.attribute("", "stats", String.valueOf(profile.getStats()));
        this.serializer.attribute("", "config_demo_url", profile.getConfigDemoUrl());
        this.serializer.attribute("", "config_url", profile.getConfigUrl());
        this.serializer.attribute("", "server_url", profile.getServerUrl());
        this.serializer.attribute("", "name", profile.getName());
        this.serializer.attribute("", "use_group", String.valueOf(profile.getUseGroup()));
        this.serializer.attribute("", "registration_group", profile.getRegistrationGroup());
        this.serializer.attribute("", "device_push_notification_protocol", String.valueOf(profile.getDevicePushNotificationProtocol()));
        // Login URLs are optional and are only added when set.
        if (profile.getLoginUrl() != null) {
            this.serializer.attribute("", "login_url", profile.getLoginUrl());
        }

        if (profile.getExternalLoginUrl() != null) {
            this.serializer.attribute("", "external_login_url", profile.getExternalLoginUrl());
        }

        this.serializer.attribute("", "showAds", String.valueOf(profile.getShowAds()));
        this.serializer.attribute("", "interTimeDisplay", String.valueOf(profile.getInterTimeDisplay()));
        this.serializer.attribute("", "interTimeReload", String.valueOf(profile.getInterTimeReload()));
        this.serializer.attribute("", "allowIAP", String.valueOf(profile.getAllowIap()));
        if (profile.getBannerScreens() != null) {
            this.serializer.attribute("", "bannerScreens", profile.getBannerScreens());
        }

        if (profile.getDisableStats() != null) {
            this.serializer.attribute("", "disable_stats", profile.getDisableStats());
        }

        if (profile.getDisclaimerType() != null) {
            this.serializer.attribute("", "disclaimer_type", profile.getDisclaimerType());
        }

        if (profile.getAlertSessionGroup() != null) {
            this.serializer.attribute("", "alertSessionGroup", profile.getAlertSessionGroup());
        }

        // Each broker becomes a group element whose attributes reuse the profile attribute names;
        // several are written only when they differ from the profile value, so a reader can fall
        // back to the groups-level value.
        for (SearchSettings group : (List<SearchSettings>) profile.getBrokers()) {
            this.serializer.startTag("", "group");
            // Reference comparison: only values that are not the profile's own are written
            if ((group.getLabel() != null) && (group.getLabel() != profile.getConfigUrl())) {
                this.serializer.attribute("", "config_url", group.getLabel());
            }

            if ((group.getReason() != null) && (group.getReason() != profile.getExternalLoginUrl())) {
                this.serializer.attribute("", "external_login_url", group.getReason());
            }

            // server_url is written whenever set, with no comparison against the profile's server
            // URL.
            if (group.getReference() != null) {
                this.serializer.attribute("", "server_url", group.getReference());
            }

            // These five values are always written; the booleans and numbers become strings
            // through String.valueOf.
            this.serializer.attribute("", "name", group.getType());
            this.serializer.attribute("", "use_group", String.valueOf(group.isPinned()));
            this.serializer.attribute("", "device_push_notification_protocol", String.valueOf(group.getRank()));
            this.serializer.attribute("", "showAds", String.valueOf(group.getLevel()));
            this.serializer.attribute("", "allowIAP", String.valueOf(group.isActive()));
            // A zero count is treated as absent, so interTimeDisplay is omitted; for example a
            // count of 30 is written as "30", a count of 0 leaves the attribute out.
            if (group.getCount() != 0) {
                this.serializer.attribute("", "interTimeDisplay", String.valueOf(group.getCount()));
            }

            // Same rule as the count: an offset of 0 omits interTimeReload.
            if (group.getOffset() != 0) {
                this.serializer.attribute("", "interTimeReload", String.valueOf(group.getOffset()));
            }

            // Compared by content with equals, unlike the identity checks above: an origin "x" is
            // dropped when the profile's disable_stats is also "x", and is written when the
            // profile value is null, since equals(null) is false.
            if ((group.getOrigin() != null) && !group.getOrigin().equals(profile.getDisableStats())) {
                this.serializer.attribute("", "disable_stats", group.getOrigin());
            }

            // Same content comparison against the profile's banner screens.
            if ((group.getFilter() != null) && !group.getFilter().equals(profile.getBannerScreens())) {
                this.serializer.attribute("", "bannerScreens", group.getFilter());
            }

            // Same content comparison against the profile's alert session group.
            if ((group.getTitle() != null) && !group.getTitle().equals(profile.getAlertSessionGroup())) {
                this.serializer.attribute("", "alertSessionGroup", group.getTitle());
            }

            // The demo value is written through its toString form.
            if (group.getDemo() != null) {
                this.serializer.attribute("", "splashScreenAnnoucement", group.getDemo().toString());
            }

            this.serializer.attribute("", "showNewsHeadline", String.valueOf(group.isEnabled()));
            // Packages are written as child elements, so this call must come after the last
            // attribute of the group element.
            if ((group.getItems() != null)) {
                this.writeGroupPackages(group);
            }

            this.serializer.endTag("", "group");
        }

        this.serializer.endTag("", "groups");
    }

    /**
     * Writes each host string as the text content of its own host element, keeping list order; an
     * empty host list gives an empty hosts element.
     */
    public final void writeHosts() throws IOException {
        this.serializer.startTag("", "hosts");
        ArrayList hosts = this.config.getHostList().getHosts();

        String host;
        // The endTag in the loop's update clause runs after each body, so each host element is
        // closed before the next one is opened.
        for(Iterator iterator = hosts.iterator(); iterator.hasNext(); this.serializer.endTag("", "host")) {
            host = (String)iterator.next();
            this.serializer.startTag("", "host");
            this.serializer.text(host);
        }

        this.serializer.endTag("", "hosts");
    }

    /**
     * Writes one item child per feature item, with id and expireIn attributes. It is called from
     * writePurchaseItems after the feature's own attributes, while the feature tag is still open.
     */
    public final void writeFeatureItems(Feature feature) throws IOException {
        List items = feature.getItems();

        for(int index = 0; index < items.size(); ++index) {
            this.serializer.startTag("", "item");
            this.serializer.attribute("", "id", ((FeatureItem)items.get(index)).getId());
            this.serializer.attribute("", "expireIn", ((FeatureItem)items.get(index)).getExpireIn());
            this.serializer.endTag("", "item");
        }

    }

    /**
     * Each package becomes a package element with an optional featureType attribute and two child
     * elements, config_url and chartdb. Both children are always written, even when all of their
     * attributes are null.
     */
    public final void writeGroupPackages(SearchSettings group) throws IOException {
        for (GroupPackage groupPackage : (List<GroupPackage>) group.getItems()) {
            this.serializer.startTag("", "package");
            if (groupPackage.getFeatureType() != null) {
                this.serializer.attribute("", "featureType", groupPackage.getFeatureType());
            }

            // config_url is an element here, not an attribute: its url, protocol and version
            // attributes are each optional.
            this.serializer.startTag("", "config_url");
            if (groupPackage.getConfigUrl() != null) {
                this.serializer.attribute("", "url", groupPackage.getConfigUrl());
            }

            if (groupPackage.getDevicePushNotificationProtocol() != null) {
                this.serializer.attribute("", "device_push_notification_protocol", groupPackage.getDevicePushNotificationProtocol());
            }

            if (groupPackage.getConfigVersion() != null) {
                this.serializer.attribute("", "version", groupPackage.getConfigVersion());
            }

            this.serializer.endTag("", "config_url");
            this.serializer.startTag("", "chartdb");
            // Only the key and value of the package's chart db holder are null-checked; the holder
            // itself is expected to exist for every package.
            if (groupPackage.getChartDb().getKey() != null) {
                this.serializer.attribute("", "url", groupPackage.getChartDb().getKey());
            }

            if (groupPackage.getChartDb().getValue() != null) {
                this.serializer.attribute("", "version", groupPackage.getChartDb().getValue());
            }

            this.serializer.endTag("", "chartdb");
            this.serializer.endTag("", "package");
        }
    }

    /**
     * Writes the purchase_items element with optional attributes, then one category child per
     * category and one feature child per feature, in that order.
     */
    public final void writePurchaseItems() throws IOException {
        this.serializer.startTag("", "purchase_items");
        PurchaseItems purchaseItems = this.config.getPurchaseItems();
        // The server attribute is tied to daysToAnnounce: both are written only when
        // daysToAnnounce is set.
        if (purchaseItems != null && purchaseItems.getDaysToAnnounce() != null) {
            String daysToAnnounce = purchaseItems.getDaysToAnnounce();
            this.serializer.attribute("", "daysToAnnounce", daysToAnnounce);
            this.serializer.attribute("", "server", purchaseItems.getServer());
        }

        List items = purchaseItems.getCategories();

        int index;
        for(index = 0; index < items.size(); ++index) {
            this.serializer.startTag("", "category");
            this.serializer.attribute("", "type", ((NamedItems)items.get(index)).getName());
            List features = ((NamedItems)items.get(index)).getItems();
            // Joins the category's feature names with commas. The first is appended bare and each
            // later one with a leading comma, so ["a", "b", "c"] becomes "a,b,c".
            StringBuilder builder = new StringBuilder();
            builder.append((String)features.get(0));

            for(int featureIndex = 1; featureIndex < features.size(); ++featureIndex) {
                builder.append("," + (String)features.get(featureIndex));
            }

            this.serializer.attribute("", "features", builder.toString());
            this.serializer.endTag("", "category");
        }

        items = purchaseItems.getFeatures();

        // Each feature writes its type and numeric shortId always, and its demo id and demo period
        // only when present.
        for(index = 0; index < items.size(); ++index) {
            this.serializer.startTag("", "feature");
            Feature feature = (Feature)items.get(index);
            this.serializer.attribute("", "type", feature.getType());
            this.serializer.attribute("", "shortId", String.valueOf(feature.getShortId()));
            if (feature.getDemoId() != null) {
                this.serializer.attribute("", "demoId", feature.getDemoId());
            }

            if (feature.getDemoPeriod() != null) {
                this.serializer.attribute("", "demoPeriod", feature.getDemoPeriod());
            }

            // Feature items are nested as children, so they must follow all of the feature's
            // attributes.
            this.writeFeatureItems(feature);
            this.serializer.endTag("", "feature");
        }

        this.serializer.endTag("", "purchase_items");
    }

    /**
     * Writes one skin element per chart style under a skins element that names the default skin.
     * Each skin gets colour attributes, then a fixed sequence of child sections. button,
     * gradients, lines, alerts, headerskin, controls, material3colors, chart, actionBar, tabBar,
     * calendar and analysis are always written; news, widget, ribbon, trading and studies are
     * optional.
     */
    public final void writeSkins() throws IOException {
        Skins skins = this.config.getSkins();
        List skinList = skins.getSkinList();
        this.serializer.startTag("", "skins");
        this.serializer.attribute("", "default", skins.getDefaultSkin());
        Iterator iterator = skinList.iterator();

        while(iterator.hasNext()) {
            ChartStyle style = (ChartStyle)iterator.next();
            this.serializer.startTag("", "skin");
            this.serializer.attribute("", "name", style.getTheme());
            // The display name is optional; the style's theme is always written as the name.
            if (style.getLabel() != null) {
                this.serializer.attribute("", "displayname", style.getLabel());
            }

            // Colours are written either through ColorUtils.toHexArgb on an int value or through
            // the style's own pre-formatted hex getters.
            this.serializer.attribute("", "backgroundcolor", ColorUtils.toHexArgb(style.getFlags()));
            this.serializer.attribute("", "foregroundcolor", style.getWeightHex());
            this.serializer.attribute("", "up", style.getUpColorHex());
            this.serializer.attribute("", "down", style.getDownColorHex());
            this.serializer.attribute("", "containercolor", style.getLowerLimitHex());
            this.serializer.attribute("", "shadowcolor", style.getUpperLimitHex());
            this.serializer.attribute("", "viewpagercolor", style.getMidColorResolvedHex());
            this.serializer.attribute("", "viewpagerselectedcolor", style.getHighColorResolvedHex());
            this.serializer.attribute("", "buttoncolor", style.getDefaultColorHex());
            this.serializer.attribute("", "crosshairtextcolor", style.getLabelColorHex());
            this.serializer.attribute("", "crosshairbgcolor", style.getGridColorHex());
            this.serializer.attribute("", "switchthumbchecked", style.getFillColorHex());
            // A colour of 0 is treated as unset, so switchthumbunchecked and switchtrack are left
            // out rather than written as a zero colour.
            if (style.minColor != 0) {
                this.serializer.attribute("", "switchthumbunchecked", style.getMinColorHex());
            }

            if (style.maxColor != 0) {
                this.serializer.attribute("", "switchtrack", style.getMaxColorHex());
            }

            // All remaining colour attributes of the skin element have been written by now; from
            // here on only child elements follow.
            this.serializer.startTag("", "button");
            this.serializer.attribute("", "roundButtonColor", ColorUtils.toHexArgb(style.getOverlay().getColor()));
            this.serializer.endTag("", "button");
            // upGradient is filled from the inverse gradient and downGradient from the gradient.
            // Each entry becomes a gradColor child in list order, formatted with toHexRgb rather
            // than the toHexArgb used elsewhere.
            this.serializer.startTag("", "upGradient");
            List gradientColors = style.getInverseGradient().getItems();

            int index;
            for(index = 0; index < gradientColors.size(); ++index) {
                this.serializer.startTag("", "gradColor");
                this.serializer.attribute("", "color", ColorUtils.toHexRgb((Integer)gradientColors.get(index)));
                this.serializer.endTag("", "gradColor");
            }

            this.serializer.endTag("", "upGradient");
            this.serializer.startTag("", "downGradient");
            gradientColors = style.getGradient().getItems();

            for(index = 0; index < gradientColors.size(); ++index) {
                this.serializer.startTag("", "gradColor");
                this.serializer.attribute("", "color", ColorUtils.toHexRgb((Integer)gradientColors.get(index)));
                this.serializer.endTag("", "gradColor");
            }

            this.serializer.endTag("", "downGradient");
            this.serializer.startTag("", "lines");
            this.serializer.attribute("", "oddBackColor", style.getCountsRightHex());
            this.serializer.attribute("", "evenBackColor", style.getCountsLeftHex());
            this.serializer.attribute("", "normalFontColor", style.getCountsTopHex());
            this.serializer.attribute("", "timeFontColor", style.getCountsExtraHex());
            this.serializer.attribute("", "separator", style.getCountsEndHex());
            this.serializer.attribute("", "newsSeparator", style.getCountsStartHex());
            this.serializer.attribute("", "quoteColor", style.getCountsBottomHex());
            this.serializer.endTag("", "lines");
            this.serializer.startTag("", "alerts");
            this.serializer.attribute("", "unreadcolor", style.getAccentColorHex());
            this.serializer.endTag("", "alerts");
            this.serializer.startTag("", "headerskin");
            this.serializer.attribute("", "foreColor", ColorUtils.toHexArgb(style.getMarginStyle().getTop()));
            this.serializer.attribute("", "backColor", ColorUtils.toHexArgb(style.getMarginStyle().getWidth()));
            this.serializer.attribute("", "fontColor", ColorUtils.toHexArgb(style.getMarginStyle().getColor()));
            this.serializer.endTag("", "headerskin");
            this.serializer.startTag("", "controls");
            this.serializer.attribute("", "dialogBackground", style.getTooltipTitleHex());
            this.serializer.attribute("", "searchBackground", style.getTooltipBorderHex());
            this.serializer.attribute("", "dropdownBackground", style.getTooltipValueHex());
            this.serializer.attribute("", "dropdownItemBackground", style.getTooltipCaptionHex());
            this.serializer.attribute("", "expandableGroupBackground", style.getTooltipFooterHex());
            this.serializer.attribute("", "radioCheckedBackground", style.getTooltipExtraHex());
            this.serializer.attribute("", "radioUncheckedBackground", style.getTooltipSubHex());
            this.serializer.attribute("", "moreButtonColor", style.getTooltipBodyHex());
            this.serializer.endTag("", "controls");
            this.serializer.startTag("", "material3colors");
            this.serializer.attribute("", "background", style.getFontBackgroundHex());
            this.serializer.attribute("", "onBackground", style.getFontLowLineHex());
            this.serializer.attribute("", "primary", style.getFontBorderHex());
            this.serializer.attribute("", "onPrimary", style.getFontGridHex());
            this.serializer.attribute("", "primaryContainer", style.getFontCloseLineHex());
            this.serializer.attribute("", "onPrimaryContainer", style.getFontMarkerHex());
            this.serializer.attribute("", "secondary", style.getFontMarkerTextHex());
            this.serializer.attribute("", "onSecondary", style.getFontAxisLabelHex());
            this.serializer.attribute("", "secondaryContainer", style.getFontCrosshairHex());
            this.serializer.attribute("", "onSecondaryContainer", style.getFontSeparatorHex());
            this.serializer.attribute("", "tertiary", style.getFontWatermarkHex());
            this.serializer.attribute("", "onTertiary", style.getFontOpenLineHex());
            this.serializer.attribute("", "tertiaryContainer", style.getFontTitleHex());
            this.serializer.attribute("", "onTertiaryContainer", style.getFontHighlightHex());
            this.serializer.attribute("", "error", style.getFontCrosshairLabelHex());
            this.serializer.attribute("", "onError", style.getFontCursorHex());
            this.serializer.attribute("", "errorContainer", style.getFontSelectionHex());
            this.serializer.attribute("", "onErrorContainer", style.getFontSubtitleHex());
            this.serializer.attribute("", "surface", style.getFontLegendTextHex());
            this.serializer.attribute("", "onSurface", style.getFontTooltipHex());
            this.serializer.attribute("", "surfaceContainer", style.getFontTooltipTextHex());
            this.serializer.attribute("", "surfaceVariant", style.getFontVolumeHex());
            this.serializer.attribute("", "onSurfaceVariant", style.getFontVolumeUpHex());
            this.serializer.attribute("", "inversePrimary", style.getFontLegendHex());
            this.serializer.attribute("", "inverseSurface", style.getFontAxisHex());
            this.serializer.attribute("", "inverseOnSurface", style.getFontVolumeDownHex());
            this.serializer.attribute("", "scrim", style.getFontBidLineHex());
            this.serializer.attribute("", "shadow", style.getFontAskLineHex());
            this.serializer.attribute("", "outline", style.getFontLastLineHex());
            this.serializer.attribute("", "outlineVariant", style.getFontHighLineHex());
            this.serializer.endTag("", "material3colors");
            this.serializer.startTag("", "chart");
            this.serializer.attribute("", "alertColor", style.getSizeHex());
            this.serializer.attribute("", "defaultLineColor", style.getSpacingHex());
            this.serializer.endTag("", "chart");
            // The news section is written only when the style has a scale object; its paddings are
            // numbers turned into strings.
            if (style.getScale() != null) {
                this.serializer.startTag("", "news");
                this.serializer.attribute("", "topPadding", String.valueOf(style.getScale().getTopPadding()));
                this.serializer.attribute("", "bottomPadding", String.valueOf(style.getScale().getBottomPadding()));
                this.serializer.attribute("", "leftPadding", String.valueOf(style.getScale().getLeftPadding()));
                this.serializer.attribute("", "rightPadding", String.valueOf(style.getScale().getRightPadding()));
                this.serializer.attribute("", "imageAlign", style.getScale().getImageAlign());
                this.serializer.endTag("", "news");
            }

            // The widget section depends on getOrCreateStyleCache returning non-null. Each
            // attribute below calls it again instead of keeping the result.
            if (style.getOrCreateStyleCache() != null) {
                this.serializer.startTag("", "widget");
                this.serializer.attribute("", "foreColor", ColorUtils.toHexArgb(style.getOrCreateStyleCache().getForeColor()));
                this.serializer.attribute("", "oddBackColor", ColorUtils.toHexArgb(style.getOrCreateStyleCache().getOddBackColor()));
                this.serializer.attribute("", "evenBackColor", ColorUtils.toHexArgb(style.getOrCreateStyleCache().getEvenBackColor()));
                this.serializer.attribute("", "detailFontForeColor", ColorUtils.toHexArgb(style.getOrCreateStyleCache().getDetailForeColor()));
                // Fonts are written as "name|size"
                Font2 font = style.getOrCreateStyleCache().getFontNormal();
                String fontNormal = font.getName() + "|" + font.getSize();
                this.serializer.attribute("", "fontNormal", fontNormal);
                font = style.getOrCreateStyleCache().getFontHeader();
                String fontHeader = font.getName() + "|" + font.getSize();
                this.serializer.attribute("", "fontHeader", fontHeader);
                font = style.getOrCreateStyleCache().getDetailFont();
                String detailFont = font.getName() + "|" + font.getSize();
                this.serializer.attribute("", "detailFont", detailFont);
                this.serializer.endTag("", "widget");
            }

            // The ribbon section is written only when a source object exists; its two fonts use
            // the same "name|size" form as the widget fonts.
            if (style.getSource() != null) {
                this.serializer.startTag("", "ribbon");
                this.serializer.attribute("", "normalFontColor", style.getSource().getHighText());
                this.serializer.attribute("", "smallFontColor", style.getSource().getLowText());
                this.serializer.attribute("", "bannerHeight", String.valueOf(style.getSource().getPrecision()));
                this.serializer.attribute("", "bannerPosition", style.getSource().getSymbol());
                Font2 ribbonFont = style.getSource().getBid();
                String ribbonFontNormal = ribbonFont.getName() + "|" + ribbonFont.getSize();
                this.serializer.attribute("", "fontNormal", ribbonFontNormal);
                ribbonFont = style.getSource().getAsk();
                String ribbonFontSmall = ribbonFont.getName() + "|" + ribbonFont.getSize();
                this.serializer.attribute("", "fontSmall", ribbonFontSmall);
                this.serializer.attribute("", "bannerColor", style.getSource().getLastPriceText());
                this.serializer.endTag("", "ribbon");
            }

            // actionBar and tabBar are always written, so getScheme and getTicks are expected to
            // return objects for every style.
            this.serializer.startTag("", "actionBar");
            this.serializer.attribute("", "actionBarColor", style.getScheme().getPrimaryColorHex());
            this.serializer.attribute("", "actionBarFontColor", style.getScheme().getTextColorHex());
            this.serializer.attribute("", "iconColor", style.getScheme().getLightColorHex());
            this.serializer.attribute("", "stateColor", style.getScheme().getMutedColorHex());
            this.serializer.attribute("", "iconSecondaryColor", style.getScheme().getDarkColorHex());
            this.serializer.attribute("", "abSeparatorColor", style.getScheme().getBackgroundColorHex());
            this.serializer.endTag("", "actionBar");
            this.serializer.startTag("", "tabBar");
            this.serializer.attribute("", "tabBarColor", style.getTicks().getFillColorHex());
            this.serializer.attribute("", "tabBarFontColor", style.getTicks().getTextColorHex());
            this.serializer.attribute("", "tabIconColor", style.getTicks().getLineColorHex());
            this.serializer.attribute("", "tabIconSecondaryColor", style.getTicks().getGridColorHex());
            this.serializer.attribute("", "tabStateColor", style.getTicks().getBorderColorHex());
            this.serializer.attribute("", "tabSeparatorColor", style.getTicks().getBackgroundColorHex());
            this.serializer.endTag("", "tabBar");
            // The trading section is optional and is written only when the style has a legend.
            if (style.getLegend() != null) {
                this.serializer.startTag("", "trading");
                this.serializer.attribute("", "normalFontColor", style.getLegend().getTextColorHex());
                this.serializer.attribute("", "spreadFontColor", style.getLegend().getBorderColorHex());
                this.serializer.attribute("", "spreadBackgroundColor", style.getLegend().getFillColorHex());
                this.serializer.endTag("", "trading");
            }

            List studyColors = style.getLevels();
            int colorIndex;
            // The studies element is written only when there is at least one study colour. The
            // colours are joined like the category features, so three colours become "c1,c2,c3" in
            // ARGB hex.
            if (studyColors != null && studyColors.size() > 0) {
                this.serializer.startTag("", "studies");
                StringBuilder builder = new StringBuilder();
                builder.append(ColorUtils.toHexArgb((Integer)studyColors.get(0)));

                for(colorIndex = 1; colorIndex < studyColors.size(); ++colorIndex) {
                    builder.append("," + ColorUtils.toHexArgb((Integer)studyColors.get(colorIndex)));
                }

                this.serializer.attribute("", "colors", builder.toString());
                this.serializer.endTag("", "studies");
            }

            // calendar and analysis are always written, so getShadow and getAnimation are expected
            // to be non-null.
            this.serializer.startTag("", "calendar");
            this.serializer.attribute("", "mediumForeColor", ColorUtils.toHexArgb(style.getShadow().getMediumForeColor()));
            this.serializer.attribute("", "lowForeColor", ColorUtils.toHexArgb(style.getShadow().getLowForeColor()));
            this.serializer.attribute("", "highForeColor", ColorUtils.toHexArgb(style.getShadow().getHighForeColor()));
            this.serializer.attribute("", "mediumColor", ColorUtils.toHexArgb(style.getShadow().getMediumColor()));
            this.serializer.attribute("", "lowColor", ColorUtils.toHexArgb(style.getShadow().getLowColor()));
            this.serializer.attribute("", "highColor", ColorUtils.toHexArgb(style.getShadow().getHighColor()));
            this.serializer.endTag("", "calendar");
            this.serializer.startTag("", "analysis");
            this.serializer.attribute("", "lastColor", style.getAnimation().getLineColorHex());
            this.serializer.attribute("", "pivotColor", style.getAnimation().getBackgroundColorHex());
            this.serializer.attribute("", "resistanceColor", style.getAnimation().getDownColorHex());
            this.serializer.attribute("", "supportColor", style.getAnimation().getUpColorHex());
            this.serializer.endTag("", "analysis");
            this.serializer.endTag("", "skin");
        }

        this.serializer.endTag("", "skins");
    }

    public final void writeTutorials() throws IOException {
        this.serializer.startTag("", "tutorials");
        if (this.config.getTutorials() != null && this.config.getTutorials().getKey() != null) {
            this.serializer.attribute("", "tutorials_url", this.config.getTutorials().getKey());
            this.serializer.attribute("", "version", this.config.getTutorials().getValue());
        }

        this.serializer.endTag("", "tutorials");
    }

    /**
     * Builds the whole document in one pass and returns it as a string. A new serializer and
     * writer are made on each call, so repeated calls do not append to earlier output.
     */
    public String serialize() throws IOException {
        this.serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        this.serializer.setOutput(writer);
        // With output going to a StringWriter, the encoding name only labels the XML declaration;
        // passing true adds standalone="yes" to it.
        this.serializer.startDocument("UTF-8", true);
        this.serializer.startTag("", "config");
        // The three version attributes must be written now, before writeApp opens the first child
        // element.
        this.serializer.attribute("", "version", String.valueOf(this.config.getVersion()));
        this.serializer.attribute("", "versionUser", String.valueOf(this.config.getVersionUser()));
        this.serializer.attribute("", "versionDemo", String.valueOf(this.config.getVersionDemo()));
        this.writeApp();
        this.writeSkins();
        this.writeGroups();
        this.writeTutorials();
        this.writeChartDb();
        this.writePurchaseItems();
        this.writeAdUnits();
        this.writeHosts();
        this.writeGdpr();
        // Providers are written by a separate helper using the same serializer, so they land
        // inside the open config root before it is closed.
        ProviderXmlWriter.write(this.serializer, this.config.getProviders());
        this.serializer.endTag("", "config");
        // endDocument finishes the output, so the writer holds the complete document when its text
        // is returned.
        this.serializer.endDocument();
        return writer.toString();
    }
}
