/*
 * Writes an UpsertRowData value as a JSON object with batchItemId, an optional filter object and a
 * cellsToUpdate map whose values go through serializeCellInputDocument.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.UpsertRowData
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * The descriptors are built again on every call and are used only for this one object.
 */
fun serializeUpsertRowDataDocument(serializer: Serializer, input: UpsertRowData) {
    val BATCHITEMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("batchItemId"))
    val CELLSTOUPDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("cellsToUpdate"))
    val FILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("filter"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BATCHITEMID_DESCRIPTOR)
        field(CELLSTOUPDATE_DESCRIPTOR)
        field(FILTER_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(BATCHITEMID_DESCRIPTOR, input.batchItemId)
        // A null filter writes no filter key at all rather than a JSON null; a present filter is
        // nested through serializeFilterDocument.
        input.filter?.let { field(FILTER_DESCRIPTOR, it, ::serializeFilterDocument) }
        // The map is always written, so an empty cellsToUpdate yields an empty JSON object under
        // its key.
        mapField(CELLSTOUPDATE_DESCRIPTOR) {
            input.cellsToUpdate.forEach { (key, value) -> entry(key, asSdkSerializable(value, ::serializeCellInputDocument)) }
        }
    }
}
