/*
 * Declares whole-value reading of primitives, strings, enums as an int, a not-null mark and
 * serializable values. beginStructure and decodeInline return a StructureDecoder or another
 * ValueDecoder for nested reads.
 */
package codec;

import la.g_2;

public interface ValueDecoder {
    qa.b_2 getSerializersModule();

    StructureDecoder beginStructure(g_2 descriptor);

    int decodeEnum(g_2 enumDescriptor);

    ValueDecoder decodeInline(g_2 descriptor);

    boolean decodeBoolean();

    byte decodeByte();

    short decodeShort();

    int decodeInt();

    long decodeLong();

    float decodeFloat();

    double decodeDouble();

    char decodeChar();

    String decodeString();

    boolean decodeNotNullMark();

    Object decodeSerializableValue(kotlinx.serialization.a_2 deserializer);
}
