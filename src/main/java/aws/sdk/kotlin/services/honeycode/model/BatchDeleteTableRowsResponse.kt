/*
 * Read-only result of batchDeleteTableRows: a nullable workbook cursor and a nullable list of
 * FailedBatchItem entries. With no companion factory and with an internal Builder constructor and
 * build, only this module can create one.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchDeleteTableRowsResponse private constructor(builder: Builder) {
    public val workbookCursor: Long? = builder.workbookCursor
    public val failedBatchItems: List<FailedBatchItem>? = builder.failedBatchItems

    @SdkDsl
    public class Builder {
        public var workbookCursor: Long? = null
        public var failedBatchItems: List<FailedBatchItem>? = null

        internal constructor()

        internal fun build(): BatchDeleteTableRowsResponse = BatchDeleteTableRowsResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
