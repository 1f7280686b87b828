/*
 * Declares element-by-element reading: each primitive, string, inline and serializable read takes
 * a descriptor and an element index, and decodeElementIndex returns an int for a descriptor. Byte,
 * short, float, char and inline reads take an e1_2 descriptor, and all other methods take g_2.
 * decodeInlineElement returns a ValueDecoder for the nested value.
 */
package codec;

import la.g_2;

import na.e1_2;

public interface StructureDecoder {
    qa.b_2 getSerializersModule();

    void endStructure(g_2 descriptor);

    boolean decodeBooleanElement(g_2 descriptor, int index);

    byte decodeByteElement(e1_2 descriptor, int index);

    short decodeShortElement(e1_2 descriptor, int index);

    int decodeIntElement(g_2 descriptor, int index);

    long decodeLongElement(g_2 descriptor, int index);

    float decodeFloatElement(e1_2 descriptor, int index);

    double decodeDoubleElement(g_2 descriptor, int index);

    char decodeCharElement(e1_2 descriptor, int index);

    String decodeStringElement(g_2 descriptor, int index);

    ValueDecoder decodeInlineElement(e1_2 descriptor, int index);

    Object decodeSerializableElement(g_2 descriptor, int index, kotlinx.serialization.a_2 deserializer, Object previousValue);

    Object decodeNullableSerializableElement(g_2 descriptor, int index, kotlinx.serialization.a_2 deserializer, Object previousValue);

    int decodeElementIndex(g_2 descriptor);
}
