/*
 * Holds learning statistics as five numeric fields and converts them to and from a structured
 * format through the nested $serializer. Decoding reads elements in whatever order the decoder
 * yields them and records in a bit mask which ones appeared. It passes the values and the mask to
 * the mask-taking constructor, which puts 0 in every field whose bit is clear. Encoding goes
 * through write$Self$app_storeRelease, which skips fields still at 0 unless the encoder asks for
 * defaults, so an all-zero object can encode as an empty structure and decode back equal. equals,
 * hashCode and toString cover all five fields.
 */
package com.dorrevo.app.feature.progress;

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
import kotlinx.serialization.internal.SerializationConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 学习统计：累计完成数、累计天数、当前/最长连续天数、累计分钟数。
@Serializable
public final class StatsResponse {

    public static final Companion Companion = new Companion();
    private final int totalCompletions;
    private final int totalDays;
    private final int currentStreak;
    private final int longestStreak;
    private final long totalMinutes;

    /**
     * Serializer singleton; the descriptor built in its static block fixes element indices 0 to 4,
     * and both deserialize and write$Self$app_storeRelease address fields by those indices.
     */
    public static final class $serializer implements GeneratedSerializer<StatsResponse> {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Every element is added with optional set to true, so an input missing any field is
            // accepted and that field falls back to 0 rather than being reported as missing.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.dorrevo.app.feature.progress.StatsResponse", serializer, 5);
            desc.addElement("totalCompletions", true);
            desc.addElement("totalDays", true);
            desc.addElement("currentStreak", true);
            desc.addElement("longestStreak", true);
            desc.addElement("totalMinutes", true);
            descriptor = desc;
        }

        public $serializer() {
        }

        public KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // The order must match the descriptor indices: four ints, then a long for totalMinutes
            // at index 4.
            return new KSerializer[]{intSerializer, intSerializer, intSerializer, intSerializer, LongSerializer.INSTANCE};
        }

        public StatsResponse deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            int totalCompletions = 0;
            int totalDays = 0;
            int currentStreak = 0;
            int longestStreak = 0;
            long totalMinutes = 0L;
            // Bit mask of decoded elements, from 1 for index 0 up to 16 for index 4; e.g. an input
            // holding only totalDays and totalMinutes leaves seen = 2 | 16 = 18.
            int seen = 0;

            boolean reading = true;
            while (reading) {
                // -1 marks the end of the structure; any index outside 0 to 4 falls to the default
                // branch and throws UnknownFieldException.
                int index = composite.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        totalCompletions = composite.decodeIntElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        totalDays = composite.decodeIntElement(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        currentStreak = composite.decodeIntElement(desc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        longestStreak = composite.decodeIntElement(desc, 3);
                        seen |= 8;
                        break;
                    case 4:
                        totalMinutes = composite.decodeLongElement(desc, 4);
                        seen |= 16;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            // The structure is closed before the object is built, so a decoder error at the end
            // surfaces before a result is returned.
            composite.endStructure(desc);
            // The marker argument only selects this constructor signature, so null is passed.
            return new StatsResponse(seen, totalCompletions, totalDays, currentStreak, longestStreak, totalMinutes, (SerializationConstructorMarker)null);
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, StatsResponse value) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder composite = encoder.beginStructure(desc);
            StatsResponse.write$Self$app_storeRelease(value, composite, desc);
            composite.endStructure(desc);
        }

        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public KSerializer serializer() {
            return StatsResponse.$serializer.INSTANCE;
        }
    }

    /**
     * Each field takes its argument only when its bit in seen0 is set, otherwise 0; e.g. with
     * seen0 = 18 only totalDays and totalMinutes keep the passed values and the other three become
     * 0, whatever was passed for them.
     */
    public StatsResponse(int seen0, int totalCompletions, int totalDays, int currentStreak, int longestStreak, long totalMinutes, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen0 & 1) == 0) {
            this.totalCompletions = 0;
        } else {
            this.totalCompletions = totalCompletions;
        }

        if ((seen0 & 2) == 0) {
            this.totalDays = 0;
        } else {
            this.totalDays = totalDays;
        }

        if ((seen0 & 4) == 0) {
            this.currentStreak = 0;
        } else {
            this.currentStreak = currentStreak;
        }

        if ((seen0 & 8) == 0) {
            this.longestStreak = 0;
        } else {
            this.longestStreak = longestStreak;
        }

        if ((seen0 & 16) == 0) {
            this.totalMinutes = 0L;
        } else {
            this.totalMinutes = totalMinutes;
        }

    }

    public final int getTotalDays() {
        return this.totalDays;
    }

    public static final void write$Self$app_storeRelease(StatsResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // 非默认值，或编码器要求写出默认值时才写入该字段
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.totalCompletions != 0) {
            output.encodeIntElement(serialDesc, 0, self.totalCompletions);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.totalDays != 0) {
            output.encodeIntElement(serialDesc, 1, self.totalDays);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.currentStreak != 0) {
            output.encodeIntElement(serialDesc, 2, self.currentStreak);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.longestStreak != 0) {
            output.encodeIntElement(serialDesc, 3, self.longestStreak);
        }

        // totalMinutes is compared with 0L because it is a long; a skipped field decodes back to
        // 0L, so omitting it loses nothing.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.totalMinutes != 0L) {
            output.encodeLongElement(serialDesc, 4, self.totalMinutes);
        }
    }

    @NotNull
    public String toString() {
        int completions = this.totalCompletions;
        int days = this.totalDays;
        int current = this.currentStreak;
        int longest = this.longestStreak;
        long minutes = this.totalMinutes;
        StringBuilder builder = (new StringBuilder("StatsResponse(totalCompletions=")).append(completions).append(", totalDays=").append(days).append(", currentStreak=").append(current).append(", longestStreak=").append(longest).append(", totalMinutes=").append(minutes);
        return builder.append(")").toString();
    }

    public int hashCode() {
        // Combines the five fields in declaration order with multiplier 31, matching the fields
        // equals compares, so equal objects hash alike.
        int result = Integer.hashCode(this.totalCompletions) * 31 + Integer.hashCode(this.totalDays);
        result = result * 31 + Integer.hashCode(this.currentStreak);
        result = result * 31 + Integer.hashCode(this.longestStreak);
        return result * 31 + Long.hashCode(this.totalMinutes);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StatsResponse)) {
            return false;
        } else {
            StatsResponse response = (StatsResponse)other;
            // Fields are compared in declaration order and the first mismatch returns false.
            if (this.totalCompletions != response.totalCompletions) {
                return false;
            } else if (this.totalDays != response.totalDays) {
                return false;
            } else if (this.currentStreak != response.currentStreak) {
                return false;
            } else if (this.longestStreak != response.longestStreak) {
                return false;
            } else {
                return this.totalMinutes == response.totalMinutes;
            }
        }
    }
}
