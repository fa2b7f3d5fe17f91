package au.com.evvilin.parki.unisa.presentation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import au.com.evvilin.parki.unisa.presentation.utils.ConnectionLiveData
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * State of the host activity: whether a network is available, for AppActivity's no-internet
 * notice.
 */
@HiltViewModel
class AppViewModel
@Inject
constructor(
    @ApplicationContext private val appCtx: Context,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * True while a network is available. It starts from the network present now, because
     * ConnectionLiveData only reports changes its callback sees; then it follows
     * ConnectionLiveData, which listens only while this LiveData is observed.
     */
    val connectionLiveData: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = Utils(appCtx).isNetworkAvailable()
        // Each report from ConnectionLiveData overwrites the starting value. Until the first
        // report arrives, observers see only that starting value.
        addSource(ConnectionLiveData(appCtx)) { isConnected ->
            value = isConnected
        }
    }
}
