/*
 * Turns a BatchUpdateTableRowsRequest into an HTTP POST request. serialize builds the URL path
 * from the workbook and table ids, then calls serializeBatchUpdateTableRowsOperationBody for the
 * JSON body and marks it as JSON. The body function writes only the request fields that are not
 * null, and hands each row to serializeUpdateRowDataDocument.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.BatchUpdateTableRowsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class BatchUpdateTableRowsOperationSerializer : HttpSerializer.NonStreaming<BatchUpdateTableRowsRequest> {
    override fun serialize(context: ExecutionContext, input: BatchUpdateTableRowsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            // Each id is percent-encoded as a label, so an id containing characters such as a
            // slash stays inside its own path segment.
            val pathSegments = listOf(
                "workbooks",
                PercentEncoding.SmithyLabel.encode("${input.workbookId}"),
                "tables",
                PercentEncoding.SmithyLabel.encode("${input.tableId}"),
                "rows",
                "batchupdate",
            )
            // For example, workbookId "w1" and tableId "t1" give
            // /workbooks/w1/tables/t1/rows/batchupdate.
            path.encodedSegments { addAll(pathSegments) }
        }
        val payload = serializeBatchUpdateTableRowsOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already set on the headers untouched.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeBatchUpdateTableRowsOperationBody(context: ExecutionContext, input: BatchUpdateTableRowsRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors pair each field with its JSON key, and the object descriptor fixes the set
    // of keys the struct may write.
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val ROWSTOUPDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rowsToUpdate"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(ROWSTOUPDATE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null token leaves the key out of the JSON entirely; it is not written as null.
        input.clientRequestToken?.let { field(CLIENTREQUESTTOKEN_DESCRIPTOR, it) }
        // A null list omits the key, while an empty list still writes "rowsToUpdate": [].
        if (input.rowsToUpdate != null) { listField(ROWSTOUPDATE_DESCRIPTOR) {
            for (el0 in input.rowsToUpdate) {
                // Rows are written in list order, each as a nested object.
                serializeSdkSerializable(asSdkSerializable(el0, ::serializeUpdateRowDataDocument))
            }
        } }
    }
    // For example, token "abc" with null rows yields {"clientRequestToken":"abc"}.
    return serializer.toByteArray()
}
