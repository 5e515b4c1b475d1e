/*
 * Maps character encoding names to singleton objects and wraps any other name in SdkUnknown with
 * the string unchanged.
 */
package aws.sdk.kotlin.services.honeycode.model

public sealed class ImportDataCharacterEncoding {
    public abstract val value: String

    /**
     * value keeps the hyphenated form, so Utf8.value is "UTF-8" while the object name drops the
     * hyphen.
     */
    public data object Utf8 : ImportDataCharacterEncoding() { override val value: String = "UTF-8" }
    public data object UsAscii : ImportDataCharacterEncoding() { override val value: String = "US-ASCII" }
    public data object Iso88591 : ImportDataCharacterEncoding() { override val value: String = "ISO-8859-1" }
    public data object Utf16be : ImportDataCharacterEncoding() { override val value: String = "UTF-16BE" }
    public data object Utf16le : ImportDataCharacterEncoding() { override val value: String = "UTF-16LE" }
    public data object Utf16 : ImportDataCharacterEncoding() { override val value: String = "UTF-16" }
    public data class SdkUnknown(override val value: String) : ImportDataCharacterEncoding()

    public companion object {
        /**
         * Matching is exact: "UTF-16" gives Utf16, which is distinct from Utf16be and Utf16le, and
         * a lower-case "utf-8" gives SdkUnknown("utf-8").
         */
        public fun fromValue(value: String): ImportDataCharacterEncoding = when (value) {
            "UTF-8" -> Utf8
            "US-ASCII" -> UsAscii
            "ISO-8859-1" -> Iso88591
            "UTF-16BE" -> Utf16be
            "UTF-16LE" -> Utf16le
            "UTF-16" -> Utf16
            else -> SdkUnknown(value)
        }
    }
}
