/*
 * Forwards each call straight to ownerProducer and does no caching of its own.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
