package au.com.evvilin.parki.unisa.presentation.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.LiveData

import java.util.HashSet

import timber.log.Timber

/**
 * Exposes, as a Boolean LiveData, whether the device has at least one network reporting internet
 * capability. Network callbacks run only while the LiveData has an active observer: onActive
 * registers a fresh callback and onInactive unregisters it. In between, onAvailable and onLost
 * keep a set of usable networks, and whether that set is empty decides the posted value.
 */
class ConnectionLiveData constructor(context: Context) : LiveData<Boolean>() {




    private val TAG = "ConnectivityManager"

    private val cm: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private lateinit var networkCallback: NetworkCallback

    private val validNetworks: MutableSet<Network> = HashSet()

    private fun checkValidNetworks() {
        // postValue is used because the network callbacks arrive off the main thread, where
        // setValue cannot be called.
        postValue(validNetworks.size > 0)
    }

    override fun onActive() {
        networkCallback = createNetworkCallback()
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        cm.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        cm.unregisterNetworkCallback(networkCallback)
        // A loss while unregistered goes unseen, so the next callback starts from none.
        validNetworks.clear()
    }

    private fun createNetworkCallback() = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            Timber.tag(TAG).d("onAvailable: $network")
            val networkCapabilities = cm.getNetworkCapabilities(network)
            val hasNetworkConnection =
                networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            Timber.tag(TAG).d("onAvailable: $network, $hasNetworkConnection")
            // A null capabilities lookup leaves the set unchanged, but the current state is still
            // posted, so each onAvailable produces a value even for a network that is not added.
            hasNetworkConnection?.let { hasNetwork ->
                if (hasNetwork) {
                    validNetworks.add(network)
                }
            }
            checkValidNetworks()
        }

        override fun onLost(network: Network) {
            Timber.tag(TAG).d("onLost: $network")
            validNetworks.remove(network)
            checkValidNetworks()
        }
    }
}
