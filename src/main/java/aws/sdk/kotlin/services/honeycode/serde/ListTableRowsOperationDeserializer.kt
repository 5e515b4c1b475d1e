/*
 * Turns the HTTP response of the list-table-rows call into a ListTableRowsResponse, checking the
 * status first and sending failures to throwListTableRowsError. Successful bodies are read as a
 * JSON object whose five known keys fill the builder. The two string-list fields share the
 * readStrings helper, while rows are read element by element through deserializeTableRowDocument.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.ListTableRowsResponse
import aws.sdk.kotlin.services.honeycode.model.TableRow
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ListTableRowsOperationDeserializer : HttpDeserializer.NonStreaming<ListTableRowsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTableRowsResponse {
        val response = call.response
        // throwListTableRowsError returns Nothing, so only success responses reach the builder.
        if (!response.status.isSuccess()) throwListTableRowsError(context, call, payload)
        val builder = ListTableRowsResponse.Builder()
        if (payload != null) {
            deserializeListTableRowsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Errors for this operation are handled entirely by throwHoneycodeError; the Nothing return type
 * lets callers treat the call as always throwing.
 */
internal fun throwListTableRowsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwHoneycodeError(context, call, payload)

/**
 * Drains the iterator and drops JSON nulls, so [c1, null, c2] gives [c1, c2] and an empty array
 * gives an empty list rather than null.
 */
private fun Deserializer.ElementIterator.readStrings(): List<String> {
    val col0 = mutableListOf<String>()
    while (hasNextElement()) {
        if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
    }
    return col0
}

internal fun deserializeListTableRowsOperationBody(builder: ListTableRowsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val COLUMNIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("columnIds"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val ROWIDSNOTFOUND_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rowIdsNotFound"))
    val ROWS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rows"))
    val WORKBOOKCURSOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("workbookCursor"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLUMNIDS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(ROWIDSNOTFOUND_DESCRIPTOR)
        field(ROWS_DESCRIPTOR)
        field(WORKBOOKCURSOR_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // columnIds and rowIdsNotFound are both read with readStrings and so share its
                // null-skipping rule.
                COLUMNIDS_DESCRIPTOR.index -> builder.columnIds = deserializer.deserializeList(COLUMNIDS_DESCRIPTOR) { readStrings() }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                ROWIDSNOTFOUND_DESCRIPTOR.index -> builder.rowIdsNotFound = deserializer.deserializeList(ROWIDSNOTFOUND_DESCRIPTOR) { readStrings() }
                // Null row elements are consumed and skipped, so the rows list holds only the rows
                // that were present.
                ROWS_DESCRIPTOR.index -> builder.rows = deserializer.deserializeList(ROWS_DESCRIPTOR) {
                    val col0 = mutableListOf<TableRow>()
                    while (hasNextElement()) {
                        if (nextHasValue()) col0.add(deserializeTableRowDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                WORKBOOKCURSOR_DESCRIPTOR.index -> builder.workbookCursor = deserializeLong()
                // A null index marks the end of the object; any other unknown key is skipped
                // rather than rejected.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
