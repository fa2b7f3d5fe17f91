/*
 * Holds nullable flags for whether home has loaded and whether a network is available.
 */
package au.com.evvilin.parki.unisa.presentation

data class MainDataState(
    var isHomeLoaded: Boolean?,
    var hasNetwork: Boolean?
)
