package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.BatchDeleteTableRowsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class BatchDeleteTableRowsOperationDeserializer : HttpDeserializer.NonStreaming<BatchDeleteTableRowsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BatchDeleteTableRowsResponse {
        val response = call.response
        // A non-2xx status never builds a response: the error path returns Nothing and always
        // throws a typed or generic service exception.
        if (!response.status.isSuccess()) throwBatchDeleteTableRowsError(context, call, payload)
        val builder = BatchDeleteTableRowsResponse.Builder()
        // With no body, every field stays unset; correctErrors still runs before build.
        if (payload != null) {
            deserializeBatchDeleteTableRowsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
