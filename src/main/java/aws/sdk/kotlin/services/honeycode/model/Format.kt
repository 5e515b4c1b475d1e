/*
 * Converts between format strings and singleton objects, keeping any unrecognised string in
 * SdkUnknown so its value survives. Cell and DataItem hold these values as format and
 * overrideFormat.
 */
package aws.sdk.kotlin.services.honeycode.model

public sealed class Format {
    public abstract val value: String

    public data object Auto : Format() { override val value: String = "AUTO" }
    /**
     * Inside Format's body an unqualified Number now means this object rather than kotlin.Number,
     * so code here that needs the number type must write kotlin.Number.
     */
    public data object Number : Format() { override val value: String = "NUMBER" }
    public data object Currency : Format() { override val value: String = "CURRENCY" }
    public data object Date : Format() { override val value: String = "DATE" }
    public data object Time : Format() { override val value: String = "TIME" }
    public data object DateTime : Format() { override val value: String = "DATE_TIME" }
    public data object Percentage : Format() { override val value: String = "PERCENTAGE" }
    public data object Text : Format() { override val value: String = "TEXT" }
    public data object Accounting : Format() { override val value: String = "ACCOUNTING" }
    public data object Contact : Format() { override val value: String = "CONTACT" }
    public data object Rowlink : Format() { override val value: String = "ROWLINK" }
    public data object Rowset : Format() { override val value: String = "ROWSET" }
    public data class SdkUnknown(override val value: String) : Format()

    public companion object {
        /**
         * Exact, case-sensitive match: "DATE_TIME" gives DateTime, but "DateTime" gives
         * SdkUnknown("DateTime"). Each branch's object has a value equal to the string it matched.
         */
        public fun fromValue(value: String): Format = when (value) {
            "AUTO" -> Auto
            "NUMBER" -> Number
            "CURRENCY" -> Currency
            "DATE" -> Date
            "TIME" -> Time
            "DATE_TIME" -> DateTime
            "PERCENTAGE" -> Percentage
            "TEXT" -> Text
            "ACCOUNTING" -> Accounting
            "CONTACT" -> Contact
            "ROWLINK" -> Rowlink
            "ROWSET" -> Rowset
            else -> SdkUnknown(value)
        }
    }
}
