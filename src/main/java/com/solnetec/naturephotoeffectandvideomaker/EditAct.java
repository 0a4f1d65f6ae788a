/*
 * Displays the static DrwaingActivity.result and, when the button is tapped, turns it into a video
 * in three steps: the bitmap is written as a PNG to the app's files dir, FFmpeg asynchronously
 * loops that still into a ten-second video, and on success AsyncTrim receives the video path with
 * a five-second length. The path AsyncTrim reports goes to Utilsdata.maropath before Viewclass
 * starts. An FFmpeg failure shows a toast; an exception while writing the PNG is only logged.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the cut-out from DrwaingActivity and makes a video of it, which AsyncTrim cuts to its
 * first five seconds for Viewclass.
 */
public class EditAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ImageView image = findViewById(R.id.image);
        // DrwaingActivity.result must be set before this screen opens.
        image.setImageBitmap(DrwaingActivity.result);

        findViewById(R.id.makeVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeVideo();
            }
        });
    }

    void makeVideo() {
        // Fixed names: each run replaces the previous run's files.
        File png = new File(getFilesDir(), "result.png");
        final File video = new File(getFilesDir(), "still.mp4");
        new File(Environment.getExternalStorageDirectory(), "AquariumVideo").mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            DrwaingActivity.result.compress(Bitmap.CompressFormat.PNG, 100, out);
            // FFmpeg would wait at its overwrite prompt for a leftover video.
            video.delete();
            // No B-frames, so that AsyncTrim's stream copy can cut the video.
            String[] command = {"-loop", "1", "-i", png.getPath(), "-t", "10", "-bf", "0", "-pix_fmt", "yuv420p", video.getPath()};
            FFmpeg.getInstance(this).execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    new AsyncTrim(EditAct.this, video.getPath(), "00:00:05", new AsyncTrim.AsynResponse() {
                        @Override
                        public void processFinish(String output) {
                            // Set before startActivity so Viewclass finds the path.
                            Utilsdata.maropath = output;
                            startActivity(new Intent(EditAct.this, Viewclass.class));
                        }
                    }).execute();
                }

                @Override
                public void onFailure(String message) {
                    MyUtils.Toast(EditAct.this, "Something Wrong");
                }
            });
        } catch (Exception e) {
            Log.e("Video ERR", e.toString());
        }
    }
}
