/*
 * Holds a group of AnalysisDemoDto entries under a shared days-to-announce value and server, with
 * an optional demo id and period. Entries are added with addAnalysis and found by linear scans.
 * Each scan returns the first entry whose feature type or demo id equals the given string, so
 * among duplicates the earliest added wins.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AnalysesDemoDto {
    /**
     * Starts empty in every constructor and is returned directly by the getter, so changes made
     * through that list are seen by the finders and by toString.
     */
    public final List analysisDemoDtoList;
    public final String daysToAnnounce;
    public final String server;
    public final String demoId;
    public final String demoPeriod;

    /**
     * Only daysToAnnounce and server are checked for null. demoId and demoPeriod may be null, and
     * the two-argument constructor passes null for both.
     */
    public AnalysesDemoDto(String daysToAnnounce, String server, String demoId, String demoPeriod0)
    {
        this.analysisDemoDtoList = new ArrayList();

        if ((daysToAnnounce == null) || (server == null)) {
            throw new NullPointerException("No param can be null");
        }
        this.daysToAnnounce = daysToAnnounce;
        this.server = server;
        this.demoId = demoId;
        this.demoPeriod = demoPeriod0;
    }

    public AnalysesDemoDto(String daysToAnnounce, String server)
    {
        this(daysToAnnounce, server, null, null);
    }

    public void addAnalysis(AnalysisDemoDto analysisDemoDto)
    {
        this.analysisDemoDtoList.add(analysisDemoDto);
    }

    /**
     * A null identifier returns null before the scan, so equals is never called on null. The match
     * is on each entry's getFeatureType value.
     */
    public AnalysisDemoDto findByIdentifier(String identifier)
    {
        if (identifier == null) return null;

        List localList = this.analysisDemoDtoList;
        int i = 0;
        int j = localList.size();
        while (i < j)
        {
            AnalysisDemoDto localAnalysisDemoDto = (AnalysisDemoDto)this.analysisDemoDtoList.get(i);
            if (identifier.equals(localAnalysisDemoDto.getFeatureType())) {
                return localAnalysisDemoDto;
            }
            i++;
        }

        return null;
    }

    /**
     * Same first-match scan as findByIdentifier, but compares against each entry's getDemoId.
     */
    public AnalysisDemoDto findByName(String demoId)
    {
        if (demoId == null) return null;

        for (AnalysisDemoDto analysisDemoDto : (List<AnalysisDemoDto>) this.analysisDemoDtoList)
        {
            if (demoId.equals(analysisDemoDto.getDemoId())) {
                return analysisDemoDto;
            }
        }
        return null;
    }

    public List getAnalysisDemoDtoList()
    {
        return this.analysisDemoDtoList;
    }

    public String getDaysToAnnounce()
    {
        return this.daysToAnnounce;
    }

    public String getServer()
    {
        return this.server;
    }

    @Override
    public String toString()
    {
        StringBuffer localStringBuffer = new StringBuffer("AnalysesDemoDto{");
        localStringBuffer.append("daysToAnnounce='").append(this.daysToAnnounce).append('\'');
        localStringBuffer.append(", server='").append(this.server).append('\'');
        localStringBuffer.append(", analysisDemoDtoList=").append(this.analysisDemoDtoList);
        localStringBuffer.append(", demoId='").append(this.demoId).append('\'');
        localStringBuffer.append(", demoPeriod='").append(this.demoPeriod).append('\'');
        localStringBuffer.append('}');
        return localStringBuffer.toString();
    }
}
