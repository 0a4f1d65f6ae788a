/*
 * Walks the start screen through Robolectric: the photo button's pick intent is answered first
 * with a cancel, which must open nothing, then with a file URI to a 40 x 30 PNG, which must be
 * decoded into MainActivity.bitmap and open DrwaingActivity; the other button must open
 * MyCreation.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startPicksPhotoOrOpensMyCreation() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.photo).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // receiveResult feeds the result to onActivityResult for this pick intent.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // A file URI works since ContentResolver.openInputStream accepts the file scheme.
        File png = new File(activity.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Width 40 shows the picked image itself was decoded.
        assertEquals(40, MainActivity.bitmap.getWidth());
        assertEquals(DrwaingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.mycreation).performClick();
        assertEquals(MyCreation.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
