package com.dorrevo.app.feature.playlist;

import c9.c_2;
import c9.h;
import c9.i_2;

import d9.u_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import la.g_2;

import lambdas.IndexedLambda;

import codec.d_2;

import na.b0_2;
import na.b1_2;
import na.k1_2;
import na.o1_2;
import na.z0_2;

import pa.v_2;

import r9.r_2;

/**
 * Six optional lists: three of strings and three of PlaylistItem. A field missing from the input
 * falls back to the shared empty value, and field index i matches bit 1 << i of seen.
 */
@Serializable
public final class PlaylistResponse {
   public static final PlaylistResponse.Companion Companion = new PlaylistResponse.Companion((r9.i_2)null);
   private final List<String> defaultList;
   private final List<String> favorites;
   private final List<String> recommended;
   private final List<PlaylistItem> defaultItems;
   private final List<PlaylistItem> favoritesItems;
   private final List<PlaylistItem> recommendedItems;
   public static final int $stable;
   private static final h[] childSerializers;

   // Each bit of seen marks a field read from the input; missing fields become empty lists.
   public PlaylistResponse(int seen, List defaultList, List favorites, List recommended, List defaultItems, List favoritesItems, List recommendedItems, k1_2 marker) {
      // Example: seen = 5 (binary 000101) keeps defaultList and recommended as passed. The other
      // four fields get empty and their arguments are ignored, even when they are not null.
      u_2 empty = u_2.a;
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
      // Combines all six fields in declaration order with multiplier 31. Equals compares the same
      // six fields, so equal responses hash alike.
      int result = this.defaultList.hashCode();
      result = (result * 31 + this.favorites.hashCode()) * 31 + this.recommended.hashCode();
      result = (result * 31 + this.defaultItems.hashCode()) * 31 + this.favoritesItems.hashCode();
      return result * 31 + this.recommendedItems.hashCode();
   }

   @Override
   public boolean equals(Object o) {
      // Compares the six lists in declaration order and stops at the first mismatch.
      if (this == o) {
         return true;
      } else if (!(o instanceof PlaylistResponse)) {
         return false;
      } else {
         PlaylistResponse response = (PlaylistResponse)o;
         if (!r_2.a(this.defaultList, response.defaultList)) {
            return false;
         } else if (!r_2.a(this.favorites, response.favorites)) {
            return false;
         } else if (!r_2.a(this.recommended, response.recommended)) {
            return false;
         } else if (!r_2.a(this.defaultItems, response.defaultItems)) {
            return false;
         } else if (!r_2.a(this.favoritesItems, response.favoritesItems)) {
            return false;
         } else {
            return r_2.a(this.recommendedItems, response.recommendedItems);
         }
      }
   }

   // Fields still holding their default (empty) value are skipped unless defaults must be encoded.
   public static final void write$Self$app_storeRelease(PlaylistResponse response, ma.b_2 output, g_2 descriptor) {
      // Entry i of childSerializers must be the serializer for field i. The index passed to x must
      // match the element order registered in $serializer.
      h[] serializers = childSerializers;
      u_2 empty = u_2.a;
      if (output.q(descriptor) || !r_2.a(response.defaultList, empty)) {
         KSerializer serializer = (KSerializer)serializers[0].getValue();
         ((v_2)output).x(descriptor, 0, serializer, response.defaultList);
      }

      if (output.q(descriptor) || !r_2.a(response.favorites, empty)) {
         KSerializer serializer = (KSerializer)serializers[1].getValue();
         ((v_2)output).x(descriptor, 1, serializer, response.favorites);
      }

      if (output.q(descriptor) || !r_2.a(response.recommended, empty)) {
         KSerializer serializer = (KSerializer)serializers[2].getValue();
         ((v_2)output).x(descriptor, 2, serializer, response.recommended);
      }

      if (output.q(descriptor) || !r_2.a(response.defaultItems, empty)) {
         KSerializer serializer = (KSerializer)serializers[3].getValue();
         ((v_2)output).x(descriptor, 3, serializer, response.defaultItems);
      }

      if (output.q(descriptor) || !r_2.a(response.favoritesItems, empty)) {
         KSerializer serializer = (KSerializer)serializers[4].getValue();
         ((v_2)output).x(descriptor, 4, serializer, response.favoritesItems);
      }

      if (output.q(descriptor) || !r_2.a(response.recommendedItems, empty)) {
         KSerializer serializer = (KSerializer)serializers[5].getValue();
         ((v_2)output).x(descriptor, 5, serializer, response.recommendedItems);
      }

   }

