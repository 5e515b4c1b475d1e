/*
 * Builds an InternalServerException from an HTTP error body. The class fills a fresh builder's
 * message through deserializeInternalServerExceptionError, then runs correctErrors and builds; the
 * context and call arguments are not read.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.InternalServerException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InternalServerExceptionDeserializer : HttpDeserializer.NonStreaming<InternalServerException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InternalServerException {
        val builder = InternalServerException.Builder()
        // A null payload skips parsing, so the exception is built with no message set.
        if (payload != null) {
            deserializeInternalServerExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeInternalServerExceptionError(builder: InternalServerException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
