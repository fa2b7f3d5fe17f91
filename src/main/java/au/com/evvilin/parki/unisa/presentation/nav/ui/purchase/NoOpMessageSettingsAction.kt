/*
 * Dialog message-settings callback whose invoke does nothing, so the message settings stay
 * unchanged.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import com.afollestad.materialdialogs.message.DialogMessageSettings

internal object NoOpMessageSettingsAction : Function1<DialogMessageSettings, Unit> {
    override fun invoke(p1: DialogMessageSettings) {
    }
}
