/*
 * Runs the parking purchase screen. It first loads the user's active tickets: if a session ticket
 * exists it shows the running-session view, otherwise it loads zones and then vehicles so the user
 * can pick a zone, vehicle and duration, get a fee quote and start a ticket. Each network step is
 * requested through a PurchaseViewModel event method, and its result comes back on a LiveData
 * observed in subscribeObservers, whose Success, Error and Loading branches update the views and
 * fields. Shared mutable fields link the click listeners, the observers and two Handler loops: one
 * refreshes elapsed time every minute, the other re-quotes the fee every thirty minutes. Starting
 * a session schedules up to three exact alarms, with request codes equal to the ticket id, id +
 * 1000 and id + 2000, and stopping it cancels all three.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.PurchaseFragmentBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.Customer
import au.com.evvilin.parki.unisa.domain.model.Fee
import au.com.evvilin.parki.unisa.domain.model.FindZoneResponse
import au.com.evvilin.parki.unisa.domain.model.ParkiLocation
import au.com.evvilin.parki.unisa.domain.model.Profile
import au.com.evvilin.parki.unisa.domain.model.Ticket
import au.com.evvilin.parki.unisa.domain.model.TicketType
import au.com.evvilin.parki.unisa.domain.model.Vehicle
import au.com.evvilin.parki.unisa.domain.model.request.TicketRequest
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.presentation.listener.TitleListener
import au.com.evvilin.parki.unisa.presentation.nav.NavigationActivity
import au.com.evvilin.parki.unisa.presentation.services.TimerExpiredReceiver
import au.com.evvilin.parki.unisa.presentation.utils.PickerSupport
import au.com.evvilin.parki.unisa.presentation.utils.TimeDateManager
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import au.com.evvilin.parki.unisa.presentation.web.WebviewActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.Duration
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * Hilt injects appPrefs and utils before onAttach returns. The view binding exists only between
 * onCreateView and onDestroyView.
 */
@AndroidEntryPoint(Fragment::class)
class PurchaseFragment : Hilt_PurchaseFragment(R.layout.purchase_fragment) {

    /**
     * Set in onCreateView and cleared in onDestroyView. Anything reading binding outside that
     * window throws through the non-null accessor below.
     */
    private var _binding: PurchaseFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so its LiveData survives view recreation while the fragment
     * instance lives.
     */
    private val viewModel: PurchaseViewModel by viewModels()

    /**
     * Holds PREF_LAST_ZONE_SESSION_ID. It is written when a ticket starts and read when zones
     * load, to preselect that zone.
     */
    @Inject
    lateinit var appPrefs: AppPrefs
    /**
     * utils.isNetworkAvailable is checked before every request; when it fails, a dialog or toast
     * is shown and no request is made.
     */
    @Inject
    lateinit var utils: Utils

    private var customer: Customer? = null
    var profile: Profile? = null
    /**
     * Set only through updateSelectedVehicle. Its id is sent in the start-ticket request, and its
     * registration appears in the confirm prompt.
     */
    private var selectedVehicle: Vehicle? = null
    /**
     * Its zone.id goes into the fee and start requests. calculateMaximumPayDuration caps the
     * duration picker and the duration label.
     */
    private var selectedZone: FindZoneResponse? = null
    /**
     * Stays null until vehicles load. A null list makes a tap on the vehicle row trigger a reload
     * instead of opening the picker.
     */
    var mVehicleList: List<Vehicle>? = null
    /**
     * The active session ticket. It is set from the active-ticket load or from a successful start,
     * and nulled after a successful stop. The timers, alarms, stop request and fee re-quotes all
     * read it.
     */
    private var ticketForStop: Ticket? = null
    // Date Time
    private var timeDateManager: TimeDateManager = TimeDateManager()
    /**
     * Its pattern must match the parser in timeStampConversion, because the entry time is
     * formatted with it and then parsed back. It uses the default locale and time zone.
     */
    private val dateTimeFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
    // Hours and Minutes
    private var selectedHours: Int = 0
    private var selectedMinutes: Int = 0
    /**
     * Elapsed session time, written by showElapsedTime and sent as the duration when re-quoting
     * the fee of a running session.
     */
    private var selectedStopHours: Int = 0
    private var selectedStopMinutes: Int = 0
    /**
     * Period of the fee re-quote loop in computeFeeRunnable.
     */
    private val thirtyMinsInterval: Long = 1800000L // 30 minutes
    /**
     * Period of the elapsed-time loop, and also the length of the refresh-menu cooldown.
     */
    private val oneMinInterval: Long = 60000L // 1 minute
    // Handlers
    private var computeHandler: Handler? = null
    private var computeRunnable: Runnable? = null
    private var timerRefreshHandler: Handler? = null
    private var timerRefreshRunnable: Runnable? = null
    /**
     * A single animation instance, reconfigured and restarted each time a session view is shown.
     */
    private val anim = AlphaAnimation(0.5f, 1.0f) // Alpha of animation
    /**
     * True while the session view is active. Both loops repost only while it is true, and onResume
     * restarts them when it is true.
     */
    var stopParkingActive: Boolean = false
    /**
     * The latest successful quote. A failed quote sets it to null, which blocks Pay Now
     * validation. Its amount and expiry fill the confirmation prompt.
     */
    private var lastCalculatedFee: Fee? = null
    /**
     * Assigned in onViewCreated. It is launched only from alarmPermissionCheck on API 33 and
     * later.
     */
    private lateinit var permissionLauncherAlarm: ActivityResultLauncher<Intent>
    /**
     * Null until zones load. A null list makes a tap on the zone row restart loading from the
     * active-ticket step.
     */
    var zonesInRegion: List<FindZoneResponse>? = null

    /**
     * Assigned in onAttach from the host activity. It sets the navigation title to "Parking
     * Session" or "PAYG".
     */
    lateinit var titleListener: TitleListener
    /**
     * Lets the refresh menu item fire at most once per minute. It is reset to true from a
     * java.util.Timer thread, not from the main thread.
     */
    var coolDown = true


