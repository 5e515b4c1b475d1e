/*
 * Turns a batch-upsert HTTP response into a BatchUpsertTableRowsResponse. The deserializer class
 * checks the status first and hands any failure to throwHoneycodeError. On success, the body
 * reader walks the JSON object's fields and decodes list items and map values through the
 * FailedBatchItem and UpsertRowsResult document readers. workbookCursor is read as a Long. Last,
 * correctErrors runs and build produces the response.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.BatchUpsertTableRowsResponse
import aws.sdk.kotlin.services.honeycode.model.FailedBatchItem
import aws.sdk.kotlin.services.honeycode.model.UpsertRowsResult
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class BatchUpsertTableRowsOperationDeserializer : HttpDeserializer.NonStreaming<BatchUpsertTableRowsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BatchUpsertTableRowsResponse {
        // throwHoneycodeError returns Nothing, so the lines below run only for success statuses.
        if (!call.response.status.isSuccess()) throwHoneycodeError(context, call, payload)
        val builder = BatchUpsertTableRowsResponse.Builder()
        // With no body, every field of the response stays null.
        if (payload != null) deserializeBatchUpsertTableRowsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeBatchUpsertTableRowsOperationBody(builder: BatchUpsertTableRowsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val FAILEDBATCHITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("failedBatchItems"))
    val ROWS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("rows"))
    val WORKBOOKCURSOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("workbookCursor"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILEDBATCHITEMS_DESCRIPTOR)
        field(ROWS_DESCRIPTOR)
        field(WORKBOOKCURSOR_DESCRIPTOR)
    }
    // Builds its own JsonDeserializer over the payload, and the nested document readers share it,
    // so each one consumes its object in place.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex gives the index of the next known field, and null once the object
            // ends. Anything else, such as an unrecognized key, is skipped with skipValue. A key
            // that repeats overwrites the value read earlier.
            when (findNextFieldIndex()) {
                FAILEDBATCHITEMS_DESCRIPTOR.index -> builder.failedBatchItems = deserializer.deserializeList(FAILEDBATCHITEMS_DESCRIPTOR) {
                    val col0 = mutableListOf<FailedBatchItem>()
                    while (hasNextElement()) {
                        // JSON nulls in the list are consumed and dropped, so [item, null, item]
                        // yields two FailedBatchItems.
                        if (nextHasValue()) col0.add(deserializeFailedBatchItemDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                ROWS_DESCRIPTOR.index -> builder.rows = deserializer.deserializeMap(ROWS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, UpsertRowsResult>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // The key is read before the null check so that the reader advances. An
                        // entry whose value is null is skipped, and its key is absent from the
                        // resulting map.
                        if (nextHasValue()) map0[k0] = deserializeUpsertRowsResultDocument(deserializer) else deserializeNull()
                    }
                    map0
                }
                WORKBOOKCURSOR_DESCRIPTOR.index -> builder.workbookCursor = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
