/*
 * Opens the system chooser over an ACTION_SEND text intent whose subject is the title and whose
 * text joins title, text and url with single spaces; id and image travel as extras of that inner
 * intent.
 */
package com.valberex.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares an item through the system's share chooser.
 */
public class ShareUtils {
    public static void share(Activity activity, String title, String image, String text, String id, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + " " + text + " " + url);
        send.putExtra("id", id);
        send.putExtra("image", image);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
