/*
 * Builds a device list from a MapObject blob whose fields are read by integer key, with a default
 * for each absent value. The constructor takes the device array and hands each entry to
 * parseDevice. parseDevice reads the device fields and passes each nested status to
 * parseDeviceStatus, which hands each filter to parseFilter; parseFilter builds markets,
 * instruments, analysis options and signal options through the small parse methods. Absent scalar
 * fields fall back to -1, 0, false or null. An absent status array gives a device an empty list,
 * while absent arrays further down stay null.
 */
package unnamed;

import com.veldefen.alerts.component.Device;
import com.veldefen.datastorage.notifications.DevicePushSourceStatus;
import com.veldefen.datastorage.notifications.PushSourceAnalysisOption;
import com.veldefen.datastorage.notifications.PushSourceFilter;
import com.veldefen.datastorage.notifications.PushSourceFilterInstrument;
import com.veldefen.datastorage.notifications.PushSourceFilterMarket;
import com.veldefen.datastorage.notifications.PushSourceSignalOption;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroup {

	public int deviceId;
	/**
	 * Holds one Device per blob entry, in blob order.
	 */
	public List devices; // Device	

	// blob 构造 deviceGroup
	public DeviceGroup(int pDeviceId, MapObject blob) {
		deviceId = pDeviceId;
		devices = new ArrayList(); // Device
		// The array's length is read without a null check, so the blob must carry this array.
		final MapObject[] dataBlobs = blob.getObjectArrayOr(34, null);
		Device device = null;
		for (int i = 0; i < dataBlobs.length; i++) {
			device = parseDevice(dataBlobs[i]);
			devices.add(device);
		}
	}
	
	public final Device parseDevice(MapObject blob) {
		final String pDeviceId;
		final String rand = blob.getStringOr(2, null);
		pDeviceId = blob.getStringOr(31, null);
		final String deviceToken = blob.getStringOr(56, null);
		// deviceType is -1, active false and timestamp 0 when absent.
		final int deviceType = blob.getIntOr(32, -1);
		final String deviceName = blob.getStringOr(43, null);
		boolean active = blob.getBooleanOr(68, false);
		long timestamp = blob.getLongOr(93, 0);
		final List deviceStatus = new ArrayList();
		final MapObject[] dataBlobs = blob.getObjectArrayOr(94, null);
		// A missing status array leaves an empty list rather than null, so the device always gets
		// a list.
		if (dataBlobs != null) {
			for (int i = 0; i < dataBlobs.length; i++) {
				deviceStatus.add(parseDeviceStatus(dataBlobs[i]));
			}
		}
		
		// Constructor order is type, name, token, id; active, timestamp and statuses are set
		// afterwards.
		final Device device = new Device(deviceType, deviceName, deviceToken, pDeviceId);
		device.setActive(active);
		device.setTimestamp(timestamp);
		device.setPushSourceStatus(deviceStatus);
		
		return device;
	}

	/**
	 * @return the devices
	 */
	public List getDevices() {
		return devices;
	}
	
	public final PushSourceAnalysisOption parseAnalysisOption(MapObject blob) {
		// type falls back to -1 and checkTarget to false.
		final int type = blob.getIntOr(1, -1);
		final boolean checkTarget = blob.getBooleanOr(2, false);
		
		final PushSourceAnalysisOption analysisOption = new PushSourceAnalysisOption();
		analysisOption.setType(type);
		analysisOption.setCheckTarget(checkTarget);
	
		return analysisOption;
	}
	
	public final PushSourceFilter parseFilter(MapObject blob) {
		// Ids and type fall back to -1, flags to false, and strings and string or int arrays to
		// null.
		final int filterId = blob.getIntOr(1, -1);
		final int filterDefId = blob.getIntOr(2, -1);
		final String name = blob.getStringOr(3, null);
		final int type = blob.getIntOr(4, -1);
		final boolean active = blob.getBooleanOr(5, false);
		final boolean locked = blob.getBooleanOr(6, false);
		String[] keywords = blob.getStringArrayOr(8, null);
		final boolean excludeKeywordsFlag = blob.getBooleanOr(15, false);
		final MapObject[] marketsBlobs = blob.getObjectArrayOr(9, null);
		final PushSourceFilterMarket[] markets;
		// Each nested array keeps its indexes, e.g. three market blobs give markets[0..2] in the
		// same order; an absent array stays null rather than empty, as for instruments, analysis
		// options and signal options below.
		if (marketsBlobs != null) {
			markets = new PushSourceFilterMarket[marketsBlobs.length];
			for (int i = 0; i < marketsBlobs.length; i++) {
				markets[i] = parseFilterMarket(marketsBlobs[i]);
			}
		} else {
			markets = null;
		}
		// Each exclude flag is read from its own key next to the list it belongs to and defaults
		// to false.
		final boolean excludeMarketsFlag = blob.getBooleanOr(16, false);
		final int[] securityType = blob.getIntArrayOr(10, null);
		final boolean excludeSecurityTypesFlag = blob.getBooleanOr(17, false);
		final MapObject[] instrumentsBlobs = blob.getObjectArrayOr(11, null);
		final PushSourceFilterInstrument[] instruments;
		if (instrumentsBlobs != null) {
			instruments = new PushSourceFilterInstrument[instrumentsBlobs.length];
			for (int i = 0; i < instrumentsBlobs.length; i++) {
				instruments[i] = parseFilterInstrument(instrumentsBlobs[i]);
			}
		} else {
			instruments = null;
		}
		final boolean excludeInstrumentsFlag = blob.getBooleanOr(18, false);
		final String[]  countries = blob.getStringArrayOr(12, null);
		final boolean excludeCountriesFlag = blob.getBooleanOr(19, false);
		
		final MapObject[] analysisOptionsBlobs = blob.getObjectArrayOr(13, null);
		final PushSourceAnalysisOption[] analysisOptions;
		if (analysisOptionsBlobs != null) {
			analysisOptions = new PushSourceAnalysisOption[analysisOptionsBlobs.length];
			for (int i = 0; i < analysisOptionsBlobs.length; i++) {
				analysisOptions[i] = parseAnalysisOption(analysisOptionsBlobs[i]);
			}
			
		} else {
			analysisOptions = null;
		}
				
		final MapObject[] signalOptionsBlobs = blob.getObjectArrayOr(14, null);
		final PushSourceSignalOption[] signalOptions;
		if (signalOptionsBlobs != null) {
			signalOptions = new PushSourceSignalOption[signalOptionsBlobs.length];
			for (int i = 0; i < signalOptionsBlobs.length; i++) {
				signalOptions[i] = parseSignalOption(signalOptionsBlobs[i]);
			}
			
		} else {
			signalOptions = null;
		}
		
		// Only the name goes to the constructor; all other values, nulls included, are set through
		// setters.
		final PushSourceFilter filter = new PushSourceFilter(name);
		filter.setFilterId(filterId);
		filter.setFilterDefId(filterDefId);
		filter.setType(type);
		filter.setActive(active);
		filter.setLocked(locked);
		filter.setKeywords(keywords);
		filter.setExcludeKeywordsFlag(excludeKeywordsFlag);
		filter.setMarkets(markets);
		filter.setExcludeMarketsFlag(excludeMarketsFlag);
		filter.setSecurityType(securityType);
		filter.setExcludeSecurityTypesFlag(excludeSecurityTypesFlag);
		filter.setInstruments(instruments);
		filter.setExcludeInstrumentsFlag(excludeInstrumentsFlag);
		filter.setCountries(countries);
		filter.setExcludeCountriesFlag(excludeCountriesFlag);
		filter.setAnalysisOptions(analysisOptions);
		filter.setSignalOptions(signalOptions);
		
		return filter;
	}

	public final PushSourceFilterMarket parseFilterMarket(MapObject blob) {
		// name and mics default to null.
		final String name = blob.getStringOr(1, null);
		final String[] mics = blob.getStringArrayOr(2, null);
		
		final PushSourceFilterMarket market = new PushSourceFilterMarket(name);
		market.setMics(mics);
		
		return market;
	}
	
	public final PushSourceFilterInstrument parseFilterInstrument(MapObject blob) {
		// All five identifiers are read as strings and default to null.
		final String name = blob.getStringOr(1, null);
		final String mic = blob.getStringOr(2, null);
		final String ticker = blob.getStringOr(3, null);
		final String isin = blob.getStringOr(4, null);
		final String ric = blob.getStringOr(5, null);
		
		final PushSourceFilterInstrument instrument = new PushSourceFilterInstrument();
		instrument.setName(name);
		instrument.setMic(mic);
		instrument.setTicker(ticker);
		instrument.setIsin(isin);
		instrument.setRic(ric);
		
		return instrument;
	}
	
	public final PushSourceSignalOption parseSignalOption(MapObject blob) {
		// type defaults to -1.
		final int type = blob.getIntOr(1, -1);
		
		final PushSourceSignalOption signalOption = new PushSourceSignalOption();
		signalOption.setType(type);
		
		return signalOption;
	}
	
	public final DevicePushSourceStatus parseDeviceStatus(MapObject blob) {
		// pushSourceId falls back to 0, unlike the -1 used for the interval minutes.
		final int pushSourceId = blob.getIntOr(1, 0);
		final boolean active = blob.getBooleanOr(2, false);
		final String intervalTz = blob.getStringOr(3, null);
		final int intervalStartMin = blob.getIntOr(4, -1);
		final int intervalEndMin = blob.getIntOr(5, -1);
		String sound = blob.getStringOr(6, null);
		
		// Stays null when the blob has no filter array.
		PushSourceFilter[] filters = null;
		final MapObject[] filterDataBlobs = blob.getObjectArrayOr(8, null);
		if (filterDataBlobs != null) {
			filters = new PushSourceFilter[filterDataBlobs.length];
			for (int i = 0; i < filterDataBlobs.length; i++) {
				filters[i] = parseFilter(filterDataBlobs[i]);
			}
		}
		
		final DevicePushSourceStatus deviceStatus = new DevicePushSourceStatus();
		deviceStatus.setPushSourceId(pushSourceId);
		deviceStatus.setActive(active);
		deviceStatus.setIntervalTz(intervalTz);
		deviceStatus.setIntervalStartMin(intervalStartMin);
		deviceStatus.setIntervalEndMin(intervalEndMin);
		deviceStatus.setSound(sound);
		deviceStatus.setFilters(filters);
		
		return deviceStatus;
	}

}
