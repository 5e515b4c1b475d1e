package aws.sdk.kotlin.services.honeycode.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The option to create new columns and tables when importing data into an existing Honeycode workbook.
 */
public class DestinationOptions private constructor(builder: DestinationOptions.Builder) {
    /**
     * A map from the name of each column to be created as part of the import to the
     * SourceDataColumnProperties that specify the properties of that column.
     */
    public val columnMap: Map<String, SourceDataColumnProperties>? = builder.columnMap

    public companion object {
        public operator fun invoke(block: DestinationOptions.Builder.() -> Unit): DestinationOptions = DestinationOptions.Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DestinationOptions(")
        append("columnMap=$columnMap")
        append(")")
    }

    override fun hashCode(): Int {
        // A null map and an empty map both hash to 0, because an empty map's hash is the sum over
        // no entries. equals still treats them as different.
        return columnMap?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DestinationOptions

        // Map equality compares entries, so insertion order does not matter.
        if (columnMap != other.columnMap) return false

        return true
    }

    public inline fun copy(block: DestinationOptions.Builder.() -> Unit = {}): DestinationOptions =
        Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var columnMap: Map<String, SourceDataColumnProperties>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DestinationOptions) : this() {
            // Assigns the same map reference, so the copy and the original share one map instance.
            this.columnMap = x.columnMap
        }

        @PublishedApi
        internal fun build(): DestinationOptions = DestinationOptions(this)

        // Empty because columnMap is optional, so build accepts a null map.
        internal fun correctErrors(): DestinationOptions.Builder = apply {
        }
    }
}
