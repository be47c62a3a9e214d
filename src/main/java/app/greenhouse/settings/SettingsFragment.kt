/*
 * Displays and edits a remote device's settings. A response arrives as a list of hex strings, each
 * section shows its own slots, edits go into buffers filled with "unchanged" markers, and saving
 * packs them into a slash-separated hex message sent by SMS. SettingsFragment inflates the layout,
 * takes responses from its arguments and from a shared LiveData, and keeps the latest non-error
 * one in responseLines. DeviceClickListener expands a section by mode number and, on the first
 * expansion after a reset, parses that section's slots and attaches its editing listeners. Saving
 * writes each changed buffer entry to the payload index it was read from, then appends a 16-bit
 * sum.
 */
package app.greenhouse.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import app.dialog.LoadingDialog
import app.dialog.NumberPickerDialog
import app.dialog.TimePickerDialog
import app.navigation.SmsReceiverController
import app.telephony.CollapseAnimation
import app.telephony.CustomToast
import app.telephony.ExpandAnimation
import app.telephony.SmsSender
import app.ui.binding.DetailLayoutBinding
import app.ui.binding.DoubleSwitchRowBinding
import app.ui.binding.InfoRowBinding
import app.ui.binding.ItemTitleValueBinding
import app.ui.binding.LinearLayoutBinding
import app.ui.binding.RadioGroupRowBinding
import app.ui.binding.FragmentSettingsBinding
import app.ui.binding.SwitchRowBinding
import app.ui.binding.SwitchSummaryRowBinding
import app.ui.binding.TextLayoutBinding
import app.ui.binding.WarningLayoutBinding
import app.ui.callback.CallbackRegistry
import app.ui.callback.CancelListener
import ir.welnofen.greenhouse.R
import ir.welnofen.greenhouse.core.G
import java.util.Locale
import kotlin.jvm.internal.Ref
import unnamed.FanDurationClickListener
import unnamed.FanRestTimeClickListener
import unnamed.InfraredTimeClickListener
import unnamed.LighteningSwitchListener
import unnamed.MoistureClickListener
import unnamed.TemperatureClickListener
import unnamed.TurnOnOffClickListener

/**
 * Holds the view binding, the section views, the edit buffers and the outgoing payload for the
 * whole settings screen. Within this file, the constructor's listener is reached only through the
 * companion's getOnChangeInforamtion. The lint suppression covers the many texts built here by
 * joining numbers and unit labels.
 */
@SuppressLint("SetTextI18n")
class SettingsFragment(private val onChangeInforamtion: OnInformationChangeListener) : BaseFragment() {

    /**
     * Assigned at the end of onCreateView. onViewCreated, the section parsers in
     * DeviceClickListener, handleResponse and resetValues all read it, so none of them may run
     * before the view is created.
     */
    lateinit var binding: FragmentSettingsBinding
    /**
     * These section views are copied out of the nested sub-bindings in onViewCreated.
     * DeviceClickListener reads them directly and the companion hands several of them to outside
     * listeners. Reading one before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var npSecondSunsetDays: TextView
    lateinit var npSecondSunsetTimes: TextView
    lateinit var switchSecondSunset: SwitchCompat
    lateinit var txtSecondSunsetState: TextView
    lateinit var npSunrise: TextView
    lateinit var npFanOnDuration: TextView
    lateinit var npFanOffDuration: TextView
    lateinit var edtFanStartRestTime: TextView
    lateinit var edtFanEndRestTime: TextView
    lateinit var switchFan: SwitchCompat
    lateinit var txtFanState: TextView
    lateinit var npRangTemperature: TextView
    lateinit var npNormalTemperature: TextView
    lateinit var txtMaximumTemperature: TextView
    lateinit var txtMinimumTemperature: TextView
    lateinit var npNormalMoisture: TextView
    lateinit var npRangeMoisture: TextView
    lateinit var txtMaximumMoisture: TextView
    lateinit var txtMinimumMoisture: TextView
    lateinit var npCalibrationTemp: TextView
    lateinit var npCalibrationMoisture: TextView
    /**
     * The SMS receiver registered after a successful send. It stays null until the first
     * successful send, and the cancel listener of each loading dialog unregisters it.
     */
    private var sendTask: SmsReceiverController? = null
    /**
     * Two minutes, 2 × 60 × 1000 = 120000 ms, given to every LoadingDialog as its timeout.
     */
    private val timeoutMillis = 2 * 60 * 1000L

