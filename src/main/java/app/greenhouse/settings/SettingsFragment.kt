package app.greenhouse.settings

import android.view.View
import ir.welnofen.greenhouse.R
import kotlin.jvm.internal.Ref
import unnamed.FanDurationClickListener
import unnamed.FanRestTimeClickListener
import unnamed.InfraredTimeClickListener
import unnamed.LighteningSwitchListener
import unnamed.MoistureClickListener
import unnamed.TemperatureClickListener
import unnamed.TurnOnOffClickListener

// Expands one settings section and, on its first expansion, fills it from the device response.
class DeviceClickListener(@JvmField val mode: Int, @JvmField val holder: Any) : View.OnClickListener {
    /**
     * Only a SettingsFragment.DeviceViewHolder may be passed as holder; any other type makes this
     * cast throw a ClassCastException on the first click.
     */
    override fun onClick(view: View) {
        val fragment: SettingsFragment = (holder as SettingsFragment.DeviceViewHolder).fragment
        with(fragment) {
            // mode picks the section: 0 clock, 1 two on/off light schedules, 2 infrared, 3 second
            // sunset, 4 sunrise, 5 fan, 6 temperature, 7 moisture, 8 calibration. Any other value
            // throws.
            when (mode) {
                0 -> {
                    toggleExpand(binding.includeWatch.root)
                    // changedFlags[mode] makes the fields fill and the listeners bind only on the
                    // first expansion; later clicks only toggle, so edits made since then are not
                    // overwritten by the older response.
                    if (!changedFlags[0]) {
                        // Each response line is a hex string, so "0A" reads as 10. responseLines
                        // must be non-null and hold the index used, or this throws before the flag
                        // is set and the next click tries again.
                        val minute: Int = responseLines!![2].toInt(16)
                        val hour: Int = responseLines!![1].toInt(16)
                        binding.includeWatch.timePickerDevice.text = "${toTwoDigits(hour)}:${toTwoDigits(minute)}"
                        binding.includeWatch.timePickerDevice.setOnClickListener(
                            PersianWatchClickListener(this, hour, minute)
                        )
                        changedFlags[0] = true
                    }
                }
                1 -> {
                    toggleExpand(binding.includeTurnOnOff.root)
                    if (!changedFlags[1]) {
                        // A BooleanRef gives the switch listener a shared flag it can change after
                        // this block ends, rather than a copy fixed at bind time.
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
                        // All four times at zero (00:00 to 00:00) stand for schedule one being
                        // off, so its time fields are disabled. Any non-zero field counts as on.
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
                        // Schedule two uses the same all-zero rule on lines 7 to 10.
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
                            // The state text is set both before and after the fields are updated.
                            // Both calls pass true, so the result is the same as one call.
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
                        // The times are written into the fields whether the schedule is on or off,
                        // so a disabled schedule reads 00:00.
                        binding.includeTurnOnOff.edtLighteningOnOne.text =
                            "${toTwoDigits(onHourOne)}:${toTwoDigits(onMinuteOne)}"
                        binding.includeTurnOnOff.edtLighteningOffOne.text =
                            "${toTwoDigits(offHourOne)}:${toTwoDigits(offMinuteOne)}"
                        binding.includeTurnOnOff.edtLighteningOnTwo.text =
                            "${toTwoDigits(onHourTwo)}:${toTwoDigits(onMinuteTwo)}"
                        binding.includeTurnOnOff.edtLighteningOffTwo.text =
                            "${toTwoDigits(offHourTwo)}:${toTwoDigits(offMinuteTwo)}"
                        // The switch is checked above, before its listener is attached, so setting
                        // the initial state does not run LighteningSwitchListener.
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
                        // The first argument, 0 to 3, picks the field: on-one, off-one, on-two,
                        // off-two.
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
                        val infraredOn = Ref.BooleanRef()
                        val onHour = responseLines!![11].toInt(16)
                        val onMinute = responseLines!![12].toInt(16)
                        val offHour = responseLines!![13].toInt(16)
                        val offMinute = responseLines!![14].toInt(16)
                        // Line 22, not the times, decides whether infrared is on: 0 is off, and
                        // any other value is on and is also passed to the radio group below.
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
                            // When infrared is off the radio group is hidden with GONE, so it
                            // takes no space in the layout.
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
                        // The radio selection is posted through runOnUiThread with the raw mode
                        // value, including 0 when off.
                        requireActivity().runOnUiThread(
                            InfraredRadioRunnable(this, modeValue)
                        )
                        binding.includeInfrared.edtTurnInfraredOn.text =
                            "${toTwoDigits(onHour)}:${toTwoDigits(onMinute)}"
                        binding.includeInfrared.edtTurnInfraredOff.text =
                            "${toTwoDigits(offHour)}:${toTwoDigits(offMinute)}"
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
                        // timeCount is cut to a Short. A value above 0x7FFF therefore wraps to a
                        // negative number, and only the low 16 bits of a wider value are kept.
                        val timeCount = responseLines!![28].toInt(16).toShort()
                        npSecondSunsetDays.text = "$dayCount $days"
                        npSecondSunsetTimes.text = "${timeCount.toInt()} $minute_unit"
                        var secondSunsetState = false
                        // Second sunset counts as off only when both the day count and the minute
                        // count are zero.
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
                        npSecondSunsetDays.setOnClickListener(
                            SecondSunsetDaysClickListener(this, dayCount)
                        )
                        npSecondSunsetTimes.setOnClickListener(
                            SecondSunsetTimesClickListener(this, timeCount)
                        )
                        // The switch listener gets the loaded day and time counts, so it has them
                        // when the switch is toggled.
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
                        npSunrise.setOnClickListener(SunriseClickListener(this, sunrise))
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
                        // The fan section builds its unit from the Persian minute string, while
                        // the sunrise and second-sunset sections use minute_unit.
                        val minuteUnit = getString(R.string.persianMinute)

                        npFanOnDuration.text = "$onDuration $minuteUnit"
                        npFanOnDuration.setOnClickListener(
                            FanDurationClickListener(0, onDuration, this, minuteUnit)
                        )

                        npFanOffDuration.text = "$offDuration $minuteUnit"
                        npFanOffDuration.setOnClickListener(
                            FanDurationClickListener(1, offDuration, this, minuteUnit)
                        )

                        // The rest window is lines 15 to 18 (start hour, start minute, end hour,
                        // end minute). Lines 20 and 21 are the on and off durations.
                        val startHour = responseLines!![15].toInt(16)
                        val startMinute = responseLines!![16].toInt(16)
                        edtFanStartRestTime.text = "${toTwoDigits(startHour)}:${toTwoDigits(startMinute)}"

                        val endHour = responseLines!![17].toInt(16)
                        val endMinute = responseLines!![18].toInt(16)
                        edtFanEndRestTime.text = "${toTwoDigits(endHour)}:${toTwoDigits(endMinute)}"

                        edtFanStartRestTime.setOnClickListener(
                            FanRestTimeClickListener(0, startHour, startMinute, this)
                        )
                        edtFanEndRestTime.setOnClickListener(
                            FanRestTimeClickListener(1, endHour, endMinute, this)
                        )

                        val fanState: Boolean
                        // The fan counts as off when the whole rest window is zero, even if the
                        // durations are not zero. Off disables all four controls.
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

                        switchFan.setOnCheckedChangeListener(
                            FanSwitchListener(this, fanOn, fanState, startHour, startMinute, endHour, endMinute)
                        )
                        changedFlags[5] = true
                    }
                }
                6 -> {
                    toggleExpand(binding.includeTemp.root)
                    if (!changedFlags[6]) {
                        // Temperatures are stored in tenths of a degree. For example, hex "FA" is
                        // 250, which shows as 25.0.
                        val rang = responseLines!![26].toInt(16).toDouble() / 10.0
                        val normal = responseLines!![31].toInt(16).toDouble() / 10.0

                        npRangTemperature.text = "$rang $tagCentigrade"
                        npNormalTemperature.text = "$normal $tagCentigrade"

                        // The maximum and minimum labels come from normal and the range (rang);
                        // setSumText and setDifferenceText take normal first.
                        setSumText(txtMaximumTemperature, normal, rang, tagCentigrade)
                        setDifferenceText(txtMinimumTemperature, normal, rang, tagCentigrade)

                        // Each listener is built with its own value first and the other value
                        // second, so index 0 is the range and index 1 is normal. In the moisture
                        // section the order is the other way round.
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
                        // Moisture uses tenths as well: the range is on line 27 and normal on line
                        // 32.
                        val rang = responseLines!![27].toInt(16).toDouble() / 10.0
                        val normal = responseLines!![32].toInt(16).toDouble() / 10.0
                        npNormalMoisture.text = "$normal $moisture_unit"
                        npRangeMoisture.text = "$rang $moisture_unit"

                        setSumText(txtMaximumMoisture, normal, rang, moisture_unit)
                        setDifferenceText(txtMinimumMoisture, normal, rang, moisture_unit)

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
                        // Calibration can be negative: the Short cast reads "FFF6" as -10, which
                        // shows as -1.0 degrees.
                        val calibrationTempRaw = responseLines!![29].toInt(16).toShort()
                        // Short divided by Int is integer division, so the moisture calibration
                        // drops its fraction. For example, 25 becomes 2, and -15 becomes -1, which
                        // rounds toward zero.
                        val calibrationMoisture = responseLines!![30].toInt(16).toShort() / 10
                        val calibrationTemp = calibrationTempRaw.toDouble() / 10.0

                        npCalibrationTemp.text = "$calibrationTemp $tagCentigrade"
                        npCalibrationMoisture.text = "$calibrationMoisture $moisture_unit"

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
