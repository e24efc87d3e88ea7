/*
 * Opens whichever activity the launcher intent resolves to in this package, waits until its
 * recycle_view has rows, then prints the activity's class name, the texts of the tabs in the row
 * that holds tab_bangai, and the texts of each row on screen. It asserts nothing beyond the waits.
 */
package com.valberex;

import static com.valberex.TestBackend.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.xuanjiezhimen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the backend stand-in on 127.0.0.1, the app pointed at it, the launcher
 * activity opened as Android opens it, and what its screen shows once the first tab has loaded.
 * Not part of the test run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestBackend.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity picks the ACTION_MAIN, CATEGORY_LAUNCHER activity of this package; its
        // name is then set on the intent and loaded with Class.forName, so the screen is never
        // named in the test.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycle_view);
        // The list fills only once the backend's answer has come in, which idleUntil waits for.
        idleUntil(() -> list.getChildCount() > 0);

        List<String> tabs = new ArrayList<>();
        ViewGroup tabRow = (ViewGroup) activity.findViewById(R.id.tab_bangai).getParent();
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            tabs.add(texts(tabRow.getChildAt(i)));
        }
        System.out.println("== " + launcher.activityInfo.name + "\ntabs: " + tabs);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row " + i + ": " + texts(list.getChildAt(i)));
        }
    }

    /**
     * Collects a view tree's text depth first: a visible TextView gives its text, a hidden one
     * nothing, and a group joins its children's non-empty texts with " | ", so a row holding a
     * title, a hidden badge and a count prints as "title | count".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            // A TextView ends the walk here, so any children a TextView subclass holds are never
            // read.
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    all.append(all.length() == 0 ? "" : " | ").append(text);
                }
            }
        }
        return all.toString();
    }
}
