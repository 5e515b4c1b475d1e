/*
 * Read-only request carrying workbook and table ids, the UpdateRowData entries and a client
 * request token; every property is nullable and build validates none of them.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchUpdateTableRowsRequest private constructor(builder: Builder) {
    public val workbookId: String? = builder.workbookId
    public val tableId: String? = builder.tableId
    public val rowsToUpdate: List<UpdateRowData>? = builder.rowsToUpdate
    public val clientRequestToken: String? = builder.clientRequestToken

    public companion object {
        /**
         * Only public way to create the request, because Builder has an internal constructor;
         * whatever the block leaves unset stays null.
         */
        public operator fun invoke(block: Builder.() -> Unit): BatchUpdateTableRowsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var workbookId: String? = null
        public var tableId: String? = null
        public var rowsToUpdate: List<UpdateRowData>? = null
        public var clientRequestToken: String? = null

        internal constructor()

        internal fun build(): BatchUpdateTableRowsRequest = BatchUpdateTableRowsRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
