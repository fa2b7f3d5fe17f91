package au.com.evvilin.parki.unisa.presentation

sealed class MainIntent {

    /**
     * Intent to initialize the state of Home View
     */
    object InitHomeIntent : MainIntent()

    /**
     * Stands for no pending action.
     */
    object None : MainIntent()
}
