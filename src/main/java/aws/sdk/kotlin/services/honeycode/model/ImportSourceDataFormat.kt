/*
 * Maps a wire string to a closed set of cases: "DELIMITED_TEXT" gives the single DelimitedText
 * object, and any other string, empty included, is kept verbatim in SdkUnknown, so value returns
 * the input.
 */
package aws.sdk.kotlin.services.honeycode.model

public sealed class ImportSourceDataFormat {
    public abstract val value: String

    public data object DelimitedText : ImportSourceDataFormat() { override val value: String = "DELIMITED_TEXT" }
    public data class SdkUnknown(override val value: String) : ImportSourceDataFormat()

    public companion object {
        public fun fromValue(value: String): ImportSourceDataFormat = when (value) {
            "DELIMITED_TEXT" -> DelimitedText
            else -> SdkUnknown(value)
        }
    }
}
