/*
 * Holds one nullable resourceArn string, read from the builder without checks.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTagsForResourceRequest private constructor(builder: Builder) {
    public val resourceArn: String? = builder.resourceArn

    public companion object {
        /**
         * Builder's constructor is internal, so callers create the request here; an empty block
         * leaves resourceArn null.
         */
        public operator fun invoke(block: Builder.() -> Unit): ListTagsForResourceRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var resourceArn: String? = null

        internal constructor()

        internal fun build(): ListTagsForResourceRequest = ListTagsForResourceRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
