/*
 * Stand-in for BackgroundLibrary's attribute handling: reads the bl_* attributes of a BL* view
 * (declared in stubs/res/values/attrs_bl.xml) and draws them as its background, a GradientDrawable
 * (shape, solid or gradient fill, stroke, corners) with per-state fills when state colours are
 * given, plus per-state text colours for text views. A view with no bl_* attribute is left alone.
 */
package com.noober.background;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the 23 names in NAMES are read, so any other bl_* attribute of BackgroundLibrary, its
 * ripple ones among them, has no effect here, and gradients are always linear because the gradient
 * type is never set.
 */
public final class BLBackground {
    private static final String[] NAMES = {
            "bl_shape", "bl_solid_color", "bl_stroke_color", "bl_stroke_width", "bl_stroke_dashWidth", "bl_stroke_dashGap",
            "bl_corners_radius", "bl_corners_topLeftRadius", "bl_corners_topRightRadius", "bl_corners_bottomLeftRadius",
            "bl_corners_bottomRightRadius", "bl_gradient_startColor", "bl_gradient_centerColor", "bl_gradient_endColor",
            "bl_gradient_angle", "bl_pressed_solid_color", "bl_selected_solid_color", "bl_checked_solid_color",
            "bl_unEnabled_solid_color", "bl_selected_stroke_color", "bl_pressed_textColor", "bl_selected_textColor",
            "bl_unSelected_textColor"};
    private static int[] ids;
    private static String[] idNames;

    private BLBackground() {}

