/*
 * Read-only request with nullable workbookId, maxResults and nextToken, read once from the builder
 * and not checked.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTablesRequest private constructor(builder: Builder) {
    public val workbookId: String? = builder.workbookId
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        /**
         * Public factory, because Builder's constructor is internal; the example sets only
         * workbookId, so maxResults and nextToken stay null.
         */
        public operator fun invoke(block: Builder.() -> Unit): ListTablesRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var workbookId: String? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null

        internal constructor()

        internal fun build(): ListTablesRequest = ListTablesRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
