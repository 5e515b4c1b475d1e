package aws.sdk.kotlin.services.honeycode.transform

import aws.sdk.kotlin.services.honeycode.model.BatchUpdateTableRowsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class BatchUpdateTableRowsOperationSerializer : HttpSerialize<BatchUpdateTableRowsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: BatchUpdateTableRowsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            val pathSegments = listOf(
                "workbooks",
                "${input.workbookId}".encodeLabel(),
                "tables",
                "${input.tableId}".encodeLabel(),
                "rows",
                "batchupdate",
            )
            // For example, workbookId "w1" and tableId "t1" give
            // /workbooks/w1/tables/t1/rows/batchupdate.
            path = pathSegments.joinToString(separator = "/", prefix = "/")
        }
        val payload = serializeBatchUpdateTableRowsOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already set on the headers untouched.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
