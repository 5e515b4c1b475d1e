/*
 * Turns an HTTP error response into a RequestTimeoutException. deserialize starts a fresh builder
 * and fills its message from the payload through deserializeErrorMessage when a body exists. It
 * then runs correctErrors before build.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.RequestTimeoutException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RequestTimeoutExceptionDeserializer : HttpDeserializer.NonStreaming<RequestTimeoutException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RequestTimeoutException {
        val builder = RequestTimeoutException.Builder()
        // A null payload skips parsing, so the exception is still built, only without a message.
        if (payload != null) {
            deserializeRequestTimeoutExceptionError(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeRequestTimeoutExceptionError(builder: RequestTimeoutException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
