/*
 * Read-only request with nullable workbookId, tableId and nextToken, read from the builder once
 * and not validated.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTableColumnsRequest private constructor(builder: Builder) {
    public val workbookId: String? = builder.workbookId
    public val tableId: String? = builder.tableId
    public val nextToken: String? = builder.nextToken

    public companion object {
        /**
         * Public factory, as Builder's constructor is internal; nextToken has the same type as
         * ListTableColumnsResponse.nextToken, and leaving it unset keeps it null.
         */
        public operator fun invoke(block: Builder.() -> Unit): ListTableColumnsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var workbookId: String? = null
        public var tableId: String? = null
        public var nextToken: String? = null

        internal constructor()

        internal fun build(): ListTableColumnsRequest = ListTableColumnsRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
