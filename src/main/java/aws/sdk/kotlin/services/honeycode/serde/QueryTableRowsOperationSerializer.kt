package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.QueryTableRowsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class QueryTableRowsOperationSerializer : HttpSerializer.NonStreaming<QueryTableRowsRequest> {
    override fun serialize(context: ExecutionContext, input: QueryTableRowsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        val workbookId = requireNotNull(input.workbookId) { "workbookId is bound to the URI and must not be null" }
        val tableId = requireNotNull(input.tableId) { "tableId is bound to the URI and must not be null" }
        builder.url {
            path.encodedSegments {
                add(PercentEncoding.Path.encode("workbooks"))
                add(PercentEncoding.SmithyLabel.encode(workbookId))
                add(PercentEncoding.Path.encode("tables"))
                add(PercentEncoding.SmithyLabel.encode(tableId))
                add(PercentEncoding.Path.encode("rows"))
                add(PercentEncoding.Path.encode("query"))
            }
        }
        builder.body = HttpBody.fromBytes(serializeQueryTableRowsOperationBody(context, input))
        builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}
