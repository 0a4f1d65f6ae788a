/*
 * Makes real one-second 64 x 64 blue videos with the host's ffmpeg and checks that MyCreation
 * shows one grid cell per file and opens the tapped one in VideoPreview, then that VideoPreview
 * shares, deletes and goes back to MyCreation.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    static File makeVideo(String name) throws Exception {
        File video = new File(EditActTest.videos(), name);
        EditActTest.videos().mkdirs();
        // waitFor blocks until ffmpeg exits, so the file exists before the activity lists the
        // folder; the lavfi color source needs no input file.
        new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=64x64:d=1", video.getPath()).start().waitFor();
        return video;
    }

    @Test
    public void gridOpensTheTappedVideo() throws Exception {
        // Opened before any video is made, so the folder yields no cells.
        GridView empty = Robolectric.setupActivity(MyCreation.class).findViewById(R.id.grid);
        assertEquals(0, empty.getCount());
        makeVideo("vd_1.mp4");
        makeVideo("vd_2.mp4");
        MyCreation activity = Robolectric.setupActivity(MyCreation.class);
        GridView grid = activity.findViewById(R.id.grid);
        // Child views exist because setupActivity lays the grid out.
        assertEquals(2, grid.getChildCount());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreview.class.getName(), preview.getComponent().getClassName());
        // Comparing with the adapter's item keeps the test free of listFiles order.
        assertEquals(grid.getAdapter().getItem(1), preview.getStringExtra("selvideo"));
    }

    @Test
    public void previewSharesDeletesAndGoesBack() throws Exception {
        File video = makeVideo("vd_1.mp4");
        Intent open = new Intent().putExtra("selvideo", video.getPath());
        VideoPreview activity = Robolectric.buildActivity(VideoPreview.class, open).setup().get();
        EditActTest.assertShares(activity, video);

        activity.findViewById(R.id.btndelete).performClick();
        assertFalse(video.exists());
        assertEquals("Video Delete Successfully...", ShadowToast.getTextOfLatestToast());
        assertEquals(MyCreation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fresh activity for the back button, since delete already moved the first one on.
        activity = Robolectric.buildActivity(VideoPreview.class, open).setup().get();
        activity.findViewById(R.id.btnback).performClick();
        assertEquals(MyCreation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
