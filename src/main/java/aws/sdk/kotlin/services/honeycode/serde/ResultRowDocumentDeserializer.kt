/*
 * Reads one ResultRow from a structured Deserializer and stores the values on a ResultRow.Builder.
 * Each incoming field is matched against two descriptors: dataItems, read as a list, and rowId,
 * read as a string. Each list element is parsed by deserializeDataItemDocument.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.DataItem
import aws.sdk.kotlin.services.honeycode.model.ResultRow
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeResultRowDocument(deserializer: Deserializer): ResultRow {
    val builder = ResultRow.Builder()
    val DATAITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("dataItems"))
    val ROWID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("rowId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATAITEMS_DESCRIPTOR)
        field(ROWID_DESCRIPTOR)
    }
    // findNextFieldIndex returns null once the object has no more fields, which ends the loop.
    // Fields matching neither descriptor are skipped, so extra keys do not stop parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DATAITEMS_DESCRIPTOR.index -> builder.dataItems = deserializer.deserializeList(DATAITEMS_DESCRIPTOR) {
                    val col0 = mutableListOf<DataItem>()
                    while (hasNextElement()) {
                        // A null element is consumed with deserializeNull and then dropped. For
                        // example, a list of three entries with one null yields two DataItems.
                        val el0 = if (nextHasValue()) {deserializeDataItemDocument(deserializer)} else {deserializeNull(); null }
                        if (el0 != null) { col0.add(el0) }
                    }
                    col0
                }
                ROWID_DESCRIPTOR.index -> builder.rowId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs even when neither field appeared in the input.
    builder.correctErrors()
    return builder.build()
}
