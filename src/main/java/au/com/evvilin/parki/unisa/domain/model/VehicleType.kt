/*
 * The vehicle kinds, which Vehicle parcels by their constant names.
 */
package au.com.evvilin.parki.unisa.domain.model

enum class VehicleType {
    CAR,
    MOTORBIKE
}
