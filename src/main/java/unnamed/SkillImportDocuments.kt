package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import java.io.InputStream

/** Reads one column of a document's row through the content resolver. */
object DocumentQueries {
    /**
     * Returns null when there is no cursor, no row, or a null value in the column. use closes the
     * cursor in every case.
     */
    fun queryString(context: Context, uri: Uri, column: String): String? =
        context.contentResolver.query(uri, arrayOf(column), null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        }
}

/** A document of a picked tree (kind 4: the skill folder to import); invoking it opens the document. */
class DocumentOpenLambda(val kind: Int, val context: Context, val uri: Uri) : () -> InputStream? {
    /**
     * Returns null if the provider gives no stream, and can throw FileNotFoundException.
     */
    override fun invoke(): InputStream? = context.contentResolver.openInputStream(uri)

    val isDirectory: Boolean
        get() = DocumentQueries.queryString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE) ==
            DocumentsContract.Document.MIME_TYPE_DIR

    // The documents under this one, each with its display name.
    fun children(): List<Pair<String, DocumentOpenLambda>> {
        // uri must be a tree document URI. Children are built with buildDocumentUriUsingTree, so
        // they keep the tree and can be walked in turn.
        val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri))
        val columns = arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME)
        // Column 0 is the id and column 1 the name, matching the columns array. toList runs inside
        // use, before the cursor closes. No cursor gives an empty list.
        return context.contentResolver.query(childrenUri, columns, null, null)?.use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) to cursor.getString(1) else null }
                .map { (id, name) -> name to DocumentOpenLambda(kind, context, DocumentsContract.buildDocumentUriUsingTree(uri, id)) }
                .toList()
        } ?: emptyList()
    }
}
