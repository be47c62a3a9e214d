/*
 * Registers the number of a device that answers by SMS, plus the SIM to send from, then requests
 * that device's network report and shows it. Registration stores the number under SH_SYS_PH and
 * the SIM index under SH_dual sim. fetchNetworkInfo reads both back, sends /NI/, shows the loading
 * dialog and registers an SmsReceiverController that holds a NetworkStatusCallback.
 * showNetworkInfo parses a slash-separated report into operator, title, signal and charge rows. On
 * startup it also runs on a report saved in preferences. loadingDialog and the preferences are
 * created in onViewCreated, so every fetch or display must come after it.
 */
package app.greenhouse.settings

import android.Manifest
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.SubscriptionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.dialog.LoadingDialog
import app.navigation.SmsReceiverController
import app.telephony.CustomToast
import app.telephony.DualSimHelper
import app.telephony.SmsSender
import app.ui.adapter.IconLabelAdapter
import app.ui.binding.FragmentNetworkBinding
import ir.welnofen.greenhouse.R
import ir.welnofen.greenhouse.core.G
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * The host listener is told through onResult(true) right after a device number is saved; no other
 * path in this class calls it.
 */
class NetworkFragment(private val serviceStartListener: ServiceStartListener) : BaseFragment() {


    private lateinit var binding: FragmentNetworkBinding
    /**
     * Created in onViewCreated; fetchNetworkInfo dereferences it with !!, so a fetch must only
     * start once the view is set up.
     */
    @JvmField var loadingDialog: LoadingDialog? = null
    /**
     * Assigned only after an /NI/ SMS was sent successfully, and registered at once.
     */
    @JvmField var networkInfoFetcher: SmsReceiverController? = null
    /**
     * -1 is the default the preference reads fall back to, meaning no number or no saved report.
     */
    private var systemPhone = "-1"
    private var savedNetworkInfo = "-1"
    private lateinit var loginPreferences: SharedPreferences
    /**
     * -1 means no SIM chooser is shown (single SIM or no SEND_SMS permission), -2 means the
     * chooser is shown but nothing is picked, and 0 or more is the chosen SIM; the register button
     * accepts anything above -2.
     */
    private var selectedSimIndex = -1
    private val simSelectionListener: AdapterView.OnItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is the unknown entry, so positions 1 and 2 map to SIM index 0 and 1.
                if (position > 0) {
                    selectedSimIndex = position - 1
                } else if (position == 0) {
                    // -2 marks that no SIM card has been chosen yet
                    selectedSimIndex = -2
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    private val changePhoneClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            binding.fabNI.visibility = View.GONE
            binding.rootShowNI.visibility = View.GONE
            binding.rootGetNetwork.visibility = View.GONE
            binding.rootSystemPhone.visibility = View.VISIBLE
            val setting: EditText = binding.edtSystemPhone
            // Characters 3 to 12 drop the +98 prefix that registration adds, leaving the ten typed
            // digits, so the edit box shows exactly what was entered.
            val mobile: String = loginPreferences.getString("SH_SYS_PH", "-1")!!.substring(3, 13)
            setting.setText(mobile)
            // Reverses the position minus one mapping: a stored -1 selects the unknown entry and a
            // stored 0 selects SIM one.
            val simPosition: Int = loginPreferences.getInt("SH_dual sim", -1) + 1
            binding.spinSimcard.setSelection(simPosition)
        }
    }

    /**
     * isChargeIncreases only records that the floating button started the request and is handed on
     * to both callbacks. When no number is saved, the dialog is configured but nothing is sent or
     * shown.
     */
    private fun fetchNetworkInfo(isChargeIncreases: Boolean) {
        loadingDialog!!.setMessage("درحال دریافت اطلاعات شبکه سیم\u200cکارت...")
        loadingDialog!!.cancelListener = LoadingCallback(this, isChargeIncreases)
        loadingDialog!!.timeoutMillis = 30000L
        val selectedSimCard: Int = loginPreferences.getInt("SH_dual sim", -1)
        val systemPhone: String = loginPreferences.getString("SH_SYS_PH", "-1")!!
        if (systemPhone != "-1") {
            if (SmsSender().sendSms(
                    requireActivity().applicationContext,
                    selectedSimCard,
                    systemPhone,
                    "/NI/"
                )
            ) {
                // The dialog and receiver are set up only after sendSms reports success, so a
                // failed send leaves nothing waiting for a reply.
                loadingDialog?.show(requireActivity().supportFragmentManager, null)
                networkInfoFetcher = SmsReceiverController(
                    requireActivity(),
                    NetworkStatusCallback(this, isChargeIncreases))
                networkInfoFetcher!!.register()
                return

            }

            // The floating button hides itself before calling in, so after a failed send it is
            // shown again; the get-network button hid nothing.
            if (isChargeIncreases)
                showFabButton()

        }
    }

    /**
     * show() animates the button in, and setting VISIBLE as well covers the case where visibility
     * was set to GONE directly, as the change-phone handler does.
     */
    fun showFabButton() {
        binding.fabNI.show()
        binding.fabNI.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun showNetworkInfo(res: String?) {
        if (binding.rootShowNI.visibility == View.GONE) {
            binding.rootShowNI.visibility = View.VISIBLE
            binding.rootGetNetwork.visibility = View.GONE
            showFabButton()
        }
        // Example: "/NI/A/B/12/5000/" splits into seven parts and passes the size check. removeAll
        // then drops every "" and NI, leaving [A, B, 12, 5000].
        val list = res!!.split("/") as ArrayList<String>
        if (list.size > 5) {
            try {
                // drop the empty parts and the "NI" tag, so list[0] is the operator
                list.removeAll(arrayOf("", "NI", ""))
            } catch (ex: Exception) {
                G.showMismatchDialog(requireActivity())
                ex.printStackTrace()
                return
            }
            // Only an exact match on the first field picks the first logo; any other operator name
            // falls back to the second.
            binding.image.setImageResource(
                if (list[0].equals("IRANCELL")) R.drawable.ic_irancell else R.drawable.ic_mci
            )
            binding.titleText.text = list[1]
            // Bands: 0 to 7 weak, 8 to 16 medium, 17 to 25 normal, 26 to 31 strong, and anything
            // else, negatives included, shows no signal. For example, 12 gives the medium icon and
            // 99 the no-signal icon.
            val value = list[2].toInt()
            binding.iconImage.setImageResource(
                when (value) {
                    0, 1, 2, 3, 4, 5, 6, 7 -> R.drawable.ic_signal_week
                    8, 9, 10, 11, 12, 13, 14, 15, 16 -> R.drawable.ic_signal_medium
                    17, 18, 19, 20, 21, 22, 23, 24, 25 -> R.drawable.ic_signal_normal
                    26, 27, 28, 29, 30, 31 -> R.drawable.ic_signal_strong
                    else -> R.drawable.ic_signal_no
                }
            )


            try {
                // The #,### pattern with US symbols groups thousands with commas and drops the
                // fraction, so 5000 becomes 5,000 and 1234567.4 becomes 1,234,567 before the unit
                // text is added.
                var charge = StringBuilder(
                    (
                            NumberFormat.getInstance(Locale.US) as DecimalFormat
                            ).apply {
                        applyPattern("#,###")
                    }.format(list[3].toDouble())
                            + " ريال"
                )
                binding.secondaryLabel.text = charge
                // The charge row and the spacer under it appear together, and both are hidden when
                // the charge field is not a number.
                if (binding.rootCharge.visibility == View.INVISIBLE || binding.rootCharge.visibility == View.GONE) {
                    binding.bottomSpace.visibility = View.VISIBLE
                    binding.rootCharge.visibility = View.VISIBLE
                }

            } catch (e: Exception) {
                binding.rootCharge.visibility = View.GONE
                binding.bottomSpace.visibility = View.GONE
            }

            // Shows the stored number, not anything taken from the report.
            binding.txtSystemPhone.text = loginPreferences.getString("SH_SYS_PH", "-1")

        } else {
            // Five or fewer parts count as invalid, so the view returns to the get-network screen
            // with the refresh button hidden, and the user retries from there.
            binding.rootShowNI.visibility = View.GONE
            binding.rootGetNetwork.visibility = View.VISIBLE
            binding.fabNI.visibility = View.GONE
            CustomToast(requireActivity()).apply {
                messageText.text = "اطلاعات دریافتی معتبر نمی\u200cباشند لطفا اطلاعات را بروزرسانی کنید!"
            }.show()
        };
        loadingDialog?.cancelLoading()

    }

    override fun onCreateView(

        inflater: LayoutInflater,

        container: ViewGroup?,

        savedInstanceState: Bundle?

    ): View? {
        // The binding is lateinit, so every other member that touches views must run after this.
        binding = FragmentNetworkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(

        view: View,

        savedInstanceState: Bundle?

    ) {
        loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
        // Mode 0 is private; every number, SIM and report key this class uses lives in this one
        // file.
        loginPreferences = requireActivity().getSharedPreferences("shPrPhNu", 0)
        systemPhone = loginPreferences.getString("SH_SYS_PH", "-1")!!
        savedNetworkInfo = loginPreferences.getString(
            "save network info to use other times",
            "-1"
        )!!
        // A saved number with no saved report shows the get-network screen. A saved number with a
        // report containing /NI/ shows that report flagged as outdated. Any other case keeps the
        // layout's initial visibility.
        if (systemPhone != "-1" && savedNetworkInfo == "-1") {
            binding.rootGetNetwork.visibility = View.VISIBLE
            binding.rootSystemPhone.visibility = View.GONE
            binding.txtSystemPhone2.text = systemPhone
        } else if (systemPhone != "-1" && savedNetworkInfo.contains("/NI/")) {
            binding.rootSystemPhone.visibility = View.GONE
            binding.rootShowNI.visibility = View.VISIBLE
            binding.fabNI.visibility = View.VISIBLE
            binding.txtSystemPhone.text = systemPhone

            binding.txtExpiredData.apply {
                visibility = View.VISIBLE
                text =
                    "داده\u200cهای این صفحه منقضی شده\u200cاند. درصورت نیاز برای دریافت اطلاعات جدید روی دکمه بروزرسانی کلیک نمایید."
            }

            // Shown first because showNetworkInfo closes it once the report is drawn.
            loadingDialog?.show(requireActivity().supportFragmentManager, null)
            showNetworkInfo(savedNetworkInfo)
        }

        // Entry order matches the selection listener: position 0 is unknown, then SIM one, then
        // SIM two.
        val selectSimMessages: Array<String> =
            arrayOf("نامشخص", "سیم یک", "سیم دو")
        val selectSimIcons: Array<Int> =
            arrayOf(R.drawable.ic_dual_sim, R.drawable.ic_dual_sim_1, R.drawable.ic_dual_sim_2)
        val adapter: ArrayAdapter<String> =
            IconLabelAdapter(
                requireActivity(), R.layout.spinner_item, selectSimMessages, selectSimIcons
            )

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.spinSimcard.adapter = adapter
        binding.spinSimcard.onItemSelectedListener = simSelectionListener
        // The chooser stays hidden and selectedSimIndex stays -1 unless SEND_SMS is granted and
        // more than one SIM is found.
        var isDual = false
        if (ContextCompat.checkSelfPermission(
                requireActivity().applicationContext,
                Manifest.permission.SEND_SMS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val context = requireActivity().applicationContext
            // SubscriptionManager is available from API 22; older devices ask DualSimHelper
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val subscriptionManager = SubscriptionManager.from(context)
                isDual = if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // A SIM count is only read when READ_PHONE_STATE is granted; without it the
                    // device is treated as single SIM.
                    // A device with no SIM card active gives no list at all: single SIM too.
                    subscriptionManager.activeSubscriptionInfoList != null &&
                            subscriptionManager.activeSubscriptionInfoList.size > 1
                } else {
                    false
                }
            } else {
                isDual = DualSimHelper(context).isDualSim
            }


            if (isDual) {
                binding.contentLayout.visibility = View.VISIBLE
                // Forces a choice: registration is refused at -2 until the spinner leaves the
                // unknown entry.
                selectedSimIndex = -2
            }
        }

        // Type codes: 0 registers the number, 1 requests a report from the get-network screen, and
        // 2 refreshes from the floating button.
        binding.btnAccess.setOnClickListener(ButtonClickListener(0, this))
        binding.btnGetNetwork.setOnClickListener(ButtonClickListener(1, this))
        binding.fabNI.setOnClickListener(ButtonClickListener(2, this))
        // Menu and back both reopen the number editor, prefilled with the stored number and SIM.
        binding.menuButton.setOnClickListener(changePhoneClickListener)
        binding.backButton.setOnClickListener(changePhoneClickListener)
    }

    /**
     * Tells the host that a number was registered; this class only ever passes true.
     */
    interface ServiceStartListener {
        fun onResult(isChargeIncreases: Boolean)
    }

    /**
     * A nested class rather than an inner one, so it reaches the fragment's private members
     * through the instance it is given.
     */
    class ButtonClickListener(private val type: Int, private val instance: NetworkFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (type) {
                0 -> {
                    // Without SEND_SMS the click does nothing.
                    if (ContextCompat.checkSelfPermission(
                            instance.requireActivity()
                                .applicationContext, Manifest.permission.SEND_SMS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        if (instance.selectedSimIndex > -2) {
                            // The typed digits get a +98 prefix, so the input must be 9 followed
                            // by nine digits. A leading 0 gives +9809… and fails the pattern.
                            val phoneNumber = "+98" + instance.binding.edtSystemPhone.text
                            val pattern: Pattern =
                                Pattern.compile("(\\+98|0)?9\\d{9}")
                            if (pattern.matcher(phoneNumber).matches()) {
                                instance.loginPreferences.edit()
                                    .putString("SH_SYS_PH", phoneNumber).apply()
                                CustomToast(instance.activity as AppCompatActivity).apply {
                                    messageText.text = "شماره دستگاه با موفقیت ثبت شد."
                                    iconView.setImageResource(R.drawable.ic_done_24)
                                }.show()
                                instance.binding.txtSystemPhone.text = phoneNumber
                                instance.binding.rootGetNetwork.visibility = View.VISIBLE
                                instance.binding.rootSystemPhone.visibility = View.GONE
                                instance.binding.txtSystemPhone2.text = phoneNumber
                                instance.serviceStartListener.onResult(true)
                                // Stored as -1 for a single SIM or as 0 or 1 for the chosen SIM;
                                // fetchNetworkInfo passes this value straight to SmsSender.
                                instance.loginPreferences.edit()
                                    .putInt("SH_dual sim", instance.selectedSimIndex).apply()

                            } else {
                                Toast.makeText(
                                    instance.requireActivity(),
                                    "شماره همراه وارد شده صحیح نمی\u200cباشد!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        } else if (instance.selectedSimIndex == -2) {
                            CustomToast(instance.requireActivity()).apply {
                                messageText.text = "لطفاً سیمکارتی را برای ارسال پیامک مشخص کنید."
                            }.show()
                        }
                    }

                }

                1 -> {
                    instance.fetchNetworkInfo(false)
                }

                2 -> {
                    instance.binding.fabNI.hide()
                    instance.fetchNetworkInfo(true)
                }

                else -> {
                    // Only the three codes above are wired up; any other value throws.
                    throw NullPointerException()
                }
            }
        }

    }

    // Static forms the Java callbacks use to reach the private binding and preferences.
    companion object {
        @JvmStatic fun getBinding(f: NetworkFragment) = f.binding
        @JvmStatic fun getLoginPreferences(f: NetworkFragment) = f.loginPreferences
    }
}
