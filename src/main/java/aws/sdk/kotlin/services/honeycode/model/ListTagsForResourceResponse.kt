/*
 * Read-only map from String keys to String values, null when never set, which differs from an
 * empty map; only module code can build it.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTagsForResourceResponse private constructor(builder: Builder) {
    public val tags: Map<String, String>? = builder.tags

    @SdkDsl
    public class Builder {
        public var tags: Map<String, String>? = null

        internal constructor()

        internal fun build(): ListTagsForResourceResponse = ListTagsForResourceResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
