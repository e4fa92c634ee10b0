/*
 * Registry of ResultMapper converters between classes, searched in registration order.
 * findTranscoder returns a pass-through when the source is already assignable to the target,
 * otherwise the first matching entry, and throws IllegalArgumentException when none matches.
 * findTranscodedTypes lists the distinct target types of all matching entries. All three methods
 * synchronize on the registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    public final List transcoderEntries = new ArrayList<>();

    public synchronized ResultMapper findTranscoder(Class fromType, Class toType)
    {
        if (toType.isAssignableFrom(fromType)) {
            return PassThroughFilter.getInstance();
        }
        for (TranscoderEntry e : (List<TranscoderEntry>) this.transcoderEntries) {
            if (e.matches(fromType, toType)) {
                return e.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + fromType + " to " + toType);
    }

    public synchronized List findTranscodedTypes(Class fromType, Class toType)
    {
        // When no conversion is needed, the list holds only toType. When no entry matches, it is
        // empty rather than an error.
        List TranscoderRegistry = new ArrayList();
        if (toType.isAssignableFrom(fromType)) {
            TranscoderRegistry.add(toType);
            return TranscoderRegistry;
        }
        for (TranscoderEntry e : (List<TranscoderEntry>) this.transcoderEntries) {
            if (!e.matches(fromType, toType)) {
                continue;
            }
            if (!TranscoderRegistry.contains(e.targetType)) {
                TranscoderRegistry.add(e.targetType);
            }
        }
        return TranscoderRegistry;
    }

    public synchronized void register(Class sourceType, Class targetType, ResultMapper f)
    {
        this.transcoderEntries.add(new TranscoderEntry(sourceType, targetType, f));
    }

    public static final class TranscoderEntry
    {
        public final Class sourceType;
        public final Class targetType;
        public final ResultMapper transcoder;

        public TranscoderEntry(Class sourceType, Class targetType, ResultMapper transcoder)
        {
            this.sourceType = sourceType;
            this.targetType = targetType;
            this.transcoder = transcoder;
        }

        /**
         * An entry matches when its source type is the requested source or a supertype of it, and
         * its target type is the requested target or a subtype of it. For example, an entry from
         * CharSequence to Integer matches a request from String to Number.
         */
        public boolean matches(Class fromType, Class toType) {
            return (this.sourceType.isAssignableFrom(fromType)) && (toType.isAssignableFrom(this.targetType));
        }
    }
}
