package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * These are the options that are applicable only to delimited text files.
 */
public class DelimitedTextImportOptions private constructor(builder: DelimitedTextImportOptions.Builder) {
    /**
     * The encoding of the data in the delimited text file.
     */
    public val dataCharacterEncoding: ImportDataCharacterEncoding? = builder.dataCharacterEncoding

    /**
     * The character in the data file used to delimit the columns in the data.
     */
    public val delimiter: String = requireNotNull(builder.delimiter) { "A non-null value must be provided for delimiter" }

    /**
     * Indicates if the first row in the data should be treated as a header row.
     */
    public val hasHeaderRow: Boolean = builder.hasHeaderRow

    /**
     * Indicates if the empty rows in the data file should be ignored.
     */
    public val ignoreEmptyRows: Boolean = builder.ignoreEmptyRows

    public companion object {
        /**
         * Throws IllegalArgumentException from build if the block leaves delimiter null. The other
         * fields may keep their defaults: null encoding, false for both flags.
         */
        public operator fun invoke(block: DelimitedTextImportOptions.Builder.() -> Unit): DelimitedTextImportOptions = DelimitedTextImportOptions.Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DelimitedTextImportOptions(")
        append("dataCharacterEncoding=$dataCharacterEncoding,")
        append("delimiter=$delimiter,")
        append("hasHeaderRow=$hasHeaderRow,")
        append("ignoreEmptyRows=$ignoreEmptyRows")
        append(")")
    }

    /**
     * Fields are folded in the same order that equals compares them. A null encoding adds 0
     * instead of throwing.
     */
    override fun hashCode(): Int {
        var result = dataCharacterEncoding?.hashCode() ?: 0
        result = 31 * result + (delimiter.hashCode())
        result = 31 * result + (hasHeaderRow.hashCode())
        result = 31 * result + (ignoreEmptyRows.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a.equals(b) and b.equals(a) always agree.
        if (other == null || this::class != other::class) return false

        other as DelimitedTextImportOptions

        if (dataCharacterEncoding != other.dataCharacterEncoding) return false
        if (delimiter != other.delimiter) return false
        if (hasHeaderRow != other.hasHeaderRow) return false
        if (ignoreEmptyRows != other.ignoreEmptyRows) return false

        return true
    }

    /**
     * Starts from this instance's values, so the block only sets what changes. The delimiter check
     * runs again in build.
     */
    public inline fun copy(block: DelimitedTextImportOptions.Builder.() -> Unit = {}): DelimitedTextImportOptions =
        Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var dataCharacterEncoding: ImportDataCharacterEncoding? = null

        public var delimiter: String? = null

        public var hasHeaderRow: Boolean = false

        public var ignoreEmptyRows: Boolean = false

        // These are published because the public inline copy is expanded at call sites outside
        // this module, and it calls these internal members.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DelimitedTextImportOptions) : this() {
            this.dataCharacterEncoding = x.dataCharacterEncoding
            this.delimiter = x.delimiter
            this.hasHeaderRow = x.hasHeaderRow
            this.ignoreEmptyRows = x.ignoreEmptyRows
        }

        @PublishedApi
        internal fun build(): DelimitedTextImportOptions = DelimitedTextImportOptions(this)

        // Replaces a null delimiter with an empty string so build passes its non-null check.
        // Values that are already set are left unchanged.
        internal fun correctErrors(): DelimitedTextImportOptions.Builder = apply {
            if (delimiter == null) delimiter = ""
        }
    }
}
