package app.greenhouse.ui;

import app.greenhouse.settings.SettingsFragment;
import app.greenhouse.settings.StateFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes device readings from the settings screen to the state screen.
 */
public final class SensorInfoHandler implements SettingsFragment.OnInformationChangeListener {
    public final StateFragment repository;

    public SensorInfoHandler(StateFragment repository) {
        this.repository = repository;
    }

    @Override
    public final void onInformationChanged(HashMap<String, String> info) {
        Intrinsics.checkNotNullParameter(info, "it");
        StateFragment state = repository;
        state.getClass();
        Intrinsics.checkNotNullParameter(info, "info");
        // All keys (h, m, maxTemp, temp, rangeTemp, maxMoisture, moisture, rangeMoisture) must be
        // present. A missing key after h and m throws after the clock has already started.
        Object hourObj = info.get("h");
        Intrinsics.checkNotNull(hourObj);
        Intrinsics.checkNotNullExpressionValue(hourObj, "info[\"h\"]!!");
        // Values stay strings and are passed on without parsing.
        String hour = (String) hourObj;
        Object minuteObj = info.get("m");
        Intrinsics.checkNotNull(minuteObj);
        Intrinsics.checkNotNullExpressionValue(minuteObj, "info[\"m\"]!!");
        state.startClock(hour, (String) minuteObj);
        Object maxTempObj = info.get("maxTemp");
        Intrinsics.checkNotNull(maxTempObj);
        Intrinsics.checkNotNullExpressionValue(maxTempObj, "info[\"maxTemp\"]!!");
        String maxTemp = (String) maxTempObj;
        Object tempObj = info.get("temp");
        Intrinsics.checkNotNull(tempObj);
        Intrinsics.checkNotNullExpressionValue(tempObj, "info[\"temp\"]!!");
        String temp = (String) tempObj;
        Object rangeTempObj = info.get("rangeTemp");
        Intrinsics.checkNotNull(rangeTempObj);
        Intrinsics.checkNotNullExpressionValue(rangeTempObj, "info[\"rangeTemp\"]!!");
        String rangeTemp = (String) rangeTempObj;
        Object maxMoistureObj = info.get("maxMoisture");
        Intrinsics.checkNotNull(maxMoistureObj);
        Intrinsics.checkNotNullExpressionValue(maxMoistureObj, "info[\"maxMoisture\"]!!");
        String maxMoisture = (String) maxMoistureObj;
        Object moistureObj = info.get("moisture");
        Intrinsics.checkNotNull(moistureObj);
        Intrinsics.checkNotNullExpressionValue(moistureObj, "info[\"moisture\"]!!");
        String moisture = (String) moistureObj;
        Object rangeMoistureObj = info.get("rangeMoisture");
        Intrinsics.checkNotNull(rangeMoistureObj);
        Intrinsics.checkNotNullExpressionValue(rangeMoistureObj, "info[\"rangeMoisture\"]!!");
        String rangeMoisture = (String) rangeMoistureObj;
        // showSensors and showRanges take these values in different orders. Keep each call matched
        // to its own signature.
        state.showSensors(rangeTemp, temp, maxTemp, rangeMoisture, moisture, maxMoisture);
        state.showRanges(rangeTemp, maxTemp, rangeMoisture, maxMoisture);
    }
}
