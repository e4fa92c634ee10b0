/*
 * Keeps a map of cache entries keyed by the string each trade chart builds, and opens provider and
 * instrument sessions through a MarketDataManager to produce chart windows or copies of data.
 * Every access to the map is synchronized on the map itself. The load methods create or refresh an
 * entry under that lock, then activate the session and load data outside it, closing the handles
 * in finally and ignoring errors on close. Release events from the request pool reach
 * handleUpdate, which passes matching chart data on to the entry store.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MarketDataCache implements ValueStore {

    /**
     * Raw map: get casts values to Visitor, and the other methods cast them to CacheEntry.
     */
    public final Map entries;
    /**
     * Receives chart data from handleUpdate through addIfAbsent.
     */
    public final EntryStore listener;
    public final MarketDataManager requests;

    public MarketDataCache(EntryStore entrystore) {
        listener = entrystore;
        entries = new HashMap();
        // Routes each released output series to handleUpdate.
        final SeriesListener updateListener = new SeriesListener() {
            @Override
            public void onRelease(final OutputSeries series) {
                handleUpdate(series);
            }
        };
        requests = new MarketDataManager(this, new RequestPool(updateListener));
    }

    @Override
    public final Visitor get(String key) {
        synchronized (entries) {
            return (Visitor) entries.get(key);
        }
    }

    @Override
    public final void put(String key, Visitor visitor) {
        synchronized (entries) {
            entries.put(key, visitor);
        }
    }

    /**
     * The entry holding an instrument of this name and provider, or null. An entry stays once
     * made (a removed feed hands it back through put), so one found is a request made before.
     */
    public CacheEntry findEntry(String name, String provider) {
        synchronized (entries) {
            for (Object value : entries.values()) {
                CacheEntry entry = (CacheEntry) value;
                for (Instrument instrument : entry.getInstruments()) {
                    // A null name or provider never matches. Because HashMap order is unspecified,
                    // the first match found among several is arbitrary.
                    if (name != null && name.equals(instrument.getName()) && provider != null
                            && provider.equals(instrument.getProvider())) {
                        return entry;
                    }
                }
            }
        }
        return null;
    }

    public ChartInterest loadData(
            DataRequest source,
            ChartHost host,
            int from,
            int to,
            ChartDataListener.ChartDataObserver observer)
            throws MarketDataException {

        final Instrument instrument = source.getInstrument();
        final ChartHost instHost;
        final TradeChartBase chart;
        final String key;

        final ProviderInterest session;
        InstrumentInterest instRef;

        instRef = null;
        // A null host, or no host for the symbol, returns null before any entry is created.
        if (host == null) {
            return null;
        } else {
            instHost = host.getHost(instrument.getSymbol());
        }
        if (instHost == null) {
            return null;
        }

        chart = source.getTradeChart();
        key = chart.buildKey(instrument, instHost);

        // Entry creation, host refresh, instrument registration and the session lookup all happen
        // under one lock. The session work after this point runs outside it.
        synchronized (entries) {
            CacheEntry entry = (CacheEntry) entries.get(key);
            if (entry == null) {
                entry = new CacheEntry(key, chart, instHost);
                entries.put(key, entry);
            } else {
                entry.setHost(instHost);
            }
            entry.addInstrument(instrument);
            session = requests.getOpenInterest(key);
        }

        try {
            final ChartInterest result;
            session.activate();
            instRef = session.loadInstrument(instrument.getSymbol());
            // The window is returned after the finally block has closed the instrument and session
            // handles.
            result = instRef.createChartWindowWithListener(from, to, observer);
            return result;
        } finally {
            // Errors on close are dropped, so the result or the original exception is what
            // propagates.
            if (instRef != null) {
                try {
                    instRef.close();
                } catch (MarketDataException ex) {
                    // Disregard
                }
            }
            if (session != null) {
                try {
                    session.close();
                } catch (MarketDataException ex) {
                    // Disregard
                }
            }
        }
    }


    public InterestWindow loadSeries(
            DataRequest source,
            ChartHost thost,
            int from,
            int to,
            ChartDataListener.ChartDataObserver observer)
            throws MarketDataException {

        InstrumentInterest inst;
        final Instrument _inst;
        final TradeChartBase chart;
        final ProviderInterest session;
        final String key;
        final ChartHost instHost;


        _inst = source.getInstrument();
        inst = null;
        // thost must be non-null because it is used without a check, unlike in loadData.
        instHost = thost.getHost(_inst.getSymbol());
        if (instHost == null) {
            return null;
        }
        chart = source.getTradeChart();
        key = chart.buildKey(_inst, instHost);

        synchronized (entries) {
            CacheEntry entry = (CacheEntry) entries.get(key);
            if (entry == null) {
                entry = new CacheEntry(key, chart, instHost);
                entries.put(key, entry);
            } else {
                entry.setHost(instHost);
            }
            entry.addInstrument(_inst);
            session = requests.getOpenInterest(key);
        }

        try {
            final InterestWindow result;
            session.activate();
            inst = session.loadInstrument(_inst.getSymbol());
            // Read from SettingsStore and narrowed to short; only the historical branch uses it.
            final short interval = (short) SettingsStore.getInstance().getCurrentIndex();
            final Date start = new Date();
            final Date end = new Date();
            start.setTime(thost.getStartTime());
            // Date.setTime takes milliseconds, so an end time of 60000 gives 61000.
            end.setTime(thost.getEndTime() + 1000L);
            final ChartWindowBase win2;
            // A live host uses only the start date and the minimum size from SettingsStore; the
            // end date is unused.
            if (thost.isLive()) {
                win2 = new BarsFromDate(start, true, SettingsStore.getInstance().getMinSize());
            } else {
                // The end is the later of the last time and the end time, plus 1000. For a last
                // time of 90000 and an end time of 60000, it is 91000.
                if (thost.getLastTime() > thost.getEndTime()) {
                    end.setTime(thost.getLastTime() + 1000L);
                } else {
                    end.setTime(thost.getEndTime() + 1000L);
                }
                win2 = new BarsFromDateToDate(start, true, end, true, interval);
            }
            result = inst.createWindow(from, win2, observer);
            return result;
        } finally {
            if (inst != null) {
                try {
                    inst.close();
                } catch (MarketDataException ex) {
                    // Disregard
                }
            }
            if (session != null) {
                try {
                    session.close();
                } catch (MarketDataException ex) {
                    // Disregard
                }
            }
        }
    }

    /**
     * Returns null when no entry exists for the key. Unlike the load methods, it creates no entry
     * and does not activate the session.
     */
    public Map copyData(String key, String symbol, int type)
            throws MarketDataException {

        final ProviderInterest session;
        InstrumentInterest instRef = null;
        ChartInterest chart = null;

        synchronized (entries) {
            final CacheEntry entry = (CacheEntry) entries.get(key);
            if (entry == null) {
                return null;
            }
            session = requests.getOpenInterest(key);
        }

        try {
            instRef = session.getInstrument(symbol);
            chart = instRef.createChartWindow(type, 1);
            // The copy is taken before the finally block closes the instrument, the session and
            // then the chart.
            return chart.getChartData().getDataCopy();
        } finally {
            if (instRef != null) {
                try {
                    instRef.close();
                } catch (MarketDataException er) {
                    // Disregard
                }
            }
            if (session != null) {
                try {
                    session.close();
                } catch (MarketDataException er) {
                    // Disregard
                }
            }
            if (chart != null) {
                try {
                    chart.close();
                } catch (MarketDataException er) {
                    // Disregard
                }
            }
        }
    }

    public final MarketDataManager getRequests() {
        return requests;
    }

    public final void handleUpdate(final OutputSeries series) {
        final StudyData data;
        final String code;
        data = series.getTrackerValue();
        code = data.getStudyCode();
        // Only non-empty data whose study code is "CHART" is passed on, and code must be non-null
        // for this call to work.
        if (data.getTimeStamps().length() > 0 && code.equals("CHART")) {
            final ChartData chart = data.getChartData();
            listener.addIfAbsent(chart);
        }
    }

}
