// Lists a workbook's tables and the rows of its first table: ListTablesExample <endpointUrl> <workbookId>
import aws.sdk.kotlin.services.honeycode.HoneycodeClient
import aws.sdk.kotlin.services.honeycode.model.ListTableRowsRequest
import aws.sdk.kotlin.services.honeycode.model.ListTablesRequest

fun main(args: Array<String>) {
    // Takes the first two arguments; fewer than two throws ArrayIndexOutOfBoundsException, and
    // extra arguments are ignored.
    val (endpoint, workbook) = args
    // use closes the client however the block ends, including the return below when no tables come
    // back.
    HoneycodeClient { endpointUrl = endpoint }.use { client ->
        val tables = client.listTables(ListTablesRequest { workbookId = workbook }).tables.orEmpty()
        tables.forEach { println("table ${it.tableId}: ${it.tableName}") }
        val first = tables.firstOrNull() ?: return
        // A null rows list prints nothing, and a cell without formattedValue prints as empty, so
        // cells "a" and null give "a | ".
        client.listTableRows(ListTableRowsRequest { workbookId = workbook; tableId = first.tableId }).rows?.forEach { row ->
            println("row ${row.rowId}: " + row.cells.orEmpty().joinToString(" | ") { it.formattedValue.orEmpty() })
        }
    }
}
