/*
 * Builds the HTTP request for the batch row delete call. It is a POST whose path carries the
 * workbook and table IDs and whose JSON body holds the request token and the row IDs. The
 * serializer class checks the two path IDs, builds the path, then calls
 * serializeBatchDeleteTableRowsOperationBody for the body bytes and sets the JSON content type.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.BatchDeleteTableRowsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class BatchDeleteTableRowsOperationSerializer : HttpSerializer.NonStreaming<BatchDeleteTableRowsRequest> {
    override fun serialize(context: ExecutionContext, input: BatchDeleteTableRowsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Both IDs are checked before the path is built; a null one makes require throw
        // IllegalArgumentException, and after these checks Kotlin smart-casts them to non-null for
        // the encode calls below.
        require(input.workbookId != null) { "workbookId is bound to the URI and must not be null" }
        require(input.tableId != null) { "tableId is bound to the URI and must not be null" }
        // Fixed segments use path encoding and the IDs use label encoding; with workbookId "w1"
        // and tableId "t1" the path becomes /workbooks/w1/tables/t1/rows/batchdelete.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("workbooks"))
            add(PercentEncoding.SmithyLabel.encode(input.workbookId))
            add(PercentEncoding.Path.encode("tables"))
            add(PercentEncoding.SmithyLabel.encode(input.tableId))
            add(PercentEncoding.Path.encode("rows"))
            add(PercentEncoding.Path.encode("batchdelete"))
        }
        val serializedPayload = serializeBatchDeleteTableRowsOperationBody(context, input)
        builder.body = HttpBody.fromBytes(serializedPayload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already on the builder in place.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeBatchDeleteTableRowsOperationBody(context: ExecutionContext, input: BatchDeleteTableRowsRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val ROWIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rowIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(ROWIDS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are left out of the JSON; with no token and rowIds ["r1","r2"] the body is
        // {"rowIds":["r1","r2"]}, an empty list writes "rowIds":[], and with both fields null the
        // body is an empty object.
        input.clientRequestToken?.let { field(CLIENTREQUESTTOKEN_DESCRIPTOR, it) }
        if (input.rowIds != null) { listField(ROWIDS_DESCRIPTOR) {
            for (el0 in input.rowIds) {
                serializeString(el0)
            }
        } }
    }

    return serializer.toByteArray()
}
