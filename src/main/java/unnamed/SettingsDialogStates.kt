package unnamed

/** An open text-input dialog: its title and the value it starts with. */
data class InputDialogState(val title: String, val value: String)

/** An open confirmation dialog: its title and message. */
data class ConfirmDialogState(val title: String, val message: String)
