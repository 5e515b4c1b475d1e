/*
 * Reads a TableDataImportJobMetadata object and its nested structures from a JSON deserializer
 * already positioned at the object. Each function builds one type: it declares descriptors for the
 * keys it knows, loops over findNextFieldIndex until null, skips other keys, and hands nested
 * objects to the matching function on the same deserializer, so reading descends and returns in
 * step with the JSON nesting. The chains run from metadata to data source to source config, from
 * metadata to import options to delimited-text and destination options to column properties, and
 * from metadata to submitter. Every function ends with correctErrors and build.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.DelimitedTextImportOptions
import aws.sdk.kotlin.services.honeycode.model.DestinationOptions
import aws.sdk.kotlin.services.honeycode.model.ImportDataCharacterEncoding
import aws.sdk.kotlin.services.honeycode.model.ImportDataSource
import aws.sdk.kotlin.services.honeycode.model.ImportDataSourceConfig
import aws.sdk.kotlin.services.honeycode.model.ImportJobSubmitter
import aws.sdk.kotlin.services.honeycode.model.ImportOptions
import aws.sdk.kotlin.services.honeycode.model.SourceDataColumnProperties
import aws.sdk.kotlin.services.honeycode.model.TableDataImportJobMetadata
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import java.time.Instant

/**
 * Reads the top-level metadata object. dataSource, importOptions and submitter are each built by
 * their own reader, and submitTime is converted from seconds to an Instant.
 */
internal fun deserializeTableDataImportJobMetadataDocument(deserializer: Deserializer): TableDataImportJobMetadata {
    val builder = TableDataImportJobMetadata.Builder()
    val DATASOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("dataSource"))
    val IMPORTOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("importOptions"))
    val SUBMITTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("submitTime"))
    val SUBMITTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("submitter"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATASOURCE_DESCRIPTOR)
        field(IMPORTOPTIONS_DESCRIPTOR)
        field(SUBMITTIME_DESCRIPTOR)
        field(SUBMITTER_DESCRIPTOR)
    }
    // The loop ends when findNextFieldIndex returns null; a key not declared above goes to
    // skipValue, which consumes its whole value so the next key is read from the right place.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested reader shares this deserializer, so the cursor has moved past the
                // whole dataSource object when control returns here.
                DATASOURCE_DESCRIPTOR.index -> builder.dataSource = deserializeImportDataSourceDocument(deserializer)
                IMPORTOPTIONS_DESCRIPTOR.index -> builder.importOptions = deserializeImportOptionsDocument(deserializer)
                // submitTime is read as epoch seconds with a fraction, scaled to milliseconds and
                // rounded with Math.round; for example 12.3456 gives 12346 ms, and precision below
                // a millisecond is lost.
                SUBMITTIME_DESCRIPTOR.index -> builder.submitTime = Instant.ofEpochMilli(Math.round(deserializeDouble() * 1000))
                SUBMITTER_DESCRIPTOR.index -> builder.submitter = deserializeImportJobSubmitterDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads the submitter object; email and userArn are independent, and a missing key leaves that
 * value unset.
 */
