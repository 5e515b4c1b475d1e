package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.StartTableDataImportJobResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class StartTableDataImportJobOperationDeserializer : HttpDeserializer.NonStreaming<StartTableDataImportJobResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StartTableDataImportJobResponse {
        val response = call.response
        // The error helper returns Nothing and always throws, so a non-success status never
        // reaches the builder below.
        if (!response.status.isSuccess()) throwStartTableDataImportJobError(context, call, payload)

        val builder = StartTableDataImportJobResponse.Builder()
        // A null payload leaves every response field at its builder default instead of failing.
        payload?.let { deserializeStartTableDataImportJobOperationBody(builder, it) }

        builder.correctErrors()

        return builder.build()
    }
}
