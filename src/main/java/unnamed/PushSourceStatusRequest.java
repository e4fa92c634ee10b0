/*
 * Builds the nested MapObject message describing a device's push source status and passes it, with
 * the listener, to the AlertCallback constructor. The header wraps the status message, which
 * carries the schedule and sound plus one object per filter. Each filter in turn nests its
 * markets, instruments, analysis options and signal options. A part is left out of the message
 * when its source array or string is missing, and the builders return null to mean omit.
 */
package unnamed;

import com.veldefen.datastorage.notifications.DevicePushSourceStatus;
import com.veldefen.datastorage.notifications.PushSourceAnalysisOption;
import com.veldefen.datastorage.notifications.PushSourceFilter;
import com.veldefen.datastorage.notifications.PushSourceFilterInstrument;
import com.veldefen.datastorage.notifications.PushSourceFilterMarket;
import com.veldefen.datastorage.notifications.PushSourceSignalOption;

public class PushSourceStatusRequest extends AlertCallback {
   public PushSourceStatusRequest(int pushSourceId, DevicePushSourceStatus pushSourceStatus, AlertCallback.MessageListener listener) {
      // The message is built by a static method because nothing can run before the super call.
      super(buildHeaderMessage(pushSourceId, pushSourceStatus), listener);
   }

   /**
    * pushSourceId goes under key 1 next to the full status, which carries its own push source id
    * under key 1 again.
    */
   public static MapObject buildHeaderMessage(int pushSourceId, DevicePushSourceStatus pushSourceStatus) {
      MapObject message = new MapObject(76);
      message.putInt(1, pushSourceId);
      message.putObject(2, buildStatusMessage(pushSourceStatus));
      // The char 'j' is widened to its int code and used as the key for the protocol level.
      message.putInt('j', ProtocolFilter.protocolLevel);
      return message;
   }

   public static MapObject buildStatusMessage(DevicePushSourceStatus pushSourceStatus) {
      MapObject message = new MapObject(46);
      message.putInt(1, pushSourceStatus.getPushSourceId());
      message.putBoolean(2, pushSourceStatus.isActive());
      String tz = pushSourceStatus.getIntervalTz();
      // The zone is written only when StringUtils2.isBlank reports false; the interval minutes and
      // sound are written unconditionally.
      if (!StringUtils2.isBlank(tz)) {
         message.putStringOrNull(3, tz);
      }

      message.putInt(4, pushSourceStatus.getIntervalStartMin());
      message.putInt(5, pushSourceStatus.getIntervalEndMin());
      message.putStringOrNull(6, pushSourceStatus.getSound());
      // buildFilters returns null for a null or empty filter array, so key 8 is then absent rather
      // than holding an empty list.
      MapObject[] filters = buildFilters(pushSourceStatus);
      if (filters != null) {
         message.putObjectsOrNull(8, filters);
      }

      return message;
   }

   public static MapObject[] buildAnalysisOptions(PushSourceFilter filter) {
      PushSourceAnalysisOption[] options = filter.getAnalysisOptions();
      if (options == null) {
         return null;
      } else {
         // Unlike buildFilters, this builder and the other per-filter builders return an empty
         // array for an empty input, so the caller still writes the key, with an exclude flag
         // where that list has one.
         MapObject[] result = new MapObject[options.length];

         for(int i = 0; i < options.length; ++i) {
            MapObject option = new MapObject(83);
            option.putInt(1, options[i].getType());
            option.putBoolean(2, options[i].isCheckTarget());
            result[i] = option;
         }

         return result;
      }
   }

   public static MapObject[] buildInstruments(PushSourceFilter filter) {
      PushSourceFilterInstrument[] instruments = filter.getInstruments();
      if (instruments == null) {
         return null;
      } else {
         MapObject[] result = new MapObject[instruments.length];

         for(int i = 0; i < instruments.length; ++i) {
            MapObject instrument = new MapObject(80);
            instrument.putStringOrNull(1, instruments[i].getName());
            instrument.putStringOrNull(2, instruments[i].getMic());
            instrument.putStringOrNull(3, instruments[i].getTicker());
            instrument.putStringOrNull(4, instruments[i].getIsin());
            instrument.putStringOrNull(5, instruments[i].getRic());
            result[i] = instrument;
         }

         return result;
      }
   }

