/*
 * Models one day of the progress calendar as a kotlinx.serialization record. It has a required
 * date string plus lessons, a nullable mood score, a check-in flag and check-in seconds, each of
 * which falls back to a default when absent. Decoding runs through $serializer.deserialize, which
 * reads elements in whatever order the format delivers and records each in a bit mask. The mask
 * goes to the seen0 constructor, which fills in defaults and rejects a missing date. Encoding goes
 * through write$Self$app_storeRelease, which always writes the date and skips default-valued
 * fields unless the encoder asks for defaults. LessonInfo repeats the same pattern for each lesson
 * entry.
 */
package com.dorrevo.app.feature.progress;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.EmptyList;

import kotlin.Deprecated;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.List;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CalendarDay {
   /**
    * Element 0 and the only required field; without it the bit-1 check in the constructor fails
    * decoding.
    */
   private final String date;
   /**
    * Element 1. It is empty when absent and omitted on output while empty.
    */
   private final List<LessonInfo> lessons;
   /**
    * Element 2. It stays null when absent and contributes 0 to hashCode.
    */
   private final Integer moodScore;
   private final boolean checkedIn;
   /**
    * Element 4. It is 0 when absent and written only when non-zero, unless defaults are forced.
    */
   private final long checkinSeconds;
   public static final CalendarDay.Companion Companion = new CalendarDay.Companion((DefaultConstructorMarker)null);
   public static final int $stable = 8;
   /**
    * One slot per element index. Only index 1 holds a serializer, the list-of-LessonInfo one,
    * built on first use and then shared by the reader, the writer and childSerializers.
    * PUBLICATION mode lets several threads race to build it, but all of them end up with the
    * single stored value. The null slots belong to elements handled by built-in primitive
    * serializers.
    */
   private static final Lazy[] childSerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createLessonsSerializer()), null, null, null};

   // seen0 的每一位表示对应字段是否已读到，缺省字段取默认值
   public CalendarDay(int seen0, String date, List lessons, Integer moodScore, boolean checkedIn, long checkinSeconds, SerializationConstructorMarker serializationConstructorMarker) {
      // Example: seen0 = 9 (bits 1 and 8) means date and checkedIn arrived, so lessons becomes
      // empty, moodScore null and checkinSeconds 0. A seen0 of 8 lacks bit 1 and throws a
      // MissingFieldException reported against the descriptor.
      if (1 != (seen0 & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seen0, 1, CalendarDay.$serializer.INSTANCE.getDescriptor());
         // Never reached, because the helper always throws. It ends the branch so the final fields
         // need no assignment on this path.
         throw null;
      } else {
         this.date = date;
         if ((seen0 & 2) == 0) {
            // Stores the shared EmptyList instance, the same value write$Self compares against
            // when deciding whether to skip lessons.
            this.lessons = (List)EmptyList.INSTANCE;
         } else {
            this.lessons = lessons;
         }

         if ((seen0 & 4) == 0) {
            this.moodScore = null;
         } else {
            this.moodScore = moodScore;
         }

         if ((seen0 & 8) == 0) {
            this.checkedIn = false;
         } else {
            this.checkedIn = checkedIn;
         }

         if ((seen0 & 16) == 0) {
            this.checkinSeconds = 0L;
         } else {
            this.checkinSeconds = checkinSeconds;
         }

      }
   }

   public final String getDate() {
      return this.date;
   }

   public final List<LessonInfo> getLessons() {
      return this.lessons;
   }

   public final boolean getCheckedIn() {
      return this.checkedIn;
   }

   public final long getCheckinSeconds() {
      return this.checkinSeconds;
   }

   @Override
   public String toString() {
      return "CalendarDay(date=" + this.date + ", lessons=" + this.lessons + ", moodScore=" + this.moodScore + ", checkedIn=" + this.checkedIn + ", checkinSeconds=" + this.checkinSeconds + ")";
   }

   @Override
   public int hashCode() {
      // Combines all five fields with the 31 multiplier in declaration order, matching equals
      // field for field.
      int result = this.date.hashCode();
      result = result * 31 + this.lessons.hashCode();
      result = result * 31 + (this.moodScore == null ? 0 : this.moodScore.hashCode());
      result = result * 31 + Boolean.hashCode(this.checkedIn);
      result = result * 31 + Long.hashCode(this.checkinSeconds);
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CalendarDay)) {
         return false;
      } else {
         CalendarDay day = (CalendarDay)other;
         if (!Intrinsics.areEqual(this.date, day.date)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lessons, day.lessons)) {
            return false;
         } else if (!Intrinsics.areEqual(this.moodScore, day.moodScore)) {
            return false;
         } else if (this.checkedIn != day.checkedIn) {
            return false;
         } else {
            return this.checkinSeconds == day.checkinSeconds;
         }
      }
   }

   private static final KSerializer createLessonsSerializer() {
      ArrayListSerializer serializer = new ArrayListSerializer(CalendarDay.LessonInfo.$serializer.INSTANCE);
      return serializer;
   }

   /**
    * Unlike the cached slot in childSerializers, every call here builds a fresh
    * ArrayListSerializer.
    */
   public static KSerializer lessonsSerializer() {
      return createLessonsSerializer();
   }

   /**
    * The element indexes used here must match the order of the addElement calls in the descriptor,
    * since the index decides which element name each value is written under.
    */
   public static final void write$Self$app_storeRelease(CalendarDay self, CompositeEncoder output, SerialDescriptor serialDesc) {
      Lazy[] serializers = childSerializers;
      output.encodeStringElement(serialDesc, 0, self.date);
      // areEqual delegates to the list's own equals, so any empty list, not only EmptyList itself,
      // counts as the default and is skipped. shouldEncodeElementDefault lets the format force it
      // out anyway.
      if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.lessons, EmptyList.INSTANCE)) {
         output.encodeSerializableElement(serialDesc, 1, (KSerializer)serializers[1].getValue(), self.lessons);
      }

      // A null mood is omitted by default. When forced, it goes through the nullable path as an
      // explicit null.
      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.moodScore != null) {
         output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, self.moodScore);
      }

      // Only true is written by default, since false is what the decoder assumes when the element
      // is absent.
      if (output.shouldEncodeElementDefault(serialDesc, 3) || self.checkedIn) {
         output.encodeBooleanElement(serialDesc, 3, self.checkedIn);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 4) || self.checkinSeconds != 0L) {
         output.encodeLongElement(serialDesc, 4, self.checkinSeconds);
      }

   }

   @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
   public static final class $serializer implements GeneratedSerializer {
      public static final CalendarDay.$serializer INSTANCE;
      private static final SerialDescriptor descriptor;
      public static final int $stable = 8;

      public $serializer() {
      }

      @Override
      public final CalendarDay deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = CalendarDay.$serializer.descriptor;
         // beginStructure here and endStructure below bracket the element loop. The object is
         // built only after endStructure returns.
         CompositeDecoder composite = decoder.beginStructure(descriptor);
         int seen = 0;
         Lazy[] serializers = CalendarDay.childSerializers;
         // Loop flag, cleared when decodeElementIndex reports -1, meaning no more elements.
         int reading = 1;
         // These locals start as placeholders. The seen bits, not these values, decide later
         // whether a default replaces them.
         String date = null;
         List lessons = null;
         Integer moodScore = null;
         boolean checkedIn = false;
         long checkinSeconds = 0L;

         int index;
         while(reading != 0) {
            index = composite.decodeElementIndex(descriptor);
            switch (index) {
               case -1:
                  reading = 0;
                  break;
               case 0:
                  // A repeated date element overwrites the earlier one, and the bit is simply set
                  // again.
                  date = composite.decodeStringElement(descriptor, 0);
                  seen |= 1;
                  break;
               case 1:
                  lessons = (List)composite.decodeSerializableElement(descriptor, 1, (KSerializer)serializers[1].getValue(), lessons);
                  seen |= 2;
                  break;
               case 2:
                  moodScore = (Integer)composite.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, moodScore);
                  seen |= 4;
                  break;
               case 3:
                  checkedIn = composite.decodeBooleanElement(descriptor, 3);
                  seen |= 8;
                  break;
               case 4:
                  checkinSeconds = composite.decodeLongElement(descriptor, 4);
                  seen |= 16;
                  break;
               default:
                  // Any index outside 0..4 aborts decoding with an UnknownFieldException carrying
                  // that index.
                  throw new UnknownFieldException(index);
            }
         }

         composite.endStructure(descriptor);
         // All missing-field and default handling happens in the seen-mask constructor, so input
         // without a date fails here rather than inside the loop.
         return new CalendarDay(seen, date, lessons, moodScore, checkedIn, checkinSeconds, (SerializationConstructorMarker)null);
      }

      public final void serialize(Encoder encoder, CalendarDay value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = CalendarDay.$serializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(descriptor);
         // Field-level work goes to write$Self$app_storeRelease, so the same default-skipping
         // rules apply to every encode.
         CalendarDay.write$Self$app_storeRelease(value, output, descriptor);
         output.endStructure(descriptor);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Bridge for the untyped interface method. A value of another type fails the cast with
         // ClassCastException.
         serialize(encoder, (CalendarDay)value);
      }

      @Override
      public final KSerializer[] childSerializers() {
         Lazy[] serializers = CalendarDay.childSerializers;
         KSerializer nullableMood = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
         // Returned in element-index order. The mood serializer is wrapped as nullable so a null
         // element can be read and written.
         return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer)serializers[1].getValue(), nullableMood, BooleanSerializer.INSTANCE, LongSerializer.INSTANCE};
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         // CalendarDay has no type parameters, so there are none to report.
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      static {
         CalendarDay.$serializer instance = new CalendarDay.$serializer();
         INSTANCE = instance;
         // Builds a descriptor with five elements whose serial name is the full class name. The
         // second addElement argument marks an element optional, and only date is marked required,
         // matching the bit-1 check in the constructor.
         PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.progress.CalendarDay", INSTANCE, 5);
         elements.addElement("date", false);
         elements.addElement("lessons", true);
         elements.addElement("moodScore", true);
         elements.addElement("checkedIn", true);
         elements.addElement("checkinSeconds", true);
         descriptor = elements;
      }
   }

   @Serializable
   public static final class LessonInfo {
      /**
       * Element 0 and the only required LessonInfo field.
       */
      private final String id;
      /**
       * Element 1. It is null when absent and not written while null unless defaults are forced.
       */
      private final Integer durationSeconds;
      private final boolean completed;
      public static final CalendarDay.LessonInfo.Companion Companion = new CalendarDay.LessonInfo.Companion((DefaultConstructorMarker)null);

      public LessonInfo(int seen0, String id, Integer durationSeconds, boolean completed, SerializationConstructorMarker serializationConstructorMarker) {
         // Bits: 1 is id, 2 is durationSeconds, 4 is completed. Example: seen0 = 5 keeps id and
         // completed and leaves durationSeconds null. Any mask without bit 1 throws.
         if (1 != (seen0 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 1, CalendarDay.LessonInfo.$serializer.INSTANCE.getDescriptor());
            throw null;
         } else {
            this.id = id;
            if ((seen0 & 2) == 0) {
               this.durationSeconds = null;
            } else {
               this.durationSeconds = durationSeconds;
            }

            if ((seen0 & 4) == 0) {
               this.completed = false;
            } else {
               this.completed = completed;
            }

         }
      }

      public final String getId() {
         return this.id;
      }

      public final Integer getDurationSeconds() {
         return this.durationSeconds;
      }

      @Override
      public String toString() {
         return "LessonInfo(id=" + this.id + ", durationSeconds=" + this.durationSeconds + ", completed=" + this.completed + ")";
      }

      @Override
      public int hashCode() {
         // A null duration contributes 0. The three fields mirror those compared in equals.
         int result = this.id.hashCode();
         result = result * 31 + (this.durationSeconds == null ? 0 : this.durationSeconds.hashCode());
         result = result * 31 + Boolean.hashCode(this.completed);
         return result;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof CalendarDay.LessonInfo)) {
            return false;
         } else {
            CalendarDay.LessonInfo info = (CalendarDay.LessonInfo)other;
            if (!Intrinsics.areEqual(this.id, info.id)) {
               return false;
            } else if (!Intrinsics.areEqual(this.durationSeconds, info.durationSeconds)) {
               return false;
            } else {
               return this.completed == info.completed;
            }
         }
      }

      public static final void write$Self$app_storeRelease(CalendarDay.LessonInfo self, CompositeEncoder output, SerialDescriptor serialDesc) {
         // id is always written. The other two fields follow the same skip-when-default rule as in
         // CalendarDay.
         output.encodeStringElement(serialDesc, 0, self.id);
         if (output.shouldEncodeElementDefault(serialDesc, 1) || self.durationSeconds != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, self.durationSeconds);
         }

         if (output.shouldEncodeElementDefault(serialDesc, 2) || self.completed) {
            output.encodeBooleanElement(serialDesc, 2, self.completed);
         }

      }

      @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
      public static final class $serializer implements GeneratedSerializer {
         public static final CalendarDay.LessonInfo.$serializer INSTANCE;
         private static final SerialDescriptor descriptor;
         public static final int $stable = 8;

         public $serializer() {
         }

         @Override
         public final CalendarDay.LessonInfo deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = CalendarDay.LessonInfo.$serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            int seen = 0;
            boolean completed = false;
            String id = null;
            Integer durationSeconds = null;
            int reading = 1;

            int index;
            while(reading != 0) {
               // Same loop shape as CalendarDay's reader: -1 ends it, indexes 0..2 set their bit,
               // and anything else throws.
               index = composite.decodeElementIndex(descriptor);
               switch (index) {
                  case -1:
                     reading = 0;
                     break;
                  case 0:
                     id = composite.decodeStringElement(descriptor, 0);
                     seen |= 1;
                     break;
                  case 1:
                     durationSeconds = (Integer)composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, durationSeconds);
                     seen |= 2;
                     break;
                  case 2:
                     completed = composite.decodeBooleanElement(descriptor, 2);
                     seen |= 4;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }

            composite.endStructure(descriptor);
            return new CalendarDay.LessonInfo(seen, id, durationSeconds, completed, (SerializationConstructorMarker)null);
         }

         public final void serialize(Encoder encoder, CalendarDay.LessonInfo value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = CalendarDay.LessonInfo.$serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            CalendarDay.LessonInfo.write$Self$app_storeRelease(value, output, descriptor);
            output.endStructure(descriptor);
         }

         @Override
         public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CalendarDay.LessonInfo)value);
         }

         @Override
         public final KSerializer[] childSerializers() {
            KSerializer nullableDuration = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            // In element-index order, with durationSeconds wrapped as nullable.
            return new KSerializer[]{StringSerializer.INSTANCE, nullableDuration, BooleanSerializer.INSTANCE};
         }

         @Override
         public final SerialDescriptor getDescriptor() {
            return descriptor;
         }

         @Override
         public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
         }

         static {
            CalendarDay.LessonInfo.$serializer instance = new CalendarDay.LessonInfo.$serializer();
            INSTANCE = instance;
            // Three elements, with only id required. Their order must stay aligned with the
            // indexes used by the reader and write$Self.
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.progress.CalendarDay.LessonInfo", INSTANCE, 3);
            elements.addElement("id", false);
            elements.addElement("durationSeconds", true);
            elements.addElement("completed", true);
            descriptor = elements;
         }
      }

      public static final class Companion {
         private Companion() {
         }

         public final KSerializer serializer() {
            // Returns the shared singleton, so every caller gets the same serializer and
            // descriptor.
            return CalendarDay.LessonInfo.$serializer.INSTANCE;
         }

         public Companion(DefaultConstructorMarker marker) {
            this();
         }
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public final KSerializer serializer() {
         // Entry point for CalendarDay's serializer. It returns the singleton whose descriptor the
         // seen0 constructor also uses when reporting a missing date.
         return CalendarDay.$serializer.INSTANCE;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
