/*
 * Holds the three optional identifiers of a table data import job lookup as read-only values that
 * can only be created through the nested Builder. The companion invoke and copy each run a DSL
 * block on a Builder, either fresh or seeded from an existing instance, and then call build, which
 * hands the builder to the private constructor.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeTableDataImportJobRequest private constructor(builder: DescribeTableDataImportJobRequest.Builder) {
    /**
     * The ID of the job whose result is retrieved.
     */
    public val jobId: String? = builder.jobId

    /**
     * The ID of the table that the import job was imported to.
     */
    public val tableId: String? = builder.tableId

    /**
     * The ID of the workbook where the job was imported to.
     */
    public val workbookId: String? = builder.workbookId

    public companion object {
        /**
         * No field is required, so build never throws here, and an empty block yields an instance
         * whose three fields are all null.
         */
        public operator fun invoke(block: DescribeTableDataImportJobRequest.Builder.() -> Unit): DescribeTableDataImportJobRequest = DescribeTableDataImportJobRequest.Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DescribeTableDataImportJobRequest(")
        append("jobId=$jobId,")
        append("tableId=$tableId,")
        append("workbookId=$workbookId")
        append(")")
    }

    /**
     * Folds the fields with multiplier 31, with a null field counting as 0; with only workbookId
     * set to a string whose hash is h, the result is 31*(31*0+0)+h = h.
     */
    override fun hashCode(): Int {
        var result = jobId?.hashCode() ?: 0
        result = 31 * result + (tableId?.hashCode() ?: 0)
        result = 31 * result + (workbookId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DescribeTableDataImportJobRequest

        if (jobId != other.jobId) return false
        if (tableId != other.tableId) return false
        if (workbookId != other.workbookId) return false

        return true
    }

    /**
     * The builder receives the current values first, so the block only overrides what it assigns,
     * and the original instance keeps its vals unchanged.
     */
    public inline fun copy(block: DescribeTableDataImportJobRequest.Builder.() -> Unit = {}): DescribeTableDataImportJobRequest =
        Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var jobId: String? = null

        public var tableId: String? = null

        public var workbookId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DescribeTableDataImportJobRequest) : this() {
            this.jobId = x.jobId
            this.tableId = x.tableId
            this.workbookId = x.workbookId
        }

        @PublishedApi
        internal fun build(): DescribeTableDataImportJobRequest = DescribeTableDataImportJobRequest(this)

        // Has nothing to fill in, since every field of this request may stay null.
        internal fun correctErrors(): DescribeTableDataImportJobRequest.Builder = apply {
        }
    }
}
