/*
 * Writes an UpdateRowData value as a JSON object holding its rowId string and a cellsToUpdate map,
 * with each map value handed to serializeCellInputDocument.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.UpdateRowData
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeUpdateRowDataDocument(serializer: Serializer, input: UpdateRowData) {
    val CELLSTOUPDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("cellsToUpdate"))
    val ROWID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("rowId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CELLSTOUPDATE_DESCRIPTOR)
        field(ROWID_DESCRIPTOR)
    }
    // Keys are written in the order of the calls below, rowId before cellsToUpdate, not in the
    // order the descriptor lists them.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(ROWID_DESCRIPTOR, input.rowId)
        mapField(CELLSTOUPDATE_DESCRIPTOR) {
            // Each map entry keeps its key and nests the cell's own object under it.
            input.cellsToUpdate.forEach { (key, value) -> entry(key, asSdkSerializable(value, ::serializeCellInputDocument)) }
        }
    }
}
