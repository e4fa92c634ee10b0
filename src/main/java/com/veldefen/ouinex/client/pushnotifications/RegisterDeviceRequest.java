/*
 * Holds the three values a device registration sends (user id, device token and platform) and
 * converts them with kotlinx.serialization under the serial names user_id, token and os. The
 * nested serializer reads the fields in any order into local variables and records each field it
 * sees as a bit in a mask. It hands that mask to the synthetic constructor, which throws if any
 * field is absent. Writing goes through writeSelf in index order. The platform field uses the
 * DeviceOs serializer, fetched lazily through childSerializers, while the two strings use the
 * string element calls directly.
 */
package com.veldefen.ouinex.client.pushnotifications;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class RegisterDeviceRequest {

    public static final Companion Companion = new Companion(null);
    /**
     * Slots 0 and 1 stay null because the strings are read and written with the string element
     * calls. Slot 2 puts off fetching the DeviceOs serializer until it is first needed.
     */
    public static final Lazy[] childSerializers = {null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _init_$_anonymous_())};

    public final String userId;
    public final String deviceToken;
    public final DeviceOs deviceOs;

    public static final class RegisterDeviceRequestSerializer implements GeneratedSerializer {
        public static final RegisterDeviceRequestSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            RegisterDeviceRequestSerializer registerDeviceRequestSerializer = new RegisterDeviceRequestSerializer();
            INSTANCE = registerDeviceRequestSerializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.veldefen.ouinex.client.pushnotifications.RegisterDeviceRequest", registerDeviceRequestSerializer, 3);
            // The false flag marks each element as not optional, which matches the mask check in
            // the synthetic constructor. The indices 0, 1 and 2 given by this order are the ones
            // deserialize and writeSelf use.
            pluginGeneratedSerialDescriptor.addElement("user_id", false);
            pluginGeneratedSerialDescriptor.addElement("token", false);
            pluginGeneratedSerialDescriptor.addElement("os", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final RegisterDeviceRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            Lazy[] serializers = RegisterDeviceRequest.access$getChildSerializers$cp();
            String userId = null;
            boolean decoding = true;
            // Each bit marks a field that has been read.
            int i = 0;
            String deviceToken = null;
            DeviceOs deviceOs = null;
            // A decoder that reports sequential decoding delivers every element in index order, so
            // all three are read directly and the mask is set to 7 without looping.
            if (beginStructure.decodeSequentially()) {
                userId = beginStructure.decodeStringElement(serialDescriptor, 0);
                deviceToken = beginStructure.decodeStringElement(serialDescriptor, 1);
                deviceOs = (DeviceOs) beginStructure.decodeSerializableElement(serialDescriptor, 2, (DeserializationStrategy) serializers[2].getValue(), (Object) null);
                i = 7;
            } else {
                while (decoding) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    // -1 is the decoder's signal that no elements remain.
                    if (decodeElementIndex == -1) {
                        decoding = false;
                    } else if (decodeElementIndex == 0) {
                        userId = beginStructure.decodeStringElement(serialDescriptor, 0);
                        i |= 1;
                    } else if (decodeElementIndex == 1) {
                        deviceToken = beginStructure.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                    } else if (decodeElementIndex == 2) {
                        // The current deviceOs is passed as the previous value. If the os key
                        // repeats, it is decoded again and the last value wins; repeated string
                        // keys likewise overwrite.
                        deviceOs = (DeviceOs) beginStructure.decodeSerializableElement(serialDescriptor, 2, (DeserializationStrategy) serializers[2].getValue(), deviceOs);
                        i |= 4;
                    } else {
                        // Any index outside 0 to 2 means the decoder reports an element the
                        // descriptor does not have, so decoding stops with an error.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            // Must follow the reads so the decoder can close the structure opened by
            // beginStructure.
            beginStructure.endStructure(serialDescriptor);
            // Example: input with user_id and token but no os leaves i at 1 | 2 = 3. The
            // constructor computes 3 & 7 = 3, which is not 7, so it reports the missing element.
            return new RegisterDeviceRequest(i, userId, deviceToken, deviceOs, (SerializationConstructorMarker) null);
        }

        public final void encode(Encoder encoder, RegisterDeviceRequest registerDeviceRequest) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(registerDeviceRequest, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // beginStructure and endStructure bracket the three element writes, matching the
            // decode side.
            RegisterDeviceRequest.writeSelf(registerDeviceRequest, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] serializers = RegisterDeviceRequest.access$getChildSerializers$cp();
            // The order must follow the descriptor's element indices.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) serializers[2].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Unchecked cast: any other object type fails with ClassCastException.
            encode(encoder, (RegisterDeviceRequest) obj);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return RegisterDeviceRequestSerializer.INSTANCE;
        }
    }

    /**
     * Called by deserialize; the marker parameter keeps it apart from the public constructor. It
     * makes no null checks of its own and relies on the mask proving that each field was decoded.
     */
    public RegisterDeviceRequest(int i, String userId, String deviceToken, DeviceOs deviceOs, SerializationConstructorMarker serializationConstructorMarker) {
        // All three fields are required.
        if (7 != (i & 7)) {
            // The library builds the error from the bits of i that are missing relative to 7,
            // using the descriptor's element names.
            PluginExceptionsKt.throwMissingFieldException(i, 7, RegisterDeviceRequestSerializer.INSTANCE.getDescriptor());
        }
        this.userId = userId;
        this.deviceToken = deviceToken;
        this.deviceOs = deviceOs;
    }

    public static final KSerializer _init_$_anonymous_() {
        return DeviceOs.Companion.serializer();
    }

    public static final Lazy[] access$getChildSerializers$cp() {
        return childSerializers;
    }

    public static final void writeSelf(RegisterDeviceRequest registerDeviceRequest, CompositeEncoder compositeEncoder, SerialDescriptor descriptor) {
        Lazy[] lazyArr = childSerializers;
        compositeEncoder.encodeStringElement(descriptor, 0, registerDeviceRequest.userId);
        compositeEncoder.encodeStringElement(descriptor, 1, registerDeviceRequest.deviceToken);
        // Elements are written in index order 0, 1, 2, matching the descriptor. The platform goes
        // through the lazily fetched DeviceOs serializer.
        compositeEncoder.encodeSerializableElement(descriptor, 2, (SerializationStrategy) lazyArr[2].getValue(), registerDeviceRequest.deviceOs);
    }

    /**
     * Constructor for building a request in code; each argument is rejected with an exception when
     * null.
     */
    public RegisterDeviceRequest(String userId, String deviceToken, DeviceOs deviceOs) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(deviceToken, "deviceToken");
        Intrinsics.checkNotNullParameter(deviceOs, "deviceOs");
        this.userId = userId;
        this.deviceToken = deviceToken;
        this.deviceOs = deviceOs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterDeviceRequest)) {
            return false;
        }
        RegisterDeviceRequest registerDeviceRequest = (RegisterDeviceRequest) obj;
        if (!Intrinsics.areEqual(this.userId, registerDeviceRequest.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceToken, registerDeviceRequest.deviceToken)) {
            return false;
        }
        // Enum constants are singletons, so an identity comparison is enough for deviceOs.
        return this.deviceOs == registerDeviceRequest.deviceOs;
    }

    @Override
    public int hashCode() {
        // 31-based combination: with field hashes u, t and o it gives (u*31 + t)*31 + o, so
        // swapping the userId and deviceToken values changes the result.
        return (((this.userId.hashCode() * 31) + this.deviceToken.hashCode()) * 31) + this.deviceOs.hashCode();
    }

    @Override
    public String toString() {
        return "RegisterDeviceRequest(userId=" + this.userId + ", deviceToken=" + this.deviceToken + ", deviceOs=" + this.deviceOs + ")";
    }
}
