/*
 * Declares element-level writing: one serializable element written by index, a query on writing
 * defaults, and a structure end.
 */
package codec;

import la.g_2;

public interface StructureEncoder {
    boolean shouldEncodeElementDefault(g_2 descriptor);

    void endStructure(g_2 descriptor);

    void encodeSerializableElement(g_2 descriptor, int index, kotlinx.serialization.a_2 serializer, Object value);
}
