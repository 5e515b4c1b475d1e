/*
 * Serializes the import-job input structures to JSON. The data-source writer nests the config
 * writer for its URL. The options writer nests two writers: the destination-options writer, which
 * writes columnMap entries through the column-properties writer, and the delimited-text writer.
 * Each writer emits one JSON object and leaves out members whose value is null, except for three
 * delimited-text members that are always written.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.DelimitedTextImportOptions
import aws.sdk.kotlin.services.honeycode.model.DestinationOptions
import aws.sdk.kotlin.services.honeycode.model.ImportDataSource
import aws.sdk.kotlin.services.honeycode.model.ImportDataSourceConfig
import aws.sdk.kotlin.services.honeycode.model.ImportOptions
import aws.sdk.kotlin.services.honeycode.model.SourceDataColumnProperties
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeImportDataSourceDocument(serializer: Serializer, input: ImportDataSource) {
    val DATASOURCECONFIG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("dataSourceConfig"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATASOURCECONFIG_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // field with a writer function writes the config as a nested object. For example, a URL u
        // gives {"dataSourceConfig":{"dataSourceUrl":"u"}}.
        input.dataSourceConfig?.let { field(DATASOURCECONFIG_DESCRIPTOR, it, ::serializeImportDataSourceConfigDocument) }
    }
}

fun serializeImportDataSourceConfigDocument(serializer: Serializer, input: ImportDataSourceConfig) {
    val DATASOURCEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("dataSourceUrl"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATASOURCEURL_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null URL is omitted, so the config object becomes {}.
        input.dataSourceUrl?.let { field(DATASOURCEURL_DESCRIPTOR, it) }
    }
}

fun serializeImportOptionsDocument(serializer: Serializer, input: ImportOptions) {
    val DELIMITEDTEXTOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("delimitedTextOptions"))
    val DESTINATIONOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("destinationOptions"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DELIMITEDTEXTOPTIONS_DESCRIPTOR)
        field(DESTINATIONOPTIONS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // destinationOptions is written before delimitedTextOptions, the reverse of the descriptor
        // order. Either one is left out when null.
        input.destinationOptions?.let { field(DESTINATIONOPTIONS_DESCRIPTOR, it, ::serializeDestinationOptionsDocument) }
        input.delimitedTextOptions?.let { field(DELIMITEDTEXTOPTIONS_DESCRIPTOR, it, ::serializeDelimitedTextImportOptionsDocument) }
    }
}

fun serializeDestinationOptionsDocument(serializer: Serializer, input: DestinationOptions) {
    val COLUMNMAP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("columnMap"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLUMNMAP_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null columnMap is omitted, while an empty map writes {}. Each entry's value is written
        // as its own object; for example, key c1 with columnIndex 2 gives
        // {"columnMap":{"c1":{"columnIndex":2}}}.
        if (input.columnMap != null) { mapField(COLUMNMAP_DESCRIPTOR) {
            input.columnMap.forEach { (key, value) -> entry(key, asSdkSerializable(value, ::serializeSourceDataColumnPropertiesDocument)) }
        } }
    }
}

fun serializeSourceDataColumnPropertiesDocument(serializer: Serializer, input: SourceDataColumnProperties) {
    val COLUMNINDEX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("columnIndex"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COLUMNINDEX_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null index is omitted, which gives {} for that column.
        input.columnIndex?.let { field(COLUMNINDEX_DESCRIPTOR, it) }
    }
}

fun serializeDelimitedTextImportOptionsDocument(serializer: Serializer, input: DelimitedTextImportOptions) {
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
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // These three members are written with no null check, unlike the encoding below.
        field(DELIMITER_DESCRIPTOR, input.delimiter)
        field(HASHEADERROW_DESCRIPTOR, input.hasHeaderRow)
        field(IGNOREEMPTYROWS_DESCRIPTOR, input.ignoreEmptyRows)
        // The encoding enum is written as its wire string from value, and is omitted when null.
        input.dataCharacterEncoding?.let { field(DATACHARACTERENCODING_DESCRIPTOR, it.value) }
    }
}