    /**
     * Casts the host activity once here, so a host that does not implement TitleListener fails at
     * attach time rather than on first use.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (activity !is TitleListener)
            throw IllegalStateException("Activity must implement PurchaseTicketFragmentCallback")

        titleListener = activity as TitleListener
    }


    /**
     * Inflates the binding without attaching it to the container, because the fragment manager
     * adds the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = PurchaseFragmentBinding.inflate(inflater, container, false).also {
            _binding = it
        }
        return root.root
    }

    /**
     * Observers are registered before the first load is requested. initViews then wires the click
     * listeners to the same fields the observers fill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeObservers()
        loadActiveTickets()
        initViews()

        // Exact alarms are allowed on a settings screen, which gives no result; the alarm manager
        // says whether they are allowed on return.
        permissionLauncherAlarm = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Re-reads the permission, because the settings screen returns no result of its own.
            // ticketForStop was set by the start-ticket observer before the settings screen was
            // launched.
            val isGranted = (requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
            if (isGranted) {
                // Permission is granted, so the alarm can be scheduled
                Timber.e("GRANTED ALARM")
                setAlarm(ticketForStop!!)
            } else {
                Timber.e("DENIED ALARM")
            }
        }
    }

    /** Called when the Fragment is resumed. */
    override fun onResume() {
        super.onResume()
        Timber.e("==========onResume==========")
        // Requires the host to be NavigationActivity; any other host throws ClassCastException
        // here.
        customer = (activity as NavigationActivity).getCustomer()
        // Restarts the timers that onPause stopped.
        if (stopParkingActive) {
            countdownTimer()
            computeFeeRunnable()
        }
    }