   /**
    * The first three factories serve the three String lists and the last three serve the
    * PlaylistItem lists, in field order 0 to 5.
    */
   private static final KSerializer _childSerializers$_anonymous_() {
      return new na.c_2(o1_2.a, 0);
   }

   private static final KSerializer _childSerializers$_anonymous_$0() {
      return new na.c_2(o1_2.a, 0);
   }

   private static final KSerializer _childSerializers$_anonymous_$1() {
      return new na.c_2(o1_2.a, 0);
   }

   private static final KSerializer _childSerializers$_anonymous_$2() {
      return new na.c_2(PlaylistItem.$serializer.INSTANCE, 0);
   }

   private static final KSerializer _childSerializers$_anonymous_$3() {
      return new na.c_2(PlaylistItem.$serializer.INSTANCE, 0);
   }

   private static final KSerializer _childSerializers$_anonymous_$4() {
      return new na.c_2(PlaylistItem.$serializer.INSTANCE, 0);
   }

   /**
    * Each accessor builds a new serializer on every call instead of reading the childSerializers
    * array.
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
      i_2 mode = i_2.PUBLICATION;
      // Array position i must hold the serializer for field index i, because deserialize,
      // write$Self and childSerializers() all index it by field number.
      childSerializers = new h[]{b2.c_2.A(mode, new IndexedLambda(13)), b2.c_2.A(mode, new IndexedLambda(14)), b2.c_2.A(mode, new IndexedLambda(15)), b2.c_2.A(mode, new IndexedLambda(16)), b2.c_2.A(mode, new IndexedLambda(17)), b2.c_2.A(mode, new IndexedLambda(18))};
   }

   /**
    * lessonId is required. variant defaults to "native", which is the wire name of
    * PlaylistVariant.Native.
    */
   @Serializable
   public static final class PlaylistItem {
      public static final PlaylistResponse.PlaylistItem.Companion Companion = new PlaylistResponse.PlaylistItem.Companion((r9.i_2)null);
      private final String lessonId;
      private final String variant;

      public PlaylistItem(int seen, String lessonId, String variant, k1_2 marker) {
         // lessonId has no default and must be present
         if (1 != (seen & 1)) {
            // If z0_2.j returns, throw null still ends construction with a NullPointerException,
            // so an item never exists without bit 0 set.
            z0_2.j(seen, 1, PlaylistResponse.PlaylistItem.$serializer.INSTANCE.getDescriptor());
            throw null;
         }

         this.lessonId = lessonId;
         if ((seen & 2) == 0) {
            // This default must equal the string write$Self compares against. Otherwise a
            // defaulted variant would be written out on every encode.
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
            if (!r_2.a(this.lessonId, item.lessonId)) {
               return false;
            } else {
               return r_2.a(this.variant, item.variant);
            }
         }
      }

      public static final void write$Self$app_storeRelease(PlaylistResponse.PlaylistItem item, ma.b_2 output, g_2 descriptor) {
         String lessonId = item.lessonId;
         v_2 encoder = (v_2)output;
         encoder.y(descriptor, 0, lessonId);
         // lessonId is always written. variant is skipped when it equals "native", under the same
         // condition as in the outer class.
         if (encoder.q(descriptor) || !r_2.a(item.variant, "native")) {
            encoder.y(descriptor, 1, item.variant);
         }

      }

