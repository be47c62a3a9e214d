/*
 * Binds the network screen layout to a typed object. inflate builds the view tree from the layout
 * resource, and bind looks up thirty-three views by id and throws as soon as one is absent. The
 * constructor then keeps twenty of those views, plus the root FrameLayout, in public final fields.
 * The constructor itself checks nothing, because all null checks live in bind. The fields are
 * final, so a tree inflated again needs a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.welnofen.greenhouse.R;

public final class FragmentNetworkBinding implements ViewBinding {

    public final Button btnAccess;
    /**
     * Filled with the ImageButton that bind finds under R.id.btnChangeSystemPhone2, since the
     * constructor matches arguments by position.
     */
    public final ImageButton backButton;
    /**
     * Receives space8 from bind; space6 and space7 are looked up but not kept.
     */
    public final Space bottomSpace;
    public final CardView rootCharge;
    /**
     * Receives the LinearLayout found under R.id.rootSpinSIMCard.
     */
    public final LinearLayout contentLayout;
    public final EditText edtSystemPhone;
    public final FloatingActionButton fabNI;
    public final ConstraintLayout rootSystemPhone;
    /**
     * Receives the ImageView found under R.id.signal.
     */
    public final ImageView iconImage;
    /**
     * Receives the ImageView found under R.id.operatorIcon.
     */
    public final ImageView image;
    public final TextView txtSystemPhone;
    /**
     * Holds the ImageButton found under R.id.btnChangeSysytemPhone, the fourth argument bind
     * passes.
     */
    public final ImageButton menuButton;
    public final NestedScrollView rootShowNI;
    /**
     * Receives the TextView found under R.id.charge.
     */
    public final TextView secondaryLabel;
    public final TextView txtSystemPhone2;
    public final ConstraintLayout rootGetNetwork;
    public final AppCompatTextView txtExpiredData;
    public final Spinner spinSimcard;
    public final Button btnGetNetwork;
    /**
     * Receives the TextView found under R.id.centerNumber, the sixth argument bind passes.
     */
    public final TextView titleText;
    /**
     * The layout's outermost view, cast to FrameLayout in bind; getRoot returns it.
     */
    public final FrameLayout root;

    /**
     * Takes thirty-four views in the order bind passes them and stores twenty-one. Parameter names
     * such as newTitleText and newSecondaryLabel do not tell which view arrives; only the argument
     * position does.
     */
    public FragmentNetworkBinding(FrameLayout newRoot, Button newBtnAccess, ImageButton newBackButton, ImageButton newMenuButton, Button newBtnGetNetwork, TextView newTitleText, TextView newCenterNumberTitle, TextView newSecondaryLabel, EditText newEdtSystemPhone, FloatingActionButton newFabNI, ImageView newImgSystemPhone, ImageView newImage, LinearLayout newRootCenterNumber, CardView newRootCharge, ConstraintLayout newRootGetNetwork, LinearLayout newRootOperator, NestedScrollView newRootShowNI, LinearLayout newContentLayout, ConstraintLayout newRootSystemPhone, ImageView newIconImage, Space newSpace6, Space newSpace7, Space newBottomSpace, Spinner newSpinSimcard, TextView newTxtChargeTitle, TextView newTxtDeviceNetwork, TextView newTxtDualSim, AppCompatTextView newTxtExpiredData, TextView newTxtSystemPhone, TextView newTxtSystemPhone2, TextView newTxtTitleGetNetwork, TextView newTxtTitleOperator, TextView newTxtTitleSignal, TextView newTxtTitleSystemPhone) {
        super();
        this.root = newRoot;
        this.btnAccess = newBtnAccess;
        this.backButton = newBackButton;
        this.menuButton = newMenuButton;
        this.btnGetNetwork = newBtnGetNetwork;
        this.titleText = newTitleText;
        this.secondaryLabel = newSecondaryLabel;
        this.edtSystemPhone = newEdtSystemPhone;
        this.fabNI = newFabNI;
        this.image = newImage;
        this.rootCharge = newRootCharge;
        this.rootGetNetwork = newRootGetNetwork;
        this.rootShowNI = newRootShowNI;
        this.contentLayout = newContentLayout;
        this.rootSystemPhone = newRootSystemPhone;
        this.iconImage = newIconImage;
        this.bottomSpace = newBottomSpace;
        this.spinSimcard = newSpinSimcard;
        this.txtExpiredData = newTxtExpiredData;
        this.txtSystemPhone = newTxtSystemPhone;
        this.txtSystemPhone2 = newTxtSystemPhone2;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the network screen (fragment_network) and binds it; the view is added to parent
     * only when attachToParent is true.
     */
    public static FragmentNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to parent while
        // leaving the tree detached. parent may be null only when attachToParent is false, since
        // addView would otherwise be called on null.
        View root = inflater.inflate(R.layout.fragment_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a view is absent bind still throws while the tree
        // may already sit inside parent.
        return bind(root);
    }

    /**
     * Looks up each view by id, the ones not kept included, and throws naming the first one that is
     * missing.
     */
    public static FragmentNetworkBinding bind(View rootView) {
        // Holds the id of the current lookup. After a break it still names the view that was not
        // found, which is how the message at the end gets its resource name.
        int id;
        // Labelled block: each failed lookup breaks out to the error path, while the success path
        // returns from inside. The code after the block therefore runs only on failure.
        missingId:
        {
            // Lookups run in a fixed order, and the first absent view stops the scan. If both
            // charge and signal were absent, only charge would be reported, because it is checked
            // earlier.
            id = R.id.btnAccess;
            // findViewById is generic and casts to the declared type at the assignment. A view of
            // the wrong class under an id therefore throws ClassCastException instead of reaching
            // the null check.
            Button btnAccess = rootView.findViewById(id);
            if (btnAccess == null) {
                break missingId;
            }
            id = R.id.btnChangeSystemPhone2;
            ImageButton btnChangeSystemPhone2 = rootView.findViewById(id);
            if (btnChangeSystemPhone2 == null) {
                break missingId;
            }
            id = R.id.btnChangeSysytemPhone;
            ImageButton btnChangeSysytemPhone = rootView.findViewById(id);
            if (btnChangeSysytemPhone == null) {
                break missingId;
            }
            id = R.id.btnGetNetwork;
            Button btnGetNetwork = rootView.findViewById(id);
            if (btnGetNetwork == null) {
                break missingId;
            }
            id = R.id.centerNumber;
            TextView centerNumber = rootView.findViewById(id);
            if (centerNumber == null) {
                break missingId;
            }
            // centerNumberTitle is required here but not kept by the constructor. The same holds
            // for imgSystemPhone, rootCenterNumber, rootOperator, space6, space7, txtChargeTitle,
            // txtDeviceNetwork, txtDualSim and the txtTitle texts, so the layout must still
            // contain all of them.
            id = R.id.centerNumberTitle;
            TextView centerNumberTitle = rootView.findViewById(id);
            if (centerNumberTitle == null) {
                break missingId;
            }
            id = R.id.charge;
            TextView charge = rootView.findViewById(id);
            if (charge == null) {
                break missingId;
            }
            id = R.id.edtSystemPhone;
            EditText edtSystemPhone = rootView.findViewById(id);
            if (edtSystemPhone == null) {
                break missingId;
            }
            id = R.id.fabNI;
            FloatingActionButton fabNI = rootView.findViewById(id);
            if (fabNI == null) {
                break missingId;
            }
            id = R.id.imgSystemPhone;
            ImageView imgSystemPhone = rootView.findViewById(id);
            if (imgSystemPhone == null) {
                break missingId;
            }
            id = R.id.operatorIcon;
            ImageView operatorIcon = rootView.findViewById(id);
            if (operatorIcon == null) {
                break missingId;
            }
            id = R.id.rootCenterNumber;
            LinearLayout rootCenterNumber = rootView.findViewById(id);
            if (rootCenterNumber == null) {
                break missingId;
            }
            id = R.id.rootCharge;
            CardView rootCharge = rootView.findViewById(id);
            if (rootCharge == null) {
                break missingId;
            }
            id = R.id.rootGetNetwork;
            ConstraintLayout rootGetNetwork = rootView.findViewById(id);
            if (rootGetNetwork == null) {
                break missingId;
            }
            id = R.id.rootOperator;
            LinearLayout rootOperator = rootView.findViewById(id);
            if (rootOperator == null) {
                break missingId;
            }
            id = R.id.rootShowNI;
            NestedScrollView rootShowNI = rootView.findViewById(id);
            if (rootShowNI == null) {
                break missingId;
            }
            id = R.id.rootSpinSIMCard;
            LinearLayout rootSpinSIMCard = rootView.findViewById(id);
            if (rootSpinSIMCard == null) {
                break missingId;
            }
            id = R.id.rootSystemPhone;
            ConstraintLayout rootSystemPhone = rootView.findViewById(id);
            if (rootSystemPhone == null) {
                break missingId;
            }
            id = R.id.signal;
            ImageView signal = rootView.findViewById(id);
            if (signal == null) {
                break missingId;
            }
            id = R.id.space6;
            Space space6 = rootView.findViewById(id);
            if (space6 == null) {
                break missingId;
            }
            id = R.id.space7;
            Space space7 = rootView.findViewById(id);
            if (space7 == null) {
                break missingId;
            }
            id = R.id.space8;
            Space space8 = rootView.findViewById(id);
            if (space8 == null) {
                break missingId;
            }
            id = R.id.spinSimcard;
            Spinner spinSimcard = rootView.findViewById(id);
            if (spinSimcard == null) {
                break missingId;
            }
            id = R.id.txtChargeTitle;
            TextView txtChargeTitle = rootView.findViewById(id);
            if (txtChargeTitle == null) {
                break missingId;
            }
            id = R.id.txtDeviceNetwork;
            TextView txtDeviceNetwork = rootView.findViewById(id);
            if (txtDeviceNetwork == null) {
                break missingId;
            }
            id = R.id.txtDualSim;
            TextView txtDualSim = rootView.findViewById(id);
            if (txtDualSim == null) {
                break missingId;
            }
            id = R.id.txtExpiredData;
            AppCompatTextView txtExpiredData = rootView.findViewById(id);
            if (txtExpiredData == null) {
                break missingId;
            }
            id = R.id.txtSystemPhone;
            TextView txtSystemPhone = rootView.findViewById(id);
            if (txtSystemPhone == null) {
                break missingId;
            }
            id = R.id.txtSystemPhone2;
            TextView txtSystemPhone2 = rootView.findViewById(id);
            if (txtSystemPhone2 == null) {
                break missingId;
            }
            id = R.id.txtTitleGetNetwork;
            TextView txtTitleGetNetwork = rootView.findViewById(id);
            if (txtTitleGetNetwork == null) {
                break missingId;
            }
            id = R.id.txtTitleOperator;
            TextView txtTitleOperator = rootView.findViewById(id);
            if (txtTitleOperator == null) {
                break missingId;
            }
            id = R.id.txtTitleSignal;
            TextView txtTitleSignal = rootView.findViewById(id);
            if (txtTitleSignal == null) {
                break missingId;
            }
            id = R.id.txtTitleSystemPhone;
            TextView txtTitleSystemPhone = rootView.findViewById(id);
            if (txtTitleSystemPhone == null) {
                break missingId;
            }
            // The 34 values follow the constructor's parameter order exactly. The root cast throws
            // ClassCastException if the layout's top view is not a FrameLayout.
            return new FragmentNetworkBinding(
                    (FrameLayout) rootView, btnAccess, btnChangeSystemPhone2,
                    btnChangeSysytemPhone, btnGetNetwork, centerNumber, centerNumberTitle,
                    charge, edtSystemPhone, fabNI, imgSystemPhone, operatorIcon,
                    rootCenterNumber, rootCharge, rootGetNetwork, rootOperator, rootShowNI,
                    rootSpinSIMCard, rootSystemPhone, signal, space6, space7, space8,
                    spinSimcard, txtChargeTitle, txtDeviceNetwork, txtDualSim, txtExpiredData,
                    txtSystemPhone, txtSystemPhone2, txtTitleGetNetwork, txtTitleOperator,
                    txtTitleSignal, txtTitleSystemPhone);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need no throws clause, and a layout
        // lacking a view fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