    /**
     * Edit buffer, where -1 in a slot means unchanged. Slots 0 and 1 go to payload indexes 1 and
     * 2, the same response lines the watch section reads its hour and minute from.
     */
    @JvmField var firstGroupValues = intArrayOf(-1, -1)
    @JvmField var secondGroupValues = intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1)
    /**
     * Slots 0 to 3 go to payload indexes 11 to 14, and slot 4 goes to index 22. This matches the
     * infrared times and mode that section mode 2 reads from those response lines.
     */
    @JvmField var thirdGroupValues = intArrayOf(-1, -1, -1, -1, -1)
    /**
     * Slots 0 to 3 go to payload indexes 15 to 18, the fan rest start and end times. Slots 4 and 5
     * go to indexes 20 and 21, the fan on and off durations.
     */
    @JvmField var fourthGroupValues = intArrayOf(-1, -1, -1, -1, -1, -1)
    /**
     * This buffer uses -100 as its unchanged marker, not -1. Slot 0 becomes the two-digit field at
     * index 23 (the day count), and slot 1 becomes the four-digit field at index 28 (the time
     * count).
     */
    @JvmField var rangeValues = intArrayOf(-100, -100)
    /**
     * Sunrise/sunset value for payload index 19, written as two hex digits. -1 means unchanged.
     */
    @JvmField var singleValue = -1
    /**
     * Held in degrees with a decimal part. Saving multiplies it by 10 and writes four hex digits
     * at index 31, so 25.5 becomes 255, sent as 00FF. -100.0 means unchanged.
     */
    @JvmField var normalTemperatureSetting: Double = -100.0
    /**
     * Saving multiplies it by 10 into two hex digits at index 26, so 2.5 becomes 25, sent as 19.
     * -100.0 means unchanged.
     */
    @JvmField var rangeTemperatureSetting = -100.0
    /**
     * Saving multiplies it by 10 into four hex digits at index 32. -1.0 means unchanged, so a real
     * value of -1.0 could not be told apart from no edit.
     */
    @JvmField var normalMoistureSetting = -1.0
    /**
     * Saving multiplies it by 10 into two hex digits at index 27. -1.0 means unchanged.
     */
    @JvmField var rangeMoistureSetting = -1.0
    /**
     * Saving multiplies it by 10 into four hex digits at index 29. Negative values go out as
     * 16-bit two's complement, so -0.5 becomes -5, sent as FFFB.
     */
    @JvmField var calibrationTemperatureSetting = -100.0
    /**
     * An Int, unlike the temperature calibration. Saving multiplies it by 10 into four hex digits
     * at index 30, so -2 becomes -20, sent as FFEC. -100 means unchanged.
     */
    @JvmField var calibrationMoistureSetting = -100
    /**
     * One flag for each DeviceClickListener mode, 0 to 8. True means the section was already
     * filled from responseLines and its listeners attached, so later taps only expand or collapse
     * it. resetValues replaces the array with a new all-false one.
     */
    @JvmField var changedFlags = BooleanArray(9)

    /**
     * Set in onViewCreated. The save path reads the SIM slot and the destination number from it,
     * with -1 as the fallback for each. The !! there throws if it was never set.
     */
    @JvmField var preferences: SharedPreferences? = null

    /**
     * One dialog instance is reused by every showTimePicker call, so each call overwrites the
     * title, time and listener left by the previous one.
     */
    private var timePickerDialog: TimePickerDialog = TimePickerDialog()
    /**
     * The last response whose first line was not an error marker. The section parsers index into
     * it with !!, so opening a section before any data response throws.
     */
    @JvmField var responseLines: ArrayList<String>? = null
    /**
     * Forty fields in wire order: indexes 0 to 27 hold the two-digit default FF and indexes 28 to
     * 39 hold the four-digit default 0FFF. Fields the user did not edit are sent with these
     * defaults. Index 39 is overwritten with the checksum at save time.
     */
    private var hexPayload = mutableListOf("FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF",
        "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF",
        "FF", "FF", "FF", "FF", "0FFF", "0FFF", "0FFF", "0FFF", "0FFF", "0FFF", "0FFF", "0FFF",
        "0FFF", "0FFF", "0FFF", "0FFF")
    /**
     * Assigned in onViewCreated and replaced by a new instance on every save.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Created once in onViewCreated and then reused by every showNumberPicker call, which
     * overwrites its settings each time.
     */
    private lateinit var numberPickerDialog: NumberPickerDialog
    /**
     * Unit label for temperatures, loaded from resources in onViewCreated and appended after a
     * space to every temperature text.
     */
    lateinit var tagCentigrade: String
    /**
     * Unit labels appended after a space to minute counts, day counts and moisture values in the
     * section texts.
     */
    @JvmField val minute_unit = "دقیقه"
    @JvmField val dayUnit = "روز"
    @JvmField val moisture_unit = "%"

    /**
     * Inflates the settings layout and builds FragmentSettingsBinding by hand from the views found
     * in it, with one sub-binding for each included section. Each lookup throws a
     * NullPointerException naming the resource ID when the view is absent. A layout change that
     * drops a view therefore fails here, when the view is created, rather than later at a click.
     */
    override fun onCreateView(
        inflater: LayoutInflater, // Layout's LayoutInflater
        container: ViewGroup?, // Parent view
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself. Adding it here as well would attach it twice.
        val view = inflater.inflate(
            R.layout.fragment_settings, // XML layout file
            container, false
        )
        // Every lookup below follows this pattern: a null from findViewById is turned at once into
        // an exception that names the missing resource.
        val button = view.findViewById<Button>(R.id.btnRegister)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnRegister)}")
        val imgCalibrationSetting = view.findViewById<ImageView>(R.id.imgCalibrationSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgCalibrationSetting)}")
        val imgFanSetting = view.findViewById<ImageView>(R.id.imgFanSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgFanSetting)}")
        val imgIncreaseSetting = view.findViewById<ImageView>(R.id.imgIncreaseSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgIncreaseSetting)}")
        val imgInfraredSetting = view.findViewById<ImageView>(R.id.imgInfraredSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgInfraredSetting)}")
        val imgMeniSetting = view.findViewById<ImageView>(R.id.imgMeniSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgMeniSetting)}")
        val imgMoistureSetting = view.findViewById<ImageView>(R.id.imgMoistureSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgMoistureSetting)}")
        val imgSunriseSetting = view.findViewById<ImageView>(R.id.imgSunriseSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgSunriseSetting)}")
        val imgTempratureSetting = view.findViewById<ImageView>(R.id.imgTempratureSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgTempratureSetting)}")
        val imgTurnOnOffSetting = view.findViewById<ImageView>(R.id.imgTurnOnOffSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgTurnOnOffSetting)}")
        val imgWatchSetting = view.findViewById<ImageView>(R.id.imgWatchSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgWatchSetting)}")

        // Views inside an included section are looked up from that include's root, not from the
        // whole view. A matching ID elsewhere in the layout therefore cannot be picked up by
        // mistake.
        val includeCalibration = view.findViewById<LinearLayout>(R.id.include_calibration)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include_calibration)}")
        val npCalibrationMoisture = includeCalibration.findViewById<TextView>(R.id.npCalibrationMoisture)
            ?: throw NullPointerException("Missing required view with ID: ${includeCalibration.resources.getResourceName(R.id.npCalibrationMoisture)}")
        val npCalibrationTemp = includeCalibration.findViewById<TextView>(R.id.npCalibrationTemp)
            ?: throw NullPointerException("Missing required view with ID: ${includeCalibration.resources.getResourceName(R.id.npCalibrationTemp)}")
        val txtCalibrationMoisture = includeCalibration.findViewById<TextView>(R.id.txtCalibrationMoisture)
            ?: throw NullPointerException("Missing required view with ID: ${includeCalibration.resources.getResourceName(R.id.txtCalibrationMoisture)}")
        val txtCalibrationTemp = includeCalibration.findViewById<TextView>(R.id.txtCalibrationTemp)
            ?: throw NullPointerException("Missing required view with ID: ${includeCalibration.resources.getResourceName(R.id.txtCalibrationTemp)}")
        // The argument order must match ItemTitleValueBinding's constructor. onViewCreated later
        // reads these views through that binding's property names.
        val itemTitleValueBinding = ItemTitleValueBinding(
            includeCalibration,
            npCalibrationMoisture,
            npCalibrationTemp,
            txtCalibrationMoisture,
            txtCalibrationTemp
        )

        val includeFan = view.findViewById<LinearLayout>(R.id.include_fan)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include_fan)}")
        val edtFanEndRestTime = includeFan.findViewById<TextView>(R.id.edtFanEndRestTime)
            ?: throw NullPointerException("Missing required view with ID: ${includeFan.resources.getResourceName(R.id.edtFanEndRestTime)}")
        val edtFanStartRestTime = includeFan.findViewById<TextView>(R.id.edtFanStartRestTime)
            ?: throw NullPointerException("Missing required view with ID: ${includeFan.resources.getResourceName(R.id.edtFanStartRestTime)}")
        val npFanOffDuration = includeFan.findViewById<TextView>(R.id.npFanOffDuration)
            ?: throw NullPointerException("Missing required view with ID: ${includeFan.resources.getResourceName(R.id.npFanOffDuration)}")
        val npFanOnDuration = includeFan.findViewById<TextView>(R.id.npFanOnDuration)
            ?: throw NullPointerException("Missing required view with ID: ${includeFan.resources.getResourceName(R.id.npFanOnDuration)}")
        val switchFan = includeFan.findViewById<SwitchCompat>(R.id.switchFan)
            ?: throw NullPointerException("Missing required view with ID: ${includeFan.resources.getResourceName(R.id.switchFan)}")
        val txtFanEndRestTime = includeFan.findViewById<TextView>(R.id.txtFanEndRestTime)
            ?: throw NullPointerException("Missing required view with ID: ${includeFan.resources.getResourceName(R.id.txtFanEndRestTime)}")
        val txtFanOffDuration = includeFan.findViewById<TextView>(R.id.txtFanOffDuration)
            ?: throw NullPointerException("Missing required view with ID: ${includeFan.resources.getResourceName(R.id.txtFanOffDuration)}")
        val txtFanOnDuration = includeFan.findViewById<TextView>(R.id.txtFanOnDuration)
            ?: throw NullPointerException("Missing required view with ID: ${includeFan.resources.getResourceName(R.id.txtFanOnDuration)}")
        val txtFanStartRestTime = includeFan.findViewById<TextView>(R.id.txtFanStartRestTime)
            ?: throw NullPointerException("Missing required view with ID: ${includeFan.resources.getResourceName(R.id.txtFanStartRestTime)}")
        val txtFanState = includeFan.findViewById<TextView>(R.id.txtFanState)
            ?: throw NullPointerException("Missing required view with ID: ${includeFan.resources.getResourceName(R.id.txtFanState)}")
        // The fan section's views are packed in the order SwitchRowBinding's constructor expects.
        val switchRowBinding = SwitchRowBinding(
            includeFan,
            edtFanEndRestTime,
            edtFanStartRestTime,
            npFanOffDuration,
            npFanOnDuration,
            switchFan,
            txtFanEndRestTime,
            txtFanOffDuration,
            txtFanOnDuration,
            txtFanStartRestTime,
            txtFanState
        )

        val includeInfrared = view.findViewById<LinearLayout>(R.id.include_infrared)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include_infrared)}")
        val edtTurnInfraredOff = includeInfrared.findViewById<TextView>(R.id.edtTurnInfraredOff)
            ?: throw NullPointerException("Missing required view with ID: ${includeInfrared.resources.getResourceName(R.id.edtTurnInfraredOff)}")
        val edtTurnInfraredOn = includeInfrared.findViewById<TextView>(R.id.edtTurnInfraredOn)
            ?: throw NullPointerException("Missing required view with ID: ${includeInfrared.resources.getResourceName(R.id.edtTurnInfraredOn)}")
        val rbInfrared1 = includeInfrared.findViewById<RadioButton>(R.id.rbInfrared1)
            ?: throw NullPointerException("Missing required view with ID: ${includeInfrared.resources.getResourceName(R.id.rbInfrared1)}")
        val rbInfrared2 = includeInfrared.findViewById<RadioButton>(R.id.rbInfrared2)
            ?: throw NullPointerException("Missing required view with ID: ${includeInfrared.resources.getResourceName(R.id.rbInfrared2)}")
        val rbInfrared3 = includeInfrared.findViewById<RadioButton>(R.id.rbInfrared3)
            ?: throw NullPointerException("Missing required view with ID: ${includeInfrared.resources.getResourceName(R.id.rbInfrared3)}")
        val rbInfrared4 = includeInfrared.findViewById<RadioButton>(R.id.rbInfrared4)
            ?: throw NullPointerException("Missing required view with ID: ${includeInfrared.resources.getResourceName(R.id.rbInfrared4)}")
        val rbInfrared5 = includeInfrared.findViewById<RadioButton>(R.id.rbInfrared5)
            ?: throw NullPointerException("Missing required view with ID: ${includeInfrared.resources.getResourceName(R.id.rbInfrared5)}")
        val rgInfrared = includeInfrared.findViewById<RadioGroup>(R.id.rgInfrared)
            ?: throw NullPointerException("Missing required view with ID: ${includeInfrared.resources.getResourceName(R.id.rgInfrared)}")
        val switchInfrared = includeInfrared.findViewById<SwitchCompat>(R.id.switchInfrared)
            ?: throw NullPointerException("Missing required view with ID: ${includeInfrared.resources.getResourceName(R.id.switchInfrared)}")
        val txtInfraredState = includeInfrared.findViewById<TextView>(R.id.txtInfraredState)
            ?: throw NullPointerException("Missing required view with ID: ${includeInfrared.resources.getResourceName(R.id.txtInfraredState)}")
        val txtTurnInfraredOff = includeInfrared.findViewById<TextView>(R.id.txtTurnInfraredOff)
            ?: throw NullPointerException("Missing required view with ID: ${includeInfrared.resources.getResourceName(R.id.txtTurnInfraredOff)}")
        val txtTurnInfraredOn = includeInfrared.findViewById<TextView>(R.id.txtTurnInfraredOn)
            ?: throw NullPointerException("Missing required view with ID: ${includeInfrared.resources.getResourceName(R.id.txtTurnInfraredOn)}")
        val radioGroupRowBinding = RadioGroupRowBinding(
            includeInfrared,
            edtTurnInfraredOff,
            edtTurnInfraredOn,
            rbInfrared1,
            rbInfrared2,
            rbInfrared3,
            rbInfrared4,
            rbInfrared5,
            rgInfrared,
            switchInfrared,
            txtInfraredState,
            txtTurnInfraredOff,
            txtTurnInfraredOn
        )

        val includeMoisture = view.findViewById<LinearLayout>(R.id.include_moisture)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include_moisture)}")
        val npNormalMoisture = includeMoisture.findViewById<TextView>(R.id.npNormalMoisture)
            ?: throw NullPointerException("Missing required view with ID: ${includeMoisture.resources.getResourceName(R.id.npNormalMoisture)}")
        val npRangeMoisture = includeMoisture.findViewById<TextView>(R.id.npRangeMoisture)
            ?: throw NullPointerException("Missing required view with ID: ${includeMoisture.resources.getResourceName(R.id.npRangeMoisture)}")
        val txtMaxMoistureTitle = includeMoisture.findViewById<TextView>(R.id.txtMaxMoistureTitle)
            ?: throw NullPointerException("Missing required view with ID: ${includeMoisture.resources.getResourceName(R.id.txtMaxMoistureTitle)}")
        val txtMaximumMoisture = includeMoisture.findViewById<TextView>(R.id.txtMaximumMoisture)
            ?: throw NullPointerException("Missing required view with ID: ${includeMoisture.resources.getResourceName(R.id.txtMaximumMoisture)}")
        val txtMinMoistureTitle = includeMoisture.findViewById<TextView>(R.id.txtMinMoistureTitle)
            ?: throw NullPointerException("Missing required view with ID: ${includeMoisture.resources.getResourceName(R.id.txtMinMoistureTitle)}")
        val txtMinimumMoisture = includeMoisture.findViewById<TextView>(R.id.txtMinimumMoisture)
            ?: throw NullPointerException("Missing required view with ID: ${includeMoisture.resources.getResourceName(R.id.txtMinimumMoisture)}")
        val txtNormalMoisture = includeMoisture.findViewById<TextView>(R.id.txtNormalMoisture)
            ?: throw NullPointerException("Missing required view with ID: ${includeMoisture.resources.getResourceName(R.id.txtNormalMoisture)}")
        val txtRangMoisture = includeMoisture.findViewById<TextView>(R.id.txtRangMoisture)
            ?: throw NullPointerException("Missing required view with ID: ${includeMoisture.resources.getResourceName(R.id.txtRangMoisture)}")
        val infoRowBinding = InfoRowBinding(
            includeMoisture,
            npNormalMoisture,
            npRangeMoisture,
            txtMaxMoistureTitle,
            txtMaximumMoisture,
            txtMinMoistureTitle,
            txtMinimumMoisture,
            txtNormalMoisture,
            txtRangMoisture
        )

        val includeSecondSunrise = view.findViewById<LinearLayout>(R.id.include_secondSunrise)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include_secondSunrise)}")
        val npSecondSunsetDays = includeSecondSunrise.findViewById<TextView>(R.id.npSecondSunsetDays)
            ?: throw NullPointerException("Missing required view with ID: ${includeSecondSunrise.resources.getResourceName(R.id.npSecondSunsetDays)}")
        val npSecondSunsetTimes = includeSecondSunrise.findViewById<TextView>(R.id.npSecondSunsetTimes)
            ?: throw NullPointerException("Missing required view with ID: ${includeSecondSunrise.resources.getResourceName(R.id.npSecondSunsetTimes)}")
        val rootDayIncDec = includeSecondSunrise.findViewById<LinearLayout>(R.id.rootDayIncDec)
            ?: throw NullPointerException("Missing required view with ID: ${includeSecondSunrise.resources.getResourceName(R.id.rootDayIncDec)}")
        val switchSecondSunset = includeSecondSunrise.findViewById<SwitchCompat>(R.id.switchSecondSunset)
            ?: throw NullPointerException("Missing required view with ID: ${includeSecondSunrise.resources.getResourceName(R.id.switchSecondSunset)}")
        val txtDayIncDec = includeSecondSunrise.findViewById<TextView>(R.id.txtDayIncDec)
            ?: throw NullPointerException("Missing required view with ID: ${includeSecondSunrise.resources.getResourceName(R.id.txtDayIncDec)}")
        val txtSecondSunsetState = includeSecondSunrise.findViewById<TextView>(R.id.txtSecondSunsetState)
            ?: throw NullPointerException("Missing required view with ID: ${includeSecondSunrise.resources.getResourceName(R.id.txtSecondSunsetState)}")
        val txtTimeIncDec = includeSecondSunrise.findViewById<TextView>(R.id.txtTimeIncDec)
            ?: throw NullPointerException("Missing required view with ID: ${includeSecondSunrise.resources.getResourceName(R.id.txtTimeIncDec)}")
        val switchSummaryRowBinding = SwitchSummaryRowBinding(
            includeSecondSunrise,
            npSecondSunsetDays,
            npSecondSunsetTimes,
            rootDayIncDec,
            switchSecondSunset,
            txtDayIncDec,
            txtSecondSunsetState,
            txtTimeIncDec
        )

        val includeSunRiseSet = view.findViewById<LinearLayout>(R.id.include_sunRiseSet)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include_sunRiseSet)}")
        val npSunrise = includeSunRiseSet.findViewById<TextView>(R.id.npSunrise)
            ?: throw NullPointerException("Missing required view with ID: ${includeSunRiseSet.resources.getResourceName(R.id.npSunrise)}")
        val txtSunrise = includeSunRiseSet.findViewById<TextView>(R.id.txtSunrise)
            ?: throw NullPointerException("Missing required view with ID: ${includeSunRiseSet.resources.getResourceName(R.id.txtSunrise)}")
        // The sunrise/sunset section has only a value view and a caption, so its binding takes
        // just two views besides its root.
        val linearLayoutBinding = LinearLayoutBinding(includeSunRiseSet, npSunrise, txtSunrise)

        val includeTemp = view.findViewById<LinearLayout>(R.id.include_temp)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include_temp)}")
        val npNormalTemperature = includeTemp.findViewById<TextView>(R.id.npNormalTemperature)
            ?: throw NullPointerException("Missing required view with ID: ${includeTemp.resources.getResourceName(R.id.npNormalTemperature)}")
        val npRangTemperature = includeTemp.findViewById<TextView>(R.id.npRangTemperature)
            ?: throw NullPointerException("Missing required view with ID: ${includeTemp.resources.getResourceName(R.id.npRangTemperature)}")
        val txtMaxTemperatureTitle = includeTemp.findViewById<TextView>(R.id.txtMaxTemperatureTitle)
            ?: throw NullPointerException("Missing required view with ID: ${includeTemp.resources.getResourceName(R.id.txtMaxTemperatureTitle)}")
        val txtMaximumTemperature = includeTemp.findViewById<TextView>(R.id.txtMaximumTemperature)
            ?: throw NullPointerException("Missing required view with ID: ${includeTemp.resources.getResourceName(R.id.txtMaximumTemperature)}")
        val txtMinimumTemperature = includeTemp.findViewById<TextView>(R.id.txtMinimumTemperature)
            ?: throw NullPointerException("Missing required view with ID: ${includeTemp.resources.getResourceName(R.id.txtMinimumTemperature)}")
        val txtNormalTemperature = includeTemp.findViewById<TextView>(R.id.txtNormalTemperature)
            ?: throw NullPointerException("Missing required view with ID: ${includeTemp.resources.getResourceName(R.id.txtNormalTemperature)}")
        val txtRangTemperature = includeTemp.findViewById<TextView>(R.id.txtRangTemperature)
            ?: throw NullPointerException("Missing required view with ID: ${includeTemp.resources.getResourceName(R.id.txtRangTemperature)}")
        val txttMinTemperatureTitle = includeTemp.findViewById<TextView>(R.id.txttMinTemperatureTitle)
            ?: throw NullPointerException("Missing required view with ID: ${includeTemp.resources.getResourceName(R.id.txttMinTemperatureTitle)}")
        val detailLayoutBinding = DetailLayoutBinding(
            includeTemp,
            npNormalTemperature,
            npRangTemperature,
            txtMaxTemperatureTitle,
            txtMaximumTemperature,
            txtMinimumTemperature,
            txtNormalTemperature,
            txtRangTemperature,
            txttMinTemperatureTitle
        )

        val includeTurnOnOff = view.findViewById<LinearLayout>(R.id.include_turnOnOff)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include_turnOnOff)}")
        val edtLighteningOffOne = includeTurnOnOff.findViewById<TextView>(R.id.edtLighteningOffOne)
            ?: throw NullPointerException("Missing required view with ID: ${includeTurnOnOff.resources.getResourceName(R.id.edtLighteningOffOne)}")
        val edtLighteningOffTwo = includeTurnOnOff.findViewById<TextView>(R.id.edtLighteningOffTwo)
            ?: throw NullPointerException("Missing required view with ID: ${includeTurnOnOff.resources.getResourceName(R.id.edtLighteningOffTwo)}")
        val edtLighteningOnOne = includeTurnOnOff.findViewById<TextView>(R.id.edtLighteningOnOne)
            ?: throw NullPointerException("Missing required view with ID: ${includeTurnOnOff.resources.getResourceName(R.id.edtLighteningOnOne)}")
        val edtLighteningOnTwo = includeTurnOnOff.findViewById<TextView>(R.id.edtLighteningOnTwo)
            ?: throw NullPointerException("Missing required view with ID: ${includeTurnOnOff.resources.getResourceName(R.id.edtLighteningOnTwo)}")
        val switchLighteningOne = includeTurnOnOff.findViewById<SwitchCompat>(R.id.switchLighteningOne)
            ?: throw NullPointerException("Missing required view with ID: ${includeTurnOnOff.resources.getResourceName(R.id.switchLighteningOne)}")
        val switchLighteningTwo = includeTurnOnOff.findViewById<SwitchCompat>(R.id.switchLighteningTwo)
            ?: throw NullPointerException("Missing required view with ID: ${includeTurnOnOff.resources.getResourceName(R.id.switchLighteningTwo)}")
        val txtLighteningTwoState = includeTurnOnOff.findViewById<TextView>(R.id.txtLighteningTwoState)
            ?: throw NullPointerException("Missing required view with ID: ${includeTurnOnOff.resources.getResourceName(R.id.txtLighteningTwoState)}")
        val txtTurnOffOne = includeTurnOnOff.findViewById<TextView>(R.id.txtTurnOffOne)
            ?: throw NullPointerException("Missing required view with ID: ${includeTurnOnOff.resources.getResourceName(R.id.txtTurnOffOne)}")
        val txtTurnOffTwo = includeTurnOnOff.findViewById<TextView>(R.id.txtTurnOffTwo)
            ?: throw NullPointerException("Missing required view with ID: ${includeTurnOnOff.resources.getResourceName(R.id.txtTurnOffTwo)}")
        val txtTurnOnOffOneState = includeTurnOnOff.findViewById<TextView>(R.id.txtTurnOnOffOneState)
            ?: throw NullPointerException("Missing required view with ID: ${includeTurnOnOff.resources.getResourceName(R.id.txtTurnOnOffOneState)}")
        val txtTurnOnOne = includeTurnOnOff.findViewById<TextView>(R.id.txtTurnOnOne)
            ?: throw NullPointerException("Missing required view with ID: ${includeTurnOnOff.resources.getResourceName(R.id.txtTurnOnOne)}")
        val txtTurnOnTwo = includeTurnOnOff.findViewById<TextView>(R.id.txtTurnOnTwo)
            ?: throw NullPointerException("Missing required view with ID: ${includeTurnOnOff.resources.getResourceName(R.id.txtTurnOnTwo)}")
        val doubleSwitchRowBinding = DoubleSwitchRowBinding(
            includeTurnOnOff,
            edtLighteningOffOne,
            edtLighteningOffTwo,
            edtLighteningOnOne,
            edtLighteningOnTwo,
            switchLighteningOne,
            switchLighteningTwo,
            txtLighteningTwoState,
            txtTurnOffOne,
            txtTurnOffTwo,
            txtTurnOnOffOneState,
            txtTurnOnOne,
            txtTurnOnTwo
        )

        // The warning section is the only one whose binding comes from WarningLayoutBinding.bind
        // on its root rather than from a constructor call. handleResponse later toggles its
        // rootWarning.
        val includeWarning = view.findViewById<View>(R.id.include_warning)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include_warning)}")
        val warningLayoutBinding = WarningLayoutBinding.bind(includeWarning)

        val includeWatch = view.findViewById<LinearLayout>(R.id.include_watch)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include_watch)}")
        val timePickerDevice = includeWatch.findViewById<TextView>(R.id.timePickerDevice)
            ?: throw NullPointerException("Missing required view with ID: ${includeWatch.resources.getResourceName(R.id.timePickerDevice)}")
        val textLayoutBinding = TextLayoutBinding(includeWatch, timePickerDevice)

        // Section containers and title rows of the main screen. They are passed straight into
        // FragmentSettingsBinding rather than grouped into a sub-binding.
        val rootCalibration = view.findViewById<LinearLayout>(R.id.rootCalibration)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rootCalibration)}")
        val rootFan = view.findViewById<LinearLayout>(R.id.rootFan)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rootFan)}")
        val rootInfrared = view.findViewById<LinearLayout>(R.id.rootInfrared)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rootInfrared)}")
        val rootLighteningTime = view.findViewById<LinearLayout>(R.id.rootLighteningTime)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rootLighteningTime)}")
        val rootMenu = view.findViewById<LinearLayout>(R.id.rootMenu)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rootMenu)}")
        val rootMoisture = view.findViewById<LinearLayout>(R.id.rootMoisture)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rootMoisture)}")
        val rootSecondSunrise = view.findViewById<LinearLayout>(R.id.rootSecondSunrise)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rootSecondSunrise)}")
        val rootSettings = view.findViewById<NestedScrollView>(R.id.rootSettings)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rootSettings)}")
        val rootSunrise = view.findViewById<LinearLayout>(R.id.rootSunrise)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rootSunrise)}")
        val rootTemprature = view.findViewById<LinearLayout>(R.id.rootTemprature)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rootTemprature)}")
        val rootWatch = view.findViewById<LinearLayout>(R.id.rootWatch)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rootWatch)}")
        val txtCalibrationSetting = view.findViewById<TextView>(R.id.txtCalibrationSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtCalibrationSetting)}")
        val txtFanSetting = view.findViewById<TextView>(R.id.txtFanSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtFanSetting)}")
        val txtIncreaseSetting = view.findViewById<TextView>(R.id.txtIncreaseSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtIncreaseSetting)}")
        val txtInfraredSetting = view.findViewById<TextView>(R.id.txtInfraredSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtInfraredSetting)}")
        val txtMenuSetting = view.findViewById<TextView>(R.id.txtMenuSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtMenuSetting)}")
        val txtMoistureSetting = view.findViewById<TextView>(R.id.txtMoistureSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtMoistureSetting)}")
        val txtSunriseSetting = view.findViewById<TextView>(R.id.txtSunriseSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtSunriseSetting)}")
        val txtTempratureSetting = view.findViewById<TextView>(R.id.txtTempratureSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtTempratureSetting)}")
        val txtTurnOnOffSetting = view.findViewById<TextView>(R.id.txtTurnOnOffSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtTurnOnOffSetting)}")
        val txtWatchSetting = view.findViewById<TextView>(R.id.txtWatchSetting)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtWatchSetting)}")

        // The cast throws ClassCastException unless the layout's root element is a LinearLayout.
        // The same object is stored in the binding and returned as the fragment's view.
        val root = view as LinearLayout
        // The argument order must match FragmentSettingsBinding's constructor. Everything that
        // later uses binding.include… reaches the sub-bindings assembled above.
        this.binding = FragmentSettingsBinding(
            root,
            button,
            imgCalibrationSetting,
            imgFanSetting,
            imgIncreaseSetting,
            imgInfraredSetting,
            imgMeniSetting,
            imgMoistureSetting,
            imgSunriseSetting,
            imgTempratureSetting,
            imgTurnOnOffSetting,
            imgWatchSetting,
            itemTitleValueBinding,
            switchRowBinding,
            radioGroupRowBinding,
            infoRowBinding,
            switchSummaryRowBinding,
            linearLayoutBinding,
            detailLayoutBinding,
            doubleSwitchRowBinding,
            warningLayoutBinding,
            textLayoutBinding,
            rootCalibration,
            rootFan,
            rootInfrared,
            rootLighteningTime,
            rootMenu,
            rootMoisture,
            rootSecondSunrise,
            rootSettings,
            rootSunrise,
            rootTemprature,
            rootWatch,
            txtCalibrationSetting,
            txtFanSetting,
            txtIncreaseSetting,
            txtInfraredSetting,
            txtMenuSetting,
            txtMoistureSetting,
            txtSunriseSetting,
            txtTempratureSetting,
            txtTurnOnOffSetting,
            txtWatchSetting
        )
        return root
    }

    /**
     * The order matters here. The section views are copied from the binding first. The
     * preferences, dialogs and unit tag are set next. Only then is any response handled, since the
     * parsers and listeners that a response leads to depend on all of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each line pairs a fragment field with a sub-binding property whose name differs from the
        // layout ID. This pairing alone decides which view each section parser writes to.
        this.npSecondSunsetDays = binding.includeSecondSunrise.titleText
        this.npSecondSunsetTimes = binding.includeSecondSunrise.subtitleText
        this.switchSecondSunset = binding.includeSecondSunrise.switchToggle
        this.txtSecondSunsetState = binding.includeSecondSunrise.summaryText
        this.npSunrise = binding.includeSunRiseSet.titleView
        this.npFanOnDuration = binding.includeFan.subtitleText
        this.npFanOffDuration = binding.includeFan.interactionSpaceTwo
        this.edtFanStartRestTime = binding.includeFan.interactionSpaceOne
        this.edtFanEndRestTime = binding.includeFan.hintText
        this.switchFan = binding.includeFan.toggle
        this.txtFanState = binding.includeFan.titleText
        this.npRangTemperature = binding.includeTemp.labelTwo
        this.npNormalTemperature = binding.includeTemp.labelOne
        this.txtMaximumTemperature = binding.includeTemp.labelThree
        this.txtMinimumTemperature = binding.includeTemp.labelFour
        this.npNormalMoisture = binding.includeMoisture.subtitleText
        this.npRangeMoisture = binding.includeMoisture.titleText
        this.txtMaximumMoisture = binding.includeMoisture.valueText
        this.txtMinimumMoisture = binding.includeMoisture.interactionTwo
        this.npCalibrationMoisture = binding.includeCalibration.fillTop
        this.npCalibrationTemp = binding.includeCalibration.fillBottom

        // Opened in private mode. The save path reads an Int and a String from it by fixed keys to
        // address the SMS.
        preferences =
            requireActivity().getSharedPreferences("shPrPhNu", Context.MODE_PRIVATE)

        // The cancel listener unregisters any pending SMS receiver. The message comes from
        // resources and the timeout is 120000 ms. This dialog is what getLoadingDialog returns
        // until the first save replaces it.
        loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity).also {
            it.setMessage(getString(R.string.persian_settingsProcess))
            it.setCancelListener(object : CancelListener {
                override fun onCancel() {
                    sendTask?.unregister()
                }
            })
            it.setTimeoutMillis(timeoutMillis)
        }

        // The picker dialog and the centigrade tag must both exist before any section listener
        // calls showNumberPicker or reads the tag through the companion.
        numberPickerDialog = NumberPickerDialog()
        tagCentigrade = getString(R.string.centigerade)

        // A response passed in the arguments under the /SI/ key is shown at once. If arguments
        // exist but lack that key, the !! throws.
        arguments?.let {
            val reserve = it.getStringArrayList("/SI/")
            handleResponse(reserve!!)
        }
        // The shared registry's pending strings carry each later response as a list of lines.
        val liveData: LiveData<ArrayList<String>> =
            CallbackRegistry.instance.pendingStrings

        // Observed with viewLifecycleOwner, so callbacks stop when the view is destroyed. A
        // LiveData that already holds a value delivers it once the view becomes active. Each
        // response is handled first, and then resetValues clears every buffer and flag and
        // collapses the sections, so the next expansion reparses from the new lines.
        liveData.observe(
            viewLifecycleOwner,
        ) { hexMessage: ArrayList<String> ->
            handleResponse(hexMessage)
            resetValues()
        }

        // The mode number ties each row to one section in DeviceClickListener: 0 watch, 1 on/off
        // times, 2 infrared, 3 second sunrise, 4 sunrise/sunset, 5 fan, 6 temperature, 7 moisture,
        // 8 calibration. Every listener gets its own holder wrapping this fragment.
        Thread {
            binding.settingsLayout.setOnClickListener(DeviceClickListener(0, DeviceViewHolder(this)))
            binding.rowSettingsFive.setOnClickListener(DeviceClickListener(1, DeviceViewHolder(this)))
            binding.rowSettingsFour.setOnClickListener(DeviceClickListener(2, DeviceViewHolder(this)))
            binding.rowSettingsSeven.setOnClickListener(DeviceClickListener(3, DeviceViewHolder(this)))
            binding.rowSettingsEight.setOnClickListener(DeviceClickListener(4, DeviceViewHolder(this)))
            binding.rowSettingsThree.setOnClickListener(DeviceClickListener(5, DeviceViewHolder(this)))
            binding.rowSettingsNine.setOnClickListener(DeviceClickListener(6, DeviceViewHolder(this)))
            binding.rowSettingsSix.setOnClickListener(DeviceClickListener(7, DeviceViewHolder(this)))
            binding.rowSettingsTwo.setOnClickListener(DeviceClickListener(8, DeviceViewHolder(this)))
            Thread.interrupted()
        }.start()

        // The save button sends only what the buffers mark as changed. It shows a toast instead
        // when nothing was edited.
        binding.actionButton.setOnClickListener(saveClickListener)
    }

    /**
     * Expands a GONE view or collapses a visible one with an animation. The animation's length in
     * milliseconds equals the view's height in density-independent pixels.
     */
    fun toggleExpand(view: View) {
        if (view.visibility == View.GONE) {
            view.measure(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val targetHeight = view.measuredHeight

            // The height is set to one pixel before the view becomes visible, so the view does not
            // appear at full size before ExpandAnimation starts with targetHeight.
            view.layoutParams.height = 1
            view.visibility = View.VISIBLE
            val animation: Animation = ExpandAnimation(view, targetHeight)
            // Example: a targetHeight of 300 px at density 2.0 is 150 dp, so the animation lasts
            // 150 ms. Taller sections take longer, and a zero height gives a zero duration.
            animation.duration = (targetHeight / view.context.resources.displayMetrics.density).toInt().toLong()
            view.startAnimation(animation)
        } else {
            // Collapsing starts from the height recorded by the view's last measure pass.
            val initialHeight = view.measuredHeight

            val animation: Animation = CollapseAnimation(view, initialHeight)
            animation.duration = (initialHeight / view.context.resources.displayMetrics.density).toInt().toLong()
            view.startAnimation(animation)
        }
    }

    /**
     * Loads the shared time dialog with the given title and starting hour and minute. It then
     * installs a TimeSetListener that carries the target text view, startAddress and count. show()
     * uses the activity's fragment manager with no tag.
     */
    fun showTimePicker(
        h: Int, m: Int, startAddress: Int, count: Int, title: String, textView: TextView
    ) {
        timePickerDialog.setTitle(title)
        timePickerDialog.setHour(h)
        timePickerDialog.setMinute(m)
        timePickerDialog.setListener(
            TimeSetListener(
                this,
                textView,
                startAddress,
                count
            )
        )
        timePickerDialog.show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Pads to two digits for HH:MM text: 7 gives 07 and 12 stays 12. A negative value comes back
     * as is, for example -3.
     */
    fun toTwoDigits(value: Int): String {
        return if (value < 10) "0$value" else value.toString()
    }

    // Upper-case hex, left-padded with zeros or cut from the left to the given width
    private fun toPaddedHex(num: Int, width: Int): String {
        var hex = Integer.toHexString(num).uppercase(Locale.US)
        // Worked values: (5, 2) gives 5, padded to 05. (300, 2) gives 12C, cut to 2C. (-5, 4)
        // gives FFFFFFFB, cut to FFFB, which is the low 16 bits in two's complement.
        val diff = width - hex.length
        if (diff > 0) {
            hex = "0".repeat(diff) + hex
        } else if (diff < 0) {
            hex = hex.substring(-diff)
        }
        return hex
    }

    /**
     * Returns every edit buffer, the changed flags and the payload to their initial values and
     * collapses any section that is open. This runs after each LiveData response, and afterwards
     * the save button reports no change until a listener writes a buffer again.
     */
    fun resetValues() {
        firstGroupValues = intArrayOf(-1, -1)
        secondGroupValues = intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1)
        thirdGroupValues = intArrayOf(-1, -1, -1, -1, -1)
        fourthGroupValues = intArrayOf(-1, -1, -1, -1, -1, -1)
        rangeValues = intArrayOf(-100, -100)
        singleValue = -1
        normalTemperatureSetting = -100.0
        rangeTemperatureSetting = -100.0
        normalMoistureSetting = -1.0
        rangeMoistureSetting = -1.0
        calibrationTemperatureSetting = -100.0
        calibrationMoistureSetting = -100
        changedFlags = BooleanArray(9)
        // A new list is assigned rather than the old one being cleared, so a list already handed
        // to a SettingsWriteCallback keeps its contents.
        hexPayload = mutableListOf(
            "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF",
            "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF", "FF",
            "FF", "FF", "FF", "FF", "0FFF", "0FFF", "0FFF", "0FFF", "0FFF", "0FFF", "0FFF", "0FFF",
            "0FFF", "0FFF", "0FFF", "0FFF"
        )
        // Every included section, the warning layout among them, is hidden at once without
        // animation if it is visible.
        val items = arrayOf<ViewBinding>(
            this.binding.includeCalibration,
            this.binding.includeFan,
            this.binding.includeInfrared,
            this.binding.includeMoisture,
            this.binding.includeSecondSunrise,
            this.binding.includeSunRiseSet,
            this.binding.includeTemp,
            this.binding.includeTurnOnOff,
            this.binding.includeWarning,
            this.binding.includeWatch
        )
        for (item in items) {
            if (item.getRoot().getVisibility() == View.VISIBLE) {
                item.getRoot().setVisibility(View.GONE)
            }
        }
    }

    /**
     * Writes one of two fixed state labels and sets the view's enabled flag to the same state. An
     * off label is therefore also a disabled view.
     */
    fun setOnOffText(state: Boolean, textView: TextView) {
        val stateText: String = if (state) {
            "فعال"
        } else {
            "غیرفعال"
        }
        textView.text = stateText
        textView.isEnabled = state
    }

    /**
     * Sorts a response into error or data by its first line. The four error markers swap the
     * settings scroll view for the warning layout. Any other first line swaps back and makes the
     * list the new responseLines. An empty list throws on lines[0].
     */
    private fun handleResponse(lines: ArrayList<String>) {
        if (lines[0] == "ERROR" || lines[0] == "BSY" || lines[0] == "NODATA" || lines[0] == "/ACCESS/ERROR/") {
            // This acts only while the warning is hidden, so a second error in a row leaves the
            // view and text from the first one.
            if (binding.includeWarning.rootWarning.visibility == View.GONE) {
                binding.rootSettings.visibility = View.GONE
                binding.includeWarning.rootWarning.visibility = View.VISIBLE
                val textView =
                    requireView().findViewById<TextView>(R.id.txtWarning)

                // The access and no-data markers each get their own message. ERROR and BSY return
                // here and keep whatever text the warning view already holds.
                when (lines[0]) {
                    "/ACCESS/ERROR/" -> textView.text = "شما به این بخش دسترسی ندارید."
                    "NODATA" -> textView.text =
                        "داده ها منقضی شده‌اند و یا داده‌ای برای نمایش وجود ندارد! \nلطفاٌ دوباره از صفحه وضعیت، داده‌ها را بروزرسانی کنید."
                    else -> return
                }
            }
        } else {
            // A data response restores the settings view only if an earlier error had hidden it.
            if (binding.rootSettings.visibility == View.GONE) {
                binding.includeWarning.rootWarning.visibility = View.GONE
                binding.rootSettings.visibility = View.VISIBLE
            }
            // Stored by reference. The parsers read from it when a section is first expanded after
            // a reset, so a later response only shows up after the reset that follows it.
            responseLines = lines
        }
    }

    /**
     * The maximum is shown as normal plus range. For example, normal 25.0 and range 2.5 give 27.5,
     * which is passed through G().formatOneDecimal and then followed by a space and the unit.
     */
    fun setSumText(tv: TextView, n1: Double, n2: Double, unit: String) {
        val sum = n1 + n2
        tv.text = G().formatOneDecimal(sum) + " " + unit
    }

    /**
     * The minimum is shown as normal minus range. For example, 25.0 and 2.5 give 22.5, which is
     * formatted the same way as the sum.
     */
    fun setDifferenceText(tv: TextView, n1: Double, n2: Double, unit: String) {
        val diff = n1 - n2
        tv.text = G().formatOneDecimal(diff) + " " + unit
    }

    /**
     * Loads the shared number dialog with a title, the current number, a unit tag, a step and
     * bounds. All of these are typed Any, so callers may pass any numeric type. The defaults,
     * wrapSelector true and value 0, are the values the companion substitutes when its mask bits
     * are set.
     */
    private fun showNumberPicker(
        textView: TextView,
        label: String,
        number: Any,
        startAddress: Any,
        minValue: Any,
        maxValue: Any,
        step: Any,
        unit: String,
        wrapSelector: Boolean = true,
        value: Any = 0
    ) {
        // Every field is overwritten on each call, so nothing from a previous section's picker
        // carries over.
        numberPickerDialog.title = label
        numberPickerDialog.value = number
        numberPickerDialog.setTag(unit)
        numberPickerDialog.step = step
        numberPickerDialog.minValue = minValue
        numberPickerDialog.maxValue = maxValue
        numberPickerDialog.setWrapSelector(wrapSelector)

        // The ValuePickedListener receives the target view, the starting number, startAddress,
        // value and unit. It replaces whatever listener the last call installed.
        numberPickerDialog.setListener(
            ValuePickedListener(
                this,
                textView,
                number,
                startAddress,
                value,
                unit
            )
        )
        numberPickerDialog.show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Runs when the save button is pressed. If every buffer still holds its unchanged marker, it
     * shows a no-change toast and stops. Otherwise it shows a new loading dialog and, on a
     * background thread, copies each changed slot into hexPayload, appends the checksum, builds
     * the message and sends it by SMS. A receiver is registered only when sendSms returns true.
     */
    private val saveClickListener = View.OnClickListener {
        // changedFlags is not part of this test, so expanding sections without editing anything
        // still counts as no change.
        if (firstGroupValues.contentEquals(intArrayOf(-1, -1))
            && secondGroupValues.contentEquals(intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1))
            && thirdGroupValues.contentEquals(intArrayOf(-1, -1, -1, -1, -1))
            && rangeValues.contentEquals(intArrayOf(-100, -100))
            && singleValue == -1
            && fourthGroupValues.contentEquals(intArrayOf(-1, -1, -1, -1, -1, -1))
            && normalTemperatureSetting == -100.0
            && rangeTemperatureSetting == -100.0
            && normalMoistureSetting == -1.0
            && rangeMoistureSetting == -1.0
            && calibrationMoistureSetting == -100
            && calibrationTemperatureSetting == -100.0
        ) {
            val toast = CustomToast(requireActivity() as AppCompatActivity)
            toast.messageText.text = getString(R.string.dataNoChanged)
            toast.show()
            return@OnClickListener
        }
        Log.i(
            "LOGT",
            "which wrong: \n${firstGroupValues.contentToString()}\n" +
                    "${secondGroupValues.contentToString()}\n" +
                    "${thirdGroupValues.contentToString()}\n" +
                    "${rangeValues.contentToString()}\n" +
                    "$singleValue\n" +
                    "${fourthGroupValues.contentToString()}\n" +
                    "$normalTemperatureSetting\n" +
                    "$rangeTemperatureSetting\n" +
                    "$normalMoistureSetting\n" +
                    "$rangeMoistureSetting\n" +
                    "$calibrationTemperatureSetting\n" +
                    "$calibrationMoistureSetting"
        )

        // A new dialog is built for each save, with the sending message, the 120000 ms timeout and
        // a cancel listener that unregisters the pending receiver.
        loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity).also {
            it.setCancelListener(object : CancelListener {
                override fun onCancel() {
                    sendTask?.unregister()
                }
            })
            it.setTimeoutMillis(timeoutMillis)
            it.setMessage("درحال ارسال تنظیمات...")
        }
        loadingDialog.show(requireActivity().supportFragmentManager, null)
        // The payload is built, summed and sent on this thread, after the dialog is shown.
        Thread {
            // Each buffer slot is written to the payload index its value was read from in
            // DeviceClickListener. Fields that were not edited keep their default FF or 0FFF, and
            // indexes 0, 24, 25 and 33 to 38 are not touched here.
            if (firstGroupValues[0] != -1) {
                hexPayload[1] = toPaddedHex(firstGroupValues[0], 2)
            }
            if (firstGroupValues[1] != -1) {
                hexPayload[2] = toPaddedHex(firstGroupValues[1], 2)
            }
            if (secondGroupValues[0] != -1) {
                hexPayload[3] = toPaddedHex(secondGroupValues[0], 2)
            }
            if (secondGroupValues[1] != -1) {
                hexPayload[4] = toPaddedHex(secondGroupValues[1], 2)
            }
            if (secondGroupValues[2] != -1) {
                hexPayload[5] = toPaddedHex(secondGroupValues[2], 2)
            }
            if (secondGroupValues[3] != -1) {
                hexPayload[6] = toPaddedHex(secondGroupValues[3], 2)
            }
            if (secondGroupValues[4] != -1) {
                hexPayload[7] = toPaddedHex(secondGroupValues[4], 2)
            }
            if (secondGroupValues[5] != -1) {
                hexPayload[8] = toPaddedHex(secondGroupValues[5], 2)
            }
            if (secondGroupValues[6] != -1) {
                hexPayload[9] = toPaddedHex(secondGroupValues[6], 2)
            }
            if (secondGroupValues[7] != -1) {
                hexPayload[10] = toPaddedHex(secondGroupValues[7], 2)
            }

            if (thirdGroupValues[0] != -1) {
                hexPayload[11] = toPaddedHex(thirdGroupValues[0], 2)
            }
            if (thirdGroupValues[1] != -1) {
                hexPayload[12] = toPaddedHex(thirdGroupValues[1], 2)
            }
            if (thirdGroupValues[2] != -1) {
                hexPayload[13] = toPaddedHex(thirdGroupValues[2], 2)
            }
            if (thirdGroupValues[3] != -1) {
                hexPayload[14] = toPaddedHex(thirdGroupValues[3], 2)
            }
            // The infrared mode slot jumps to index 22, past the fan and sunrise fields at 15 to
            // 21.
            if (thirdGroupValues[4] != -1) {
                hexPayload[22] = toPaddedHex(thirdGroupValues[4], 2)
            }

            // -100 is this buffer's unchanged marker. The day count at index 23 takes two digits,
            // and the time count at index 28 takes four.
            if (rangeValues[0] != -100) {
                hexPayload[23] = toPaddedHex(rangeValues[0], 2)
            }
            if (rangeValues[1] != -100) {
                hexPayload[28] = toPaddedHex(rangeValues[1], 4)
            }

            if (singleValue != -1) {
                hexPayload[19] = toPaddedHex(singleValue, 2)
            }

            if (fourthGroupValues[0] != -1) {
                hexPayload[15] = toPaddedHex(fourthGroupValues[0], 2)
            }
            if (fourthGroupValues[1] != -1) {
                hexPayload[16] = toPaddedHex(fourthGroupValues[1], 2)
            }
            if (fourthGroupValues[2] != -1) {
                hexPayload[17] = toPaddedHex(fourthGroupValues[2], 2)
            }
            if (fourthGroupValues[3] != -1) {
                hexPayload[18] = toPaddedHex(fourthGroupValues[3], 2)
            }
            if (fourthGroupValues[4] != -1) {
                hexPayload[20] = toPaddedHex(fourthGroupValues[4], 2)
            }
            if (fourthGroupValues[5] != -1) {
                hexPayload[21] = toPaddedHex(fourthGroupValues[5], 2)
            }

            // Tenths are sent as whole numbers: 25.5 × 10 = 255, written as 00FF. toInt truncates
            // toward zero, so 25.57 also sends 255.
            if (normalTemperatureSetting != -100.0) {
                hexPayload[31] = toPaddedHex((normalTemperatureSetting * 10).toInt(), 4)
            }
            if (rangeTemperatureSetting != -100.0) {
                // Only two hex digits are kept. A range of 2.5 becomes 19, while 25.6 becomes 256
                // = 100 and is cut to 00 by toPaddedHex.
                hexPayload[26] = toPaddedHex((rangeTemperatureSetting * 10).toInt(), 2)
            }
            if (normalMoistureSetting != -1.0) {
                hexPayload[32] =
                    toPaddedHex((normalMoistureSetting * 10).toInt(), 4)
            }
            if (rangeMoistureSetting != -1.0) {
                hexPayload[27] = toPaddedHex((rangeMoistureSetting * 10).toInt(), 2)
            }
            // A negative calibration such as -0.5 becomes -5 and is sent as FFFB. Mode 8 turns it
            // back into -5 by reading the low 16 bits as a Short.
            if (calibrationTemperatureSetting != -100.0) {
                hexPayload[29] =
                    toPaddedHex((calibrationTemperatureSetting * 10).toInt(), 4)
            }
            // This value is already an Int, so it is only multiplied: -2 becomes -20, sent as
            // FFEC.
            if (calibrationMoistureSetting != -100) {
                hexPayload[30] = toPaddedHex((calibrationMoistureSetting * 10), 4)
            }
            // The message starts with /SI/ and every field is followed by a slash, so all forty
            // fields appear in order and the message ends with a slash.
            var data = "/SI/"
            // The sum is kept in a Short, so it wraps at 16 bits. With every field at its default,
            // 28 × 0xFF + 11 × 0x0FFF = 52185, which wraps to -13351. toPaddedHex then keeps the
            // low four digits, so the last field becomes CBD9.
            var checksum: Short = 0
            // The last field is replaced by the sum of all previous fields
            for (i in hexPayload.indices) {
                // The field at index 39 is written rather than added, so its old 0FFF never enters
                // the sum.
                if (i == hexPayload.size - 1) {
                    hexPayload[i] = toPaddedHex(checksum.toInt(), 4)
                } else {
                    // Each field is parsed as base 16. A field widened past its slot by an edit
                    // would still add its full value here.
                    checksum = ((checksum + hexPayload[i].toInt(16)).toShort())
                }
                // The checksum is appended as soon as it is written, in the same pass over the
                // fields.
                data += "${hexPayload[i]}/"
            }
            // sendSms gets the application context, the stored SIM slot (-1 when unset), the
            // stored number ("-1" when unset) and the whole message.
            SmsSender().also {
                if (it.sendSms(
                        requireActivity().applicationContext,
                        preferences!!.getInt("SH_dual sim", -1),
                        preferences!!.getString("SH_SYS_PH", "-1"),
                        data
                    )
                ) {
                    // The callback gets the same list that was just sent, with the checksum
                    // already in its last field.
                    sendTask = SmsReceiverController(
                        requireActivity(),
                        SettingsWriteCallback(
                            this,
                            hexPayload
                        )
                    )
                    // Registration happens on this background thread, only after the send reports
                    // success. A failed send leaves sendTask as it was.
                    sendTask!!.register()
                }
            }
            Thread.interrupted()
        }.start()
    }

    /**
     * A callback supplied through the constructor that takes a map of changed information from
     * string keys to string values. Here it is only handed out by the companion's getter.
     */
    interface OnInformationChangeListener {
        fun onInformationChanged(changed: java.util.HashMap<String, String>)
    }

    // The holder DeviceClickListener is given; it only carries the fragment.
    class DeviceViewHolder(@JvmField val fragment: SettingsFragment)

    // Static forms the section listeners call with the fragment first.
    companion object {
        /**
         * Each getter returns the fragment's current field. getLoadingDialog returns the dialog
         * from the most recent save, or the one from onViewCreated if there has been no save yet.
         */
        @JvmStatic fun getBinding(f: SettingsFragment) = f.binding
        @JvmStatic fun getTagCentigrade(f: SettingsFragment) = f.tagCentigrade
        @JvmStatic fun getOnChangeInforamtion(f: SettingsFragment) = f.onChangeInforamtion
        @JvmStatic fun getLoadingDialog(f: SettingsFragment) = f.loadingDialog
        @JvmStatic fun getNpSunrise(f: SettingsFragment) = f.npSunrise
        @JvmStatic fun getNpSecondSunsetDays(f: SettingsFragment) = f.npSecondSunsetDays
        @JvmStatic fun getNpSecondSunsetTimes(f: SettingsFragment) = f.npSecondSunsetTimes
        @JvmStatic fun getNpFanOnDuration(f: SettingsFragment) = f.npFanOnDuration
        @JvmStatic fun getNpFanOffDuration(f: SettingsFragment) = f.npFanOffDuration
        @JvmStatic fun getEdtFanStartRestTime(f: SettingsFragment) = f.edtFanStartRestTime
        @JvmStatic fun getEdtFanEndRestTime(f: SettingsFragment) = f.edtFanEndRestTime

        /**
         * Forwards to the instance showTimePicker with the same arguments.
         */
        @JvmStatic
        fun showTimePicker(f: SettingsFragment, h: Int, m: Int, startAddress: Int, count: Int, title: String, textView: TextView) =
            f.showTimePicker(h, m, startAddress, count, title, textView)

        // mask bit 256 / 512: the caller leaves wrapSelector / value at their defaults (true / 0).
        @JvmStatic
        fun showNumberPicker(
            f: SettingsFragment, textView: TextView, label: String, number: Any, startAddress: Any, minValue: Any,
            maxValue: Any, step: Any, unit: String, wrapSelector: Boolean, value: Any?, mask: Int
        ) = f.showNumberPicker(
            textView, label, number, startAddress, minValue, maxValue, step, unit,
            if (mask and 256 != 0) true else wrapSelector, if (mask and 512 != 0) 0 else value!!
        )
    }
}

