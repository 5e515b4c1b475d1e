/*
 * Exception carrying just an optional message up to HoneycodeException; since its constructor is
 * private and Builder's is internal, only this module constructs it.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class RequestTimeoutException private constructor(builder: Builder) : HoneycodeException(builder.message) {
    @SdkDsl
    public class Builder {
        public var message: String? = null

        internal constructor()

        internal fun build(): RequestTimeoutException = RequestTimeoutException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
