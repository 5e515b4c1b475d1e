package aws.sdk.kotlin.services.honeycode.transform

import aws.sdk.kotlin.services.honeycode.model.StartTableDataImportJobRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class StartTableDataImportJobOperationSerializer: HttpSerialize<StartTableDataImportJobRequest> {
    override suspend fun serialize(context: ExecutionContext, input: StartTableDataImportJobRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            // Each id is encoded as a single label, so a slash inside it cannot add a segment. For
            // example, ids w1 and t2 give /workbooks/w1/tables/t2/import.
            val segments = listOf("workbooks", input.workbookId.toString().encodeLabel(), "tables", input.destinationTableId.toString().encodeLabel(), "import")
            path = segments.joinToString(separator = "/", prefix = "/")
        }

        val payload = serializeStartTableDataImportJobOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type that is already set unchanged.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
