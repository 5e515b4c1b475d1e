/*
 * Read-only request holding workbook and table ids, the row ids and a client request token, all
 * nullable; build reads the builder's values once and checks none of them.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchDeleteTableRowsRequest private constructor(builder: Builder) {
    public val workbookId: String? = builder.workbookId
    public val tableId: String? = builder.tableId
    public val rowIds: List<String>? = builder.rowIds
    public val clientRequestToken: String? = builder.clientRequestToken

    public companion object {
        /**
         * This is the public entry point, since Builder's constructor is internal; an empty block
         * yields a request with all four properties null.
         */
        public operator fun invoke(block: Builder.() -> Unit): BatchDeleteTableRowsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var workbookId: String? = null
        public var tableId: String? = null
        public var rowIds: List<String>? = null
        public var clientRequestToken: String? = null

        internal constructor()

        internal fun build(): BatchDeleteTableRowsRequest = BatchDeleteTableRowsRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
