/*
 * Reads one TableColumn object from a deserializer already positioned at it, setting format,
 * tableColumnId and tableColumnName as they appear and skipping other keys, then runs
 * correctErrors and builds.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.Format
import aws.sdk.kotlin.services.honeycode.model.TableColumn
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeTableColumnDocument(deserializer: Deserializer): TableColumn {
    val builder = TableColumn.Builder()
    val FORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("format"))
    val TABLECOLUMNID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("tableColumnId"))
    val TABLECOLUMNNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("tableColumnName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FORMAT_DESCRIPTOR)
        field(TABLECOLUMNID_DESCRIPTOR)
        field(TABLECOLUMNNAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // format arrives as a JSON string and is mapped through Format.fromValue; what
                // happens to an unlisted string is decided by that method.
                FORMAT_DESCRIPTOR.index -> builder.format = Format.fromValue(deserializeString())
                TABLECOLUMNID_DESCRIPTOR.index -> builder.tableColumnId = deserializeString()
                TABLECOLUMNNAME_DESCRIPTOR.index -> builder.tableColumnName = deserializeString()
                // A null index marks the end of the object; any key not declared above is consumed
                // by skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs even when the object had no keys, so an empty column still passes through
    // it before build.
    builder.correctErrors()
    return builder.build()
}
