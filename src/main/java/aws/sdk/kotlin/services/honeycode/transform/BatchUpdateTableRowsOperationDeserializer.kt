/*
 * Turns an HTTP reply into a BatchUpdateTableRowsResponse by routing failed statuses to the error
 * handler and parsing any body into a builder.
 */
package aws.sdk.kotlin.services.honeycode.transform

import aws.sdk.kotlin.services.honeycode.model.BatchUpdateTableRowsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class BatchUpdateTableRowsOperationDeserializer : HttpDeserialize<BatchUpdateTableRowsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): BatchUpdateTableRowsResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwBatchUpdateTableRowsError(context, call)
        }

        val builder = BatchUpdateTableRowsResponse.Builder()

        val payload = response.body.readAll()
        // A null body skips parsing, leaving the builder's fields unset.
        if (payload != null) {
            deserializeBatchUpdateTableRowsOperationBody(builder, payload)
        }

        // Runs on every successful path, body or not, before building.
        builder.correctErrors()

        return builder.build()
    }
}
