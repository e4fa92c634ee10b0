/*
 * Holds one push source as a Serializable bean: its id, parent id, name, display order, type and
 * version enums, flags, filter definitions, trial requirement and extra JSON. Every member is a
 * plain field read or write, with no checks, defaults or derived values. Ints default to 0,
 * booleans to false, and references to null until set.
 */
package com.veldefen.swsapi;

import java.io.Serializable;
import java.util.List;

public class PushSource implements Serializable {
   /**
    * Fixed at 1L; changing it makes previously serialized instances fail to deserialize.
    */
   private static final long serialVersionUID = 1L;
   private String dataProvider;
   private String dataSource;
   private int displayOrder;
   private String fieldCountries;
   private String fieldDescription;
   /**
    * Holds PushSourceFilterDefinition objects, but the setter takes a raw List, so the element
    * type is not checked when it is stored.
    */
   private List<PushSourceFilterDefinition> filterDefinitions;
   private boolean isActive;
   private boolean isChecked;
   private boolean isConfigurable;
   private boolean isDisabled;
   private boolean isFilterMandatory;
   private boolean isLocked;
   private String name;
   private boolean offlineEnabled;
   private boolean onlineEnabled;
   /**
    * Stays 0 unless set, because ints default to 0 and nothing else assigns it.
    */
   private int parentPushSourceId;
   private int pushSourceId;
   /**
    * Maps to the GROUP, NEWS or TRADING codes through PushSourceType.valueOf(int) when built from
    * a number.
    */
   private PushSourceType type;
   private PushSourceVersion version;

   public void setFilterDefinitions(List filterDefinitions) {
      // Stores the caller's list reference itself, so later changes the caller makes to that list
      // show up here.
      this.filterDefinitions = filterDefinitions;
   }

   public void setFilterMandatory(boolean isFilterMandatory) {
      this.isFilterMandatory = isFilterMandatory;
   }

   public void setLocked(boolean isLocked) {
      this.isLocked = isLocked;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setOfflineEnabled(boolean offlineEnabled) {
      this.offlineEnabled = offlineEnabled;
   }

   public void setOnlineEnabled(boolean onlineEnabled) {
      this.onlineEnabled = onlineEnabled;
   }

   public void setParentPushSourceId(int parentPushSourceId) {
      this.parentPushSourceId = parentPushSourceId;
   }

   public void setPushSourceId(int pushSourceId) {
      this.pushSourceId = pushSourceId;
   }

   public void setType(PushSourceType type) {
      this.type = type;
   }

   public void setVersion(PushSourceVersion version) {
      this.version = version;
   }

   public String getDataProvider() {
      return this.dataProvider;
   }

   public String getDataSource() {
      return this.dataSource;
   }

   public int getDisplayOrder() {
      return this.displayOrder;
   }

   public String getFieldDescription() {
      return this.fieldDescription;
   }

   public List getFilterDefinitions() {
      // Returns the stored list itself, or null until setFilterDefinitions has been called.
      return this.filterDefinitions;
   }

   public int getParentPushSourceId() {
      return this.parentPushSourceId;
   }

   public int getPushSourceId() {
      return this.pushSourceId;
   }

   public String getName() {
      return this.name;
   }

   public PushSourceType getType() {
      return this.type;
   }

   public PushSourceVersion getVersion() {
      return this.version;
   }

   public boolean isChecked() {
      return this.isChecked;
   }

   public boolean isConfigurable() {
      return this.isConfigurable;
   }

   public boolean isDisabled() {
      return this.isDisabled;
   }

   public void setActive(boolean isActive) {
      this.isActive = isActive;
   }

   public void setChecked(boolean isChecked) {
      this.isChecked = isChecked;
   }

   public void setConfigurable(boolean isConfigurable) {
      this.isConfigurable = isConfigurable;
   }

   public void setDataProvider(String dataProvider) {
      this.dataProvider = dataProvider;
   }

   public void setDataSource(String dataSource) {
      this.dataSource = dataSource;
   }

   public void setDisabled(boolean isDisabled) {
      this.isDisabled = isDisabled;
   }

   public String toString() {
      // Prints only the two ids, the name and the display order under the label PushNotification;
      // for example, id 5, parent 0, name News and order 2 gives PushNotification{pushSourceId=5,
      // parentPushSourceId=0, name='News', displayOrder=2}.
      return "PushNotification{pushSourceId=" + this.pushSourceId + ", parentPushSourceId=" + this.parentPushSourceId + ", name=\'" + this.name + '\'' + ", displayOrder=" + this.displayOrder + '}';
   }

   public void setDisplayOrder(int displayOrder) {
      this.displayOrder = displayOrder;
   }

   public void setFieldCountries(String fieldCountries) {
      this.fieldCountries = fieldCountries;
   }

   public void setFieldDescription(String fieldDescription) {
      this.fieldDescription = fieldDescription;
   }

   /** Whether the source is shown only with a trial or subscription of its partner. */
   private boolean trialRequired;
   /** Extra JSON of the source, e.g. {"partner": ...}; may be null. */
   private String extraData;

   public boolean isTrialRequired() {
      return this.trialRequired;
   }

   public void setTrialRequired(boolean trialRequired) {
      this.trialRequired = trialRequired;
   }

   public String getExtraData() {
      return this.extraData;
   }

   public void setExtraData(String extraData) {
      this.extraData = extraData;
   }
}
