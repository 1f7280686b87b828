/*
 * Declares whole-value writing that matches ValueDecoder: primitives, strings, null, enums by int
 * index and serializable values. beginStructure returns a StructureEncoder and encodeInline
 * returns another ValueEncoder for nested writes.
 */
package codec;

import la.g_2;

public interface ValueEncoder {
    qa.b_2 getSerializersModule();

    StructureEncoder beginStructure(g_2 descriptor);

    void encodeEnum(g_2 enumDescriptor, int index);

    ValueEncoder encodeInline(g_2 descriptor);

    void encodeBoolean(boolean value);

    void encodeByte(byte value);

    void encodeShort(short value);

    void encodeInt(int value);

    void encodeLong(long value);

    void encodeFloat(float value);

    void encodeDouble(double value);

    void encodeChar(char value);

    void encodeString(String value);

    void encodeNull();

    void encodeSerializableValue(kotlinx.serialization.a_2 serializer, Object value);
}
