package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.BatchUpdateTableRowsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class BatchUpdateTableRowsOperationSerializer : HttpSerializer.NonStreaming<BatchUpdateTableRowsRequest> {
    override fun serialize(context: ExecutionContext, input: BatchUpdateTableRowsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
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
