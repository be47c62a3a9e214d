package app.greenhouse.settings;

import android.os.Bundle;
import android.view.View;

/**
 * Base fragment with empty view setup; b0 and R only mark E as true.
 */
public abstract class BaseFragment extends k.k.b.m_2 {
    @Override
    public void f0(View view, Bundle savedInstanceState) {
    }

    @Override
    public void M(Bundle bundle) {
        super.M(bundle);
    }

    @Override
    public void b0() {
        E = true;
    }

    @Override
    public void R() {
        E = true;
    }
}
