package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.ValidationException

internal fun deserializeValidationExceptionError(builder: ValidationException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
