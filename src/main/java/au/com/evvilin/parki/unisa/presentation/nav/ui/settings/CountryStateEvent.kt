/*
 * Sealed marker with exactly two singleton states: GetCountryStateEvents and None.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings

sealed class CountryStateEvent {
    object GetCountryStateEvents : CountryStateEvent()
    object None : CountryStateEvent()
}
