/*
 * Named item identified by its code, with an optional trial id and feature type; its name is the
 * code, and equality and hashing cover all three fields with nulls allowed.
 */
package unnamed;

public class PartnerAnalysesDto extends NamedItem {
    public final String code;
    public final String trialId;
    public final String featureType;

    /**
     * Trial id and feature type are left null.
     */
    public PartnerAnalysesDto(String code) {
        this(code, null, null);
    }

    public PartnerAnalysesDto(String code, String trial_id, String feature_type) {
        this.code = code;
        this.trialId = trial_id;
        this.featureType = feature_type;
    }

    @Override
    public String getName() {
        return code;
    }

    public String getFeatureType() {
        return featureType;
    }

    public String getTrialId() {
        return trialId;
    }

    /**
     * Requires exactly the same class, so a subclass instance never equals a PartnerAnalysesDto;
     * each field matches when both values are null or both are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (this.getClass() != obj.getClass()) return false;

        final PartnerAnalysesDto other = (PartnerAnalysesDto) obj;
        if (code == null) {
            if (other.code != null) return false;
        } else if (!code.equals(other.code)) return false;

        if (featureType == null) {
            if (other.featureType != null) return false;
        } else if (!featureType.equals(other.featureType)) return false;

        if (trialId == null) {
            if (other.trialId != null) return false;
        } else if (!trialId.equals(other.trialId)) return false;

        return true;
    }

    /**
     * Hashes code, featureType and trialId in that order with the multiplier 31, a null counting
     * as 0, so equal objects hash equally. Two items with the same code but different trial ids
     * are unequal even though getName returns the same value.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((code == null) ? 0 : code.hashCode());
        result = prime * result + ((featureType == null) ? 0 : featureType.hashCode());
        result = prime * result + ((trialId == null) ? 0 : trialId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("PartnerAnalysesDto");
        sb.append("{code='").append(code).append('\'');
        sb.append(", trialId='").append(trialId).append('\'');
        sb.append(", featureType='").append(featureType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
