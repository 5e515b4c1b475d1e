/*
 * Runs the Honeycode client end to end against HTTP servers on the loopback interface. JUnit
 * creates a new test instance for each test, so each test gets its own server from startStandIn
 * and a client pointed at that server's port, and stop closes both afterwards; a delete in one
 * test therefore can't affect another. answering starts a one-off JDK HttpServer that returns a
 * fixed status, an optional error-type header and a body, to check how the client decodes canned
 * successes and errors. facts, cells and filter are shorthands for reading rows, building cell
 * inputs and writing filter formulas.
 */
import aws.sdk.kotlin.services.honeycode.HoneycodeClient
import aws.sdk.kotlin.services.honeycode.model.*
import com.sun.net.httpserver.HttpServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import standin.startStandIn
import java.io.File
import java.net.InetSocketAddress

class HoneycodeClientTest {
    private val server = startStandIn()
    private val client = clientFor(server)

    private fun clientFor(s: HttpServer) = HoneycodeClient { endpointUrl = "http://127.0.0.1:${s.address.port}" }

    @AfterEach
    fun stop() {
        client.close()
        // stop(0) closes the server without waiting for open exchanges to finish.
        server.stop(0)
    }

    /**
     * Maps each returned row id to its cells' formattedValue list. With rowIds left null, every
     * row of tbl-people is listed. The !! make the test fail if rows or cells are absent from the
     * response.
     */
    private fun facts(rowIds: List<String>? = null) = client.listTableRows(ListTableRowsRequest { workbookId = "wb-1"; tableId = "tbl-people"; this.rowIds = rowIds })
        .rows!!.associate { row -> row.rowId to row.cells!!.map { it.formattedValue } }

    /**
     * Builds the map that cellsToUpdate expects; cells("col-city" to "Paris") gives col-city
     * mapped to a CellInput whose fact is "Paris".
     */
    private fun cells(vararg pairs: Pair<String, String>) = pairs.associate { (c, f) -> c to CellInput { fact = f } }

    /**
     * The % in the formula stands in for the value argument; filter("City", "New York") gives
     * =Filter(People,"People[City]=%","New York").
     */
    private fun filter(column: String, value: String) = Filter { formula = "=Filter(People,\"People[$column]=%\",\"$value\")" }

    @Test
    fun listTablesPagesWithMaxResultsAndNextToken() {
        // maxResults = 1 makes the first page hold one table plus a nextToken. The second page,
        // requested with that token, must hold the remaining table and no further token.
        val first = client.listTables(ListTablesRequest { workbookId = "wb-1"; maxResults = 1 })
        val second = client.listTables(ListTablesRequest { workbookId = "wb-1"; nextToken = first.nextToken })
        assertEquals(listOf("People", "Tasks"), (first.tables!! + second.tables!!).map { it.tableName })
        assertNull(second.nextToken)
        assertEquals(1L, second.workbookCursor)
    }

    @Test
    fun listTableColumns() {
        val columns = client.listTableColumns(ListTableColumnsRequest { workbookId = "wb-1"; tableId = "tbl-people" }).tableColumns!!
        assertEquals(listOf("Name" to Format.Text, "Age" to Format.Number, "City" to Format.Text), columns.map { it.tableColumnName to it.format })
    }

    @Test
    fun listTableRowsReportsUnknownIds() {
        // row-3 exists and ghost does not. The found row is still returned, and the unknown id is
        // listed in rowIdsNotFound instead of failing the call.
        val answer = client.listTableRows(ListTableRowsRequest { workbookId = "wb-1"; tableId = "tbl-people"; rowIds = listOf("row-3", "ghost") })
        assertEquals(listOf("Alan", "41", "London"), answer.rows!!.single().cells!!.map { it.rawValue })
        assertEquals(listOf("ghost"), answer.rowIdsNotFound)
    }

    @Test
    fun queryTableRowsFindsOneRow() {
        val answer = client.queryTableRows(QueryTableRowsRequest { workbookId = "wb-1"; tableId = "tbl-people"; filterFormula = filter("City", "New York") })
        assertEquals("row-2", answer.rows!!.single().rowId)
        // Query results expose their cells as dataItems, not cells.
        assertEquals(listOf("Grace", "45", "New York"), answer.rows!![0].dataItems!!.map { it.formattedValue })
    }

    @Test
    fun batchDeleteRemovesRowAndReportsUnknownId() {
        // A missing id fails only its own batch item; row-1 is still deleted, as the later facts()
        // check confirms.
        val answer = client.batchDeleteTableRows(BatchDeleteTableRowsRequest { workbookId = "wb-1"; tableId = "tbl-people"; rowIds = listOf("row-1", "ghost") })
        assertEquals(listOf("ghost"), answer.failedBatchItems!!.map { it.id })
        assertEquals(2L, answer.workbookCursor)
        assertEquals(setOf("row-2", "row-3"), facts().keys)
    }

