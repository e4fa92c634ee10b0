/*
 * Describes one filter of a push source: its id, name and PushSourceFilterType are fixed by the
 * constructor. The optional criteria, such as instruments, keywords, markets, countries, security
 * types and analysis or signal options, are attached later through setters. It is Serializable,
 * like the PushSource that holds a list of these.
 */
package com.veldefen.swsapi;

import java.io.Serializable;
import java.util.List;

public class PushSourceFilterDefinition implements Serializable {
   private static final long serialVersionUID = 1L;
   private AnalysisOptionsDefinition analysisOptionsDefinition;
   private List<PushSourceFilterInstrument> constituentIndexes;
   private List<String> countries;
   private int filterId;
   private String filterName;
   private PushSourceFilterType filterType;
   private List<String> instrumentDirectories;
   private List<PushSourceFilterInstrument> instruments;
   private List<String> keywords;
   private List<PushSourceFilterMarket> markets;
   private List<String> nftaInstrumentRequests;
   /**
    * The array is stored as given, without copying, and stays null until setSecurityTypes is
    * called.
    */
   private int[] securityTypes;
   private SignalOptionDefinition signalOptionDefinition;

   /**
    * Only these three values are required; every list, array and option object starts as null, not
    * empty.
    */
   public PushSourceFilterDefinition(int filterId, String filterName, PushSourceFilterType filterType) {
      this.filterId = filterId;
      this.filterName = filterName;
      this.filterType = filterType;
   }

   public AnalysisOptionsDefinition getAnalysisOptionsDefinition() {
      return this.analysisOptionsDefinition;
   }

   public int getFilterId() {
      return this.filterId;
   }

   public String getFilterName() {
      return this.filterName;
   }

   public PushSourceFilterType getFilterType() {
      return this.filterType;
   }

   public List getInstrumentDirectories() {
      // These getters return raw List types, so callers must cast elements to the stored type
      // themselves.
      return this.instrumentDirectories;
   }

   public List getMarkets() {
      return this.markets;
   }

   public List getNftaInstrumentRequests() {
      return this.nftaInstrumentRequests;
   }

   public void setAnalysisOptionsDefinition(AnalysisOptionsDefinition analysisOptionsDefinition) {
      this.analysisOptionsDefinition = analysisOptionsDefinition;
   }

   /**
    * Like the other list setters, this takes a raw List and keeps the caller's reference
    * unchanged, with no element type check.
    */
   public void setConstituentIndexes(List constituentIndexes) {
      this.constituentIndexes = constituentIndexes;
   }

   public void setCountries(List countries) {
      this.countries = countries;
   }

   public void setInstrumentDirectories(List instrumentDirectories) {
      this.instrumentDirectories = instrumentDirectories;
   }

   public void setInstruments(List instruments) {
      this.instruments = instruments;
   }

   public void setKeywords(List keywords) {
      this.keywords = keywords;
   }

   public void setMarkets(List markets) {
      this.markets = markets;
   }

   public void setNftaInstrumentRequests(List nftaInstrumentRequests) {
      this.nftaInstrumentRequests = nftaInstrumentRequests;
   }

   public void setSecurityTypes(int[] securityTypes) {
      // Later changes to the caller's array are visible through this object, because the same
      // array is kept.
      this.securityTypes = securityTypes;
   }

   public void setSignalOptionDefinition(SignalOptionDefinition signalOptionDefinition) {
      this.signalOptionDefinition = signalOptionDefinition;
   }
}