   public static MapObject[] buildFilters(DevicePushSourceStatus pushSourceStatus) {
      PushSourceFilter[] filters = pushSourceStatus.getFilters();
      // Each filter becomes one MapObject at the same index, so the output keeps the input order.
      if (filters != null && filters.length != 0) {
         MapObject[] result = new MapObject[filters.length];

         for(int i = 0; i < filters.length; ++i) {
            MapObject filter = new MapObject(78);
            filter.putStringOrNull(3, filters[i].getName());
            filter.putInt(2, filters[i].getFilterDefId());
            filter.putInt(4, filters[i].getType());
            filter.putBoolean(5, filters[i].isActive());
            filter.putBoolean(6, filters[i].isLocked());
            // The filter id is left out when the user action is 1; the action itself is always
            // sent under key 7.
            if (filters[i].getUserAction() != 1) {
               filter.putInt(1, filters[i].getFilterId());
            }

            filter.putInt(7, filters[i].getUserAction());
            // Each exclude flag is written only together with its list, so a flag whose list is
            // missing never reaches the message.
            String[] keywords = filters[i].getKeywords();
            if (keywords != null) {
               String[] filteredKeys = (String[]) ArrayUtils2.removeAll(keywords, null);
               filter.putStringArray(8, filteredKeys);
               filter.putBoolean(15, filters[i].isExcludeKeywordsFlag());
            }

            MapObject[] markets = buildMarkets(filters[i]);
            if (markets != null) {
               filter.putObjectArray(9, markets);
               filter.putBoolean(16, filters[i].isExcludeMarketsFlag());
            }

            // Security types are the only list stored as given, with no sub-builder and no
            // ArrayUtils2 pass.
            if (filters[i].getSecurityType() != null) {
               filter.putIntArray(10, filters[i].getSecurityType());
               filter.putBoolean(17, filters[i].isExcludeSecurityTypesFlag());
            }

            MapObject[] instruments = buildInstruments(filters[i]);
            if (instruments != null) {
               filter.putObjectArray(11, instruments);
               filter.putBoolean(18, filters[i].isExcludeInstrumentsFlag());
            }

            String[] countries = filters[i].getCountries();
            if (countries != null) {
               String[] filteredCountries = (String[]) ArrayUtils2.removeAll(countries, null);
               filter.putStringArray(12, filteredCountries);
               filter.putBoolean(19, filters[i].isExcludeCountriesFlag());
            }

            // Analysis and signal options have no exclude flag.
            MapObject[] analysisOptions = buildAnalysisOptions(filters[i]);
            if (analysisOptions != null) {
               filter.putObjectArray(13, analysisOptions);
            }

            MapObject[] signalOptions = buildSignalOptions(filters[i]);
            if (signalOptions != null) {
               filter.putObjectArray(14, signalOptions);
            }

            result[i] = filter;
         }

         return result;
      } else {
         return null;
      }
   }

   public static MapObject[] buildMarkets(PushSourceFilter filter) {
      PushSourceFilterMarket[] markets = filter.getMarkets();
      if (markets == null) {
         return null;
      } else {
         MapObject[] result = new MapObject[markets.length];

         for(int i = 0; i < markets.length; ++i) {
            MapObject market = new MapObject(81);
            market.putStringOrNull(1, markets[i].getName());
            String[] filteredOwnerships = markets[i].getMics();
            // The MIC list is optional for each market; a market without it carries only its name.
            if (filteredOwnerships != null) {
               filteredOwnerships = (String[]) ArrayUtils2.removeAll(filteredOwnerships, null);
               market.putStringArray(2, filteredOwnerships);
            }

            result[i] = market;
         }

         return result;
      }
   }

   public static MapObject[] buildSignalOptions(PushSourceFilter filter) {
      PushSourceSignalOption[] options = filter.getSignalOptions();
      if (options == null) {
         return null;
      } else {
         MapObject[] result = new MapObject[options.length];

         for(int i = 0; i < options.length; ++i) {
            MapObject option = new MapObject(85);
            option.putInt(1, options[i].getType());
            result[i] = option;
         }

         return result;
      }
   }
}
