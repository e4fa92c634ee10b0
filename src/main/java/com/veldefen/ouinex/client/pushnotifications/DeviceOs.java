/*
 * Defines the two device platforms and serializes them with kotlinx.serialization under the
 * lower-case names "ios" and "android". The serializer is built the first time
 * Companion.serializer asks for it, through a lazy holder, and is then reused. parseName and
 * byName turn text into a constant by matching the constant name without regard to case, and
 * return null when nothing matches.
 */
package com.veldefen.ouinex.client.pushnotifications;

import java.lang.annotation.Annotation;
import java.util.Iterator;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.EnumsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import kotlinx.serialization.Serializable;
import kotlin.text.StringsKt;

@Serializable
public enum DeviceOs {
    IOS,
    ANDROID;

    /**
     * Built once from values(), so it lists the constants in declaration order; parseName walks
     * this list.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * With PUBLICATION mode, threads that race on first access may each build a serializer, but
     * only the first result is kept and every later call gets that one.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> cachedSerializerDelegate$lambda$0());

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer getCachedSerializer() {
            return (KSerializer) cachedSerializerDelegate.getValue();
        }

        public final KSerializer serializer() {
            return getCachedSerializer();
        }

        // Matches the constant name ignoring case; null when none matches.
        public final DeviceOs parseName(String str) {
            Object obj;
            Intrinsics.checkNotNullParameter(str, "value");
            Iterator it = DeviceOs.getEntries().iterator();
            do {
                obj = null;
                if (it.hasNext()) {
                    Object next = it.next();
                    // The true flag makes the comparison ignore case, so "Android" and "ANDROID"
                    // both give ANDROID, while "" or "web" runs off the end of the list and gives
                    // null.
                    if (StringsKt.equals(((DeviceOs) next).name(), str, true)) {
                        obj = next;
                        break;
                    }
                } else {
                    break;
                }
            } while (true);
            return (DeviceOs) obj;
        }
    }

    // Serial names are the lower-case forms of the constants.
    private static final KSerializer cachedSerializerDelegate$lambda$0() {
        // The name array pairs with values() by position, so reordering or adding constants needs
        // the same change in this array.
        return EnumsKt.createAnnotatedEnumSerializer("com.veldefen.ouinex.client.pushnotifications.DeviceOs", values(), new String[]{"ios", "android"}, new Annotation[][]{null, null}, (Annotation[]) null);
    }

    /** Companion.parseName under the name the push connection calls. */
    public static DeviceOs byName(String str) {
        return Companion.parseName(str);
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
