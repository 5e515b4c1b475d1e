/*
 * One entry in a batch response's failedBatchItems, pairing a nullable id with a nullable
 * errorMessage; only module code can construct it, as Builder's constructor and build are
 * internal.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class FailedBatchItem private constructor(builder: Builder) {
    public val id: String? = builder.id
    public val errorMessage: String? = builder.errorMessage

    @SdkDsl
    public class Builder {
        public var id: String? = null
        public var errorMessage: String? = null

        internal constructor()

        internal fun build(): FailedBatchItem = FailedBatchItem(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