// Expands one settings section and, on its first expansion, fills it from the device response.
class DeviceClickListener(@JvmField val mode: Int, @JvmField val holder: Any) : View.OnClickListener {
    /**
     * Gets the fragment through the holder, which must be a SettingsFragment.DeviceViewHolder or
     * the cast throws. Each mode first toggles its section. Then, only if its flag in changedFlags
     * is false, it parses its response lines as hex, fills the views, attaches listeners and sets
     * the flag.
     */
    override fun onClick(view: View) {
        val fragment: SettingsFragment = (holder as SettingsFragment.DeviceViewHolder).fragment
        with(fragment) {
            when (mode) {
                0 -> {
                    toggleExpand(binding.includeWatch.root)
                    if (!changedFlags[0]) {
                        val minute: Int = responseLines!![2].toInt(16)
                        val hour: Int = responseLines!![1].toInt(16)
                        binding.includeWatch.timePickerDevice.text = "${toTwoDigits(hour)}:${toTwoDigits(minute)}"
                        // The click listener is built with the parsed hour and minute, which
                        // become its starting point for every later tap until the next reset.
                        binding.includeWatch.timePickerDevice.setOnClickListener(
                            PersianWatchClickListener(this, hour, minute)
                        )
                        // The flag is set last. Until resetValues clears it, further taps here
                        // only expand or collapse the section.
                        changedFlags[0] = true
                    }
                }
                1 -> {
                    toggleExpand(binding.includeTurnOnOff.root)
                    if (!changedFlags[1]) {
                        // Each Ref.BooleanRef is a single mutable flag shared between this code
                        // and the switch listener it is handed to, so a change made by either side
                        // is seen by the other.
                        val firstOn = Ref.BooleanRef()
                        firstOn.element = true
                        val secondOn = Ref.BooleanRef()
                        secondOn.element = true
                        val onHourOne = responseLines!![3].toInt(16)
                        val onMinuteOne = responseLines!![4].toInt(16)
                        val offHourOne = responseLines!![5].toInt(16)
                        val offMinuteOne = responseLines!![6].toInt(16)
                        val onHourTwo = responseLines!![7].toInt(16)
                        val onMinuteTwo = responseLines!![8].toInt(16)
                        val offHourTwo = responseLines!![9].toInt(16)
                        val offMinuteTwo = responseLines!![10].toInt(16)
                        val firstState: Boolean
                        if (onHourOne == 0 && onMinuteOne == 0 && offHourOne == 0 && offMinuteOne == 0) {
                            firstOn.element = false
                            binding.includeTurnOnOff.edtLighteningOnOne.isEnabled =
                                false
                            binding.includeTurnOnOff.edtLighteningOffOne.isEnabled =
                                false
                            binding.includeTurnOnOff.switchLighteningOne.isChecked =
                                false
                            setOnOffText(
                                false,
                                binding.includeTurnOnOff.txtTurnOnOffOneState
                            )
                            firstState = false
                        } else {
                            firstOn.element = true
                            binding.includeTurnOnOff.edtLighteningOnOne.isEnabled =
                                true
                            binding.includeTurnOnOff.edtLighteningOffOne.isEnabled =
                                true
                            binding.includeTurnOnOff.switchLighteningOne.isChecked =
                                true
                            setOnOffText(
                                true,
                                binding.includeTurnOnOff.txtTurnOnOffOneState
                            )
                            firstState = true
                        }
                        val secondState: Boolean
                        if (onHourTwo == 0 && onMinuteTwo == 0 && offHourTwo == 0 && offMinuteTwo == 0) {
                            secondOn.element = false
                            binding.includeTurnOnOff.edtLighteningOnTwo.isEnabled = false
                            binding.includeTurnOnOff.edtLighteningOffTwo.isEnabled = false
                            binding.includeTurnOnOff.switchLighteningTwo.isChecked = false
                            setOnOffText(
                                false,
                                binding.includeTurnOnOff.txtLighteningTwoState
                            )
                            secondState = false
                        } else {
                            secondOn.element = true
                            setOnOffText(
                                true,
                                binding.includeTurnOnOff.txtLighteningTwoState
                            )
                            binding.includeTurnOnOff.edtLighteningOnTwo.isEnabled = true
                            binding.includeTurnOnOff.edtLighteningOffTwo.isEnabled = true
                            binding.includeTurnOnOff.switchLighteningTwo.isChecked = true
                            setOnOffText(
                                true,
                                binding.includeTurnOnOff.txtLighteningTwoState
                            )
                            secondState = true
                        }
                        // The times are written even for a pair that is switched off, where they
                        // read 00:00.
                        binding.includeTurnOnOff.edtLighteningOnOne.text =
                            "${toTwoDigits(onHourOne)}:${toTwoDigits(onMinuteOne)}"
                        binding.includeTurnOnOff.edtLighteningOffOne.text =
                            "${toTwoDigits(offHourOne)}:${toTwoDigits(offMinuteOne)}"
                        binding.includeTurnOnOff.edtLighteningOnTwo.text =
                            "${toTwoDigits(onHourTwo)}:${toTwoDigits(onMinuteTwo)}"
                        binding.includeTurnOnOff.edtLighteningOffTwo.text =
                            "${toTwoDigits(offHourTwo)}:${toTwoDigits(offMinuteTwo)}"
                        // isChecked was set above, before these listeners are attached, so the
                        // initial state does not reach them as a change. The two listeners differ
                        // in their first argument, 0 or 1, and in the pair's times, flag and
                        // initial state.
                        binding.includeTurnOnOff.switchLighteningOne.setOnCheckedChangeListener(
                            LighteningSwitchListener(
                                0,
                                onHourOne,
                                onMinuteOne,
                                offHourOne,
                                offMinuteOne,
                                this,
                                firstOn,
                                firstState
                            )
                        )
                        binding.includeTurnOnOff.switchLighteningTwo.setOnCheckedChangeListener(
                            LighteningSwitchListener(
                                1,
                                onHourTwo,
                                onMinuteTwo,
                                offHourTwo,
                                offMinuteTwo,
                                this,
                                secondOn,
                                secondState
                            )
                        )
                        // The four time fields get listeners numbered 0 to 3, in the order first
                        // on, first off, second on, second off, each with the time it starts from.
                        binding.includeTurnOnOff.edtLighteningOnOne.setOnClickListener(
                            TurnOnOffClickListener(0, onHourOne, onMinuteOne, this)
                        )
                        binding.includeTurnOnOff.edtLighteningOffOne.setOnClickListener(
                            TurnOnOffClickListener(1, offHourOne, offMinuteOne, this)
                        )
                        binding.includeTurnOnOff.edtLighteningOnTwo.setOnClickListener(
                            TurnOnOffClickListener(2, onHourTwo, onMinuteTwo, this)
                        )
                        binding.includeTurnOnOff.edtLighteningOffTwo.setOnClickListener(
                            TurnOnOffClickListener(3, offHourTwo, offMinuteTwo, this)
                        )
                        changedFlags[1] = true
                    }
                }
                2 -> {
                    toggleExpand(binding.includeInfrared.root)
                    if (!changedFlags[2]) {
                        // The flag starts at the BooleanRef default of false, and both branches
                        // below set it explicitly.
                        val infraredOn = Ref.BooleanRef()
                        val onHour = responseLines!![11].toInt(16)
                        val onMinute = responseLines!![12].toInt(16)
                        val offHour = responseLines!![13].toInt(16)
                        val offMinute = responseLines!![14].toInt(16)
                        // infraredState becomes true only for a non-zero mode and is handed to the
                        // switch listener as its initial state.
                        val modeValue = responseLines!![22].toInt(16)
                        var infraredState = false
                        if (modeValue == 0) {
                            infraredOn.element = false
                            binding.includeInfrared.switchInfrared.isChecked =
                                false
                            setOnOffText(
                                false,
                                binding.includeInfrared.txtInfraredState
                            )
                            binding.includeInfrared.edtTurnInfraredOn.isEnabled =
                                false
                            binding.includeInfrared.edtTurnInfraredOff.isEnabled =
                                false
                            binding.includeInfrared.rgInfrared.visibility =
                                View.GONE
                        } else {
                            infraredOn.element = true
                            binding.includeInfrared.switchInfrared.isChecked =
                                true
                            setOnOffText(
                                true,
                                binding.includeInfrared.txtInfraredState
                            )
                            binding.includeInfrared.edtTurnInfraredOn.isEnabled =
                                true
                            binding.includeInfrared.edtTurnInfraredOff.isEnabled =
                                true
                            binding.includeInfrared.rgInfrared.visibility =
                                View.VISIBLE
                            infraredState = true
                        }
                        binding.includeInfrared.switchInfrared.setOnCheckedChangeListener(
                            InfraredSwitchListener(this, infraredOn, infraredState)
                        )
                        // The parsed mode is handed to InfraredRadioRunnable through
                        // runOnUiThread. Click handlers run on the main thread, where
                        // runOnUiThread runs the task at once.
                        requireActivity().runOnUiThread(
                            InfraredRadioRunnable(this, modeValue)
                        )
                        binding.includeInfrared.edtTurnInfraredOn.text =
                            "${toTwoDigits(onHour)}:${toTwoDigits(onMinute)}"
                        binding.includeInfrared.edtTurnInfraredOff.text =
                            "${toTwoDigits(offHour)}:${toTwoDigits(offMinute)}"
                        // Index 0 is for the on time and 1 for the off time, each with its own
                        // starting hour and minute.
                        binding.includeInfrared.edtTurnInfraredOn.setOnClickListener(
                            InfraredTimeClickListener(0, onHour, onMinute, this)
                        )
                        binding.includeInfrared.edtTurnInfraredOff.setOnClickListener(
                            InfraredTimeClickListener(1, offHour, offMinute, this)
                        )
                        changedFlags[2] = true
                    }
                }
                3 -> {
                    toggleExpand(binding.includeSecondSunrise.root)
                    if (!changedFlags[3]) {
                        val secondSunsetOn = Ref.BooleanRef()
                        secondSunsetOn.element = true
                        val dayCount = responseLines!![23].toInt(16)
                        // toShort makes a four-digit field signed, so FFFF would read as -1, while
                        // the default 0FFF reads as 4095.
                        val timeCount = responseLines!![28].toInt(16).toShort()
                        // Both counts are shown with their units before the on/off decision, so a
                        // section that is off still shows its zero values.
                        npSecondSunsetDays.text = "$dayCount $dayUnit"
                        npSecondSunsetTimes.text = "${timeCount.toInt()} $minute_unit"
                        var secondSunsetState = false
                        if (dayCount == 0 && timeCount.toInt() == 0) {
                            switchSecondSunset.isChecked = false
                            secondSunsetOn.element = false
                            npSecondSunsetDays.isEnabled = false
                            npSecondSunsetTimes.isEnabled = false
                            setOnOffText(
                                false,
                                txtSecondSunsetState
                            )
                        } else {
                            secondSunsetOn.element = true
                            switchSecondSunset.isChecked = true
                            npSecondSunsetDays.isEnabled = true
                            npSecondSunsetTimes.isEnabled = true
                            setOnOffText(
                                true,
                                txtSecondSunsetState
                            )
                            secondSunsetState = true
                        }
                        // The click listeners start from the parsed counts. The switch listener
                        // also gets the shared flag and the initial state.
                        npSecondSunsetDays.setOnClickListener(
                            DayCountClickListener(this, dayCount)
                        )
                        npSecondSunsetTimes.setOnClickListener(
                            DailyIncreaseClickListener(this, timeCount)
                        )
                        switchSecondSunset.setOnCheckedChangeListener(
                            SecondSunsetSwitchListener(this, secondSunsetOn, secondSunsetState, dayCount, timeCount)
                        )
                        changedFlags[3] = true
                    }
                }
                4 -> {
                    toggleExpand(binding.includeSunRiseSet.root)
                    if (!changedFlags[4]) {
                        val sunrise = responseLines!![19].toInt(16)
                        npSunrise.text = "$sunrise $minute_unit"
                        npSunrise.setOnClickListener(SunriseSunsetClickListener(this, sunrise))
                        changedFlags[4] = true
                    }
                }
                5 -> {
                    toggleExpand(binding.includeFan.root)
                    if (!changedFlags[5]) {
                        val fanOn = Ref.BooleanRef()
                        fanOn.element = true
                        val onDuration = responseLines!![20].toInt(16)
                        val offDuration = responseLines!![21].toInt(16)
                        // This section takes its minute label from resources, not from
                        // minute_unit.
                        val minuteUnit = getString(R.string.persianMinute)

                        npFanOnDuration.text = "$onDuration $minuteUnit"
                        npFanOnDuration.setOnClickListener(
                            FanDurationClickListener(0, onDuration, this, minuteUnit)
                        )

                        npFanOffDuration.text = "$offDuration $minuteUnit"
                        npFanOffDuration.setOnClickListener(
                            FanDurationClickListener(1, offDuration, this, minuteUnit)
                        )

                        val startHour = responseLines!![15].toInt(16)
                        val startMinute = responseLines!![16].toInt(16)
                        edtFanStartRestTime.text = "${toTwoDigits(startHour)}:${toTwoDigits(startMinute)}"

                        val endHour = responseLines!![17].toInt(16)
                        val endMinute = responseLines!![18].toInt(16)
                        edtFanEndRestTime.text = "${toTwoDigits(endHour)}:${toTwoDigits(endMinute)}"

                        // Index 0 is the rest start and 1 the rest end, each listener with its own
                        // parsed time.
                        edtFanStartRestTime.setOnClickListener(
                            FanRestTimeClickListener(0, startHour, startMinute, this)
                        )
                        edtFanEndRestTime.setOnClickListener(
                            FanRestTimeClickListener(1, endHour, endMinute, this)
                        )

                        val fanState: Boolean
                        // Example: a rest time of 00:00 to 00:00 with durations of 5 and 10 still
                        // gives an unchecked switch, and every fan field is disabled.
                        if (startHour == 0 && startMinute == 0 && endHour == 0 && endMinute == 0) {
                            fanOn.element = false
                            switchFan.isChecked = false
                            setOnOffText(false, txtFanState)
                            npFanOnDuration.isEnabled = false
                            npFanOffDuration.isEnabled = false
                            edtFanStartRestTime.isEnabled = false
                            edtFanEndRestTime.isEnabled = false
                            fanState = false
                        } else {
                            fanOn.element = true
                            switchFan.isChecked = true
                            setOnOffText(true, txtFanState)
                            npFanOnDuration.isEnabled = true
                            npFanOffDuration.isEnabled = true
                            edtFanStartRestTime.isEnabled = true
                            edtFanEndRestTime.isEnabled = true
                            fanState = true
                        }

                        // The switch listener keeps the parsed rest times along with the shared
                        // flag and the initial state.
                        switchFan.setOnCheckedChangeListener(
                            FanSwitchListener(this, fanOn, fanState, startHour, startMinute, endHour, endMinute)
                        )
                        changedFlags[5] = true
                    }
                }
                6 -> {
                    toggleExpand(binding.includeTemp.root)
                    if (!changedFlags[6]) {
                        val rang = responseLines!![26].toInt(16).toDouble() / 10.0
                        val normal = responseLines!![31].toInt(16).toDouble() / 10.0

                        npRangTemperature.text = "$rang $tagCentigrade"
                        npNormalTemperature.text = "$normal $tagCentigrade"

                        setSumText(txtMaximumTemperature, normal, rang, tagCentigrade)
                        setDifferenceText(txtMinimumTemperature, normal, rang, tagCentigrade)

                        // The two listeners get the same pair in opposite order: 0 takes the range
                        // first and 1 takes the normal value first.
                        npRangTemperature.setOnClickListener(
                            TemperatureClickListener(0, rang, normal, this)
                        )
                        npNormalTemperature.setOnClickListener(
                            TemperatureClickListener(1, normal, rang, this)
                        )
                        changedFlags[6] = true
                    }
                }
                7 -> {
                    toggleExpand(binding.includeMoisture.root)
                    if (!changedFlags[7]) {
                        val rang = responseLines!![27].toInt(16).toDouble() / 10.0
                        val normal = responseLines!![32].toInt(16).toDouble() / 10.0
                        npNormalMoisture.text = "$normal $moisture_unit"
                        npRangeMoisture.text = "$rang $moisture_unit"

                        setSumText(txtMaximumMoisture, normal, rang, moisture_unit)
                        setDifferenceText(txtMinimumMoisture, normal, rang, moisture_unit)

                        // Index 0 passes the normal value first and index 1 the range first, the
                        // reverse of the temperature section's numbering.
                        npNormalMoisture.setOnClickListener(
                            MoistureClickListener(0, normal, rang, this)
                        )
                        npRangeMoisture.setOnClickListener(
                            MoistureClickListener(1, rang, normal, this)
                        )
                        changedFlags[7] = true
                    }
                }
                8 -> {
                    toggleExpand(binding.includeCalibration.root)
                    if (!changedFlags[8]) {
                        // toShort keeps the sign: FFFB is 65531 as an Int but -5 as a Short, so
                        // the display shows -0.5.
                        val calibrationTempRaw = responseLines!![29].toInt(16).toShort()
                        // A Short divided by an Int gives an Int, so the tenths are dropped. FFEC
                        // gives -20 and then -2, while 0019 gives 25 and then 2.
                        val calibrationMoisture = responseLines!![30].toInt(16).toShort() / 10
                        val calibrationTemp = calibrationTempRaw.toDouble() / 10.0

                        npCalibrationTemp.text = "$calibrationTemp $tagCentigrade"
                        npCalibrationMoisture.text = "$calibrationMoisture $moisture_unit"

                        // The listeners receive the values as displayed: a Double for temperature
                        // and the truncated Int for moisture.
                        npCalibrationTemp.setOnClickListener(
                            CalibrationTempClickListener(this, calibrationTemp)
                        )
                        npCalibrationMoisture.setOnClickListener(
                            CalibrationMoistureClickListener(this, calibrationMoisture)
                        )
                        changedFlags[8] = true
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }
}
