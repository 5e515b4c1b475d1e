/*
 * Read-only result of queryTableRows: nullable columnIds, rows, nextToken and workbookCursor. Its
 * rows are ResultRow values holding DataItem lists, not the TableRow type of
 * ListTableRowsResponse. No public factory exists, so only module code creates it.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class QueryTableRowsResponse private constructor(builder: Builder) {
    public val columnIds: List<String>? = builder.columnIds
    public val rows: List<ResultRow>? = builder.rows
    public val nextToken: String? = builder.nextToken
    public val workbookCursor: Long? = builder.workbookCursor

    @SdkDsl
    public class Builder {
        public var columnIds: List<String>? = null
        public var rows: List<ResultRow>? = null
        public var nextToken: String? = null
        public var workbookCursor: Long? = null

        internal constructor()

        internal fun build(): QueryTableRowsResponse = QueryTableRowsResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
