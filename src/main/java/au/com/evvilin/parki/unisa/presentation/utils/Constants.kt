/*
 * Shared string keys and labels. NOTIFICATION_MESSAGE equals the extra name the timer broadcast
 * receiver reads for the notification text, so the two must stay equal for that text to arrive.
 */
package au.com.evvilin.parki.unisa.presentation.utils

class Constants {
    companion object{
        const val PROFILE = "profile"
        const val VEHICLE = "vehicle"
        const val TICKET = "tickets"
        const val FAQ  = "FAQ"
        const val GET_STARTED  = "Getting Started"
        const val TERMS_AND_CONDITION  = "Terms And Condition"
        const val CUSTOMER  = "customer"
        const val LISCENSES = "Licenses"
        const val PRIVACY = "Privacy"
        const val FROM_URL_LINK="from_link"
        const val HAS_ACTIVE_TICKETS = "has_active_tickets"
        const val NOTIFICATION_MESSAGE = "notifMessage"

    }
}
