package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The part of an analyses configuration shared by every market: the analysis providers with
 * their partners, and the analysis groups.
 */
public class AnalysesConfigBase {
    public final List analysesProviders = new ArrayList();
    public final List groups = new ArrayList();

    public void addAnalysesProvider(NftaProvider provider) {
        this.analysesProviders.add(provider);
    }

    public List getAnalysesProviders() {
        return this.analysesProviders;
    }

    /** The providers whose partners publish analyses (each an NftaProvider). */
    public List getPartnerAnalyses() {
        return this.analysesProviders;
    }

    public void addGroup(Object group) {
        this.groups.add(group);
    }

    public List getGroups() {
        return this.groups;
    }
}
