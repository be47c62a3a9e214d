package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.welnofen.greenhouse.R;
import ir.welnofen.greenhouse.customviews.CustomTemperature;

/**
 * Holds the device status screen (fragment_state): the device clock, the refresh button, the
 * warning and expired-data includes, the six relay icons, the two gauges and the range texts.
 */
public final class FragmentStateBinding implements ViewBinding {
    /**
     * Same object bind received, cast to FrameLayout; getRoot returns it.
     */
    public final FrameLayout rootView;
    public final TextView txtHour;
    public final TextView txtMin;
    public final TextView txtSec;
    public final FloatingActionButton fabGetAndRefreshSI;
    /**
     * A nested binding, not a View: the include's children are reached through it.
     */
    public final WarningLayoutBinding includeWarning;
    public final TextPairBinding includeExpire;
    public final LinearLayout rootState;
    /**
     * The six relay icons, one field each; bind requires all six.
     */
    public final ImageView statusWetter;
    public final ImageView statusCooler;
    public final ImageView statusLighter;
    public final ImageView statusFan;
    public final ImageView statusLight;
    public final ImageView statusSleep;
    public final LinearLayout rootSensorsWarning;
    public final LinearLayout rootSensors;
    public final CustomTemperature mpTemp;
    public final CustomTemperature mpMoisture;
    public final TextView txtMaxMoisture;
    public final TextView txtMinMoisture;
    public final TextView txtMaxTemperature;
    public final TextView txtMinTemperature;

    /**
     * Parameters match the fields one for one and in the same order; there are no null checks, so
     * only bind guarantees every view exists.
     */
    public FragmentStateBinding(
            FrameLayout rootView,
            TextView txtHour,
            TextView txtMin,
            TextView txtSec,
            FloatingActionButton fabGetAndRefreshSI,
            WarningLayoutBinding includeWarning,
            TextPairBinding includeExpire,
            LinearLayout rootState,
            ImageView statusWetter,
            ImageView statusCooler,
            ImageView statusLighter,
            ImageView statusFan,
            ImageView statusLight,
            ImageView statusSleep,
            LinearLayout rootSensorsWarning,
            LinearLayout rootSensors,
            CustomTemperature mpTemp,
            CustomTemperature mpMoisture,
            TextView txtMaxMoisture,
            TextView txtMinMoisture,
            TextView txtMaxTemperature,
            TextView txtMinTemperature
    )
    {
        this.rootView = rootView;
        this.txtHour = txtHour;
        this.txtMin = txtMin;
        this.txtSec = txtSec;
        this.fabGetAndRefreshSI = fabGetAndRefreshSI;
        this.includeWarning = includeWarning;
        this.includeExpire = includeExpire;
        this.rootState = rootState;
        this.statusWetter = statusWetter;
        this.statusCooler = statusCooler;
        this.statusLighter = statusLighter;
        this.statusFan = statusFan;
        this.statusLight = statusLight;
        this.statusSleep = statusSleep;
        this.rootSensorsWarning = rootSensorsWarning;
        this.rootSensors = rootSensors;
        this.mpTemp = mpTemp;
        this.mpMoisture = mpMoisture;
        this.txtMaxMoisture = txtMaxMoisture;
        this.txtMinMoisture = txtMinMoisture;
        this.txtMaxTemperature = txtMaxTemperature;
        this.txtMinTemperature = txtMinTemperature;
    }


    @Override
    public View getRoot()
    {
        // Returns the outer FrameLayout, not rootState.
        return rootView;
    }


