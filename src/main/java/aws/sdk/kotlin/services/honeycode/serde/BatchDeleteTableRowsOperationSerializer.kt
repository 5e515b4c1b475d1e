package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.BatchDeleteTableRowsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class BatchDeleteTableRowsOperationSerializer : HttpSerializer.NonStreaming<BatchDeleteTableRowsRequest> {
    override fun serialize(context: ExecutionContext, input: BatchDeleteTableRowsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Both IDs fill path segments, so a missing one fails with IllegalArgumentException before
        // any URL is built.
        require(input.workbookId != null) { "workbookId is bound to the URI and must not be null" }
        require(input.tableId != null) { "tableId is bound to the URI and must not be null" }
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("workbooks"))
            // IDs use label encoding, not path encoding, so reserved characters stay escaped
            // inside one segment.
            add(PercentEncoding.SmithyLabel.encode(input.workbookId))
            add(PercentEncoding.Path.encode("tables"))
            add(PercentEncoding.SmithyLabel.encode(input.tableId))
            add(PercentEncoding.Path.encode("rows"))
            add(PercentEncoding.Path.encode("batchdelete"))
        }
        val serializedPayload = serializeBatchDeleteTableRowsOperationBody(context, input)
        builder.body = HttpBody.fromBytes(serializedPayload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already set on the builder.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
