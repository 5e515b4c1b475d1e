// Stand-in for the serialization runtime that the generated code imports: descriptors and the
// serializer/deserializer interfaces it calls, with only the members that its callers use.
package aws.smithy.kotlin.runtime.serde

/**
 * Kinds the runtime's SerialKind has, such as Double, Blob and Document, are absent from this
 * stub.
 */
public enum class SerialKind { Boolean, Integer, Long, String, Enum, Timestamp, List, Map, Struct }

public interface FieldTrait

public class SdkFieldDescriptor(public val kind: SerialKind, public vararg val traits: FieldTrait) {
    public var index: Int = 0
        internal set
}

public class SdkObjectDescriptor private constructor(public val fields: List<SdkFieldDescriptor>) {
    public class Builder internal constructor() {
        internal val fields = mutableListOf<SdkFieldDescriptor>()
        public fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields.add(descriptor)
        }
    }

    public companion object {
        public fun build(block: Builder.() -> Unit): SdkObjectDescriptor = SdkObjectDescriptor(Builder().apply(block).fields)
    }
}

public interface SdkSerializable {
    public fun serialize(serializer: Serializer)
}

public interface PrimitiveSerializer {
    public fun serializeString(value: String)
    public fun serializeSdkSerializable(value: SdkSerializable)
}

public interface Serializer : PrimitiveSerializer {
    public fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer
}

public interface StructSerializer {
    public fun field(descriptor: SdkFieldDescriptor, value: String)
    public fun field(descriptor: SdkFieldDescriptor, value: Int)
    public fun field(descriptor: SdkFieldDescriptor, value: Boolean)
    public fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable)
    public fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit)
    public fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit)
    public fun endStruct()
}

public interface ListSerializer : PrimitiveSerializer

public interface MapSerializer {
    public fun entry(key: String, value: SdkSerializable)
}

public fun <T> asSdkSerializable(input: T, serializeFn: (Serializer, T) -> Unit): SdkSerializable = object : SdkSerializable {
    override fun serialize(serializer: Serializer) = serializeFn(serializer, input)
}

public fun <T> StructSerializer.field(descriptor: SdkFieldDescriptor, input: T, serializeFn: (Serializer, T) -> Unit): Unit =
    field(descriptor, asSdkSerializable(input, serializeFn))

public fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: StructSerializer.() -> Unit) {
    beginStruct(descriptor).apply(block).endStruct()
}

public interface PrimitiveDeserializer {
    public fun deserializeString(): String
    public fun deserializeInt(): Int
    public fun deserializeLong(): Long
    public fun deserializeDouble(): Double
    public fun deserializeBoolean(): Boolean
    public fun deserializeNull(): Nothing?
}

public interface Deserializer {
    public fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator
    public fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator
    public fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator

    public interface FieldIterator : PrimitiveDeserializer {
        /** The index of the next key's descriptor, -1 for an unknown key, null at the object's end. */
        public fun findNextFieldIndex(): Int?
        public fun skipValue()
    }

    public interface ElementIterator : PrimitiveDeserializer {
        public fun hasNextElement(): Boolean
        public fun nextHasValue(): Boolean
    }

    public interface EntryIterator : PrimitiveDeserializer {
        public fun hasNextEntry(): Boolean
        public fun key(): String
        public fun nextHasValue(): Boolean
    }
}

public inline fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.FieldIterator.() -> T): T =
    deserializeStruct(descriptor).block()

public inline fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: Deserializer.ElementIterator.() -> T): T =
    deserializeList(descriptor).block()

public inline fun <T> Deserializer.deserializeMap(descriptor: SdkFieldDescriptor, block: Deserializer.EntryIterator.() -> T): T =
    deserializeMap(descriptor).block()
