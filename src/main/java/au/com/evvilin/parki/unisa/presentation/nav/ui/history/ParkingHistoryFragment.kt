/*
 * Shows the user's parking ticket history in a swipe-to-refresh list, loaded through
 * ParkingHistoryViewModel. onViewCreated binds the layout, subscribes to the view model's state,
 * then sets the title, refresh handler and list adapter. Each resume or pull-to-refresh asks the
 * view model for the history, or shows a dialog when there is no network. The observer stops the
 * spinner, fills the adapter or shows a dialog.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.history

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.ParkingHistoryFragmentBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.Ticket
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.presentation.listener.TitleListener
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import com.afollestad.materialdialogs.MaterialDialog
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber

/**
 * Hilt fills the injected fields through the generated base class, which also passes the layout to
 * the Fragment constructor.
 */
@AndroidEntryPoint(Fragment::class)
class ParkingHistoryFragment :
    Hilt_ParkingHistoryFragment(R.layout.parking_history_fragment) {

    private var toolbar: Toolbar? = null

    private val viewModel: ParkingHistoryViewModel by viewModels()

    private lateinit var titleListener: TitleListener

    private var ticketHistoryAdapter: TicketHistoryAdapter? = null

    private var mTicketList: List<Ticket> = mutableListOf()

    @Inject
    lateinit var appPrefs: AppPrefs

    @Inject lateinit var utils: Utils

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement TitleListener, or attaching fails with an
        // IllegalStateException, so initViews can rely on titleListener being set.
        if(activity is TitleListener){
            titleListener = activity as TitleListener
        }
        else{
            throw IllegalStateException("Activity must implement PurchaseTicketFragmentCallback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private var _binding: ParkingHistoryFragmentBinding? = null
    /**
     * Only valid between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding
        get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ParkingHistoryFragmentBinding.bind(view)
        // The observer runs before initRecyclerview here, but LiveData delivers nothing until the
        // view lifecycle is started, by which point the adapter already exists.
        subscribeObservers()
        initViews()
        initRecyclerview()
    }

    private fun initViews() {
        titleListener.changeNavTitle("History")

        // The same orange is given for all three spinner colors, so the refresh indicator stays
        // one color.
        binding.parkingHistorySwipe.setColorSchemeColors(
            getResources().getColor(R.color.button_orange),
            getResources().getColor(R.color.button_orange),
            getResources().getColor(R.color.button_orange)
        )


        binding.parkingHistorySwipe.setOnRefreshListener {
            loadHistoryApi()
        }

    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume refreshes the list on first display and each time the user comes
        // back to this screen.
        loadHistoryApi()
    }

    private fun loadHistoryApi() {
        // Without network the spinner is stopped and a dialog shown, and the view model is not
        // called; otherwise the result comes back through the observer.
        if (!utils.isNetworkAvailable()) {
            val title = getString(R.string.no_connectivity_title)
            val message = getString(R.string.no_connectivity_text)
            binding.parkingHistorySwipe.isRefreshing = false
            errorMessagePrompt(title, message)
        } else {
            viewModel.setTicketHistoryEvent(TicketHistoryEvent.GetTicketHistoryEvents)
        }
    }

    private fun subscribeObservers() {
        val dataState = viewModel.dataTicketHistoryState

            // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
            dataState.observe(viewLifecycleOwner, Observer { dataState ->
                when (dataState) {
                    is DataState.Success<*> -> {
                        Timber.e("LOGOUT SUCCESS")
                        // The answer has come, so a pull to refresh stops spinning.
                        binding.parkingHistorySwipe.isRefreshing = false
                        val resp = dataState.data as Response<List<Ticket?>>
                        // A response that is not successful only stops the spinner; the list and
                        // dialogs are left unchanged.
                        if (resp.isSuccessful) {
                            val empty = resp.body()!!.isEmpty()
                            if (!empty) {
                                ticketHistoryAdapter!!.submitList(resp.body()!!)
                            } else if (empty) {
                                // An empty list leaves the adapter's previous contents and shows a
                                // dialog with a blank title.
                                errorMessagePrompt("", "Empty ticket history")
                            }
                        }
                    }
                    is DataState.Loading -> {
                        // Loading only logs; the spinner is left as it is.
                        Timber.e("LOGOUT LOADING")
                    }
                    is DataState.Error -> {
                        Timber.e("LOGOUT ERROR" + dataState.exception.message)
                        binding.parkingHistorySwipe.isRefreshing = false
                        errorMessagePrompt("Error", "Failure on loading ticket history")
                    }


                }
            })
    }

    private fun initRecyclerview() {
        binding.parkingHistoryList.apply {
            layoutManager = LinearLayoutManager(context)
            // Kept in a field so the observer can submit lists to it.
            ticketHistoryAdapter = TicketHistoryAdapter()
            adapter = ticketHistoryAdapter
        }
    }

    private fun errorMessagePrompt(title: String, message: String) {
        MaterialDialog(requireContext()).show {
            title(text = title)
            message(text = message){}
            positiveButton(R.string.msg_btn_ok) {
                dismiss()
            }
            // Not cancelable, so the dialog closes only through its OK button.
            cancelable(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding views after they are destroyed; the next
        // onViewCreated binds again.
        _binding = null
    }

}
