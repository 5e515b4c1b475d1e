/*
 * Reads one table object into a Table model. Each recognised key ("tableId", "tableName") is read
 * as a string into the matching builder property, and any other key has its value skipped. The
 * loop ends when findNextFieldIndex reports that the object has no more keys.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.Table
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeTableDocument(deserializer: Deserializer): Table {
    val builder = Table.Builder()
    val TABLEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("tableId"))
    val TABLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("tableName"))
    // The order in which the fields are added sets the indices that the when below matches:
    // tableId is 0 and tableName is 1.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TABLEID_DESCRIPTOR)
        field(TABLENAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                TABLEID_DESCRIPTOR.index -> builder.tableId = deserializeString()
                TABLENAME_DESCRIPTOR.index -> builder.tableName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
