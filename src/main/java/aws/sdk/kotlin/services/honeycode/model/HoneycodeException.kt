/*
 * Open base for the service's exceptions; message and cause both default to null.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.ServiceException

public open class HoneycodeException(message: String? = null, cause: Throwable? = null) : ServiceException(message, cause)
