/*
 * Holds a decoded playlist payload: three lists of string ids and three lists of PlaylistItem
 * records, each falling back to an empty list. Decoding runs through $serializer.deserialize,
 * which loops over element indices, records the ones it read in a bitmask and hands that mask to
 * the marker constructor, which fills every unread field with EmptyList. Encoding runs through
 * write$Self, which leaves out empty lists unless the encoder asks for defaults. Both directions
 * take child serializers from one shared static array of lazies, indexed by element position.
 * PlaylistItem follows the same pattern with a required lessonId and a variant that defaults to
 * "native".
 */
package com.dorrevo.app.feature.playlist;

import kotlin.Deprecated;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.LazyKt;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Element indices 0 to 5 follow the field order here, and the descriptor's addElement order, the
 * seen bit positions (1 << index) and the childSerializers array all use the same numbering, so
 * they must change together.
 */
@Serializable
public final class PlaylistResponse {
   public static final PlaylistResponse.Companion Companion = new PlaylistResponse.Companion((DefaultConstructorMarker)null);
   private final List<String> defaultList;
   private final List<String> favorites;
   private final List<String> recommended;
   /**
    * toRawIds in PlaylistRepositoryKt maps one of these item lists to its lessonIds, then cuts
    * each id at the first ':', drops blank results and removes duplicates, keeping the first
    * occurrence.
    */
   private final List<PlaylistItem> defaultItems;
   private final List<PlaylistItem> favoritesItems;
   private final List<PlaylistItem> recommendedItems;
   public static final int $stable;
   /**
    * Shared by write$Self, deserialize and $serializer.childSerializers; entry i serves element
    * index i.
    */
   private static final Lazy[] childSerializers;

   // Each bit of seen marks a field read from the input; missing fields become empty lists.
   public PlaylistResponse(int seen, List defaultList, List favorites, List recommended, List defaultItems, List favoritesItems, List recommendedItems, SerializationConstructorMarker marker) {
      // areEqual against this instance uses List.equals, and EmptyList equals any empty list, so
      // an explicit [] read from input is treated as a default when encoding again.
      EmptyList empty = EmptyList.INSTANCE;
      // Example: seen = 5 (binary 000101) keeps the defaultList and recommended arguments and
      // turns the other four fields into empty lists, whatever was passed for them.
      if ((seen & 1) == 0) {
         this.defaultList = empty;
      } else {
         this.defaultList = defaultList;
      }

      if ((seen & 2) == 0) {
         this.favorites = empty;
      } else {
         this.favorites = favorites;
      }

      if ((seen & 4) == 0) {
         this.recommended = empty;
      } else {
         this.recommended = recommended;
      }

      if ((seen & 8) == 0) {
         this.defaultItems = empty;
      } else {
         this.defaultItems = defaultItems;
      }

      if ((seen & 16) == 0) {
         this.favoritesItems = empty;
      } else {
         this.favoritesItems = favoritesItems;
      }

      if ((seen & 32) == 0) {
         this.recommendedItems = empty;
      } else {
         this.recommendedItems = recommendedItems;
      }
   }

   public final List<String> getDefaultList() {
      return this.defaultList;
   }

   public final List<String> getFavorites() {
      return this.favorites;
   }

   public final List<String> getRecommended() {
      return this.recommended;
   }

   public final List<PlaylistItem> getDefaultItems() {
      return this.defaultItems;
   }

   public final List<PlaylistItem> getFavoritesItems() {
      return this.favoritesItems;
   }

   public final List<PlaylistItem> getRecommendedItems() {
      return this.recommendedItems;
   }

   @Override
   public String toString() {
      return "PlaylistResponse(defaultList=" + this.defaultList + ", favorites=" + this.favorites + ", recommended=" + this.recommended + ", defaultItems=" + this.defaultItems + ", favoritesItems=" + this.favoritesItems + ", recommendedItems=" + this.recommendedItems + ")";
   }