    @Test
    fun batchUpdateChangesCell() {
        val answer = client.batchUpdateTableRows(BatchUpdateTableRowsRequest {
            workbookId = "wb-1"; tableId = "tbl-people"
            rowsToUpdate = listOf(UpdateRowData { rowId = "row-2"; cellsToUpdate = cells("col-city" to "Paris") })
        })
        // An empty failedBatchItems list means every row update was applied.
        assertEquals(emptyList<FailedBatchItem>(), answer.failedBatchItems)
        assertEquals(listOf("Grace", "45", "Paris"), facts(listOf("row-2"))["row-2"])
    }

    @Test
    fun batchUpsertUpdatesOneItemAndAppendsAnother() {
        val answer = client.batchUpsertTableRows(BatchUpsertTableRowsRequest {
            workbookId = "wb-1"; tableId = "tbl-people"
            // Item a's filter matches the existing Ada row, so that row is updated. Item b matches
            // no row, so a new row is appended, and its id comes back in b's rowIds.
            rowsToUpsert = listOf(
                UpsertRowData { batchItemId = "a"; filter = filter("Name", "Ada"); cellsToUpdate = cells("col-age" to "37") },
                UpsertRowData { batchItemId = "b"; filter = filter("Name", "Linus"); cellsToUpdate = cells("col-name" to "Linus") },
            )
        })
        val a = answer.rows!!["a"]!!
        val b = answer.rows!!["b"]!!
        assertEquals(UpsertAction.Updated to listOf("row-1"), a.upsertAction to a.rowIds)
        assertEquals(UpsertAction.Appended, b.upsertAction)
        assertEquals(listOf("Ada", "37", "London"), facts()["row-1"])
        // Index 0 of a row's values is the Name column.
        assertEquals("Linus", facts(b.rowIds)[b.rowIds!!.single()]!![0])
    }

    @Test
    fun importThenDescribeCompletedJob(@TempDir dir: File) {
        // The file has a header line "City;Name", two data rows and one blank line. With
        // hasHeaderRow and ignoreEmptyRows set, exactly the Rome and Oslo rows should be imported.
        val file = File(dir, "people.csv").apply { writeText("City;Name\nRome;Enzo\n\nOslo;Liv\n") }
        val options = ImportOptions {
            // Column indices are 1-based here: index 1 is the file's City column and index 2 is
            // its Name column. Age is not mapped, so imported rows have an empty Age.
            destinationOptions = DestinationOptions { columnMap = mapOf("col-city" to SourceDataColumnProperties { columnIndex = 1 }, "col-name" to SourceDataColumnProperties { columnIndex = 2 }) }
            delimitedTextOptions = DelimitedTextImportOptions { delimiter = ";"; hasHeaderRow = true; ignoreEmptyRows = true; dataCharacterEncoding = ImportDataCharacterEncoding.Utf8 }
        }
        val job = client.startTableDataImportJob(StartTableDataImportJobRequest {
            workbookId = "wb-1"; destinationTableId = "tbl-people"; dataFormat = ImportSourceDataFormat.DelimitedText
            dataSource = ImportDataSource { dataSourceConfig = ImportDataSourceConfig { dataSourceUrl = file.toURI().toString() } }
            importOptions = options
        })
        val request = DescribeTableDataImportJobRequest { workbookId = "wb-1"; tableId = "tbl-people"; jobId = job.jobId }
        val described = client.describeTableDataImportJob(request)
        assertEquals(TableDataImportJobStatus.Completed, described.jobStatus)
        val meta = described.jobMetadata!!
        assertEquals("importer@example.com", meta.submitter!!.email)
        assertEquals(2, meta.importOptions!!.destinationOptions!!.columnMap!!["col-name"]!!.columnIndex)
        assertEquals(";", meta.importOptions!!.delimitedTextOptions!!.delimiter)
        assertEquals(file.toURI().toString(), meta.dataSource!!.dataSourceConfig!!.dataSourceUrl)
        // The imported rows read as Name, Age, City, for example Enzo, an empty Age, then Rome.
        assertTrue(listOf("Enzo", "", "Rome") in facts().values && listOf("Liv", "", "Oslo") in facts().values)
        // This canned body checks timestamp parsing: 1091702464.57 epoch seconds must become
        // 1091702464570 milliseconds, so the fractional part is kept.
        answering(200, null, "{\"jobMetadata\":{\"submitTime\":1091702464.57}}") { c ->
            assertEquals(1091702464570, c.describeTableDataImportJob(request).jobMetadata!!.submitTime!!.toEpochMilli())
        }
    }

    @Test
    fun listTagsOfArnWithSlashAndColon() {
        // The ARN contains both ':' and '/', and the request must carry it without losing either
        // character.
        val arn = "arn:test:workbook:us-west-2:123456789012:workbook/wb-1"
        assertEquals(mapOf("team" to "crm", "stage" to "test"), client.listTagsForResource(ListTagsForResourceRequest { resourceArn = arn }).tags)
    }

