package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.ListTablesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListTablesOperationDeserializer : HttpDeserializer.NonStreaming<ListTablesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTablesResponse {
        if (!call.response.status.isSuccess()) throwListTablesError(context, call, payload)
        val builder = ListTablesResponse.Builder()
        if (payload != null) deserializeListTablesOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