    // *******************************************************************************
    // Initialise Views and Buttons
    // *******************************************************************************
    private fun initViews() {
        // Opens WebviewActivity with extra "from_link" set to "FAQ". FLAG_ACTIVITY_NEW_TASK starts
        // it as a new task.
        binding.purchaseTerms.setOnClickListener {
            val intent = Intent(activity, WebviewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("from_link", "FAQ")
            startActivity(intent)
        }

        // If zones have not loaded yet, the tap restarts the chain at the active-ticket load,
        // which loads zones when no session exists. An empty list does nothing.
        binding.purchaseZoneRowText.setOnClickListener {
            if (zonesInRegion == null) {
                loadActiveTickets()
            } else if (zonesInRegion!!.isNotEmpty()) {
                val zoneDisplayList = ArrayList<String>()

                for (i in zonesInRegion!!.indices) {
                    // The dialog shows zoneId values in list order, so the chosen index maps
                    // straight back to the same entry in zonesInRegion.
                    zoneDisplayList.add(zonesInRegion!![i].zone!!.zoneId!!)
                }

                MaterialDialog(requireActivity())
                    .title(R.string.select_zone)
                    .listItems(items = zoneDisplayList) { dialog, index, text ->
                        updateSelectedZone(zonesInRegion!![index])
                    }
                    .show()
            }
        }

        // Same pattern as the zone row: a null list reloads vehicles, an empty list does nothing,
        // otherwise registrations are listed in order.
        binding.vehicleRowText.setOnClickListener {
            if (mVehicleList == null) {
                loadVehicles()
            } else if (mVehicleList!!.isNotEmpty()) {
                val vehicleRegList = ArrayList<String>()
                for (i in mVehicleList!!.indices) {
                    vehicleRegList.add(mVehicleList!![i].registration!!)
                }

                MaterialDialog(requireActivity())
                    .title(R.string.select_vehicle)
                    .listItems(items = vehicleRegList) { dialog, index, text ->
                        updateSelectedVehicle(mVehicleList!![index])
                    }
                    .show()
            }
        }

        // Only opens once a zone is chosen, because the limits come from that zone. For example, a
        // maximum of 150 minutes passes 2 hours and 59 minutes to the picker, while a maximum of
        // 45 passes 0 hours and 45 minutes.
        binding.purchaseDurationRowText.setOnClickListener {
            if (selectedZone != null) {
                val zoneMaxMinutes = calculateMaximumMinutes()
                val maxHours = zoneMaxMinutes / 60
                if (zoneMaxMinutes >= 60) {
                    PickerSupport.showDurationPicker(requireActivity(), maxHours, 59,
                        selectedHours, selectedMinutes) { hours, minutes ->
                        updateSelectedDuration(hours, minutes)
                    }
                } else {
                    PickerSupport.showDurationPicker(requireActivity(), 0, zoneMaxMinutes,
                        selectedHours, selectedMinutes) { hours, minutes ->
                        updateSelectedDuration(hours, minutes)
                    }
                }
            }
        }

        // Checks run in order and the first failure shows its dialog. The zone and vehicle checks
        // test the row labels' text, not the selected fields.
        binding.purchasePayNowAction.setOnClickListener {
            Timber.e("selectedHours =  $selectedHours selectedMinutes =  $selectedMinutes")

            when {
                binding.purchaseZoneRowText.text.isNullOrEmpty() -> {
                    errorMessagePrompt(
                        getString(R.string.error),
                        "Please select a parking zone")
                }
                binding.vehicleRowText.text.isNullOrEmpty() -> {
                    errorMessagePrompt("Invalid Vehicle",
                        "Please select or add a vehicle")
                }
                selectedHours == 0 && selectedMinutes == 0 -> {
                    errorMessagePrompt("Invalid Duration",
                        "Please select a valid duration")
                }
                // Null after a failed quote or before any quote, so a ticket cannot start without
                // a fee to show in the prompt.
                lastCalculatedFee == null -> {
                    errorMessagePrompt("Error",
                        "Fee should not be zero")
                }
                else -> {
                    startTicket()
                }
            }
        }

        // The id must be non-null before a stop is requested; the stop request sends this id.
        binding.stopTicketButton.setOnClickListener {
            if (ticketForStop!!.id != null) {
                stopTicket()
            }
        }

        // A click listener makes the progress overlay clickable, so it consumes taps while visible
        // instead of letting them reach the form beneath.
        binding.purchaseProgressHolder.setOnClickListener {
            Timber.e("Holder onclick")
        }
    }

    // *******************************************************************************
    // Subscribe Data States
    // *******************************************************************************
    private fun subscribeObservers() {
        // An active-ticket result decides which screen shows. Session tickets switch to the
        // session view and start its loops, while an empty list shows the purchase form and starts
        // the zones-then-vehicles chain.
        viewModel.dataActiveTicketState.observe(viewLifecycleOwner, { dataState ->
            when(dataState) {
                is DataState.Success -> {
                    showHideLoading(false)
                    val ticketResponse = dataState.data

                    if(ticketResponse.isSuccessful) {
                        Timber.d("Ticket Size = %s", ticketResponse.body()!!.size)
                        if (ticketResponse.body()!!.isNotEmpty()) {
                            Timber.d("Ticket ID of 0 = %s", ticketResponse.body()!![0].id)
                            for (i in ticketResponse.body()!!.indices) {
                                // Only tickets of type SESSION are acted on; other ticket types in
                                // the list are ignored.
                                if (ticketResponse.body()!![i].ticketType!! == TicketType.SESSION) {
                                    Timber.d("Has a session ticket type")
                                    titleListener.changeNavTitle("Parking Session")
                                    ticketForStop = ticketResponse.body()!![i]
                                    showActiveTicketScreenOnly()
                                    binding.sessionRegistration.text = ticketForStop!!.vehicle!!.registration
                                    binding.sessionMaxFee.text = "$"+ticketForStop!!.ticketFee!!.setScale(2, RoundingMode.HALF_UP)
                                    binding.sessionExpiryTime.text = "Expiry Time \n" + timeDateManager.getHourAndMins(ticketForStop!!.exited!!)
                                    stopParkingActive = true
                                    // countdownTimer and computeFeeRunnable replace the handler
                                    // fields, so the old callbacks are removed first; otherwise
                                    // they would keep reposting through handlers no longer
                                    // referenced.
                                    stopAllHandlersRunnables()
                                    animateSessionLength()
                                    // The first timeStampConversion inside countdownTimer fills
                                    // selectedStopHours and selectedStopMinutes, which
                                    // calculateFeeForExistingTicket then sends below.
                                    countdownTimer()
                                    computeFeeRunnable()
                                    // Vehicle
                                    updateSelectedVehicle(ticketForStop!!.vehicle!!)
                                    // Fee
                                    binding.purchaseFeeLabel.text = ticketForStop!!.ticketFee!!.setScale(2, RoundingMode.HALF_UP).toString()
                                    binding.purchaseExpiryTimeLabel.text = String.format("Expiry: %s", timeDateManager.getHourAndMins(ticketForStop!!.exited!!))
                                    // Estimated Fee
                                    calculateFeeForExistingTicket()
                                    // Button
                                    binding.purchasePayNowAction.isEnabled = true
                                }
                            }
                        } else {
                            // No active tickets: reset to the purchase form and load zones, which
                            // in turn loads vehicles.
                            titleListener.changeNavTitle("PAYG")
                            Timber.e("Empty tickets")
                            showPurchaseScreenOnly()
                            clearFeeAndExpiry()
                            stopParkingActive = false
                            loadAllZones()
                        }
                    } else {
                        try {
                            // Reads the "message" field of the server's error JSON. If the body is
                            // plain text such as Bad, the JSONException text is cut down to "Bad."
                            // by the two replacements.
                            val jObjError = JSONObject(ticketResponse.errorBody()!!.string())
                            val errorMsg = jObjError.getString("message")
                            errorMessagePrompt("Error", errorMsg)
                        } catch (e: Exception) {
                            val msg = e.toString()
                                .replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                .replace("org.json.JSONException: Value ", "")
                            errorMessagePrompt("Error", msg)
                        }
                    }
                }
                is DataState.Error -> {
                    showHideLoading(false)
                    Timber.e("ERROR %s",dataState.exception.message)

                    // The dialog cannot be dismissed by tapping outside, so the user must choose
                    // retry or no.
                    val mat = MaterialDialog(requireContext())
                        .title(text = "Failure")
                        .message(text = "Retry?")
                        .positiveButton(R.string.action_yes) {
                            loadActiveTickets()
                        }
                        .negativeButton(R.string.action_no) {
                            it.dismiss()
                        }
                        .cancelable(false)
                    mat.show()
                }
                is DataState.Loading -> {
                    // Unlike the other observers, this branch does not show the loading overlay.
                    Timber.e("LOADING")
                }
            }
        })

        viewModel.dataStateVehicle.observe(viewLifecycleOwner, { dataState ->
            when(dataState) {
                is DataState.Success -> {
                    showHideLoading(false)
                    val vResponse = dataState.data

                    if(vResponse.isSuccessful) {
                        mVehicleList = vResponse.body()
                        binding.vehicleRowText.text = "Select Vehicle"
                        // The first vehicle is preselected. The label is set to "Select Vehicle"
                        // first, and updateSelectedVehicle replaces it when it changes the
                        // selection.
                        if (mVehicleList?.size!! >= 1) {
                            updateSelectedVehicle(mVehicleList!![0])
                        } else {
                            binding.vehicleRowText.text = "No vehicle found"
                        }
                    } else {
                        try {
                            val jObjError = JSONObject(vResponse.errorBody()!!.string())
                            val errorMsg = jObjError.getString("message")
                            errorMessagePrompt("Error", errorMsg)
                        } catch (e: Exception) {
                            val msg = e.toString()
                                .replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                .replace("org.json.JSONException: Value ", "")
                            errorMessagePrompt("Error", msg)
                        }
                    }
                }
                is DataState.Error -> {
                    showHideLoading(false)
                    Timber.e("ERROR %s",dataState.exception.message)
                    val mat = MaterialDialog(requireContext())
                        .title(text = "Failure on loading vehicles")
                        .message(text = "Retry?")
                        .positiveButton(R.string.action_yes) {
                            loadVehicles()
                        }
                        .negativeButton(R.string.action_no) {
                            it.dismiss()
                        }
                        .cancelable(false)
                    mat.show()
                }
                is DataState.Loading -> {
                    Timber.e("LOADING")
                    showHideLoading(true)
                }
            }
        })

        // On success it chooses the zone, enables the duration row and then starts the vehicle
        // load, so zones and vehicles always load in that order.
        viewModel.dataStateUnisaZone.observe(viewLifecycleOwner, { dataState ->
            when(dataState) {
                is DataState.Success -> {
                    showHideLoading(false)
                    val uniResponse = dataState.data
                    if(uniResponse.isSuccessful) {
                        if (uniResponse != null) {
                            zonesInRegion = uniResponse.body()
                            Timber.e("ZoneALL IT = $uniResponse")
                            binding.purchaseZoneRowText.text = "Select Zone"
                            Timber.e("appPrefs.PREF_LAST_ZONE_SESSION_ID %s", appPrefs.PREF_LAST_ZONE_SESSION_ID)
                            // A saved id above zero selects the zone whose zone.id matches it. If
                            // none matches, no zone is selected and the row keeps showing "Select
                            // Zone".
                            if (appPrefs.PREF_LAST_ZONE_SESSION_ID > 0) {
                                for (i in zonesInRegion!!.indices) {
                                    if (zonesInRegion!![i].zone!!.id!! == appPrefs.PREF_LAST_ZONE_SESSION_ID) {
                                        updateSelectedZone(zonesInRegion!![i])
                                    }
                                }
                            } else {
                                if (zonesInRegion!!.isNotEmpty()) {
                                    // Without a saved zone, the first zone in the list is
                                    // preselected.
                                    updateSelectedZone(zonesInRegion!![0])
                                }
                            }
                            binding.purchaseDurationRowText.isEnabled = true
                        } else {
                            binding.purchaseZoneRowText.text = "No Zones Available"
                            binding.purchaseDurationRowText.isEnabled = false
                        }
                        // Runs after any successful zone response, whether or not a zone was
                        // selected.
                        loadVehicles()
                    } else {
                        try {
                            val jObjError = JSONObject(uniResponse.errorBody()!!.string())
                            val errorMsg = jObjError.getString("message")
                            errorMessagePrompt("Error", errorMsg)
                        } catch (e: Exception) {
                            val msg = e.toString()
                                .replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                .replace("org.json.JSONException: Value ", "")
                            errorMessagePrompt("Error", msg)
                        }
                    }
                }
                is DataState.Error -> {
                    showHideLoading(false)
                    Timber.e("ERROR %s",dataState.exception.message)

                    val mat = MaterialDialog(requireContext())
                        .title(text = "Failure")
                        .message(text = "Retry?")
                        .positiveButton(R.string.action_yes) {
                            loadAllZones()
                        }
                        .negativeButton(R.string.action_no) {
                            it.dismiss()
                        }
                        .cancelable(false)
                    mat.show()
                }
                is DataState.Loading -> {
                    Timber.e("LOADING")
                    showHideLoading(true)
                }
            }
        })

        // Fee quotes for both a new purchase and a running session arrive here. ticketForStop
        // tells which: when set, the session's estimated fee and elapsed time are also refreshed.
        viewModel.dataStateCalculateFee.observe(viewLifecycleOwner, { dataState ->
            when(dataState) {
                is DataState.Success -> {
                    showHideLoading(false)
                    val calcResponse = dataState.data

                    if(calcResponse.isSuccessful) {
                        Timber.e("ticketViewModel.calculateResult() = ${calcResponse.body()}")
                        selectedHours = 0
                        // The server's calculated duration replaces the picked one. For example,
                        // 135 comes in as 0 hours and 135 minutes, and updateFeeAndExpiry then
                        // splits it into 2 hours and 15 minutes. intValueExact throws instead of
                        // truncating when the value has no exact Int form.
                        selectedMinutes = calcResponse.body()!!.calculatedDuration!!.intValueExact()
                        updateFeeAndExpiry(calcResponse.body()!!)

                        if (ticketForStop != null) {
                            binding.estimatedFee.text = "$"+calcResponse.body()!!.amount!!.setScale(2, RoundingMode.HALF_UP)
                            timeStampConversion()
                        }
                    } else {
                        // A rejected quote clears the stored fee and the duration, so Pay Now
                        // validation fails until a new quote succeeds.
                        lastCalculatedFee = null
                        binding.purchaseFeeLabel.text = "$0.00"
                        binding.purchaseExpiryTimeLabel.text = ""
                        selectedHours = 0
                        selectedMinutes = 0
                        try {
                            val jObjError = JSONObject(calcResponse.errorBody()!!.string())
                            val errorMsg = jObjError.getString("message")
                            errorMessagePrompt("Error", errorMsg)
                        } catch (e: Exception) {
                            val msg = e.toString()
                                .replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                .replace("org.json.JSONException: Value ", "")
                            errorMessagePrompt("Error", msg)
                        }
                    }
                }
                is DataState.Error -> {
                    showHideLoading(false)
                    Timber.e("ERROR %s",dataState.exception.message)
                    lastCalculatedFee = null
                    binding.purchaseFeeLabel.text = "$0.00"
                    binding.purchaseExpiryTimeLabel.text = ""
                    selectedHours = 0
                    selectedMinutes = 0
                }
                is DataState.Loading -> {
                    Timber.e("LOADING")
                    showHideLoading(true)
                }
            }
        })

        // A successful start switches to the session view, starts both loops, schedules the alarms
        // and saves the zone id for preselection next time.
        viewModel.dataStateStartTicket.observe(viewLifecycleOwner, { dataState ->
            when(dataState) {
                is DataState.Success -> {
                    showHideLoading(false)
                    val startResponse = dataState.data
                    Timber.e("dataStateStartTicket SUCCESS")
                    if(startResponse.isSuccessful) {
                        binding.purchasePayNowAction.isEnabled = true
                        ticketForStop = startResponse.body()
                        showActiveTicketScreenOnly()
                        binding.sessionRegistration.text = ticketForStop!!.vehicle?.registration
                        binding.sessionMaxFee.text = "$"+ticketForStop!!.ticketFee?.setScale(2, RoundingMode.HALF_UP).toString()
                        binding.sessionExpiryTime.text = "Expiry Time \n" + timeDateManager.getHourAndMins(ticketForStop!!.exited!!)
                        stopParkingActive = true
                        titleListener.changeNavTitle("Parking Session")
                        animateSessionLength()
                        countdownTimer()
                        computeFeeRunnable()

                        // On API 33 and later, exact alarms need the permission check first; on
                        // older versions the alarms are set directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            alarmPermissionCheck(ticketForStop!!)
                        else
                            setAlarm(ticketForStop!!)

                        // Clearing the purchase duration means the form starts empty when the
                        // session ends.
                        selectedHours = 0
                        selectedMinutes = 0
                        appPrefs.PREF_LAST_ZONE_SESSION_ID = selectedZone!!.zone!!.id!!
                    } else {
                        try {
                            val jObjError = JSONObject(startResponse.errorBody()!!.string())
                            val errorMsg = jObjError.getString("message")
                            errorMessagePrompt("Error", errorMsg)
                        } catch (e: Exception) {
                            val msg = e.toString()
                                .replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                .replace("org.json.JSONException: Value ", "")
                            errorMessagePrompt("Error", msg)
                        }
                    }
                }
                is DataState.Error -> {
                    showHideLoading(false)
                    Timber.e("ERROR %s",dataState.exception.message)
                    // Re-enables Pay Now, which the confirm dialog disabled before sending.
                    binding.purchasePayNowAction.isEnabled = true
                }
                is DataState.Loading -> {
                    Timber.e("LOADING")
                }
            }
        })

        // On a successful stop, the summary dialog, alarm removal and reset all run before
        // ticketForStop is nulled, because each of them reads it.
        viewModel.dataStateStopTicket.observe(viewLifecycleOwner, { dataState ->
            when(dataState) {
                is DataState.Success -> {
                    showHideLoading(false)
                    val stopResponse = dataState.data
                    if(stopResponse.isSuccessful) {
                        binding.stopTicketButton.isEnabled = true
                        stopResponse.body()?.let { popUpAfterStop(it) }
                        removeAlarm(ticketForStop?.id?.toInt())
                        // The three request codes match those used in setAlarm, alarmLast5mins and
                        // alarmLast for the same ticket id.
                        removeAlarm(ticketForStop?.id!!.toInt() + 1000)
                        removeAlarm(ticketForStop?.id!!.toInt() + 2000)
                        showPurchaseScreenOnly()
                        clearFeeAndExpiry()
                        loadAllZones()
                        removeRunningProcess()
                        ticketForStop = null
                        stopParkingActive = false
                    } else {
                        try {
                            val jObjError = JSONObject(stopResponse.errorBody()!!.string())
                            val errorMsg = jObjError.getString("message")
                            errorMessagePrompt("Error", errorMsg)
                        } catch (e: Exception) {
                            val msg = e.toString()
                                .replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                .replace("org.json.JSONException: Value ", "")
                            errorMessagePrompt("Error", msg)
                        }
                    }
                }
                is DataState.Error -> {
                    showHideLoading(false)
                    Timber.e("ERROR %s",dataState.exception.message)
                    binding.stopTicketButton.isEnabled = true
                    // Restores the refresh menu that stopTicket hid while the request was pending.
                    setHasOptionsMenu(true)
                    errorMessagePrompt("Stop Parking unsuccessful", "Please try again")
                }
                is DataState.Loading -> {
                    Timber.e("LOADING")
                }
            }
        })
    }

    // *******************************************************************************
    // LOAD DATA
    // *******************************************************************************
    fun loadVehicles() {
        if(!utils.isNetworkAvailable()) {
            errorMessagePrompt(getString(R.string.no_connectivity_title), getString(R.string.no_connectivity_text))
        } else {
            viewModel.setStateVehicleEvent(VehicleEvent.GetVehicleEvents)
        }
    }

    fun loadActiveTickets() {
        if(!utils.isNetworkAvailable()) {
            errorMessagePrompt(getString(R.string.no_connectivity_title), getString(R.string.no_connectivity_text))
        } else {
            viewModel.setActiveTicketEvent(ActiveTicketEvent.GetActiveTicketEvents)
        }
    }

    fun loadAllZones() {
        if(!utils.isNetworkAvailable()) {
            errorMessagePrompt(getString(R.string.no_connectivity_title), getString(R.string.no_connectivity_text))
        } else {
            viewModel.setStateUnisaZoneEvent(UnisaZoneEvent.GetUnisaZoneEvents)
        }
    }

    /**
     * Quote for a new purchase: current time, the selected zone, vehicle id 0, a zero location,
     * the duration in minutes and no ticket id.
     */
    private fun calculateFeeForNonExistingTicket() {
        if(!utils.isNetworkAvailable()) {
            Toast.makeText(requireActivity(), getString(R.string.no_connectivity_text), Toast.LENGTH_LONG).show()
        } else {
            // Building a TicketRequest object
            val localDateTime: DateTime = DateTime()
            Timber.e("localDateTime = %s", localDateTime)

            // The duration is sent as total minutes, for example 1 hour 30 minutes as 90.
            viewModel.setStateCalculateFeeEvent(CalculateFeeEvent.GetCalculateFeeEvents,
                TicketRequest(localDateTime.toString(), selectedZone!!.zone!!.id, 0L,
                    ParkiLocation(0.0, 0.0), convertHoursAndMinutesToDuration(selectedHours, selectedMinutes), null))
        }
    }

    /**
     * Quote for the running session, using its zone and vehicle and the elapsed time last computed
     * by showElapsedTime.
     */
    private fun calculateFeeForExistingTicket() {
        Timber.e("====calculateFreeForExistingTicket====")
        if(!utils.isNetworkAvailable()) {
            Toast.makeText(requireActivity(), getString(R.string.no_connectivity_text), Toast.LENGTH_LONG).show()
        } else {
            // Building a TicketRequest object
            val localDateTime: DateTime = DateTime()
            Timber.e("localDateTime = %s", localDateTime)
            Timber.e("ticketForStop!!.duration!! = %s",ticketForStop!!.duration!!)
            viewModel.setStateCalculateFeeEvent(CalculateFeeEvent.GetCalculateFeeEvents,
                TicketRequest(localDateTime.toString(), ticketForStop!!.zone!!.id, ticketForStop!!.vehicle!!.id,
                    ParkiLocation(0.0, 0.0), convertHoursAndMinutesToDuration(selectedStopHours, selectedStopMinutes), null))
        }
    }

    // Starting or Creating a ticket
    private fun startTicket() {
        if(!utils.isNetworkAvailable()) {
            errorMessagePrompt(getString(R.string.no_connectivity_title), getString(R.string.no_connectivity_text))
        } else {
            // Dialog Message
            val zonePrompt = selectedZone?.zone?.zoneId
            val feePrompt = lastCalculatedFee?.amount?.setScale(2, RoundingMode.HALF_UP)
            val formatFee = "$$feePrompt"
            // Throws if the stored quote has no expiry time. Pay Now validation has already made
            // sure a quote exists.
            val expString = timeDateManager.getHourAndMins(lastCalculatedFee?.expiryDateTime!!)
            val registrationText = selectedVehicle?.registration?.uppercase(Locale.getDefault())
            val payTicketPrompt = String.format("You are about to pay for parking at %s, for an amount of %s valid to %s using vehicle (%s)", zonePrompt, formatFee, expString, registrationText)

            // Building a TicketRequest object
            val bookingTime: DateTime = DateTime()
            Timber.e("localDateTime = $bookingTime")

            MaterialDialog(requireContext()).show {
                title(text = resources.getString(R.string.confirm_payment))
                message(text = payTicketPrompt)
                positiveButton(R.string.action_yes) {
                    // Disabled while the request runs to block duplicate submissions; a started
                    // session, a failed call or the next fee quote turns it back on.
                    binding.purchasePayNowAction.isEnabled = false
                    viewModel.setStateStartTicketEvent(StartTicketEvent.GetStartTicketEvents, TicketRequest(bookingTime.toString(), selectedZone!!.zone!!.id, selectedVehicle?.id, ParkiLocation(0.0, 0.0),
                                convertHoursAndMinutesToDuration(selectedHours, selectedMinutes), null))
                }
                negativeButton(R.string.action_no) {
                    it.dismiss()
                }
                cancelable(false)
            }
        }
    }

    // Stopping or Deleting or Removing the Ticket
    private fun stopTicket() {
        if(!utils.isNetworkAvailable()) {
            errorMessagePrompt(getString(R.string.no_connectivity_title), getString(R.string.no_connectivity_text))
        } else {
            MaterialDialog(requireContext()).show {
                title(text = resources.getString(R.string.confirm_stop))
                message(text = "Are you sure you want to stop this parking session?")
                positiveButton(R.string.action_yes) {
                    binding.stopTicketButton.isEnabled = false
                    setHasOptionsMenu(false)
                    viewModel.setStateStopTicketEvent(StopTicketEvent.GetStopTicketEvents, ticketForStop!!.id)
                }
                negativeButton(R.string.action_no) {
                    it.dismiss()
                }
                cancelable(false)
            }
        }
    }


    // *******************************************************************************
    // Updating selected UI // Updating final value on button
    // *******************************************************************************
    fun updateSelectedVehicle(vehicle: Vehicle) {
        // Performance to avoid a heavy operation if they are the same
        if(selectedVehicle == vehicle) {
            return
        }
        selectedVehicle = vehicle
        binding.vehicleRowText.text = selectedVehicle!!.registration!!.uppercase(Locale.getDefault())
    }

    /**
     * Choosing a zone resets the duration to zero, which clears the shown fee, because the old
     * duration and fee belonged to the previous zone.
     */
    fun updateSelectedZone(zone: FindZoneResponse) {
        Timber.e("SELECTED ZONE = $zone")
        selectedZone = zone
        binding.purchaseZoneRowText.text = zone.zone!!.zoneId
        // Reset duration
        binding.purchaseDurationRowText.text = getText(R.string.select_duration)
        updateSelectedDuration(0, 0)
    }

    /**
     * Stores the raw choice, then shows a label capped at the zone maximum. For example, with a
     * maximum of 90 minutes, 1 hour 59 is 119 minutes, the excess is 29, and the label shows 1
     * hour 30 minutes. The stored fields keep 1 and 59 until a quote replaces them.
     */
    fun updateSelectedDuration(hours: Int, minutes: Int) {
        selectedHours = hours
        selectedMinutes = minutes

        if(convertHoursAndMinutesToDuration(hours, minutes) > 0) {
            var min = minutes
            if (convertHoursAndMinutesToDuration(hours, minutes) > calculateMaximumMinutes()) {
                val excessMinutes = convertHoursAndMinutesToDuration(hours, minutes) - calculateMaximumMinutes()
                min -= excessMinutes
            }
            binding.purchaseDurationRowText.text = convertDurationToDisplayText(hours, min)
            Timber.e("SelectedZone $selectedZone")
            Timber.e("SelectedVehicle $selectedVehicle")
            Timber.e("selectedHours $selectedHours")
            Timber.e("selectedMinutes $selectedMinutes")
            Timber.e("h and m  = %s", convertHoursAndMinutesToDuration(selectedHours, selectedMinutes))
            // A quote needs a zone, a vehicle and a positive duration; otherwise the fee and
            // expiry labels are cleared.
            if (selectedZone != null && selectedVehicle != null && convertHoursAndMinutesToDuration(selectedHours, selectedMinutes) > 0) {
                calculateFeeForNonExistingTicket()
            } else {
                clearFeeAndExpiry()
            }
        } else {
            clearFeeAndExpiry()
            binding.purchaseDurationRowText.text = getText(R.string.select_duration)
        }
    }

    /**
     * The zone's maximum pay duration in minutes, with negative values clamped to 0. It throws if
     * no zone is selected.
     */
    private fun calculateMaximumMinutes(): Int {
        val max = selectedZone!!.calculateMaximumPayDuration!!
        return when {
            max < 0 -> 0
            else -> max
        }

    }

    /**
     * Examples: (0, 45) gives the minutes plural only, (2, 15) gives both joined by a space, and
     * (2, 0) gives the hours plural only.
     */
    private fun convertDurationToDisplayText(hours: Int, minutes: Int): String {
        Timber.d("convertDurationToDisplayText $hours : $minutes")
        val text: String

        if (hours < 1) {
            text = resources.getQuantityString(R.plurals.numberOfMinutes, minutes, minutes)
        } else if (minutes > 0) {
            text = String.format(
                "%s %s",
                resources.getQuantityString(R.plurals.numberOfHours, hours, hours),
                resources.getQuantityString(R.plurals.numberOfMinutes, minutes, minutes)
            )
        } else {
            text = resources.getQuantityString(R.plurals.numberOfHours, hours, hours)
        }
        return text
    }


    // *******************************************************************************
    // UpdateFeeAndExpiry // Updating user inputs
    // *******************************************************************************
    private fun updateFeeAndExpiry(fee: Fee) {
        lastCalculatedFee = fee
        binding.purchaseFeeLabel.text = "$" + fee.amount!!.setScale(2, RoundingMode.HALF_UP)
        binding.purchaseExpiryTimeLabel.text = String.format("Expiry: %s", timeDateManager.getHourAndMins(fee.expiryDateTime!!))
        Timber.e("fee.calculatedDuration !=- conversion of Minutes")
        // For example, a calculated duration of 135 gives hour 2 and minutes 15.
        val hour = fee.calculatedDuration!!.toInt() / 60
        val minutes = fee.calculatedDuration!!.toInt() % 60
        binding.purchaseDurationRowText.text = convertDurationToDisplayText(hour, minutes)
        selectedHours = hour
        selectedMinutes = minutes
        binding.purchasePayNowAction.isEnabled = fee.amount!! > BigDecimal.ZERO
    }


    // *******************************************************************************
    // All handlers Implementations
    // *******************************************************************************
    private fun animateSessionLength() {
        // Configure the blinking animation on the session length.
        anim.duration = 1500
        anim.startOffset = 90
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = Animation.INFINITE
        binding.sessionLength.startAnimation(anim)
    }

    /**
     * Updates the elapsed time at once so the label is filled immediately, then every minute while
     * the session is active.
     */
    private fun countdownTimer() {
        timerRefreshHandler = Handler()

        timeStampConversion()

        timerRefreshRunnable = object : Runnable {
            override fun run() {
                timeStampConversion()
                // Reposts itself every minute while the session is active; expiry ends it.
                if (stopParkingActive) timerRefreshHandler!!.postDelayed(this, oneMinInterval)
            }
        }
        if (stopParkingActive) timerRefreshHandler!!.postDelayed(timerRefreshRunnable!!, oneMinInterval)
    }

    /**
     * The first re-quote runs thirty minutes after this call, not immediately; the session load
     * and the refresh menu request a quote at once.
     */
    private fun computeFeeRunnable() {
        Timber.e("computeFeeRunnable()")
        computeHandler = Handler()
        computeRunnable = object : Runnable {
            override fun run() {
                calculateFeeForExistingTicket()
                if (stopParkingActive) computeHandler!!.postDelayed(this, thirtyMinsInterval) // Time to refresh
            }
        }
        if (stopParkingActive) computeHandler!!.postDelayed(computeRunnable!!, thirtyMinsInterval)
    }

    /**
     * Computes whole minutes since entry and the minutes left. It ends the session view when no
     * time is left, and otherwise shows the elapsed time.
     */
    private fun timeStampConversion() {
        val now = getCurrentTimeStamp()
        val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        var enteredDate: Date? = null
        var nowDate: Date? = null
        // Just in MM/dd/yyyy HH:mm:ss format
        val entered = dateTimeFormat.format(ticketForStop?.entered?.toDate()!!)

        try {
            enteredDate = sdf.parse(entered)
            nowDate = sdf.parse(now)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Minutes since entry, truncated; both dates are formatted and reparsed at second
        // precision in the device time zone. If parsing fails, enteredDate or nowDate stays null
        // and this line throws.
        val elapsed: Long = (nowDate!!.time - enteredDate!!.time) / oneMinInterval

        // Example: entered 10:00:00, now 12:15:30 gives 8,130,000 ms, so 135 elapsed minutes. With
        // a duration of 180, 45 minutes remain and 135 is shown; with a duration of 120, -15
        // remain and the session is ended.
        val remaining = ticketForStop!!.duration!! - elapsed

        if (remaining <= 0) {
            // Disable Timer and Compute Fees; on the first call from countdownTimer the runnable
            // is not made yet.
            timerRefreshRunnable?.let { timerRefreshHandler!!.removeCallbacks(it) }
            removeRunningProcess()
            Timber.d("Time is Zero CANCEL scheduleComputeFeeTimer")
        } else {
            showElapsedTime(elapsed)
        }
    }

    /**
     * Formatted with the same pattern as the entry time, so timeStampConversion can parse both
     * with one parser.
     */
    fun getCurrentTimeStamp(): String {
        val dateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        return dateFormat.format(Date())
    }

    /**
     * Example: 135 elapsed minutes give 2 hours and 15 minutes, shown as "2 : 15", and these
     * become the stop hours and minutes used for fee recalculation.
     */
    fun showElapsedTime(elapsedMinutes: Long) {
        Timber.e("showElapsedTime = $elapsedMinutes")
        val n = 60L
        val calculateHours = elapsedMinutes / n
        // m is 60 minus the remainder, so calculateMinutes equals elapsedMinutes % 60. For 135
        // that is 15, and for 42 the other branch shows "0 : 42".
        val m = n - elapsedMinutes % n
        val calculateMinutes = n - m
        if (elapsedMinutes >= n) {
            binding.sessionLength.text = "$calculateHours : ${String.format("%02d",calculateMinutes)}"
        } else {
            binding.sessionLength.text = "$calculateHours : ${String.format("%02d",elapsedMinutes)}"
        }
        // These feed calculateFeeForExistingTicket, both from the thirty-minute loop and from the
        // refresh menu.
        selectedStopHours = calculateHours.toInt()
        selectedStopMinutes = calculateMinutes.toInt()
    }

    /**
     * Ends the session view: shows the purchase form, reloads zones, clears the active flag so the
     * loops stop reposting, removes their callbacks and resets the title.
     */
    private fun removeRunningProcess() {
        Timber.d("removeRunningProcess - isTimerStop")
        showPurchaseScreenOnly()
        loadAllZones()
        stopParkingActive = false
        stopAllHandlersRunnables()
        titleListener.changeNavTitle("PAYG")
    }

    // *******************************************************************************
    // Screen Visibilities and Labels
    // *******************************************************************************
    fun showPurchaseScreenOnly() {
        binding.purchaseScreen.visibility = View.VISIBLE
        binding.stopAndStartScreen.visibility = View.GONE
        setHasOptionsMenu(false)
    }

    private fun showActiveTicketScreenOnly() {
        binding.purchaseScreen.visibility = View.GONE
        binding.stopAndStartScreen.visibility = View.VISIBLE
        setHasOptionsMenu(true)
    }

    fun clearFeeAndExpiry() {
        binding.purchaseFeeLabel.text = "$0.00"
        binding.purchaseExpiryTimeLabel.text = ""
    }


    /**
     * Both fields of a pair are assigned in the same method, so a non-null computeHandler means
     * computeRunnable was set too.
     */
    private fun stopAllHandlersRunnables() {
        if(timerRefreshHandler != null)
            timerRefreshRunnable?.let { timerRefreshHandler!!.removeCallbacks(it) }
        if(computeHandler != null)
            computeHandler!!.removeCallbacks(computeRunnable!!)
    }

    // *******************************************************************************
    // Alarm
    // *******************************************************************************
    fun setAlarm(mTicket: Ticket) {
        if (mTicket.duration!! >= 15) {
            Timber.d("Setting Alarm on %d", mTicket.id)
            // The exit time less 900,000 ms (15 minutes).
            val wakeUpTime = timeDateManager.getDTMillis(mTicket.exited!!) - 15 * 60 * 1000

            Timber.d("wakeUpTime %d", wakeUpTime)
            val tickIntent = Intent(requireActivity().applicationContext, TimerExpiredReceiver::class.java).apply {
                putExtra("notifMessage", "Your parking ticket will expire in 15 mins")
            }
            val notifId = mTicket.id!!.toInt()
            Timber.d("notifId , %d", notifId)
            val appContext = requireActivity().applicationContext
            // The request code keeps each ticket's alarms distinct. FLAG_UPDATE_CURRENT replaces
            // the extras of a matching PendingIntent, and FLAG_IMMUTABLE stops the receiver side
            // from changing it.
            val pendingIntent = PendingIntent.getBroadcast(appContext, notifId, tickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, wakeUpTime, pendingIntent)

            alarmLast5mins(mTicket)
        } else {
            alarmLast5mins(mTicket)
        }
    }

    /**
     * Sets the five-minute warning only when the duration is over 5 minutes, then always continues
     * to the expiry alarm.
     */
    private fun alarmLast5mins(mTicket: Ticket) {
        if (mTicket.duration!! > 5) {
            Timber.d("Setting Alarm on %d", mTicket.id)
            val wakeUpTime = timeDateManager.getDTMillis(mTicket.exited!!) - 5 * 60 * 1000

            Timber.d("wakeUpTime %d", wakeUpTime)
            val tickIntent = Intent(requireActivity().applicationContext, TimerExpiredReceiver::class.java).apply {
                putExtra("notifMessage", "Your parking ticket will expire in 5 mins")
            }
            val notifId = mTicket.id!!.toInt() + 1000
            Timber.d("notifId , %d", notifId)
            val pendingIntent = PendingIntent.getBroadcast(requireActivity().applicationContext, notifId, tickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, wakeUpTime, pendingIntent)
            alarmLast(mTicket)
        } else {
            alarmLast(mTicket)
        }
    }

    /**
     * Sets the alarm at the exit time itself, with request code id + 2000.
     */
    private fun alarmLast(mTicket: Ticket) {
        Timber.d("Setting Alarm on %d", mTicket.id)
        val wakeUpTime = timeDateManager.getDTMillis(mTicket.exited!!)

        Timber.d("wakeUpTime %d", wakeUpTime)
        val tickIntent = Intent(requireActivity().applicationContext, TimerExpiredReceiver::class.java).apply {
            putExtra("notifMessage", "Your parking session is expired!")
        }
        val notifId = mTicket.id!!.toInt() + 2000
        Timber.d("notifId , %d", notifId)
        val appContext = requireActivity().applicationContext
        val pendingIntent = PendingIntent.getBroadcast(appContext, notifId, tickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, wakeUpTime, pendingIntent)
    }

    /**
     * Matching relies on the same receiver class, request code and flags (setAlarm's IMMUTABLE); extras are not part of
     * PendingIntent matching, so an intent without the message still cancels the scheduled alarm.
     */
    fun removeAlarm(id: Int?) {
        Timber.d("removeAlarm() %s", id)
        val notifyIntent = Intent(context, TimerExpiredReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(requireActivity().applicationContext, id!!, notifyIntent,  PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        // Also cancels the PendingIntent token itself, not only the alarm that holds it.
        pendingIntent.cancel()
    }

    // *******************************************************************************
    // Pop up
    // *******************************************************************************
    fun popUpAfterStop(finalTicket: Ticket) {
        val entered = ticketForStop!!.entered!!.withSecondOfMinute(0)
        val exited = ticketForStop!!.exited!!.withSecondOfMinute(0)
        val validityPeriod = Duration(entered, exited)

        val sessionStart = ticketForStop!!.entered!!.withSecondOfMinute(0)
        val now = DateTime.now().withSecondOfMinute(0)
        val sessionDuration = Duration(sessionStart, now)

        var dialogMessage = ""
        // The session minutes less the gap between the validity window and the paid duration.
        // Example: entered 10:00, exit 12:00 (120 minutes), duration 120, stopped at 10:45 gives
        // 45 - 0 = 45.
        val legitDuration = (sessionDuration.standardMinutes - (validityPeriod.standardMinutes - ticketForStop!!.duration!!))
        Timber.e("Actual legit Duration" + (legitDuration))

        // A negative result passes that difference to the duration text. Otherwise a zero paid
        // amount gives "No fee charged", and any other amount is shown with the final ticket's
        // duration.
        dialogMessage = if (sessionDuration.standardMinutes - (validityPeriod.standardMinutes - ticketForStop!!.duration!!) < 0) { // Negative
            Timber.d("Negative Duration")
            val feeDisplay = finalTicket.paidAmount!!.setScale(2, RoundingMode.HALF_UP)
            val duration = convertMinutesToDuration(sessionDuration.standardMinutes - (validityPeriod.standardMinutes - ticketForStop!!.duration!!))
            "A fee of $$feeDisplay has been charged to your credit card for a duration of ($duration)."
        } else {
            if (finalTicket.paidAmount!! <= BigDecimal.ZERO) { // duration 0
                Timber.d("Zero Duration")
                "No fee charged"
            } else { // Normal Duration
                Timber.d("Normal Duration")
                val feeDisplay = finalTicket.paidAmount!!.setScale(2, RoundingMode.HALF_UP)
                val duration = convertMinutesToDuration(finalTicket.duration)
                "A fee of $$feeDisplay has been charged to your credit card for a duration of ($duration)."
            }
        }
        errorMessagePrompt("Thank you for Parking", dialogMessage)
    }

    /**
     * Examples: 135 gives "2 hours and 15 minutes.", 45 gives "45 minutes.", 5 gives "05
     * minutes.". It throws if the duration is null.
     */
    private fun convertMinutesToDuration(duration: Long?): String {
        val n: Long = 60
        val hours = duration!! / n
        val minutes = duration % n
        return if (duration < 60) {
            "${String.format("%02d",minutes)} minutes."
        } else {
            "$hours hours and ${String.format("%02d",minutes)} minutes."
        }
    }

    /**
     * The refresh item sends two fee requests for the session: one through
     * calculateFeeForExistingTicket, then one carrying the ticket id. It then blocks further
     * refreshes for one minute.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.refresh -> {
                if (coolDown) {
                    Toast.makeText(activity, "Fee payable updating", Toast.LENGTH_SHORT).show()
                    // Building a TicketRequest object
                    val localDateTime: DateTime = DateTime()
                    calculateFeeForExistingTicket()

                    viewModel.setStateCalculateFeeEvent(CalculateFeeEvent.GetCalculateFeeEvents,
                        TicketRequest(localDateTime.toString(), ticketForStop!!.zone!!.id, ticketForStop!!.vehicle!!.id,
                            ParkiLocation(0.0, 0.0), convertHoursAndMinutesToDuration(selectedStopHours, selectedStopMinutes), ticketForStop!!.id))

                    coolDown = false
                    Timber.e("COOLDOWN TO $coolDown")
                    // The Timer thread resets the flag after one minute and then cancels itself.
                    val buttonTimer = Timer()
                    buttonTimer.schedule(object : TimerTask() {
                        override fun run() {
                            coolDown = true
                            Timber.e("COOLDOWN TO $coolDown")
                            buttonTimer.cancel()
                        }
                    }, oneMinInterval)
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Only called after setHasOptionsMenu(true), which the session view sets.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_refresh, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /** Called when the Fragment is paused */
    override fun onPause() {
        super.onPause()
        Timber.d("==========onPause==========")
        // Timers stop when paused and restart in onResume.
        stopAllHandlersRunnables()
    }

    /**
     * Only false hides the overlay; both true and null show it.
     */
    private fun showHideLoading(isVisible: Boolean?) {
        if (isVisible == false) {
            binding.purchaseProgressHolder.visibility = View.GONE
            binding.purchaseProgress.visibility = View.GONE
        } else {
            binding.purchaseProgressHolder.visibility = View.VISIBLE
            binding.purchaseProgress.visibility = View.VISIBLE
        }
    }

    /**
     * Used for every non-cancelable one-button dialog in this fragment, including the thank-you
     * summary, not only for errors.
     */
    private fun errorMessagePrompt(title: String, msg: String) {
        MaterialDialog(requireActivity()).show {
            title(text = title)
            message(text = msg)
            positiveButton(R.string.msg_btn_ok) {
                dismiss()
            }
            cancelable(false)
        }
    }

    /**
     * Example: 2 hours and 15 minutes give 135.
     */
    private fun convertHoursAndMinutesToDuration(h: Int, m: Int): Int {
        return (h * 60) + m
    }

    // Runtime permission check for Android 13 and later
    private fun alarmPermissionCheck(payTicket: Ticket) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                (requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms() -> {
                    setAlarm(ticketForStop!!)
                }
                shouldShowRequestPermissionRationale(Manifest.permission.SCHEDULE_EXACT_ALARM) -> {
                }
                else -> {
                    // Ask for permission on the system's settings screen:
                    permissionLauncherAlarm.launch(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + requireContext().packageName)))
                }
            }
        }
    }

    /**
     * Releases the binding so the fragment does not keep the destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
