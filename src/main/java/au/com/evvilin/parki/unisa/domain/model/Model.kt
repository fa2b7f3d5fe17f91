package au.com.evvilin.parki.unisa.domain.model

/**
 * Marker interface for all domain entities
 */
interface Model
