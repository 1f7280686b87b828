/*
 * Holds the signing reply (a map of plain URLs to signed URLs, an expiry value and a suggested
 * refresh lead) and converts it to and from a serialized form with kotlinx.serialization. The
 * nested $serializer describes three optional elements in the order expiresAt,
 * refreshAheadSeconds, urls. Its deserialize records which elements arrived as bits in a mask and
 * passes them to the mask-aware constructor, which fills the rest with defaults. Serialization
 * goes through write$Self, which leaves out fields still at their defaults unless the encoder asks
 * for them. Both directions take the map serializer from the shared lazy childSerializers array at
 * index 2.
 */
package com.dorrevo.app.core.content;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.LinkedHashMapSerializer;

/**
 * 内容签名响应。
 *
 * <p>urls 为原始 URL 到签名 URL 的映射；expiresAt 为过期时间；refreshAheadSeconds 为建议的刷新提前量。
 * 三个字段均可缺省，缺省时分别为 0、0 和空表。
 */
@Serializable
public final class SignResponse {

  /** 后端未回字段时默认空表。 */
  private final Map<String, String> urls;

  private final long expiresAt;

  private final int refreshAheadSeconds;

  public static final Companion Companion = new Companion(null);
  public static final int $stable = 8;

  // 仅 urls 需要子序列化器，首次使用时创建
  private static final Lazy[] childSerializers =
      new Lazy[] {
        null,
        null,
        LazyKt.lazy(
                LazyThreadSafetyMode.PUBLICATION,
                SignResponse::urlsSerializer)
      };

  /**
   * Bit 1 of seenFields marks expiresAt, bit 2 marks refreshAheadSeconds and bit 4 marks urls,
   * matching element indexes 0, 1 and 2. A clear bit discards the passed argument and stores the
   * default instead. Example: seenFields = 5 keeps expiresAt and urls but sets refreshAheadSeconds
   * to 0, whatever value was passed for it.
   */
  public SignResponse(int seenFields, long expiresAt, int refreshAheadSeconds, java.util.Map urls, SerializationConstructorMarker unused) {
    if ((seenFields & 1) == 0) {
      this.expiresAt = 0L;
    } else {
      this.expiresAt = expiresAt;
    }
    if ((seenFields & 2) == 0) {
      this.refreshAheadSeconds = 0;
    } else {
      this.refreshAheadSeconds = refreshAheadSeconds;
    }
    if ((seenFields & 4) == 0) {
      // This branch also covers deserialize passing null for urls when the key never appeared, so
      // the field is never left null by decoding.
      this.urls = MapsKt.emptyMap();
    } else {
      this.urls = urls;
    }
  }

  /**
   * 返回签名 URL 映射。
   */
  public final Map<String, String> getUrls() {
    return urls;
  }

  public final long getExpiresAt() {
    return expiresAt;
  }

  public final int getRefreshAheadSeconds() {
    return refreshAheadSeconds;
  }

  /**
   * Builds the serializer for the urls map, using the string serializer for both keys and values.
   * It runs through the lazy entry at index 2; PUBLICATION mode lets racing threads each run it
   * while only one result is kept.
   */
  private static KSerializer urlsSerializer() {
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    return new LinkedHashMapSerializer(stringSerializer, stringSerializer);
  }

