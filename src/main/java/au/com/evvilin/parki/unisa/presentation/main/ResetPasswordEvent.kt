/*
 * ResetPasswordFragment sends GetResetPasswordEvents with its request to
 * MainViewModel.setResetEvent.
 */
package au.com.evvilin.parki.unisa.presentation.main

sealed class ResetPasswordEvent {
    object GetResetPasswordEvents : ResetPasswordEvent()
    object None : ResetPasswordEvent()
}