internal fun deserializeImportJobSubmitterDocument(deserializer: Deserializer): ImportJobSubmitter {
    val builder = ImportJobSubmitter.Builder()
    val EMAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("email"))
    val USERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EMAIL_DESCRIPTOR)
        field(USERARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                EMAIL_DESCRIPTOR.index -> builder.email = deserializeString()
                USERARN_DESCRIPTOR.index -> builder.userArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads importOptions; each of its two keys is a nested object handed to its own reader, and an
 * absent key leaves that option unset.
 */
internal fun deserializeImportOptionsDocument(deserializer: Deserializer): ImportOptions {
    val builder = ImportOptions.Builder()
    val DELIMITEDTEXTOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("delimitedTextOptions"))
    val DESTINATIONOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("destinationOptions"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DELIMITEDTEXTOPTIONS_DESCRIPTOR)
        field(DESTINATIONOPTIONS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DELIMITEDTEXTOPTIONS_DESCRIPTOR.index -> builder.delimitedTextOptions = deserializeDelimitedTextImportOptionsDocument(deserializer)
                DESTINATIONOPTIONS_DESCRIPTOR.index -> builder.destinationOptions = deserializeDestinationOptionsDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

internal fun deserializeDestinationOptionsDocument(deserializer: Deserializer): DestinationOptions {
    val builder = DestinationOptions.Builder()
    val COLUMNMAP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("columnMap"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLUMNMAP_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // columnMap becomes a mutable map keyed by the JSON keys. A key whose value is
                // null is consumed and left out, so {"a": {...}, "b": null} yields one entry, and
                // a repeated key keeps the later value.
                COLUMNMAP_DESCRIPTOR.index -> builder.columnMap = deserializer.deserializeMap(COLUMNMAP_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, SourceDataColumnProperties>()
                    while (hasNextEntry()) {
                        // The key is read first so the reader sits at the value when nextHasValue
                        // checks it.
                        val k0 = key()
                        if (nextHasValue()) map0[k0] = deserializeSourceDataColumnPropertiesDocument(deserializer) else deserializeNull()
                    }
                    map0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads one column-properties object; columnIndex is read as an Int with no range check here.
 */
internal fun deserializeSourceDataColumnPropertiesDocument(deserializer: Deserializer): SourceDataColumnProperties {
    val builder = SourceDataColumnProperties.Builder()
    val COLUMNINDEX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("columnIndex"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLUMNINDEX_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                COLUMNINDEX_DESCRIPTOR.index -> builder.columnIndex = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads delimited-text options: an encoding enum, a delimiter string and two booleans, each set
 * only when its key appears.
 */
internal fun deserializeDelimitedTextImportOptionsDocument(deserializer: Deserializer): DelimitedTextImportOptions {
    val builder = DelimitedTextImportOptions.Builder()
    val DATACHARACTERENCODING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("dataCharacterEncoding"))
    val DELIMITER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("delimiter"))
    val HASHEADERROW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("hasHeaderRow"))
    val IGNOREEMPTYROWS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("ignoreEmptyRows"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATACHARACTERENCODING_DESCRIPTOR)
        field(DELIMITER_DESCRIPTOR)
        field(HASHEADERROW_DESCRIPTOR)
        field(IGNOREEMPTYROWS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The encoding string is mapped through ImportDataCharacterEncoding.fromValue.
                DATACHARACTERENCODING_DESCRIPTOR.index -> builder.dataCharacterEncoding = ImportDataCharacterEncoding.fromValue(deserializeString())
                // delimiter is stored as the raw string, with no length check here.
                DELIMITER_DESCRIPTOR.index -> builder.delimiter = deserializeString()
                HASHEADERROW_DESCRIPTOR.index -> builder.hasHeaderRow = deserializeBoolean()
                IGNOREEMPTYROWS_DESCRIPTOR.index -> builder.ignoreEmptyRows = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * ImportDataSource only wraps dataSourceConfig, which in turn holds the URL string.
 */
internal fun deserializeImportDataSourceDocument(deserializer: Deserializer): ImportDataSource {
    val builder = ImportDataSource.Builder()
    val DATASOURCECONFIG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("dataSourceConfig"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATASOURCECONFIG_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DATASOURCECONFIG_DESCRIPTOR.index -> builder.dataSourceConfig = deserializeImportDataSourceConfigDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

internal fun deserializeImportDataSourceConfigDocument(deserializer: Deserializer): ImportDataSourceConfig {
    val builder = ImportDataSourceConfig.Builder()
    val DATASOURCEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("dataSourceUrl"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATASOURCEURL_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // dataSourceUrl is stored as read, without parsing or validation here.
                DATASOURCEURL_DESCRIPTOR.index -> builder.dataSourceUrl = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
