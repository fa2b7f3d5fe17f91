/*
 * Message settings callback whose empty body leaves the dialog's message settings as they are.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import com.afollestad.materialdialogs.message.DialogMessageSettings

internal object ErrorMessagePromptMessageSettings : (DialogMessageSettings) -> Unit {
    override fun invoke(settings: DialogMessageSettings) {
    }
}