      @c_2
      public static final class $serializer implements b0_2 {
         public static final PlaylistResponse.PlaylistItem.$serializer INSTANCE;
         private static final g_2 descriptor;
         public static final int $stable;

         private $serializer() {
         }

         @Override
         public final KSerializer[] childSerializers() {
            // One entry per field in descriptor order: lessonId, then variant.
            return new KSerializer[]{o1_2.a, o1_2.a};
         }

         @Override
         public final g_2 getDescriptor() {
            return descriptor;
         }

         @Override
         public final PlaylistResponse.PlaylistItem deserialize(ma.c_2 decoder) {
            r_2.e(decoder, "decoder");
            // Bit 1 means lessonId was read and bit 2 means variant was read. A repeated field
            // overwrites the earlier value and sets the same bit again.
            int seen = 0;
            g_2 descriptor = PlaylistResponse.PlaylistItem.$serializer.descriptor;
            String lessonId = null;
            ma.a_2 input = decoder.c(descriptor);
            boolean reading = true;
            String variant = null;

            while(reading) {
               // -1 ends the loop. Any index above 1 throws UnknownFieldException.
               int index = input.o(descriptor);
               switch (index) {
                  case -1:
                     reading = false;
                     break;
                  case 0:
                     lessonId = input.y(descriptor, 0);
                     seen |= 1;
                     break;
                  case 1:
                     variant = input.y(descriptor, 1);
                     seen |= 2;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }

            // Reached only after a clean end of input. An exception in the loop skips this call.
            input.b(descriptor);
            // A missing lessonId is rejected inside the constructor, not here.
            return new PlaylistResponse.PlaylistItem(seen, lessonId, variant, (k1_2)null);
         }

         public final void serialize(d_2 encoder, PlaylistResponse.PlaylistItem value) {
            r_2.e(encoder, "encoder");
            r_2.e(value, "value");
            g_2 descriptor = PlaylistResponse.PlaylistItem.$serializer.descriptor;
            ma.b_2 output = encoder.c(descriptor);
            PlaylistResponse.PlaylistItem.write$Self$app_storeRelease(value, output, descriptor);
            output.b(descriptor);
         }

         @Override
         public KSerializer[] typeParametersSerializers() {
            return z0_2.b;
         }

         @Override
         public void serialize(d_2 encoder, Object value) {
            serialize(encoder, (PlaylistResponse.PlaylistItem)value);
         }

         static {
            PlaylistResponse.PlaylistItem.$serializer instance = new PlaylistResponse.PlaylistItem.$serializer();
            INSTANCE = instance;
            // The element count 2 must equal the number of l calls. lessonId gets false because
            // the constructor requires it; variant gets true because it has a default.
            b1_2 serialDescriptor = new b1_2("com.dorrevo.app.feature.playlist.PlaylistResponse.PlaylistItem", (b0_2)instance, 2);
            serialDescriptor.l("lessonId", false);
            serialDescriptor.l("variant", true);
            descriptor = (g_2)serialDescriptor;
            $stable = 8;
         }
      }

      public static final class Companion {
         public final KSerializer serializer() {
            return PlaylistResponse.PlaylistItem.$serializer.INSTANCE;
         }

         private Companion() {
         }

         public Companion(r9.i_2 marker) {
            this();
         }
      }
   }

   @c_2
   public static final class $serializer implements b0_2 {
      public static final PlaylistResponse.$serializer INSTANCE;
      private static final g_2 descriptor;
      public static final int $stable;

      private $serializer() {
      }

      @Override
      public final g_2 getDescriptor() {
         return descriptor;
      }

