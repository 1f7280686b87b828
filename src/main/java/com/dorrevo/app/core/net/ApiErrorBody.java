/*
 * Kotlinx-serialization model for an error response body with six optional properties, each
 * nullable and null when absent from the input. Decoding goes through $serializer.deserialize,
 * which reads elements by index, builds a bitmask of those seen and passes it to the marker
 * constructor. Encoding goes through serialize, which opens a structure and delegates to
 * write$Self$app_storeRelease. The serializer for the details map is built lazily once and held in
 * $childSerializers at index 5, which both the encoding and decoding paths read.
 * Companion.serializer() returns the single $serializer instance.
 */
package com.dorrevo.app.core.net;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ApiErrorBody {
   public static final ApiErrorBody.Companion Companion = new ApiErrorBody.Companion((DefaultConstructorMarker)null);
   public static final int $stable;
   /**
    * Slots line up with the element indices 0 to 5; only details needs a composed serializer, so
    * only slot 5 is filled and the others stay null.
    */
   private static final Lazy[] $childSerializers;
   private final Integer status;
   private final String error;
   private final String errorCode;
   private final String message;
   private final String reason;
   /**
    * The map's value serializer is the nullable string serializer, so decoded entries may hold
    * null values even though the declared type is Map<String, String>.
    */
   private final Map<String, String> details;

   static {
      $stable = 8;
      // PUBLICATION mode lets concurrent first calls each build a serializer, but only one value
      // is published and kept.
      $childSerializers = new Lazy[]{null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> _childSerializers$_anonymous_())};
   }

   // Each bit of seen marks a property that was present in the decoded input
   public ApiErrorBody(int seen, Integer status, String error, String errorCode, String message, String reason, Map details, SerializationConstructorMarker marker) {
      // Bits 1, 2, 4, 8, 16 and 32 stand for element indices 0 to 5; for example, seen = 10 (8|2)
      // keeps error and message, and the other four fields are set to null.
      if ((seen & 1) == 0) {
         this.status = null;
      } else {
         this.status = status;
      }

      if ((seen & 2) == 0) {
         this.error = null;
      } else {
         this.error = error;
      }

      if ((seen & 4) == 0) {
         this.errorCode = null;
      } else {
         this.errorCode = errorCode;
      }

      if ((seen & 8) == 0) {
         this.message = null;
      } else {
         this.message = message;
      }

      if ((seen & 16) == 0) {
         this.reason = null;
      } else {
         this.reason = reason;
      }

      if ((seen & 32) == 0) {
         this.details = null;
      } else {
         this.details = details;
      }

   }

   public final String getErrorCode() {
      return this.errorCode;
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getReason() {
      return this.reason;
   }

   public final Map<String, String> getDetails() {
      return this.details;
   }

   private static final KSerializer _childSerializers$_anonymous_() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Keys are plain strings and values are nullable strings, so a JSON null inside details
      // decodes to a null map entry instead of failing.
      return new LinkedHashMapSerializer(stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer));
   }

   public static KSerializer createDetailsSerializer() {
      // Returns a newly built serializer on each call, not the one cached in $childSerializers.
      return _childSerializers$_anonymous_();
   }

   public static final void write$Self$app_storeRelease(ApiErrorBody self, CompositeEncoder output, SerialDescriptor serialDesc) {
      // Index 5 uses the same lazily built map serializer that deserialize uses, so both
      // directions agree on the details format.
      Lazy[] childSerializers = $childSerializers;
      // Each property is written when output.shouldEncodeElementDefault is true or the value is non-null. When
      // it is false, null properties are omitted entirely.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.status != null) {
         output.encodeNullableSerializableElement(serialDesc, 0, IntSerializer.INSTANCE, self.status);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.error != null) {
         output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.error);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.errorCode != null) {
         output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.errorCode);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 3) || self.message != null) {
         output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.message);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 4) || self.reason != null) {
         output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.reason);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 5) || self.details != null) {
         output.encodeNullableSerializableElement(serialDesc, 5, (KSerializer)childSerializers[5].getValue(), self.details);
      }

   }

   @Override
   public String toString() {
      return "ApiErrorBody(status=" + this.status + ", error=" + this.error + ", errorCode=" + this.errorCode + ", message=" + this.message + ", reason=" + this.reason + ", details=" + this.details + ")";
   }

   @Override
   public int hashCode() {
      Integer status = this.status;
      // A null field contributes 0, and each partial sum is multiplied by 31 before the next field
      // is added; if all six fields are null, the hash is 0.
      int result = (status == null ? 0 : status.hashCode()) * 31;
      String value = this.error;
      result = (result + (value == null ? 0 : value.hashCode())) * 31;
      value = this.errorCode;
      result = (result + (value == null ? 0 : value.hashCode())) * 31;
      value = this.message;
      result = (result + (value == null ? 0 : value.hashCode())) * 31;
      value = this.reason;
      result = (result + (value == null ? 0 : value.hashCode())) * 31;
      Map<String, String> details = this.details;
      result += details == null ? 0 : details.hashCode();
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ApiErrorBody)) {
         return false;
      } else {
         ApiErrorBody body = (ApiErrorBody)other;
         // Fields are compared in declaration order, and each comparison treats two nulls as
         // equal.
         if (!Intrinsics.areEqual(this.status, body.status)) {
            return false;
         } else if (!Intrinsics.areEqual(this.error, body.error)) {
            return false;
         } else if (!Intrinsics.areEqual(this.errorCode, body.errorCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.message, body.message)) {
            return false;
         } else if (!Intrinsics.areEqual(this.reason, body.reason)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.details, body.details);
         }
      }
   }

   @Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
   public static final class $serializer implements GeneratedSerializer {
      public static final ApiErrorBody.$serializer INSTANCE = new ApiErrorBody.$serializer();
      public static final int $stable;
      private static final SerialDescriptor descriptor;

      static {
         $stable = 8;
         // Six elements are registered in the same order as the constructor bits and the switch
         // indices; the true flag marks each element optional, so a missing key is allowed.
         PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.core.net.ApiErrorBody", INSTANCE, 6);
         pluginDescriptor.addElement("status", true);
         pluginDescriptor.addElement("error", true);
         pluginDescriptor.addElement("errorCode", true);
         pluginDescriptor.addElement("message", true);
         pluginDescriptor.addElement("reason", true);
         pluginDescriptor.addElement("details", true);
         descriptor = pluginDescriptor;
      }

      public $serializer() {
      }

      @Override
      public final KSerializer[] childSerializers() {
         Lazy[] childSerializers = ApiErrorBody.$childSerializers;
         // Every element serializer is wrapped as nullable, so an explicit null in the input is
         // accepted for any of the six properties.
         return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer)childSerializers[5].getValue())};
      }

      @Override
      public final ApiErrorBody deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = ApiErrorBody.$serializer.descriptor;
         CompositeDecoder structureDecoder = decoder.beginStructure(descriptor);
         Lazy[] childSerializers = ApiErrorBody.$childSerializers;
         int seen = 0;
         Integer status = null;
         String error = null;
         String errorCode = null;
         String message = null;
         String reason = null;
         Map details = null;
         // The loop keeps asking the decoder for the next element index until it reports that the
         // structure is finished.
         boolean readMore = true;

         while(readMore) {
            int index = structureDecoder.decodeElementIndex(descriptor);
            switch(index) {
            // -1 means the decoder has no more elements; fields that never appeared keep null and
            // their bit stays unset.
            case -1:
               readMore = false;
               break;
            case 0:
               // The previous value is passed in, so if a key repeats, the later occurrence is
               // what is stored.
               status = (Integer)structureDecoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, status);
               seen |= 1;
               break;
            case 1:
               error = (String)structureDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, error);
               seen |= 2;
               break;
            case 2:
               errorCode = (String)structureDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, errorCode);
               seen |= 4;
               break;
            case 3:
               message = (String)structureDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, message);
               seen |= 8;
               break;
            case 4:
               reason = (String)structureDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, reason);
               seen |= 16;
               break;
            case 5:
               details = (Map)structureDecoder.decodeNullableSerializableElement(descriptor, 5, (KSerializer)childSerializers[5].getValue(), details);
               seen |= 32;
               break;
            default:
               // Any index outside 0 to 5 aborts decoding with an UnknownFieldException.
               throw new UnknownFieldException(index);
            }
         }

         // The structure is closed before the object is built; the seen mask then decides which
         // decoded values the constructor keeps.
         structureDecoder.endStructure(descriptor);
         return new ApiErrorBody(seen, status, error, errorCode, message, reason, details, (SerializationConstructorMarker)null);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      public final void serialize(Encoder encoder, ApiErrorBody value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = ApiErrorBody.$serializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(descriptor);
         // Writing is delegated to the static writer, so both it and this method use the same
         // descriptor and the same rules for skipping fields.
         ApiErrorBody.write$Self$app_storeRelease(value, output, descriptor);
         output.endStructure(descriptor);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Bridge for the untyped interface method: the cast throws a ClassCastException when
         // value is not an ApiErrorBody.
         serialize(encoder, (ApiErrorBody)value);
      }
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final KSerializer serializer() {
         // Every call returns the same static $serializer instance.
         return ApiErrorBody.$serializer.INSTANCE;
      }

      private Companion() {
      }
   }
}
