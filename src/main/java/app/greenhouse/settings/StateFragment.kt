/*
 * Shows a greenhouse controller's status report, which arrives as a slash-separated string of hex
 * fields, either from the fragment arguments as stored history or in reply to an SMS request.
 * processSystemInfo is the single entry point for a report. It splits the text, chooses between a
 * warning panel, an access toast and the full status view, and passes fields to startClock,
 * showSensors and showRanges. startClock seeds the shared hour, minute and second counters and
 * starts one daemon Timer, whose ClockTask posts mUpdater to the main thread each second. mDialog
 * is shared: processSystemInfo cancels whichever loading dialog was stored in it last.
 */
package app.greenhouse.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.dialog.LoadingDialog
import app.navigation.SmsReceiverController
import app.telephony.CustomToast
import app.telephony.SmsSender
import app.ui.binding.FragmentStateBinding
import app.ui.callback.CallbackRegistry
import ir.welnofen.greenhouse.R
import ir.welnofen.greenhouse.core.G
import java.math.BigInteger
import java.util.Timer
import java.util.TimerTask

class StateFragment : BaseFragment() {
    /**
     * Set in onCreateView and read by every other method to reach the views.
     */
    lateinit var mBinding: FragmentStateBinding
    /**
     * Opened in onViewCreated from the "shPrPhNu" file, and holds the device number, the SIM
     * choice and the last full report.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Created and registered only after an SMS request is sent, and replaced on each successful
     * send.
     */
    @JvmField
    var mRequester: SmsReceiverController? = null
    /**
     * The loading dialog stored last; the refresh dialog replaces the startup one as the dialog
     * that processSystemInfo closes.
     */
    @JvmField
    var mDialog: LoadingDialog? = null

    /**
     * Created once by startClock and never replaced here, so later reports only reset the
     * counters.
     */
    var mTimer: Timer? = null
    /**
     * Device clock counters, seeded by startClock and advanced by mUpdater; the seconds counter
     * advances only while it is in 0..59.
     */
    var mSeconds = 0
    var mMinutes = 0
    var mHours = 0

    /**
     * Main-thread handler that ClockTask posts into and that onPause and onStop clear.
     */
    val mHandler = Handler(Looper.getMainLooper())

    // Advances the displayed device clock by one second
    val mUpdater: Runnable = object : Runnable {
        override fun run() {
            // The Timer outlives the fragment when the pager drops it; a detached fragment has no activity.
            if (!isAdded) return
            // The handler already runs this on the main thread, so runOnUiThread executes the
            // inner block at once.
            requireActivity().runOnUiThread(object : Runnable {
                override fun run() {
                    // A minute or hour text is redrawn only when the field below it rolls over. At
                    // 23:59:59 one tick takes seconds to 60 then 0, minutes to 60 then 0 and hours
                    // to 24 then 0, and all three texts show 00.
                    if (mSeconds in 0..59) {
                        mSeconds++
                        if (mSeconds == 60) {
                            mSeconds = 0
                            mMinutes++
                            if (mMinutes == 60) {
                                mMinutes = 0
                                if (mHours in 0..23) {
                                    mHours++
                                    if (mHours == 24) {
                                        mHours = 0
                                    }
                                }
                                mBinding.txtHour.text =
                                    if (mHours < 10) "0$mHours" else mHours.toString()
                            }
                            mBinding.txtMin.text =
                                if (mMinutes < 10) "0$mMinutes" else mMinutes.toString()
                        }
                        mBinding.txtSec.text =
                            if (mSeconds < 10) "0$mSeconds" else mSeconds.toString()
                    }
                }
            })
        }
    }

