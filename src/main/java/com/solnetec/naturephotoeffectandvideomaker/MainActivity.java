/*
 * Launches the gallery picker, decodes the chosen image into the static bitmap field, the hand-off
 * to DrwaingActivity, and then opens that screen; the other button opens MyCreation directly.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.InputStream;

/**
 * Start screen: picks a photo from the gallery for DrwaingActivity, or opens MyCreation.
 */
public class MainActivity extends Activity {
    /**
     * Full-size decoded photo; null until the first pick succeeds, and replaced on each later one.
     */
    public static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(in, 1);
            }
        });

        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyCreation.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or empty result opens nothing; the request code is not checked, as 1 is
        // the only one used.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
            startActivity(new Intent(this, DrwaingActivity.class));
        } catch (Exception e) {
            // If the URI cannot be opened, the error is logged and the drawing screen stays
            // closed.
            Log.e("Pick ERR", e.toString());
        }
    }
}