      @Override
      public final PlaylistResponse deserialize(ma.c_2 decoder) {
         r_2.e(decoder, "decoder");
         g_2 descriptor = PlaylistResponse.$serializer.descriptor;
         ma.a_2 input = decoder.c(descriptor);
         h[] serializers = PlaylistResponse.childSerializers;
         // Bits 1, 2, 4, 8, 16 and 32 record fields 0 to 5. Example: reading only favorites and
         // favoritesItems gives seen = 18.
         int seen = 0;
         List defaultList = null;
         List favorites = null;
         List recommended = null;
         List defaultItems = null;
         List favoritesItems = null;
         List recommendedItems = null;
         boolean reading = true;

         while(reading) {
            int index = input.o(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  break;
               case 0:
                  // The earlier value for the same index is passed back in, so a repeated field
                  // reaches input.A together with what was read before.
                  defaultList = (List)input.A(descriptor, 0, (KSerializer)serializers[0].getValue(), defaultList);
                  seen |= 1;
                  break;
               case 1:
                  favorites = (List)input.A(descriptor, 1, (KSerializer)serializers[1].getValue(), favorites);
                  seen |= 2;
                  break;
               case 2:
                  recommended = (List)input.A(descriptor, 2, (KSerializer)serializers[2].getValue(), recommended);
                  seen |= 4;
                  break;
               case 3:
                  defaultItems = (List)input.A(descriptor, 3, (KSerializer)serializers[3].getValue(), defaultItems);
                  seen |= 8;
                  break;
               case 4:
                  favoritesItems = (List)input.A(descriptor, 4, (KSerializer)serializers[4].getValue(), favoritesItems);
                  seen |= 16;
                  break;
               case 5:
                  recommendedItems = (List)input.A(descriptor, 5, (KSerializer)serializers[5].getValue(), recommendedItems);
                  seen |= 32;
                  break;
               default:
                  throw new UnknownFieldException(index);
            }
         }

         input.b(descriptor);
         // Fields whose bit is not set are replaced with empty by the constructor.
         return new PlaylistResponse(seen, defaultList, favorites, recommended, defaultItems, favoritesItems, recommendedItems, (k1_2)null);
      }

      public final void serialize(d_2 encoder, PlaylistResponse value) {
         r_2.e(encoder, "encoder");
         r_2.e(value, "value");
         g_2 descriptor = PlaylistResponse.$serializer.descriptor;
         ma.b_2 output = encoder.c(descriptor);
         PlaylistResponse.write$Self$app_storeRelease(value, output, descriptor);
         output.b(descriptor);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return z0_2.b;
      }

      @Override
      public void serialize(d_2 encoder, Object value) {
         serialize(encoder, (PlaylistResponse)value);
      }

      @Override
      public final KSerializer[] childSerializers() {
         h[] serializers = PlaylistResponse.childSerializers;
         // Resolves the six lazy entries in field order.
         return new KSerializer[]{(KSerializer)serializers[0].getValue(), (KSerializer)serializers[1].getValue(), (KSerializer)serializers[2].getValue(), (KSerializer)serializers[3].getValue(), (KSerializer)serializers[4].getValue(), (KSerializer)serializers[5].getValue()};
      }

      static {
         PlaylistResponse.$serializer instance = new PlaylistResponse.$serializer();
         INSTANCE = instance;
         // All six elements are flagged true, matching the empty default of every field. Their
         // order defines the indices used in deserialize and write$Self.
         b1_2 serialDescriptor = new b1_2("com.dorrevo.app.feature.playlist.PlaylistResponse", (b0_2)instance, 6);
         serialDescriptor.l("defaultList", true);
         serialDescriptor.l("favorites", true);
         serialDescriptor.l("recommended", true);
         serialDescriptor.l("defaultItems", true);
         serialDescriptor.l("favoritesItems", true);
         serialDescriptor.l("recommendedItems", true);
         descriptor = (g_2)serialDescriptor;
         $stable = 8;
      }
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return PlaylistResponse.$serializer.INSTANCE;
      }

      private Companion() {
      }

      public Companion(r9.i_2 marker) {
         this();
      }
   }
}
