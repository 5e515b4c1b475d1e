package aws.sdk.kotlin.services.honeycode.transform

import aws.sdk.kotlin.services.honeycode.model.StartTableDataImportJobResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class StartTableDataImportJobOperationDeserializer : HttpDeserialize<StartTableDataImportJobResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): StartTableDataImportJobResponse {
        val response = call.response
        // The error helper returns Nothing and always throws, so a non-success status never
        // reaches the builder below.
        if (!response.status.isSuccess()) throwStartTableDataImportJobError(context, call)

        val builder = StartTableDataImportJobResponse.Builder()
        // A null body leaves every response field at its builder default instead of failing.
        response.body.readAll()?.let { deserializeStartTableDataImportJobOperationBody(builder, it) }

        builder.correctErrors()

        return builder.build()
    }
}