    /** The app attribute ids of NAMES that exist, sorted as obtainStyledAttributes wants them. */
    private static synchronized void resolve(Context context) {
        if (ids != null) return;
        List<long[]> found = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            int id = context.getResources().getIdentifier(NAMES[i], "attr", context.getPackageName());
            if (id != 0) found.add(new long[]{id & 0xFFFFFFFFL, i});
        }
        found.sort((a, b) -> Long.compare(a[0], b[0]));
        ids = new int[found.size()];
        idNames = new String[found.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = (int) found.get(i)[0];
            idNames[i] = NAMES[(int) found.get(i)[1]];
        }
    }

    public static void apply(View view, AttributeSet attrs) {
        if (attrs == null) return;
        Context context = view.getContext();
        resolve(context);
        // When the app declares none of the names, the view is left as inflated, unlike the
        // library, which brings its own attributes.
        if (ids.length == 0) return;
        Values v = new Values();
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        try {
            for (int i = 0; i < ids.length; i++) {
                if (!a.hasValue(i)) continue;
                String name = idNames[i];
                if (name.contains("olor")) v.ints.put(name, a.getColor(i, 0));
                else if (name.equals("bl_shape") || name.equals("bl_gradient_angle")) v.ints.put(name, a.getInt(i, 0));
                else v.dims.put(name, a.getDimension(i, 0f));
            }
        } finally {
            a.recycle();
        }
        if (v.isEmpty()) return;
        Drawable background = build(v, null, null);
        StateListDrawable states = new StateListDrawable();
        boolean stateful = false;
        String[][] stateColors = {{"bl_unEnabled_solid_color", null}, {"bl_pressed_solid_color", null},
                {"bl_checked_solid_color", null}, {"bl_selected_solid_color", "bl_selected_stroke_color"}};
        int[][] stateSets = {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed},
                {android.R.attr.state_checked}, {android.R.attr.state_selected}};
        for (int i = 0; i < stateSets.length; i++) {
            if (!v.containsKey(stateColors[i][0]) && (stateColors[i][1] == null || !v.containsKey(stateColors[i][1]))) continue;
            states.addState(stateSets[i], build(v, stateColors[i][0], stateColors[i][1]));
            stateful = true;
        }
        if (stateful) {
            states.addState(new int[0], background);
            background = states;
        }
        if (hasBackground(v)) view.setBackground(background);
        if (view instanceof TextView) applyTextColors((TextView) view, v);
    }

    /** The attributes found: colours, shape and angle as ints, sizes as pixels. */
    private static final class Values {
        final Map<String, Integer> ints = new HashMap<>();
        final Map<String, Float> dims = new HashMap<>();

        boolean isEmpty() {
            return ints.isEmpty() && dims.isEmpty();
        }

        boolean containsKey(String name) {
            return ints.containsKey(name) || dims.containsKey(name);
        }
    }

    private static boolean hasBackground(Values v) {
        if (!v.dims.isEmpty()) return true;
        for (String key : v.ints.keySet()) if (!key.endsWith("textColor")) return true;
        return false;
    }

    private static int color(Values v, String name) {
        return v.ints.get(name);
    }

    /** The shape drawable, with the fill and stroke colours of one state put in when given. */
    private static GradientDrawable build(Values v, String solidKey, String strokeKey) {
        GradientDrawable d = new GradientDrawable();
        if (v.containsKey("bl_shape")) d.setShape(v.ints.get("bl_shape"));
        if (v.containsKey("bl_gradient_startColor") && v.containsKey("bl_gradient_endColor")) {
            int start = color(v, "bl_gradient_startColor"), end = color(v, "bl_gradient_endColor");
            d.setColors(v.containsKey("bl_gradient_centerColor") ? new int[]{start, color(v, "bl_gradient_centerColor"), end} : new int[]{start, end});
            d.setOrientation(orientation(v.ints.getOrDefault("bl_gradient_angle", 0)));
        }
        if (solidKey != null && v.containsKey(solidKey)) d.setColor(color(v, solidKey));
        else if (v.containsKey("bl_solid_color")) d.setColor(color(v, "bl_solid_color"));
        float all = v.dims.getOrDefault("bl_corners_radius", 0f);
        float tl = v.dims.getOrDefault("bl_corners_topLeftRadius", all), tr = v.dims.getOrDefault("bl_corners_topRightRadius", all);
        float bl = v.dims.getOrDefault("bl_corners_bottomLeftRadius", all), br = v.dims.getOrDefault("bl_corners_bottomRightRadius", all);
        if (tl == all && tr == all && bl == all && br == all) d.setCornerRadius(all);
        else d.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        if (v.containsKey("bl_stroke_width")) {
            int strokeColor = strokeKey != null && v.containsKey(strokeKey) ? color(v, strokeKey)
                    : v.containsKey("bl_stroke_color") ? color(v, "bl_stroke_color") : 0;
            d.setStroke(v.dims.get("bl_stroke_width").intValue(), strokeColor,
                    v.dims.getOrDefault("bl_stroke_dashWidth", 0f), v.dims.getOrDefault("bl_stroke_dashGap", 0f));
        }
        return d;
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        GradientDrawable.Orientation[] byAngle = {GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.RIGHT_LEFT,
                GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
        return byAngle[((angle % 360 + 360) % 360) / 45];
    }

    private static void applyTextColors(TextView view, Values v) {
        List<int[]> sets = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (v.containsKey("bl_pressed_textColor")) { sets.add(new int[]{android.R.attr.state_pressed}); colors.add(color(v, "bl_pressed_textColor")); }
        if (v.containsKey("bl_selected_textColor")) { sets.add(new int[]{android.R.attr.state_selected}); colors.add(color(v, "bl_selected_textColor")); }
        if (sets.isEmpty() && !v.containsKey("bl_unSelected_textColor")) return;
        sets.add(new int[0]);
        colors.add(v.containsKey("bl_unSelected_textColor") ? color(v, "bl_unSelected_textColor") : view.getCurrentTextColor());
        int[] c = new int[colors.size()];
        for (int i = 0; i < c.length; i++) c[i] = colors.get(i);
        view.setTextColor(new ColorStateList(sets.toArray(new int[0][]), c));
    }
}
