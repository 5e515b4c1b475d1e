/*
 * Read-only request with workbook and table ids, the UpsertRowData entries and a client request
 * token, each nullable and unchecked when build reads the builder.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchUpsertTableRowsRequest private constructor(builder: Builder) {
    public val workbookId: String? = builder.workbookId
    public val tableId: String? = builder.tableId
    public val rowsToUpsert: List<UpsertRowData>? = builder.rowsToUpsert
    public val clientRequestToken: String? = builder.clientRequestToken

    public companion object {
        /**
         * Builder's constructor is internal, so outside code creates the request here; for
         * example, a block setting only tableId yields null for the other three properties.
         */
        public operator fun invoke(block: Builder.() -> Unit): BatchUpsertTableRowsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var workbookId: String? = null
        public var tableId: String? = null
        public var rowsToUpsert: List<UpsertRowData>? = null
        public var clientRequestToken: String? = null

        internal constructor()

        internal fun build(): BatchUpsertTableRowsRequest = BatchUpsertTableRowsRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
