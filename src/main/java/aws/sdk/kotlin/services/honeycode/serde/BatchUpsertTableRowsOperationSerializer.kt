/*
 * Builds the HTTP request for a batch upsert: a POST to
 * workbooks/{workbookId}/tables/{tableId}/rows/batchupsert with a JSON body. The serializer class
 * checks the two path ids and lays out the path segments. It then takes the body bytes from
 * serializeBatchUpsertTableRowsOperationBody, which writes clientRequestToken and each row, the
 * rows through serializeUpsertRowDataDocument.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.BatchUpsertTableRowsRequest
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

internal class BatchUpsertTableRowsOperationSerializer : HttpSerializer.NonStreaming<BatchUpsertTableRowsRequest> {
    override fun serialize(context: ExecutionContext, input: BatchUpsertTableRowsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Both ids are checked before the URL is built. A null id throws IllegalArgumentException,
        // and no request is produced.
        val workbookId = requireNotNull(input.workbookId) { "workbookId is bound to the URI and must not be null" }
        val tableId = requireNotNull(input.tableId) { "tableId is bound to the URI and must not be null" }
        builder.url {
            path.encodedSegments {
                // Fixed segments use path encoding, while the ids use label encoding, and each is
                // added as its own segment. For example, ids w1 and t1 give
                // workbooks/w1/tables/t1/rows/batchupsert.
                add(PercentEncoding.Path.encode("workbooks"))
                add(PercentEncoding.SmithyLabel.encode(workbookId))
                add(PercentEncoding.Path.encode("tables"))
                add(PercentEncoding.SmithyLabel.encode(tableId))
                add(PercentEncoding.Path.encode("rows"))
                add(PercentEncoding.Path.encode("batchupsert"))
            }
        }
        builder.body = HttpBody.fromBytes(serializeBatchUpsertTableRowsOperationBody(context, input))
        // setMissing leaves unchanged any Content-Type already set on the builder.
        builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

internal fun serializeBatchUpsertTableRowsOperationBody(context: ExecutionContext, input: BatchUpsertTableRowsRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val ROWSTOUPSERT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rowsToUpsert"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(ROWSTOUPSERT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are left out of the JSON rather than written as null. If both fields are
        // null, the body is {}.
        input.clientRequestToken?.let { field(CLIENTREQUESTTOKEN_DESCRIPTOR, it) }
        input.rowsToUpsert?.let { rows ->
            listField(ROWSTOUPSERT_DESCRIPTOR) {
                // Each row is written in list order as a nested object by
                // serializeUpsertRowDataDocument. An empty list writes an empty array, which is
                // not the same as leaving the field out.
                for (el0 in rows) serializeSdkSerializable(asSdkSerializable(el0, ::serializeUpsertRowDataDocument))
            }
        }
    }
    return serializer.toByteArray()
}