    @Test
    fun serviceErrorsBecomeTypedExceptions() {
        // An unknown table id must surface as ResourceNotFoundException, carrying the server's
        // message, the error code and the 404 response.
        val missing = assertThrows<ResourceNotFoundException> { client.listTableColumns(ListTableColumnsRequest { workbookId = "wb-1"; tableId = "nope" }) }
        assertEquals("No table nope", missing.message)
        assertEquals("ResourceNotFoundException" to 404, missing.errorCode to missing.response!!.status.value)
        assertThrows<ValidationException> {
            // "=Sum(1)" is not a Filter formula, so the server rejects the query and the client
            // raises ValidationException.
            client.queryTableRows(QueryTableRowsRequest { workbookId = "wb-1"; tableId = "tbl-people"; filterFormula = Filter { formula = "=Sum(1)" } })
        }
    }

    @Test
    fun requiredLabelFailsBeforeAnyRequest() {
        // ListTableRowsRequest lacks tableId, a required label. Building the request therefore
        // throws IllegalArgumentException before the unreachable port 1 would ever matter.
        HoneycodeClient { endpointUrl = "http://127.0.0.1:1" }.use { dead ->
            assertThrows<IllegalArgumentException> { dead.listTableRows(ListTableRowsRequest { workbookId = "wb-1" }) }
        }
    }

    /**
     * Binding port 0 lets the OS choose a free port. The handler answers every path the same way
     * and adds X-Amzn-ErrorType only when type is non-null. The finally block stops the server
     * even when an assertion inside call fails.
     */
    private fun answering(status: Int, type: String?, body: String, call: (HoneycodeClient) -> Unit) {
        val fake = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        fake.createContext("/") { x ->
            type?.let { x.responseHeaders.add("X-Amzn-ErrorType", it) }
            // The declared length is the string's character count, which equals its byte count
            // only for ASCII bodies such as the ones used here.
            x.sendResponseHeaders(status, body.length.toLong())
            x.responseBody.use { it.write(body.toByteArray()) }
        }
        fake.start()
        try { clientFor(fake).use(call) } finally { fake.stop(0) }
    }

    @Test
    fun unreadableOrUnknownErrorsFallBackToHoneycodeException() {
        // A non-JSON body can't be read as an error payload, so the client falls back to the base
        // HoneycodeException and keeps the parse failure as its cause.
        answering(500, null, "<html>down</html>") { c ->
            val e = assertThrows<HoneycodeException> { c.listTables(ListTablesRequest { workbookId = "wb-1" }) }
            assertEquals(HoneycodeException::class, e::class)
            assertNotNull(e.cause)
        }
        // An error name the client doesn't know gives the base exception. The header text from ':'
        // onward is dropped, so errorCode is TeapotException, and the message still comes from the
        // body.
        answering(418, "TeapotException:extra", "{\"message\":\"short and stout\"}") { c ->
            val e = assertThrows<HoneycodeException> { c.listTagsForResource(ListTagsForResourceRequest { resourceArn = "x" }) }
            assertEquals(HoneycodeException::class to "short and stout", e::class to e.message)
            assertEquals("TeapotException", e.errorCode)
        }
        // With no error-type header, the body's __type names the error, and everything up to and
        // including '#' is dropped, so ns#ValidationException maps to ValidationException.
        answering(400, null, "{\"__type\":\"ns#ValidationException\",\"message\":\"bad\"}") { c ->
            assertThrows<ValidationException> { c.batchDeleteTableRows(BatchDeleteTableRowsRequest { workbookId = "w"; tableId = "t" }) }
        }
    }

    @Test
    fun nullsAreDroppedUnknownKeysSkippedUnknownEnumsKept() {
        // Unknown keys are skipped at any depth, null list elements are dropped, and the unknown
        // format SPARKLE is kept as Format.SdkUnknown rather than failing the call.
        answering(200, null, "{\"extra\":{\"a\":[1,{\"b\":null}]},\"tableColumns\":[null,{\"tableColumnId\":\"c\",\"format\":\"SPARKLE\",\"z\":[]}]}") { c ->
            val columns = c.listTableColumns(ListTableColumnsRequest { workbookId = "w"; tableId = "t" }).tableColumns!!
            assertEquals(listOf("c" to Format.SdkUnknown("SPARKLE")), columns.map { it.tableColumnId to it.format })
        }
        // A null map value is dropped, so only key a remains.
        answering(200, null, "{\"tags\":{\"a\":\"1\",\"b\":null}}") { c ->
            assertEquals(mapOf("a" to "1"), c.listTagsForResource(ListTagsForResourceRequest { resourceArn = "x" }).tags)
        }
    }
}
