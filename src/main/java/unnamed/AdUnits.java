/*
 * Collects ad unit ids as they are set: five single ids held as nullable strings through set and
 * get pairs, and two lists filled by add calls in arrival order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The adUnits element: the id of each ad unit, the adaptive banner ids (null until the first one)
 * and the startTradingNew templates in document order.
 */
public class AdUnits {
    public String startTradingId;
    public String bannerId;
    public String innerArticleBannerId;
    public String interstitialId;
    public String mediumBannerId;
    /**
     * Stays null until addAdaptiveBannerId runs, so callers of the getter must handle null as well
     * as a list.
     */
    public List<String> adaptiveBannerIds;
    /**
     * Final and created with the object, so it is never null; an empty list means no templates.
     */
    public final List<TradingTemplate> startTradingNew = new ArrayList<>();

    public String getStartTradingId() {
        return this.startTradingId;
    }

    public void setStartTrading(String id) {
        this.startTradingId = id;
    }

    public String getBannerId() {
        return this.bannerId;
    }

    public void setBanner(String id) {
        this.bannerId = id;
    }

    public String getInnerArticleBannerId() {
        return this.innerArticleBannerId;
    }

    public void setInnerArticleBanner(String id) {
        this.innerArticleBannerId = id;
    }

    public String getInterstitialId() {
        return this.interstitialId;
    }

    public void setInterstitial(String id) {
        this.interstitialId = id;
    }

    public String getMediumBannerId() {
        return this.mediumBannerId;
    }

    public void setMediumBanner(String id) {
        this.mediumBannerId = id;
    }

    public List<String> getAdaptiveBannerIds() {
        return this.adaptiveBannerIds;
    }

    public void addAdaptiveBannerId(String id) {
        if (this.adaptiveBannerIds == null) {
            this.adaptiveBannerIds = new ArrayList<>();
        }
        // Each call appends, and duplicates are kept.
        this.adaptiveBannerIds.add(id);
    }

    public void addStartTradingNew(TradingTemplate template) {
        this.startTradingNew.add(template);
    }

    /** The first startTradingNew template, or null. */
    public TradingTemplate getStartTradingNew() {
        // Later templates stay in the list but can be reached only through the field.
        return this.startTradingNew.isEmpty() ? null : this.startTradingNew.get(0);
    }
}
