package unnamed

/**
 * String ids for the Compose dialogs, read from the generated R class.
 */
object Res {
    object string {
        const val change_password_label = R.string.change_password_label
        const val current_password_label = R.string.current_password_label
        const val new_password_label = R.string.new_password_label
        const val confirm_password_label = R.string.confirm_password_label
        const val cancel = R.string.cancel
        const val save = R.string.save
    }
}