    /**
     * Looks up each required child by id, and throws naming the first one that is missing.
     */
    public static FragmentStateBinding bind(View rootView)
    {
        // id always holds the last id looked up, so the error message names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this block to the throw below; only a full pass reaches
        // the return.
        missingId:
        {
            // findViewById also matches rootView itself, and with a repeated id it returns the
            // first match found.
            id = R.id.txtHour;
            TextView txtHour = rootView.findViewById(id);
            if (txtHour == null)
            {
                break missingId;
            }
            id = R.id.txtMin;
            TextView txtMin = rootView.findViewById(id);
            if (txtMin == null)
            {
                break missingId;
            }
            id = R.id.txtSec;
            TextView txtSec = rootView.findViewById(id);
            if (txtSec == null)
            {
                break missingId;
            }
            id = R.id.fabGetAndRefreshSI;
            FloatingActionButton fabGetAndRefreshSI = rootView.findViewById(id);
            if (fabGetAndRefreshSI == null)
            {
                break missingId;
            }
            id = R.id.include_warning;
            // The include is looked up as a plain View, then handed to its own binding class for
            // its children.
            View includeWarningView = rootView.findViewById(id);
            if (includeWarningView == null)
            {
                break missingId;
            }
            // Any exception from the nested bind passes straight through, bypassing the message
            // below.
            WarningLayoutBinding includeWarning = WarningLayoutBinding.bind(includeWarningView);
            id = R.id.include_expire;
            View includeExpireView = rootView.findViewById(id);
            if (includeExpireView == null)
            {
                break missingId;
            }
            // Bound before rootState is looked up, so a failure inside this include stops the
            // remaining lookups.
            TextPairBinding includeExpire = TextPairBinding.bind(includeExpireView);
            id = R.id.rootState;
            LinearLayout rootState = rootView.findViewById(id);
            if (rootState == null)
            {
                break missingId;
            }
            id = R.id.statusWetter;
            ImageView statusWetter = rootView.findViewById(id);
            if (statusWetter == null)
            {
                break missingId;
            }
            id = R.id.statusCooler;
            ImageView statusCooler = rootView.findViewById(id);
            if (statusCooler == null)
            {
                break missingId;
            }
            id = R.id.statusLighter;
            ImageView statusLighter = rootView.findViewById(id);
            if (statusLighter == null)
            {
                break missingId;
            }
            id = R.id.statusFan;
            ImageView statusFan = rootView.findViewById(id);
            if (statusFan == null)
            {
                break missingId;
            }
            id = R.id.statusLight;
            ImageView statusLight = rootView.findViewById(id);
            if (statusLight == null)
            {
                break missingId;
            }
            id = R.id.statusSleep;
            ImageView statusSleep = rootView.findViewById(id);
            if (statusSleep == null)
            {
                break missingId;
            }
            id = R.id.rootSensorsWarning;
            LinearLayout rootSensorsWarning = rootView.findViewById(id);
            if (rootSensorsWarning == null)
            {
                break missingId;
            }
            id = R.id.rootSensors;
            LinearLayout rootSensors = rootView.findViewById(id);
            if (rootSensors == null)
            {
                break missingId;
            }
            id = R.id.mpTemp;
            // Both gauges must be CustomTemperature views; another type under these ids makes the
            // assignment throw ClassCastException.
            CustomTemperature mpTemp = rootView.findViewById(id);
            if (mpTemp == null)
            {
                break missingId;
            }
            id = R.id.mpMoisture;
            CustomTemperature mpMoisture = rootView.findViewById(id);
            if (mpMoisture == null)
            {
                break missingId;
            }
            id = R.id.txtMaxMoisture;
            TextView txtMaxMoisture = rootView.findViewById(id);
            if (txtMaxMoisture == null)
            {
                break missingId;
            }
            id = R.id.txtMinMoisture;
            TextView txtMinMoisture = rootView.findViewById(id);
            if (txtMinMoisture == null)
            {
                break missingId;
            }
            id = R.id.txtMaxTemperature;
            TextView txtMaxTemperature = rootView.findViewById(id);
            if (txtMaxTemperature == null)
            {
                break missingId;
            }
            // The last of 21 lookups; reaching the return means every required child was found.
            id = R.id.txtMinTemperature;
            TextView txtMinTemperature = rootView.findViewById(id);
            if (txtMinTemperature == null)
            {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a FrameLayout, only after all
            // lookups succeeded.
            return new FragmentStateBinding(
                    (FrameLayout) rootView,
                    txtHour,
                    txtMin,
                    txtSec,
                    fabGetAndRefreshSI,
                    includeWarning,
                    includeExpire,
                    rootState,
                    statusWetter,
                    statusCooler,
                    statusLighter,
                    statusFan,
                    statusLight,
                    statusSleep,
                    rootSensorsWarning,
                    rootSensors,
                    mpTemp,
                    mpMoisture,
                    txtMaxMoisture,
                    txtMinMoisture,
                    txtMaxTemperature,
                    txtMinTemperature
            );
        }

        // Resolves the id to its full name, in the form package:id/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException; bind never returns a partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
