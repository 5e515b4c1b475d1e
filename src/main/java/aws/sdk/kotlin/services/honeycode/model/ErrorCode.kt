/*
 * Maps error code strings to a closed set of singleton objects, each exposing its string as value.
 * fromValue does the reverse lookup and keeps any string outside the known set in SdkUnknown, so
 * value always returns the string that came in. Because the class is sealed, a when expression
 * over ErrorCode is exhaustive only if it also covers SdkUnknown or has an else branch.
 */
package aws.sdk.kotlin.services.honeycode.model

public sealed class ErrorCode {
    public abstract val value: String

    public data object AccessDenied : ErrorCode() { override val value: String = "ACCESS_DENIED" }
    public data object InvalidUrlError : ErrorCode() { override val value: String = "INVALID_URL_ERROR" }
    public data object InvalidImportOptionsError : ErrorCode() { override val value: String = "INVALID_IMPORT_OPTIONS_ERROR" }
    public data object InvalidTableIdError : ErrorCode() { override val value: String = "INVALID_TABLE_ID_ERROR" }
    public data object InvalidTableColumnIdError : ErrorCode() { override val value: String = "INVALID_TABLE_COLUMN_ID_ERROR" }
    public data object TableNotFoundError : ErrorCode() { override val value: String = "TABLE_NOT_FOUND_ERROR" }
    public data object FileEmptyError : ErrorCode() { override val value: String = "FILE_EMPTY_ERROR" }
    public data object InvalidFileTypeError : ErrorCode() { override val value: String = "INVALID_FILE_TYPE_ERROR" }
    public data object FileParsingError : ErrorCode() { override val value: String = "FILE_PARSING_ERROR" }
    public data object FileSizeLimitError : ErrorCode() { override val value: String = "FILE_SIZE_LIMIT_ERROR" }
    public data object FileNotFoundError : ErrorCode() { override val value: String = "FILE_NOT_FOUND_ERROR" }
    public data object UnknownError : ErrorCode() { override val value: String = "UNKNOWN_ERROR" }
    public data object ResourceNotFoundError : ErrorCode() { override val value: String = "RESOURCE_NOT_FOUND_ERROR" }
    public data object SystemLimitError : ErrorCode() { override val value: String = "SYSTEM_LIMIT_ERROR" }
    /**
     * Built directly, SdkUnknown("ACCESS_DENIED") does not equal AccessDenied, because data class
     * equality also needs the same class; fromValue never creates such a value.
     */
    public data class SdkUnknown(override val value: String) : ErrorCode()

    public companion object {
        /**
         * Matching is exact and case-sensitive: fromValue("UNKNOWN_ERROR") returns the known
         * object UnknownError, while fromValue("unknown_error") returns
         * SdkUnknown("unknown_error"). A new known code needs both an object and a branch here, or
         * it keeps coming back as SdkUnknown.
         */
        public fun fromValue(value: String): ErrorCode = when (value) {
            "ACCESS_DENIED" -> AccessDenied
            "INVALID_URL_ERROR" -> InvalidUrlError
            "INVALID_IMPORT_OPTIONS_ERROR" -> InvalidImportOptionsError
            "INVALID_TABLE_ID_ERROR" -> InvalidTableIdError
            "INVALID_TABLE_COLUMN_ID_ERROR" -> InvalidTableColumnIdError
            "TABLE_NOT_FOUND_ERROR" -> TableNotFoundError
            "FILE_EMPTY_ERROR" -> FileEmptyError
            "INVALID_FILE_TYPE_ERROR" -> InvalidFileTypeError
            "FILE_PARSING_ERROR" -> FileParsingError
            "FILE_SIZE_LIMIT_ERROR" -> FileSizeLimitError
            "FILE_NOT_FOUND_ERROR" -> FileNotFoundError
            "UNKNOWN_ERROR" -> UnknownError
            "RESOURCE_NOT_FOUND_ERROR" -> ResourceNotFoundError
            "SYSTEM_LIMIT_ERROR" -> SystemLimitError
            else -> SdkUnknown(value)
        }
    }
}
