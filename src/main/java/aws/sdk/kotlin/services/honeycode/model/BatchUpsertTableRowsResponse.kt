/*
 * Read-only result of batchUpsertTableRows: a nullable map from String keys to UpsertRowsResult, a
 * nullable workbook cursor and a nullable FailedBatchItem list. Only module code can create it,
 * since it has no public factory and Builder's constructor and build are internal.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchUpsertTableRowsResponse private constructor(builder: Builder) {
    public val rows: Map<String, UpsertRowsResult>? = builder.rows
    public val workbookCursor: Long? = builder.workbookCursor
    public val failedBatchItems: List<FailedBatchItem>? = builder.failedBatchItems

    @SdkDsl
    public class Builder {
        public var rows: Map<String, UpsertRowsResult>? = null
        public var workbookCursor: Long? = null
        public var failedBatchItems: List<FailedBatchItem>? = null

        internal constructor()

        internal fun build(): BatchUpsertTableRowsResponse = BatchUpsertTableRowsResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
