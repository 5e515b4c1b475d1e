/*
 * Closed set of import job states, each tied to its wire string, plus SdkUnknown, which keeps any
 * string the named states do not cover.
 */
package aws.sdk.kotlin.services.honeycode.model

public sealed class TableDataImportJobStatus {
    public abstract val value: String

    public data object Submitted : TableDataImportJobStatus() { override val value: String = "SUBMITTED" }
    public data object InProgress : TableDataImportJobStatus() { override val value: String = "IN_PROGRESS" }
    public data object Completed : TableDataImportJobStatus() { override val value: String = "COMPLETED" }
    public data object Failed : TableDataImportJobStatus() { override val value: String = "FAILED" }
    public data class SdkUnknown(override val value: String) : TableDataImportJobStatus()

    public companion object {
        /**
         * Matches case-sensitively. "COMPLETED" gives Completed, while "completed" gives
         * SdkUnknown("completed"), whose value keeps the original text. An SdkUnknown built
         * directly with "COMPLETED" is a different class and never equals Completed.
         */
        public fun fromValue(value: String): TableDataImportJobStatus = when (value) {
            "SUBMITTED" -> Submitted
            "IN_PROGRESS" -> InProgress
            "COMPLETED" -> Completed
            "FAILED" -> Failed
            else -> SdkUnknown(value)
        }
    }
}
