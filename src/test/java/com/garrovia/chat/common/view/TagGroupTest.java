/*
 * Checks through the profile tag picker that TagGroupView accepts at most five tags. The test
 * waits for six tags to load and clicks all six. It expects the refusal toast, five selected tags
 * and the sixth left unselected. It then saves and reads the user's bodyPartSatisfied list back
 * from the backend to confirm five were stored, with the first clicked tag first.
 */
package com.garrovia.chat.common.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrovia.chat.Looping;
import com.garrovia.chat.Sessions;
import com.garrovia.chat.StubApp;
import com.garrovia.chat.common.R;
import com.garrovia.chat.common.net.entity.LoginResponse;
import com.garrovia.chat.login.Toasts;
import com.garrovia.chat.mine.ui.edit.info.SelectTagActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** TagGroupView's five-tag limit, through the profile's tag picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubApp.class)
public class TagGroupTest {
    @Test
    public void aSixthTagIsRefusedAndTheFiveAreSaved() throws Exception {
        LoginResponse me = Sessions.logIn("13760000051", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTagActivity.class).putExtra("type", 1008);
        SelectTagActivity page = Robolectric.buildActivity(SelectTagActivity.class, intent).setup().get();
        TagGroupView tags = page.getBinding().tagGroup;
        // Waits for six tags so one more than the limit can be clicked.
        Looping.until(() -> tags.getChildCount() == 6);
        // The sixth click goes over the limit and is expected to be refused with the toast below.
        for (int i = 0; i < 6; i++) tags.getChildAt(i).performClick();
        Looping.until(() -> "最多选择五项".equals(Toasts.latest()));
        assertEquals(5, tags.getSelectSet().size());
        // The refused tag stays unselected, so only the first five count.
        assertTrue(!tags.getChildAt(5).isSelected());
        Looping.tap(page.findViewById(R.id.title_right));
        Looping.until(page::isFinishing);
        // Reads the saved list from user/info with this user's token, so the check is against the
        // backend and not the view.
        JsonArray saved = Sessions.call("user/info", new JsonObject(), me.getToken()).getAsJsonObject("data").getAsJsonArray("bodyPartSatisfied");
        assertEquals(5, saved.size());
        assertEquals("眼睛", saved.get(0).getAsString());
    }
}
