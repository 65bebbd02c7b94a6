/*
 * Stand-in for the FaceUnity demo module's effects panel: shows no effects, holds the data factory
 * it is bound to (d), and carries the beauty on/off switch that the app looks up as
 * control_beauty > switch_compat (ids resolved by name from the app's resources).
 */
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.appcompat.widget.SwitchCompat;
import com.faceunity.nama.data.FaceUnityDataFactory;

public class FaceUnityEffectsView extends FrameLayout {
    private FaceUnityDataFactory dataFactory;

    public FaceUnityEffectsView(Context context) {
        this(context, null);
    }

    public FaceUnityEffectsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceUnityEffectsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout control = new FrameLayout(context);
        control.setId(idOf("control_beauty"));
        SwitchCompat beautySwitch = new SwitchCompat(context);
        beautySwitch.setId(idOf("switch_compat"));
        control.addView(beautySwitch);
        addView(control);
    }

    public void d(FaceUnityDataFactory dataFactory) {
        this.dataFactory = dataFactory;
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }
}
