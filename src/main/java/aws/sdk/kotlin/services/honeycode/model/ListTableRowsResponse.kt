/*
 * Read-only result of listTableRows: columnIds, rows of TableRow, rowIdsNotFound, a nextToken and
 * a workbookCursor, every one nullable. Only module code can build it, since Builder's constructor
 * and build are internal; callers such as the example must null-check rows.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTableRowsResponse private constructor(builder: Builder) {
    public val columnIds: List<String>? = builder.columnIds
    public val rows: List<TableRow>? = builder.rows
    public val rowIdsNotFound: List<String>? = builder.rowIdsNotFound
    public val nextToken: String? = builder.nextToken
    public val workbookCursor: Long? = builder.workbookCursor

    @SdkDsl
    public class Builder {
        public var columnIds: List<String>? = null
        public var rows: List<TableRow>? = null
        public var rowIdsNotFound: List<String>? = null
        public var nextToken: String? = null
        public var workbookCursor: Long? = null

        internal constructor()

        internal fun build(): ListTableRowsResponse = ListTableRowsResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
