/*
 * Message settings callback that changes nothing, because its body is empty.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import com.afollestad.materialdialogs.message.DialogMessageSettings

internal object SubscribeMessageSettingsAlt : (DialogMessageSettings) -> Unit {
    override fun invoke(settings: DialogMessageSettings) {
    }
}
