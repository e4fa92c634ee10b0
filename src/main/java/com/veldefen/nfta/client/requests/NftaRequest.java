package com.veldefen.nfta.client.requests;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * The request class serves for holding all required parameters for a single
 * Technical Analysis feed request.
 */
/**
 * Defines the base class for all NFTA requests. Refer to the subclasses of this class for the parameters needed to make requests.
 */
public abstract class NftaRequest {
    /**
     * When set, it replaces the device locale for every request built afterwards. It is read only
     * in the constructor, so changing it does not alter existing requests.
     */
    public static String langOverride = null;

    /**
     * Each value carries the numeric code sent as the "rt" parameter. Codes are not unique:
     * GET_ANALYSIS and GET_ANALYSES_INSTRUMENTS both send 13, and MONITOR_ANALYSES and
     * SNAPSHOT_ANALYSES both send 2.
     */
    public enum Type {
        GET_ANALYSIS(13),
        GET_ANALYSES_INSTRUMENTS(13),
        GET_ANALYSIS_STORY(6),

        MONITOR_ANALYSES(2),
        MONITOR_ANALYSES_HEADLINES(1),
        MONITOR_ANALYSIS(3),

        SNAPSHOT_ANALYSES(2),
        SNAPSHOT_ANALYSES_HEADLINES(1),

        MONITOR_SIGNALS(10),
        SNAPSHOT_SIGNALS(12),
        GET_SIGNAL(14),
        GET_SIGNALS_STORY(8),
        MONITOR_SIGNAL(7),
        MONITOR_SIGNALS_HEADLINES(9),
        SNAPSHOT_SIGNALS_HEADLINES(11),

        OTHER(-1);

        private int type;

        Type(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Names must match what detectDefaultLang builds, which is either LANGUAGE_COUNTRY or the
     * language alone, in upper case. For example, zh/CN gives ZH_CN.
     */
    public enum Lang {
        FR,
        EN, 
        DE,
        ES,
        IT,
        NL,
        RU,
        ZH_CN,
        JA,
        AR,
        PT,
        TR,
        RO,
        ZH_TW,
        PL,
        HE,
        KO,
        ID,
        MS,
        TH,
        SV,
        PT_BR,
        ;
    }

    public final Map params;
    public final Type type;

    /**
     * Timeframe must be 0 to 3 inclusive. Otherwise an IllegalArgumentException is thrown before
     * type, rt and tf are set.
     */
    public NftaRequest(Type type, int timeframe) {
        this.params = new HashMap();

        if (timeframe < 0 || 3 < timeframe)
            throw new IllegalArgumentException("Invalid timeframe=" + timeframe + ", timeframe must be 0, 1, 2 or 3.");

        this.type = type;
        setParam(Field.RT, type.getType());
        setParam(Field.TF, timeframe);
        if (langOverride==null) {
            setLang(detectDefaultLang());
        }
        else{
            setLang(langOverride);
        }
    }

    /**
     * For example, pt/BR gives "PT_BR". fr/CA has no constant, so it falls back to "FR", and an
     * unlisted language gives "EN". An empty country gives "EN_", which fails, so the language
     * alone is tried.
     */
    public static String detectDefaultLang() {
        Locale locale = Locale.getDefault();
        String languageCode = locale.getLanguage().toUpperCase(Locale.ROOT);
        String countryCode = locale.getCountry().toUpperCase(Locale.ROOT);
        String lang = languageCode + "_" + countryCode;
        Lang langEnum= null;
        // language with country first, then the language alone, else English
        try {
            langEnum=Lang.valueOf(lang);
        } catch (IllegalArgumentException e) {
            try {
                langEnum=Lang.valueOf(languageCode);
            } catch (IllegalArgumentException e1) {
            }
        }
        if (langEnum==null)
            langEnum=Lang.EN;

        return langEnum.name();
    }

    /**
     * Returns the available timeframes.
     * @return the available timeframes.
     */
    public static int [] getTimeframes(){
        return new int [] {1,2,3};
    }

    /**
     * This serves for packing the request into the JSON format needed by the API.
     * @return the converted JSON representation.
     */
    public JSONObject toJson(){
        // The JSON holds exactly the params map, so the type appears only through its "rt" code.
        return new JSONObject(params);
    }

    /**
     * Returns parameter value.
     * @param field The field enumeration.
     * @return the requested parameter value.
     */
    public final Object getValue(Field field){
        return params.get(field.getKey());
    }

    /**
     * Returns request type.
     * @return the request type.
     */
    public Type getType2(){
        return this.type;
    }

    /**
     * The type check matters because two Types can share an rt code and would otherwise have equal
     * params. The timeframe is also in params, so its check only exits early.
     */
    @Override
    public boolean equals(Object other){
        if (this==other)
            return true;

        if (other==null || getClass()!=other.getClass())
            return false;

        NftaRequest otherReq = (NftaRequest)other;

        if (type!=otherReq.type)
            return false;

        if (getTimeframe()!=otherReq.getTimeframe())
            return false;

        return params.equals(otherReq.params);
    }

    /**
     * Throws if TF was removed with a null value or replaced by a non-Integer.
     */
    public int getTimeframe(){
        return (Integer)getValue(Field.TF);
    }

    /**
     * Sets/replaces a request property.
     * @param field The field to be replaced.
     * @param value The new parameter value. If null, the parameter is removed.
     */
    public final void setParam(Field field, Object value){
        if (value==null) {
            params.remove(field.getKey());
            return;
        }
        params.put(field.getKey(), value);
    }

    /**
     * Sets the language code for getting localized content.
     * @param lang the language code.
     */
    public void setLang(String lang){
        setParam(Field.LANG, lang);
    }

    @Override
    public int hashCode(){
        int result=type.hashCode();
        result = 31 * result +  params.hashCode();
        return result;
    }

    @Override
    public String toString(){
        return "NftaRequest{field2value="+params+"}";

    }
}
