/*
 * Parses a QueryTableRows HTTP response into a QueryTableRowsResponse. deserialize hands any
 * non-success status to throwHoneycodeError, then, when a body is present, fills a builder through
 * deserializeQueryTableRowsOperationBody. That function walks the JSON object key by key and
 * delegates each row to deserializeResultRowDocument on the same deserializer. correctErrors runs
 * before build whether or not a body arrived.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.QueryTableRowsResponse
import aws.sdk.kotlin.services.honeycode.model.ResultRow
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class QueryTableRowsOperationDeserializer : HttpDeserializer.NonStreaming<QueryTableRowsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): QueryTableRowsResponse {
        // The status is checked before the builder is made, so an error body goes to
        // throwHoneycodeError rather than to the result parser.
        if (!call.response.status.isSuccess()) throwHoneycodeError(context, call, payload)
        val builder = QueryTableRowsResponse.Builder()
        // A null payload leaves every response field unset on the builder.
        if (payload != null) deserializeQueryTableRowsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeQueryTableRowsOperationBody(builder: QueryTableRowsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val COLUMNIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("columnIds"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val ROWS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rows"))
    val WORKBOOKCURSOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("workbookCursor"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLUMNIDS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(ROWS_DESCRIPTOR)
        field(WORKBOOKCURSOR_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null at the end of the object, which ends the loop; keys
            // with no descriptor go to skipValue, so an unexpected field does not stop parsing.
            when (findNextFieldIndex()) {
                COLUMNIDS_DESCRIPTOR.index -> builder.columnIds = deserializer.deserializeList(COLUMNIDS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // A JSON null entry is consumed with deserializeNull and dropped, so ["a",
                        // null, "b"] yields two column ids.
                        if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
                    }
                    col0
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // A repeated rows key replaces the earlier list rather than adding to it; null
                // rows are dropped the same way as null column ids.
                ROWS_DESCRIPTOR.index -> builder.rows = deserializer.deserializeList(ROWS_DESCRIPTOR) {
                    val col0 = mutableListOf<ResultRow>()
                    while (hasNextElement()) {
                        if (nextHasValue()) col0.add(deserializeResultRowDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                WORKBOOKCURSOR_DESCRIPTOR.index -> builder.workbookCursor = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
