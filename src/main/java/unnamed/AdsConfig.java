package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The "ads" element: how and where ads show, and the ad packages. */
public class AdsConfig {
    public int duration;
    public boolean show;
    public int width;
    public int height;
    public int step;
    public boolean quoteList;
    public int interstitialTime;
    public boolean smallBanner;
    public boolean news;
    public final List<AdZipLoader> ads = new ArrayList<AdZipLoader>();

    public int getDuration() {
        return duration;
    }

    public boolean isShow() {
        return show;
    }

    /** Whether the configuration shows ads at all. */
    public boolean isAdsEnabled() {
        return show;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getStep() {
        return step;
    }

    public boolean isQuoteList() {
        return quoteList;
    }

    public int getInterstitialTime() {
        return interstitialTime;
    }

    public boolean isSmallBanner() {
        return smallBanner;
    }

    public boolean isNews() {
        return news;
    }

    public List<AdZipLoader> getAds() {
        return ads;
    }

    /** The hub's banner shows for duration seconds, then hides for interstitialTime seconds. */
    public int getShowSeconds() {
        return duration;
    }

    public int getHideSeconds() {
        return interstitialTime;
    }

    /** The animated background made of the ad packages; none when ads do not show or none came. */
    public BackgroundAd getBackgroundAd() {
        return show && !ads.isEmpty() ? new BackgroundAd(ads) : null;
    }

    /** The ads-free element: its flags say whether ads-free use is granted. */
    public final FlagsConfig adsFreeConfig = new FlagsConfig();

    public FlagsConfig getAdsFreeConfig() {
        return adsFreeConfig;
    }
}
