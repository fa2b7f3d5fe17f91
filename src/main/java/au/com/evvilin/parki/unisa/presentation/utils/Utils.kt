package au.com.evvilin.parki.unisa.presentation.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Patterns

/**
 * Small helpers shared by the screens; AppModule provides one instance built on the application
 * context.
 */
class Utils(private val context: Context) {

    /**
     * The versionName from the manifest, or an empty string when the package has none.
     */
    fun appVersion(): String {
        return try {
            // A null versionName becomes "", just as a missing package does.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * True when the text is a whole e-mail address such as "jane@example.com"; null or empty text
     * is not valid.
     */
    fun isEmailValid(text: CharSequence?): Boolean {
        // isNullOrEmpty runs first, so the matcher is never handed null.
        return !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    /**
     * True when there is an active network that reaches out through Wi-Fi, mobile data,
     * Ethernet or a VPN and, where the platform still reports it, is connected.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network at all, the answer is false before any capability is read.
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        // The INTERNET capability alone is enough; when it is present, the transport checks add
        // nothing.
        val hasTransport = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        // activeNetworkInfo is deprecated but still answers; a network that is there but not yet
        // connected does not count.
        val isConnected = cm.activeNetworkInfo?.isConnected ?: true
        // When activeNetworkInfo is null, isConnected defaults to true, so the capabilities alone
        // decide.
        return hasTransport && isConnected
    }
}
