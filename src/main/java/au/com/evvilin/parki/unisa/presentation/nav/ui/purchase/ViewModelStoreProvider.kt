/*
 * Returns the ViewModelStore of a lazily created owner, which is built on the first call and
 * reused after that.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
