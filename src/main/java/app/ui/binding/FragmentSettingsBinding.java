package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the settings screen. Each settings row is a nested binding, so a row's inner views are
 * reached through that row's binding, not by id on this screen.
 */
public final class FragmentSettingsBinding implements ViewBinding {

    public final TextLayoutBinding includeWatch;
    public final Button actionButton;
    public final LinearLayoutBinding includeSunRiseSet;
    public final RadioGroupRowBinding includeInfrared;
    public final InfoRowBinding includeMoisture;
    public final ItemTitleValueBinding includeCalibration;
    public final DetailLayoutBinding includeTemp;
    public final WarningLayoutBinding includeWarning;
    public final DoubleSwitchRowBinding includeTurnOnOff;
    public final SwitchRowBinding includeFan;
    public final SwitchSummaryRowBinding includeSecondSunrise;
    public final LinearLayout root;
    public final LinearLayout rowSettingsTwo;
    public final LinearLayout rowSettingsThree;
    public final LinearLayout rowSettingsFour;
    public final LinearLayout rowSettingsFive;
    public final LinearLayout rowSettingsSix;
    public final LinearLayout rowSettingsSeven;
    public final LinearLayout rowSettingsEight;
    public final LinearLayout rowSettingsNine;
    /**
     * The field keeps the NestedScrollView type, so callers can scroll it without a cast.
     */
    public final NestedScrollView rootSettings;
    /**
     * settingsLayout is passed after row nine, just before the ten captions that are dropped.
     */
    public final LinearLayout settingsLayout;

    /**
     * Ten icons, ten labels and one plain row layout are accepted but not kept. The nested row
     * bindings come in a fixed order that differs from the field order, so each argument must
     * match its parameter by position.
     */
    public FragmentSettingsBinding(LinearLayout newRoot, Button newActionButton, ImageView newImgCalibrationSetting, ImageView newImgFanSetting, ImageView newImgIncreaseSetting, ImageView newImgInfraredSetting, ImageView newImgMeniSetting, ImageView newImgMoistureSetting, ImageView newImgSunriseSetting, ImageView newImgTempratureSetting, ImageView newImgTurnOnOffSetting, ImageView newImgWatchSetting, ItemTitleValueBinding newIncludeCalibration, SwitchRowBinding newIncludeFan, RadioGroupRowBinding newIncludeInfrared, InfoRowBinding newIncludeMoisture, SwitchSummaryRowBinding newIncludeSecondSunrise, LinearLayoutBinding newIncludeSunRiseSet, DetailLayoutBinding newIncludeTemp, DoubleSwitchRowBinding newIncludeTurnOnOff, WarningLayoutBinding newIncludeWarning, TextLayoutBinding newIncludeWatch, LinearLayout newRowTwo, LinearLayout newRowThree, LinearLayout newRowFour, LinearLayout newRowFive, LinearLayout newRootMenu, LinearLayout newRowSix, LinearLayout newRowSeven, NestedScrollView newRootSettings, LinearLayout newRowEight, LinearLayout newRowNine, LinearLayout newSettingsLayout, TextView newTxtCalibrationSetting, TextView newTxtFanSetting, TextView newTxtIncreaseSetting, TextView newTxtInfraredSetting, TextView newTxtMenuSetting, TextView newTxtMoistureSetting, TextView newTxtSunriseSetting, TextView newTxtTempratureSetting, TextView newTxtTurnOnOffSetting, TextView newTxtWatchSetting) {
        // No argument is checked for null; the fields hold whatever the caller passes.
        super();
        // Only the root is returned by getRoot; the scroll view and the settings layout sit below
        // it.
        this.root = newRoot;
        this.actionButton = newActionButton;
        // Each nested binding has its own type, so passing one in the wrong slot fails to compile;
        // the row layouts do not have that protection.
        this.includeCalibration = newIncludeCalibration;
        this.includeFan = newIncludeFan;
        this.includeInfrared = newIncludeInfrared;
        this.includeMoisture = newIncludeMoisture;
        this.includeSecondSunrise = newIncludeSecondSunrise;
        this.includeSunRiseSet = newIncludeSunRiseSet;
        this.includeTemp = newIncludeTemp;
        this.includeTurnOnOff = newIncludeTurnOnOff;
        this.includeWarning = newIncludeWarning;
        this.includeWatch = newIncludeWatch;
        // Row layouts two to nine are kept, while the first row layout passed in is dropped.
        this.rowSettingsTwo = newRowTwo;
        this.rowSettingsThree = newRowThree;
        this.rowSettingsFour = newRowFour;
        this.rowSettingsFive = newRowFive;
        this.rowSettingsSix = newRowSix;
        this.rowSettingsSeven = newRowSeven;
        // The scroll view is assigned between rows seven and eight, which follows the parameter
        // order rather than the field order.
        this.rootSettings = newRootSettings;
        this.rowSettingsEight = newRowEight;
        this.rowSettingsNine = newRowNine;
        this.settingsLayout = newSettingsLayout;
    }

    @Override
    public View getRoot() {
        // Returns the outer LinearLayout, so attaching it places the whole screen, scroll view
        // included.
        return root;
    }

}
