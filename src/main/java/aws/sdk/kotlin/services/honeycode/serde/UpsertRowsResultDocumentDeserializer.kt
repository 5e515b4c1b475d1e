/*
 * Reads an UpsertRowsResult from a JSON object by matching each field to a descriptor index in a
 * loop and filling a builder. rowIds becomes a list of strings, and upsertAction becomes an enum
 * through UpsertAction.fromValue. Keys it does not know are skipped. When the loop ends,
 * correctErrors runs on the builder before build returns the result.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.UpsertAction
import aws.sdk.kotlin.services.honeycode.model.UpsertRowsResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeUpsertRowsResultDocument(deserializer: Deserializer): UpsertRowsResult {
    val builder = UpsertRowsResult.Builder()
    val ROWIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rowIds"))
    val UPSERTACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("upsertAction"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ROWIDS_DESCRIPTOR)
        field(UPSERTACTION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ROWIDS_DESCRIPTOR.index -> builder.rowIds = deserializer.deserializeList(ROWIDS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    // For example, rowIds of ["a", null, "b"] yields the list ["a", "b"].
                    while (hasNextElement()) {
                        // null elements are consumed but not added
                        val el0 = if (nextHasValue()) deserializeString() else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                UPSERTACTION_DESCRIPTOR.index -> builder.upsertAction = deserializeString()
                    .let { UpsertAction.fromValue(it) }
                // A null index means the object has no more fields, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