  /** 只写出非默认值的字段，除非编码器要求连默认值一起写出。 */
  public static final void write$Self$app_storeRelease(
      SignResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    Lazy[] lazy = childSerializers;
    // Each field is written when the encoder's policy asks for defaults or when the value differs
    // from its default. Example: under a policy that skips defaults, expiresAt = 0 with an empty
    // urls map writes only refreshAheadSeconds, and only if that is non-zero.
    if (output.shouldEncodeElementDefault(serialDesc, 0) || self.expiresAt != 0) {
      output
          .encodeLongElement(
              serialDesc,
              0,
              self.expiresAt);
    }
    if (output.shouldEncodeElementDefault(serialDesc, 1) || self.refreshAheadSeconds != 0) {
      output
          .encodeIntElement(
              serialDesc,
              1,
              self.refreshAheadSeconds);
    }
    // urls is compared with an empty map by map equality, so any empty map counts as the default
    // and is omitted, not just the shared empty instance.
    if (output.shouldEncodeElementDefault(serialDesc, 2)
        || !Intrinsics.areEqual(self.urls, MapsKt.emptyMap())) {
      // The map serializer is created here on first use, and only when urls actually has to be
      // written.
      KSerializer kSerializer = (KSerializer) lazy[2].getValue();
      output
          .encodeSerializableElement(
              serialDesc,
              2,
              kSerializer,
              self.urls);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SignResponse)) {
      return false;
    }
    SignResponse signResponse = (SignResponse) other;
    if (expiresAt != signResponse.expiresAt) {
      return false;
    }
    if (refreshAheadSeconds != signResponse.refreshAheadSeconds) {
      return false;
    }
    // urls is compared by content through map equality, so two responses with the same entries in
    // different map implementations are equal.
    return Intrinsics.areEqual(urls, signResponse.urls);
  }

  @Override
  public int hashCode() {
    // Computes ((expiresAt hash × 31) + refreshAheadSeconds) × 31 + urls hash, which stays
    // consistent with equals. Example: expiresAt = 1, refreshAheadSeconds = 2 and an empty map
    // give (1 × 31 + 2) × 31 + 0 = 1023.
    return urls.hashCode()
        + (Long.hashCode(expiresAt) * 31
            + Integer.hashCode(refreshAheadSeconds))
            * 31;
  }

  @Override
  public java.lang.String toString() {
    return "SignResponse(expiresAt="
        + this.expiresAt
        + ", refreshAheadSeconds="
        + this.refreshAheadSeconds
        + ", urls="
        + this.urls
        + ")";
  }

  public static final class $serializer implements GeneratedSerializer {
    public static final int $stable;
    public static final $serializer INSTANCE = new $serializer();

    private static final SerialDescriptor descriptor;

    @Override
    public void serialize(Encoder encoder, Object obj) {
      // Casts and forwards to the typed overload, so a value that is not a SignResponse fails with
      // ClassCastException.
      serialize(
          encoder, (SignResponse) obj);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
      Lazy[] lazy = SignResponse.childSerializers;
      // The order must match the descriptor's element indexes: Long for expiresAt, Int for
      // refreshAheadSeconds, then the lazily built map serializer.
      return new KSerializer[] {LongSerializer.INSTANCE, IntSerializer.INSTANCE, (KSerializer) lazy[2].getValue()};
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    public $serializer() {
    }

    static {
      PluginGeneratedSerialDescriptor serialDescriptor;
      serialDescriptor =
          new PluginGeneratedSerialDescriptor(
              "com.dorrevo.app.core.content.SignResponse", INSTANCE, 3);
      // The true flag marks each element optional, which is what lets a reply omit any of the
      // three keys.
      serialDescriptor.addElement("expiresAt", true);
      serialDescriptor.addElement("refreshAheadSeconds", true);
      serialDescriptor.addElement("urls", true);
      descriptor = serialDescriptor;
      $stable = 8;
    }

    @Override
    public final SignResponse deserialize(Decoder decoder) {
      SignResponse signResponse;
      SerialDescriptor serialDesc = descriptor;
      CompositeDecoder input = decoder.beginStructure(serialDesc);
      Lazy[] lazy = SignResponse.childSerializers;
      boolean decoding = true;
      int seenFields = 0;
      long expiresAt = 0;
      // urls starts as null and stays null unless index 2 is decoded; in that case the constructor
      // substitutes an empty map because bit 4 is clear.
      Object urls = null;
      int refreshAheadSeconds = 0;
      while (decoding) {

        int decodeElementIndex =
            input.decodeElementIndex(serialDesc);
        // Index -1 ends the structure, and indexes 0 to 2 decode the matching element and set its
        // bit. Any other index reported by the decoder raises UnknownFieldException.
        switch (decodeElementIndex) {
          case -1:
            decoding = false;
            break;
          case 0:
            expiresAt =
                input
                    .decodeLongElement(
                        serialDesc,
                        0);
            seenFields |= 1;
            break;
          case 1:
            refreshAheadSeconds =
                input.decodeIntElement(
                    serialDesc, 1);
            seenFields |= 2;
            break;
          case 2:
            // The map decoded so far is passed as the previous value, so if the key arrives twice
            // the decoder receives the earlier map; how the two are combined is up to the decoder.
            urls =
                input
                    .decodeSerializableElement(
                        serialDesc,
                        2,
                        (KSerializer) lazy[2].getValue(),
                        urls);
            seenFields |= 4;
            break;
          default:
            throw new UnknownFieldException(decodeElementIndex);
        }
      }
      // endStructure has to run after the loop so the decoder can finish reading the structure
      // before the object is built.
      input.endStructure(serialDesc);
      signResponse = new SignResponse(seenFields, expiresAt, refreshAheadSeconds, (Map) urls, null);
      return signResponse;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public final void serialize(
        Encoder encoder, SignResponse value) {
      SerialDescriptor serialDesc = descriptor;
      CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);

      // write$Self runs between beginStructure and endStructure, so every element it writes lands
      // inside that one structure.
      SignResponse.write$Self$app_storeRelease(
          value, beginStructure, serialDesc);
      beginStructure.endStructure(serialDesc);
    }
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final KSerializer serializer() {
      return $serializer.INSTANCE;
    }

    private Companion() {
    }
  }
}
