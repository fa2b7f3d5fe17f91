/*
 * Lazy producer that returns the same fragment it was built with on every call.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
