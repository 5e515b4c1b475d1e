/*
 * Holds the result of asking about a table data import job: a required status and message, plus an
 * optional error code and job metadata. The private constructor reads a Builder and throws
 * IllegalArgumentException through requireNotNull when jobStatus or message is still null. The
 * Builder's correctErrors supplies defaults for exactly those two fields, so calling it before
 * build avoids that failure.
 */
package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeTableDataImportJobResponse private constructor(builder: DescribeTableDataImportJobResponse.Builder) {
    /**
     * The error code indicating the type of error if the job failed.
     */
    public val errorCode: ErrorCode? = builder.errorCode

    /**
     * An object that represents the details about the Honeycode table import job that was run.
     */
    public val jobMetadata: TableDataImportJobMetadata? = builder.jobMetadata

    /**
     * An object that represents the status of the job.
     */
    public val jobStatus: TableDataImportJobStatus = requireNotNull(builder.jobStatus) { "A non-null value must be provided for jobStatus" }

    /**
     * A human-readable message about the state of the job.
     */
    public val message: String = requireNotNull(builder.message) { "A non-null value must be provided for message" }

    public companion object {
        /**
         * Throws unless the block assigns both jobStatus and message, because build checks them
         * without applying defaults.
         */
        public operator fun invoke(block: DescribeTableDataImportJobResponse.Builder.() -> Unit): DescribeTableDataImportJobResponse =
            DescribeTableDataImportJobResponse.Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DescribeTableDataImportJobResponse(")
        append("errorCode=$errorCode,")
        append("jobMetadata=$jobMetadata,")
        append("jobStatus=$jobStatus,")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        var result = errorCode?.hashCode() ?: 0
        result = 31 * result + (jobMetadata?.hashCode() ?: 0)
        // jobStatus and message are non-null vals, so their hashes are used directly with no zero
        // fallback.
        result = 31 * result + (jobStatus.hashCode())
        result = 31 * result + (message.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DescribeTableDataImportJobResponse

        if (errorCode != other.errorCode) return false
        if (jobMetadata != other.jobMetadata) return false
        if (jobStatus != other.jobStatus) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Starts from an instance whose required fields are already set, so it only throws if the
     * block assigns jobStatus or message back to null.
     */
    public inline fun copy(block: DescribeTableDataImportJobResponse.Builder.() -> Unit = {}): DescribeTableDataImportJobResponse =
        Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var errorCode: ErrorCode? = null

        public var jobMetadata: TableDataImportJobMetadata? = null

        public var jobStatus: TableDataImportJobStatus? = null

        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DescribeTableDataImportJobResponse) : this() {
            this.errorCode = x.errorCode
            this.jobMetadata = x.jobMetadata
            this.jobStatus = x.jobStatus
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): DescribeTableDataImportJobResponse = DescribeTableDataImportJobResponse(this)

        // Builds a new metadata object from the nested block and replaces any jobMetadata set
        // earlier, rather than merging the two.
        public fun jobMetadata(block: TableDataImportJobMetadata.Builder.() -> Unit) {
            jobMetadata = TableDataImportJobMetadata.invoke(block)
        }

        // Fills only required fields that are still null, leaving values already set and the
        // optional errorCode and jobMetadata untouched; for example, a builder with only message
        // set gets jobStatus SdkUnknown("no value provided") and keeps its message.
        internal fun correctErrors(): DescribeTableDataImportJobResponse.Builder = apply {
            if (jobStatus == null) jobStatus = TableDataImportJobStatus.SdkUnknown("no value provided")
            if (message == null) message = ""
        }
    }
}