    /**
     * Runs on the Timer's own thread, so it only posts mUpdater and touches no views.
     */
    inner class ClockTask : TimerTask() {
        override fun run() {
            mHandler.post(mUpdater)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = inflater.inflate(R.layout.fragment_state, container, false)
        val binding =  FragmentStateBinding.bind(result)
        mBinding = binding
        return result
    }

    override fun onPause() {
        super.onPause()
        try {
            // Drops a tick already queued on the handler; the Timer keeps posting each second, and
            // the isAdded check in mUpdater guards those later ticks.
            mHandler.removeCallbacks(mUpdater)
        }
        catch (e: Exception) { e.printStackTrace() }
    }

    override fun onStop() {
        super.onStop()
        try {
            mHandler.removeCallbacks(mUpdater)
        }
        catch (e: Exception) { e.printStackTrace() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The startup dialog is stored in mDialog before processSystemInfo runs, so the
        // cancelLoading at the end of that method closes it; with no arguments, nothing here
        // cancels it.
        val dialog = LoadingDialog(requireActivity() as AppCompatActivity)
        dialog.setMessage(getString(R.string.persian_stateProcess))
        this.mDialog = dialog
        dialog.show(requireActivity().supportFragmentManager, null)
        this.sharedPreferences = requireActivity().getSharedPreferences("shPrPhNu", Context.MODE_PRIVATE)
        arguments?.also {
            // A missing key yields "-1", which processSystemInfo splits to the single field "-1".
            // That field matches no state, so the method only cancels the dialog.
            val stateData = it.getString("/SI/", "-1")
            if (stateData != null) {
                // "historyData" marks the report as stored, which makes the expired-data note
                // visible.
                processSystemInfo(stateData, "historyData")
            }
        }

        this.mBinding.fabGetAndRefreshSI.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val cellPhone = sharedPreferences.getString("SH_SYS_PH", "-1")
                // The stored number must be exactly 13 characters long; the "-1" default means it
                // was never set.
                if (cellPhone != "-1" && cellPhone!!.length == 13) {
                    // Here the button is shown again only if sending fails.
                    mBinding.fabGetAndRefreshSI.hide()
                    val dialog = LoadingDialog(requireActivity() as AppCompatActivity)
                    val timeOut = 30000L /* 30s */
                    // The new dialog gets a 30 000 ms timeout and RefreshListener as its cancel
                    // listener. It becomes mDialog, so the next report closes it.
                    dialog.setCancelListener(RefreshListener(this@StateFragment))
                    dialog.setTimeoutMillis(timeOut)
                    dialog.setMessage("در حال دریافت وضعیت فعلی دستگاه...")
                    mDialog = dialog
                    // Sends the "/SI/" request to the stored number on the SIM slot saved under
                    // "SH_dual sim", with -1 passed when no slot is saved.
                    val sent = SmsSender().sendSms(activity, sharedPreferences.getInt("SH_dual sim", -1), sharedPreferences.getString("SH_SYS_PH", "-1"), "/SI/")
                    if (sent) {
                        mDialog!!.show(requireActivity().supportFragmentManager, null)
                        // The receiver is registered only once the SMS has gone out, and a new
                        // controller is created for each successful send.
                        mRequester = SmsReceiverController(requireActivity(), MessageHandler(this@StateFragment))
                        mRequester?.register()
                    } else {
                        mBinding.fabGetAndRefreshSI.show()
                    }
                } else {
                    // Tells the user to enter the device number in the network menu first.
                    val toast = CustomToast(requireActivity() as AppCompatActivity)
                    toast.messageText.text = "لطفا در منوی شبکه، شماره دستگاه را وارد کنید!"
                    toast.show()
                }
            }
        })
    }

    fun processSystemInfo(text: String, from: String) {
        // "/SI/ERROR/" splits into "", "SI", "ERROR" and "", and ends as the single field "ERROR".
        val message = text.split("/").toMutableList()
        try {
            // The empty strings from the leading and trailing slashes are removed, and then the
            // "SI" tag, so index i holds field i of the report.
            message.removeAll(arrayOf("", ""))
            message.remove("SI")
        } catch (ex: Exception) {
            G.showMismatchDialog(requireActivity())
            ex.printStackTrace()
            return
        }
        // وضعیت های نادرست //
        if (message[0] == "ERROR" || message[0] == "BSY" || message[0] == "NODATA") {
            // The warning text is set only while the panel is hidden, and only when the whole
            // report matches exactly, such as "/SI/BSY/"; a repeat while the panel shows changes
            // nothing.
            if (mBinding.includeWarning.rootWarning.visibility == View.GONE) {
                mBinding.includeWarning.rootWarning.visibility = View.VISIBLE
                mBinding.rootState.visibility = View.INVISIBLE
                when (text) {
                    "/SI/ERROR/" -> {
                        mBinding.includeWarning.txtWarning.text = "ارتباط با دستگاه قطع می‌باشد!"
                    }
                    "/SI/BSY/" -> {
                        mBinding.includeWarning.txtWarning.text = "دستگاه در حال انجام کاری می‌باشد!"
                    }
                    "/SI/NODATA/" -> {
                        mBinding.includeWarning.txtWarning.text = "برای دریافت وضعیت فعلی روی دکمه سبز رنگ پایین کلیک کنید!"
                    }
                }
            }
        }
        // خطای دسترسی //
        else if (text == "/ACCESS/ERROR/") {
            // An access error splits to "ACCESS" and "ERROR", so it passes the first check and
            // reaches this exact-text match.
            val toast = CustomToast(requireActivity())
            toast.messageText.text = "شما به این بخش دسترسی ندارید."
            toast.show()
        } else if (text.length > 20) {
            // Any text over 20 characters is treated as a full report. Its fields are read by
            // fixed index up to 34, so it needs at least 35 fields once the tag is removed.
            if (mBinding.rootState.visibility == View.INVISIBLE) {
                mBinding.includeWarning.rootWarning.visibility = View.GONE
                mBinding.rootState.visibility = View.VISIBLE
            }
            // The raw report is saved under "SH_ hex message" before it is drawn.
            sharedPreferences.edit().putString("SH_ hex message", text).apply()
            if (text != "-1") {
                // دکمه ها //
                Log.i("LOGT", text)
                // Fields 1 and 2 hold the device hour and minute in hex.
                startClock(message[1], message[2])
                // Field 0 is a hex bit mask padded to 8 binary digits, most significant first.
                // "2C" gives 101100, padded to 00101100, which turns on lighter (2), light (4) and
                // sleep (5); bits 6 and 7 change no view.
                val rawButtons = BigInteger(message[0], 16).toString(2)
                val leadingZeros = "0".repeat((8 - rawButtons.length).coerceAtLeast(0))
                val buttons = (leadingZeros + rawButtons).toCharArray()
                for (i in buttons.indices) {
                    Log.i("LOGT", "$i: ${buttons[i]}")
                    val statusRes = if (buttons[i] == '0') R.drawable.ic_sunny_off else R.drawable.ic_sunny
                    when (i) {
                        0 -> mBinding.statusWetter.setImageResource(statusRes)
                        1 -> mBinding.statusCooler.setImageResource(statusRes)
                        2 -> mBinding.statusLighter.setImageResource(statusRes)
                        3 -> mBinding.statusFan.setImageResource(statusRes)
                        4 -> mBinding.statusLight.setImageResource(statusRes)
                        5 -> mBinding.statusSleep.setImageResource(statusRes)
                        else -> {}
                    }
                }
                // Temperature uses field 26 as half-width, 31 as centre and 33 as the reading;
                // moisture uses fields 27, 32 and 34 in the same roles.
                showSensors(message[26], message[33], message[31], message[27], message[34], message[32])
                // تنظیمات بازه ها //
                showRanges(message[26], message[31], message[27], message[32])

                if (from == "historyData") {
                    mBinding.includeExpire.txtExpiredData.visibility = View.VISIBLE
                    mBinding.includeExpire.txtExpiredData.text = "داده‌های وضعیت و تنظیمات منقضی شده‌اند! برای دریافت وضعیت فعلی و تنظیمات ثبت شده روی اتوماسیون، دکمه بروزرسانی را لمس نمایید."
                    // setMargins takes pixels, so these margins are 16 and 8 px, not dp.
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.setMargins(16, 8, 16, 8)
                    mBinding.includeExpire.txtExpiredData.layoutParams = params
                } else {
                    mBinding.includeExpire.txtExpiredData.visibility = View.GONE
                }
                // A copy of the parsed fields is posted, so later edits to message do not reach
                // its receivers.
                CallbackRegistry.instance.pendingStrings.postValue(ArrayList(message))
            }
        }
        // Runs after every outcome except a failed split and closes whichever dialog mDialog
        // holds.
        mDialog?.cancelLoading()
    }

    @SuppressLint("SetTextI18n")
    fun startClock(hexHour: String, hexMin: String) {
        // Both values are hex: "0E" and "2D" give 14:45. The seconds restart at 0, but their text
        // stays as it was until the next tick.
        val deHour = hexHour.toInt(16)
        val deMin = hexMin.toInt(16)
        mBinding.txtMin.text = ((if (deMin < 10) "0$deMin" else deMin.toString()))
        mBinding.txtHour.text = ((if (deHour < 10) "0$deHour" else deHour.toString()))
        mSeconds = 0
        mMinutes = deMin
        mHours = deHour
        // Only the first report starts the Timer. It is a daemon timer that fires first after 1 s
        // and then every 1 s.
        if (mTimer == null) {
            mTimer = Timer(true)
            mTimer?.schedule(ClockTask(), 1000, 1000)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showSensors(sh_t_p: String, sh_t_m: String, sh_t_n: String, sh_s_p: String, sh_s_m: String, sh_s_n: String) {
        when {
            // A current reading of "0FFF" or "0000" from either sensor switches to the sensor
            // warning panel.
            sh_t_m == "0FFF" || sh_s_m == "0FFF" || sh_t_m == "0000" || sh_s_m == "0000" -> {
                mBinding.rootSensorsWarning.visibility = View.VISIBLE
                mBinding.rootSensors.visibility = View.GONE
            }
            else -> {
                if (mBinding.rootSensors.visibility == View.GONE) {
                    mBinding.rootSensorsWarning.visibility = View.GONE
                    mBinding.rootSensors.visibility = View.VISIBLE
                }
                // All fields are tenths in hex. A centre of 00FA is 25.0, a half-width of 0014 is
                // 2.0 and a reading of 00F0 is 24.0, so the range is 23.0 to 27.0 and t is (24 -
                // 23) / 4 = 0.25.
                val p_t = sh_t_p.toInt(16).toDouble() / 10
                val m_t = sh_t_m.toInt(16).toDouble() / 10
                val n_t = sh_t_n.toInt(16).toDouble() / 10
                val maxT = n_t + p_t
                val minT = n_t - p_t
                val p_s = sh_s_p.toInt(16).toDouble() / 10
                val m_s = sh_s_m.toInt(16).toDouble() / 10
                val n_s = sh_s_n.toInt(16).toDouble() / 10
                val maxS = n_s + p_s
                val minS = n_s - p_s
                val l = getString(R.string.centigerade)
                // The fraction is 0 at the minimum and 1 at the maximum, and falls outside 0..1
                // when the reading is out of range; a zero half-width makes the Double division
                // give NaN or infinity instead of throwing.
                val t = (m_t - minT) / (maxT - minT)
                val m = (m_s - minS) / (maxS - minS)
                Log.i("LOGT", "t: $t ---------- m: $m")
                mBinding.mpTemp.setPercent(t)
                mBinding.mpTemp.setText("$m_t$l")
                mBinding.mpTemp.setTagText("دما فعلی")
                mBinding.mpMoisture.setPercent(m)
                mBinding.mpMoisture.setText("$m_s%")
                mBinding.mpMoisture.setTagText("رطوبت فعلی")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showRanges(sh_s_m: String, sh_s_p: String, sh_t_m: String, sh_t_p: String) {
        // Each bound is the centre plus or minus the half-width, both in tenths: with sh_s_p 00FA
        // and sh_s_m 0014 the temperature range is 23.0 to 27.0.
        val maxTemp = ((sh_s_p.toInt(16).toDouble() / 10) + (sh_s_m.toInt(16).toDouble() / 10))
        val minTemp = ((sh_s_p.toInt(16).toDouble() / 10) - (sh_s_m.toInt(16).toDouble() / 10))
        val maxMoisture = ((sh_t_p.toInt(16).toDouble() / 10) + (sh_t_m.toInt(16).toDouble() / 10))
        val minMoisture = ((sh_t_p.toInt(16).toDouble() / 10) - (sh_t_m.toInt(16).toDouble() / 10))
        val l = getString(R.string.centigerade)
        mBinding.txtMaxMoisture.text = "${G.roundToOneDecimal(maxMoisture)}%"
        mBinding.txtMinMoisture.text = "${G.roundToOneDecimal(minMoisture)}%"
        mBinding.txtMaxTemperature.text = "${G.roundToOneDecimal(maxTemp)}$l"
        mBinding.txtMinTemperature.text = "${G.roundToOneDecimal(minTemp)}$l"
    }
}
