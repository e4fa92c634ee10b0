/*
 * Resolves short ids to strings from a local map, falling back to a registry attached by load
 * whose keys are reached through the mapper. load also rewrites registry entries 10 and 11 as
 * formatted number strings and returns them keyed by local id.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Names looked up by short key, first in a local map, then in a registry.
 */
public class LocalizedStrings implements ShortKeyStore {

    public final AbstractShortMapper keyMapper;
    public ShortNameRegistry source;
    public final Map<Short, String> values;

    public LocalizedStrings(Map<Short, String> values, AbstractShortMapper keyMapper) {
        this.values = values;
        this.keyMapper = keyMapper;
    }

    @Override
    public String get(short id) {
        // A miss here needs source, which only load sets.
        final String localeValue = values.get(id);
        return localeValue != null ? localeValue
                : source.nameOf(mapKey(id));
    }

    @Override
    public String getDisplay(short id) {
        final String name = values.get(id) != null ? values.get(id)
                : (source != null ? source.nameOf(mapKey(id)): null);
        // When neither map has the id the text is N/A; found names pass through formatPriceString.
        return name != null ? TradeUtils.formatPriceString(name) : "N/A";
    }

    @Override
    public void put(short id, String value) {
        source.putName(mapKey(id), value);
    }

    public final short mapKey(short inputKey) {
        return keyMapper.mapForward(inputKey);
    }

    public final Map<Short, String> translateIds(short[] rawKeys, int configId, FormatSettings settings) {
        final Map<Short, String> output = new HashMap<Short, String>();

        for (short key : rawKeys) {
            // Only registry keys 10 and 11 are translated; all others are left out of the result.
            if (key == 10 || key == 11) {

                final String name = source.nameOf(key);
                final short sKey = keyMapper.mapReverse(key);
                final String translation = NumberFormatting.formatNumberString(sKey, name, configId, settings);

                // The registry keeps its own key while the output uses the reverse-mapped id.
                source.putName(key, translation);
                output.put(sKey, translation);
            }
        }
        return output;
    }

    public Map<Short, String> load(ShortNameRegistry source, boolean reverse, int configId, FormatSettings settings) {
        this.source = source;

        // reverse picks the registry's values or keys array; either way each element is used as a
        // registry key.
        return reverse ? translateIds(source.getValues(), configId, settings)
                : translateIds(source.getKeys(), configId, settings);
    }
}