   @Override
   public int hashCode() {
      // Folds the six list hashes with multiplier 31 in field order; an empty list hashes to 1, so
      // a response with six empty lists gives 29583456, the same as one built from explicit empty
      // ArrayLists.
      int result = this.defaultList.hashCode();
      result = (result * 31 + this.favorites.hashCode()) * 31 + this.recommended.hashCode();
      result = (result * 31 + this.defaultItems.hashCode()) * 31 + this.favoritesItems.hashCode();
      return result * 31 + this.recommendedItems.hashCode();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof PlaylistResponse)) {
         return false;
      } else {
         PlaylistResponse response = (PlaylistResponse)o;
         // Each list is compared by List.equals, element by element and in order, so item lists
         // defer to PlaylistItem.equals.
         if (!Intrinsics.areEqual(this.defaultList, response.defaultList)) {
            return false;
         } else if (!Intrinsics.areEqual(this.favorites, response.favorites)) {
            return false;
         } else if (!Intrinsics.areEqual(this.recommended, response.recommended)) {
            return false;
         } else if (!Intrinsics.areEqual(this.defaultItems, response.defaultItems)) {
            return false;
         } else if (!Intrinsics.areEqual(this.favoritesItems, response.favoritesItems)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.recommendedItems, response.recommendedItems);
         }
      }
   }

   // Fields still holding their default (empty) value are skipped unless defaults must be encoded.
   public static final void write$Self$app_storeRelease(PlaylistResponse response, CompositeEncoder output, SerialDescriptor descriptor) {
      // Calling getValue on an entry here builds that child serializer on the first encode if no
      // earlier call has.
      Lazy[] serializers = childSerializers;
      EmptyList empty = EmptyList.INSTANCE;
      // Example: with defaults not forced, a defaultList of EmptyList is skipped, while ["a"] is
      // written as element 0.
      if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(response.defaultList, empty)) {
         KSerializer serializer = (KSerializer)serializers[0].getValue();
         output.encodeSerializableElement(descriptor, 0, serializer, response.defaultList);
      }

      if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(response.favorites, empty)) {
         KSerializer serializer = (KSerializer)serializers[1].getValue();
         output.encodeSerializableElement(descriptor, 1, serializer, response.favorites);
      }

      if (output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(response.recommended, empty)) {
         KSerializer serializer = (KSerializer)serializers[2].getValue();
         output.encodeSerializableElement(descriptor, 2, serializer, response.recommended);
      }

      if (output.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(response.defaultItems, empty)) {
         KSerializer serializer = (KSerializer)serializers[3].getValue();
         output.encodeSerializableElement(descriptor, 3, serializer, response.defaultItems);
      }

      if (output.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(response.favoritesItems, empty)) {
         KSerializer serializer = (KSerializer)serializers[4].getValue();
         output.encodeSerializableElement(descriptor, 4, serializer, response.favoritesItems);
      }

      if (output.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(response.recommendedItems, empty)) {
         KSerializer serializer = (KSerializer)serializers[5].getValue();
         output.encodeSerializableElement(descriptor, 5, serializer, response.recommendedItems);
      }

   }

   /**
    * Indices 0 to 2 get string-list serializers and 3 to 5 get PlaylistItem-list serializers; each
    * call returns a new instance.
    */
   private static final KSerializer _childSerializers$_anonymous_() {
      return new ArrayListSerializer(StringSerializer.INSTANCE);
   }

   private static final KSerializer _childSerializers$_anonymous_$0() {
      return new ArrayListSerializer(StringSerializer.INSTANCE);
   }

   private static final KSerializer _childSerializers$_anonymous_$1() {
      return new ArrayListSerializer(StringSerializer.INSTANCE);
   }

   private static final KSerializer _childSerializers$_anonymous_$2() {
      return new ArrayListSerializer(PlaylistItem.$serializer.INSTANCE);
   }

   private static final KSerializer _childSerializers$_anonymous_$3() {
      return new ArrayListSerializer(PlaylistItem.$serializer.INSTANCE);
   }

   private static final KSerializer _childSerializers$_anonymous_$4() {
      return new ArrayListSerializer(PlaylistItem.$serializer.INSTANCE);
   }

   /**
    * These public accessors call the factories directly, so each call returns a new serializer
    * instead of the one cached in childSerializers.
    */
   public static KSerializer defaultListSerializer() {
      return _childSerializers$_anonymous_();
   }

   public static KSerializer favoritesSerializer() {
      return _childSerializers$_anonymous_$0();
   }

   public static KSerializer recommendedSerializer() {
      return _childSerializers$_anonymous_$1();
   }

   public static KSerializer defaultItemsSerializer() {
      return _childSerializers$_anonymous_$2();
   }

   public static KSerializer favoritesItemsSerializer() {
      return _childSerializers$_anonymous_$3();
   }

   public static KSerializer recommendedItemsSerializer() {
      return _childSerializers$_anonymous_$4();
   }

   static {
      $stable = 8;
      // With PUBLICATION mode, concurrent first reads may each run a factory, but every reader
      // then sees the single value that was published first.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
      childSerializers = new Lazy[]{LazyKt.lazy(mode, () -> _childSerializers$_anonymous_()), LazyKt.lazy(mode, () -> _childSerializers$_anonymous_$0()), LazyKt.lazy(mode, () -> _childSerializers$_anonymous_$1()), LazyKt.lazy(mode, () -> _childSerializers$_anonymous_$2()), LazyKt.lazy(mode, () -> _childSerializers$_anonymous_$3()), LazyKt.lazy(mode, () -> _childSerializers$_anonymous_$4())};
   }

   /**
    * One entry of an item list: lessonId must be present in the input, and variant falls back to
    * "native", which is the wire name of PlaylistVariant.Native.
    */
   @Serializable
   public static final class PlaylistItem {
      public static final PlaylistResponse.PlaylistItem.Companion Companion = new PlaylistResponse.PlaylistItem.Companion((DefaultConstructorMarker)null);
      private final String lessonId;
      private final String variant;

      public PlaylistItem(int seen, String lessonId, String variant, SerializationConstructorMarker marker) {
         // lessonId has no default and must be present
         if (1 != (seen & 1)) {
            // If throwMissingFieldException returns, throw null still ends construction with a NullPointerException,
            // so an item never exists without bit 0 set.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, PlaylistResponse.PlaylistItem.$serializer.INSTANCE.getDescriptor());
            throw null;
         }

         this.lessonId = lessonId;
         // Example: seen = 1 sets variant to "native" even if an argument was passed; seen = 3
         // keeps the decoded variant.
         if ((seen & 2) == 0) {
            this.variant = "native";
         } else {
            this.variant = variant;
         }
      }

      public final String getLessonId() {
         return this.lessonId;
      }

      @Override
      public String toString() {
         return "PlaylistItem(lessonId=" + this.lessonId + ", variant=" + this.variant + ")";
      }

      @Override
      public int hashCode() {
         int result = this.lessonId.hashCode();
         return result * 31 + this.variant.hashCode();
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         } else if (!(o instanceof PlaylistResponse.PlaylistItem)) {
            return false;
         } else {
            PlaylistResponse.PlaylistItem item = (PlaylistResponse.PlaylistItem)o;
            if (!Intrinsics.areEqual(this.lessonId, item.lessonId)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.variant, item.variant);
            }
         }
      }

      /**
       * lessonId is always written because it has no default, and variant only when it differs
       * from "native" or defaults are forced, so an item decoded without variant encodes without
       * it again.
       */
      public static final void write$Self$app_storeRelease(PlaylistResponse.PlaylistItem item, CompositeEncoder output, SerialDescriptor descriptor) {
         String lessonId = item.lessonId;
         output.encodeStringElement(descriptor, 0, lessonId);
         if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(item.variant, "native")) {
            output.encodeStringElement(descriptor, 1, item.variant);
         }

      }

      /**
       * Singleton serializer returned by the Companion; its descriptor marks lessonId required and
       * variant optional.
       */
      @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
      public static final class $serializer implements GeneratedSerializer {
         public static final PlaylistResponse.PlaylistItem.$serializer INSTANCE;
         private static final SerialDescriptor descriptor;
         public static final int $stable;

         public $serializer() {
         }

         @Override
         public final KSerializer[] childSerializers() {
            // Element types in index order: lessonId, then variant.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
         }

         @Override
         public final SerialDescriptor getDescriptor() {
            return descriptor;
         }

         /**
          * Reads elements in whatever order the decoder reports until it returns -1, the done
          * marker, and ends the structure before building, so a missing lessonId is reported only
          * after the whole object has been consumed.
          */
         @Override
         public final PlaylistResponse.PlaylistItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            int seen = 0;
            SerialDescriptor descriptor = PlaylistResponse.PlaylistItem.$serializer.descriptor;
            String lessonId = null;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            boolean reading = true;
            String variant = null;

            while(reading) {
               int index = input.decodeElementIndex(descriptor);
               switch (index) {
                  case -1:
                     reading = false;
                     break;
                  case 0:
                     // A repeated lessonId replaces the earlier value, and the bit is simply set
                     // again.
                     lessonId = input.decodeStringElement(descriptor, 0);
                     seen |= 1;
                     break;
                  case 1:
                     variant = input.decodeStringElement(descriptor, 1);
                     seen |= 2;
                     break;
                  default:
                     // Any other index, including negative codes other than -1, ends decoding
                     // here.
                     throw new UnknownFieldException(index);
               }
            }

            input.endStructure(descriptor);
            // The null marker selects the constructor that checks the required bit and applies the
            // variant default.
            return new PlaylistResponse.PlaylistItem(seen, lessonId, variant, (SerializationConstructorMarker)null);
         }

         /**
          * beginStructure, write$Self and endStructure must run in this order, because write$Self
          * only writes elements into a structure that is already open.
          */
         public final void serialize(Encoder encoder, PlaylistResponse.PlaylistItem value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = PlaylistResponse.PlaylistItem.$serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            PlaylistResponse.PlaylistItem.write$Self$app_storeRelease(value, output, descriptor);
            output.endStructure(descriptor);
         }

         @Override
         public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
         }

         /**
          * Bridge for the untyped serializer interface; a value of any other type fails the cast
          * with ClassCastException.
          */
         @Override
         public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (PlaylistResponse.PlaylistItem)value);
         }

         static {
            PlaylistResponse.PlaylistItem.$serializer instance = new PlaylistResponse.PlaylistItem.$serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.playlist.PlaylistResponse.PlaylistItem", (GeneratedSerializer)instance, 2);
            // The false and true flags mark lessonId required and variant optional; they have to
            // agree with the checks in the constructor and in write$Self.
            serialDescriptor.addElement("lessonId", false);
            serialDescriptor.addElement("variant", true);
            descriptor = (SerialDescriptor)serialDescriptor;
            $stable = 8;
         }
      }

      public static final class Companion {
         /**
          * Entry point for callers that need the item serializer; every call returns the same
          * singleton.
          */
         public final KSerializer serializer() {
            return PlaylistResponse.PlaylistItem.$serializer.INSTANCE;
         }

         private Companion() {
         }

         public Companion(DefaultConstructorMarker marker) {
            this();
         }
      }
   }

   @Deprecated(message = "This synthesized declaration should not be used directly", level = kotlin.DeprecationLevel.HIDDEN)
   public static final class $serializer implements GeneratedSerializer {
      public static final PlaylistResponse.$serializer INSTANCE;
      private static final SerialDescriptor descriptor;
      public static final int $stable;

      public $serializer() {
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public final PlaylistResponse deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = PlaylistResponse.$serializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(descriptor);
         // Same lazies that write$Self uses, so both directions share one serializer per element.
         Lazy[] serializers = PlaylistResponse.childSerializers;
         int seen = 0;
         List defaultList = null;
         List favorites = null;
         List recommended = null;
         List defaultItems = null;
         List favoritesItems = null;
         List recommendedItems = null;
         boolean reading = true;

         while(reading) {
            // Fields may arrive in any order, and each one sets its own bit; example: input
            // holding only favoritesItems ends with seen = 16.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  break;
               case 0:
                  // The earlier value for the same index is passed back in, so a repeated field
                  // reaches decodeSerializableElement together with what was read before.
                  defaultList = (List)input.decodeSerializableElement(descriptor, 0, (KSerializer)serializers[0].getValue(), defaultList);
                  seen |= 1;
                  break;
               case 1:
                  favorites = (List)input.decodeSerializableElement(descriptor, 1, (KSerializer)serializers[1].getValue(), favorites);
                  seen |= 2;
                  break;
               case 2:
                  recommended = (List)input.decodeSerializableElement(descriptor, 2, (KSerializer)serializers[2].getValue(), recommended);
                  seen |= 4;
                  break;
               case 3:
                  defaultItems = (List)input.decodeSerializableElement(descriptor, 3, (KSerializer)serializers[3].getValue(), defaultItems);
                  seen |= 8;
                  break;
               case 4:
                  favoritesItems = (List)input.decodeSerializableElement(descriptor, 4, (KSerializer)serializers[4].getValue(), favoritesItems);
                  seen |= 16;
                  break;
               case 5:
                  recommendedItems = (List)input.decodeSerializableElement(descriptor, 5, (KSerializer)serializers[5].getValue(), recommendedItems);
                  seen |= 32;
                  break;
               default:
                  // Any other index, including negative codes other than -1, stops decoding with
                  // UnknownFieldException.
                  throw new UnknownFieldException(index);
            }
         }

         input.endStructure(descriptor);
         // Fields that were never read are passed as null, and because their bits are clear the
         // constructor stores EmptyList in their place.
         return new PlaylistResponse(seen, defaultList, favorites, recommended, defaultItems, favoritesItems, recommendedItems, (SerializationConstructorMarker)null);
      }

      public final void serialize(Encoder encoder, PlaylistResponse value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = PlaylistResponse.$serializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(descriptor);
         // write$Self needs the open structure from beginStructure, and endStructure closes it
         // afterwards.
         PlaylistResponse.write$Self$app_storeRelease(value, output, descriptor);
         output.endStructure(descriptor);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (PlaylistResponse)value);
      }

      @Override
      public final KSerializer[] childSerializers() {
         Lazy[] serializers = PlaylistResponse.childSerializers;
         return new KSerializer[]{(KSerializer)serializers[0].getValue(), (KSerializer)serializers[1].getValue(), (KSerializer)serializers[2].getValue(), (KSerializer)serializers[3].getValue(), (KSerializer)serializers[4].getValue(), (KSerializer)serializers[5].getValue()};
      }

      static {
         PlaylistResponse.$serializer instance = new PlaylistResponse.$serializer();
         INSTANCE = instance;
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.playlist.PlaylistResponse", (GeneratedSerializer)instance, 6);
         // All six elements are flagged optional, which matches the EmptyList fallback in the
         // constructor; input with none of them decodes to a response of six empty lists.
         serialDescriptor.addElement("defaultList", true);
         serialDescriptor.addElement("favorites", true);
         serialDescriptor.addElement("recommended", true);
         serialDescriptor.addElement("defaultItems", true);
         serialDescriptor.addElement("favoritesItems", true);
         serialDescriptor.addElement("recommendedItems", true);
         descriptor = (SerialDescriptor)serialDescriptor;
         $stable = 8;
      }
   }

   public static final class Companion {
      /**
       * Returns the same $serializer singleton on every call.
       */
      public final KSerializer serializer() {
         return PlaylistResponse.$serializer.INSTANCE;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
