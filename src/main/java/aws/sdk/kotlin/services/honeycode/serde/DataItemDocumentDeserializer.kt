/*
 * Reads one DataItem object from a deserializer that the caller has positioned at it. It fills
 * formattedValue, overrideFormat and rawValue as they appear and skips any other key. Because it
 * shares the caller's deserializer, it consumes the object from the caller's stream rather than
 * from a copy.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.DataItem
import aws.sdk.kotlin.services.honeycode.model.Format
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeDataItemDocument(deserializer: Deserializer): DataItem {
    val builder = DataItem.Builder()
    val FORMATTEDVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("formattedValue"))
    val OVERRIDEFORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("overrideFormat"))
    val RAWVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("rawValue"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FORMATTEDVALUE_DESCRIPTOR)
        field(OVERRIDEFORMAT_DESCRIPTOR)
        field(RAWVALUE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                FORMATTEDVALUE_DESCRIPTOR.index -> builder.formattedValue = deserializeString()
                // The format arrives as a plain string and is converted with Format.fromValue
                // before it is stored.
                OVERRIDEFORMAT_DESCRIPTOR.index -> builder.overrideFormat = Format.fromValue(deserializeString())
                RAWVALUE_DESCRIPTOR.index -> builder.rawValue = deserializeString()
                // Reaching the end of the object leaves any field not seen at null.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Calls correctErrors before build, the same order the operation deserializers use.
    builder.correctErrors()
    return builder.build()
}
