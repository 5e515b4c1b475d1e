/*
 * Read-only request with nullable workbook and table ids, an optional list of rowIds, a maxResults
 * Int and a nextToken. build reads each builder value once and checks none of them, so any Int can
 * fill maxResults.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTableRowsRequest private constructor(builder: Builder) {
    public val workbookId: String? = builder.workbookId
    public val tableId: String? = builder.tableId
    public val rowIds: List<String>? = builder.rowIds
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        /**
         * The example sets only workbookId and tableId here, leaving rowIds, maxResults and
         * nextToken null.
         */
        public operator fun invoke(block: Builder.() -> Unit): ListTableRowsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var workbookId: String? = null
        public var tableId: String? = null
        public var rowIds: List<String>? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null

        internal constructor()

        internal fun build(): ListTableRowsRequest = ListTableRowsRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
