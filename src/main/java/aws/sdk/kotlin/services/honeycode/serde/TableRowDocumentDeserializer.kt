/*
 * Reads a table row object, including its array of cells, into TableRow and Cell models.
 * deserializeTableRowDocument walks the row's keys. For "cells" it opens a list on the same
 * deserializer and passes each non-null element to deserializeCellDocument, which reads that one
 * cell object in place. Both readers skip the values of keys they don't know and stop at the
 * object's end. Null list elements are consumed and dropped, so the cell list can be shorter than
 * the JSON array.
 */
package aws.sdk.kotlin.services.honeycode.serde

import aws.sdk.kotlin.services.honeycode.model.Cell
import aws.sdk.kotlin.services.honeycode.model.Format
import aws.sdk.kotlin.services.honeycode.model.TableRow
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeTableRowDocument(deserializer: Deserializer): TableRow {
    val builder = TableRow.Builder()
    val CELLS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("cells"))
    val ROWID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("rowId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CELLS_DESCRIPTOR)
        field(ROWID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The list is opened on the outer deserializer, the same one
                // deserializeCellDocument reads each element from. The whole list is then assigned
                // at once, so a repeated "cells" key replaces any earlier list rather than adding
                // to it.
                CELLS_DESCRIPTOR.index -> builder.cells = deserializer.deserializeList(CELLS_DESCRIPTOR) {
                    val col0 = mutableListOf<Cell>()
                    while (hasNextElement()) {
                        // deserializeNull has to consume a null element so that the loop can move
                        // on. For example, [cellA, null, cellB] gives a two-cell list.
                        if (nextHasValue()) col0.add(deserializeCellDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                ROWID_DESCRIPTOR.index -> builder.rowId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads one cell object whose four keys are all strings. "format" is mapped to the Format enum by
 * its wire value; the other three are copied as they are.
 */
fun deserializeCellDocument(deserializer: Deserializer): Cell {
    val builder = Cell.Builder()
    val FORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("format"))
    val FORMATTEDVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("formattedValue"))
    val FORMULA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("formula"))
    val RAWVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("rawValue"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FORMAT_DESCRIPTOR)
        field(FORMATTEDVALUE_DESCRIPTOR)
        field(FORMULA_DESCRIPTOR)
        field(RAWVALUE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The format arrives as a string and is turned into a Format through
                // Format.fromValue, not read as an enum by the deserializer.
                FORMAT_DESCRIPTOR.index -> builder.format = Format.fromValue(deserializeString())
                FORMATTEDVALUE_DESCRIPTOR.index -> builder.formattedValue = deserializeString()
                FORMULA_DESCRIPTOR.index -> builder.formula = deserializeString()
                RAWVALUE_DESCRIPTOR.index -> builder.rawValue = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
