package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.ListTableRowsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListTableRowsOperationDeserializer : HttpDeserializer.NonStreaming<ListTableRowsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTableRowsResponse {
        val response = call.response
        // Non-success statuses go to the error path and never reach the builder.
        if (!response.status.isSuccess()) throwListTableRowsError(context, call, payload)
        val builder = ListTableRowsResponse.Builder()
        // With no payload the builder keeps its defaults; correctErrors still runs before build.
        if (payload != null) {
            deserializeListTableRowsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
