package app.greenhouse.ui;

import app.greenhouse.settings.SettingsFragment;
import app.greenhouse.settings.StateFragment;

import java.util.HashMap;

import m.d.b.Intrinsics;

public final class SensorInfoHandler implements SettingsFragment.OnInformationChangeListener {
    public final StateFragment repository;

    public SensorInfoHandler(StateFragment repository) {
        this.repository = repository;
    }

    @Override
    public final void onInformationChanged(HashMap<String, String> info) {
        Intrinsics.d(info, "it");
        StateFragment state = repository;
        state.getClass();
        Intrinsics.d(info, "info");
        Object hourObj = info.get("h");
        Intrinsics.b(hourObj);
        Intrinsics.c(hourObj, "info[\"h\"]!!");
        String hour = (String) hourObj;
        Object minuteObj = info.get("m");
        Intrinsics.b(minuteObj);
        Intrinsics.c(minuteObj, "info[\"m\"]!!");
        state.startClock(hour, (String) minuteObj);
        Object maxTempObj = info.get("maxTemp");
        Intrinsics.b(maxTempObj);
        Intrinsics.c(maxTempObj, "info[\"maxTemp\"]!!");
        String maxTemp = (String) maxTempObj;
        Object tempObj = info.get("temp");
        Intrinsics.b(tempObj);
        Intrinsics.c(tempObj, "info[\"temp\"]!!");
        String temp = (String) tempObj;
        Object rangeTempObj = info.get("rangeTemp");
        Intrinsics.b(rangeTempObj);
        Intrinsics.c(rangeTempObj, "info[\"rangeTemp\"]!!");
        String rangeTemp = (String) rangeTempObj;
        Object maxMoistureObj = info.get("maxMoisture");
        Intrinsics.b(maxMoistureObj);
        Intrinsics.c(maxMoistureObj, "info[\"maxMoisture\"]!!");
        String maxMoisture = (String) maxMoistureObj;
        Object moistureObj = info.get("moisture");
        Intrinsics.b(moistureObj);
        Intrinsics.c(moistureObj, "info[\"moisture\"]!!");
        String moisture = (String) moistureObj;
        Object rangeMoistureObj = info.get("rangeMoisture");
        Intrinsics.b(rangeMoistureObj);
        Intrinsics.c(rangeMoistureObj, "info[\"rangeMoisture\"]!!");
        String rangeMoisture = (String) rangeMoistureObj;
        state.showSensors(rangeTemp, temp, maxTemp, rangeMoisture, moisture, maxMoisture);
        state.showRanges(rangeTemp, maxTemp, rangeMoisture, maxMoisture);
    }
}
