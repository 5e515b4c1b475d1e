package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.BatchUpdateTableRowsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class BatchUpdateTableRowsOperationDeserializer : HttpDeserializer.NonStreaming<BatchUpdateTableRowsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BatchUpdateTableRowsResponse {
        val response = call.response
        // A non-2xx status never builds a response; the error function always throws.
        if (!response.status.isSuccess()) throwBatchUpdateTableRowsError(context, call, payload)
        val builder = BatchUpdateTableRowsResponse.Builder()
        // With no body, every field stays unset, and correctErrors still runs before build.
        if (payload != null) {
            deserializeBatchUpdateTableRowsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
