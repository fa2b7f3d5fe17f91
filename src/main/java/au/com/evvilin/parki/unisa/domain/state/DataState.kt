/*
 * Models a result as succeeded with data, failed with an exception, or still loading.
 */
package au.com.evvilin.parki.unisa.domain.state

sealed class DataState<out R> {
    data class Success<out T>(val data: T): DataState<T>()
    /**
     * Using Nothing lets Error and Loading stand in for any DataState type.
     */
    data class Error(val exception: Exception): DataState<Nothing>()
    object Loading: DataState<Nothing>()
}
