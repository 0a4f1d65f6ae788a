/*
 * Runs EditAct, AsyncTrim and Viewclass against real host programs: a symbolic link named ffmpeg
 * in the app's files dir points at the program under test, and the main looper is idled until the
 * asynchronous callbacks land. The tests check that a finished run opens Viewclass with one
 * five-second video named by date and time, that failures from /bin/false or an empty input only
 * show a toast, and that Viewclass shares and deletes its video. ffprobe measures the duration.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class EditActTest {

    static File videos() {
        // The folder EditAct creates, where the finished videos are expected.
        return new File(Environment.getExternalStorageDirectory(), "AquariumVideo");
    }

    // Debian's ffmpeg stands in for the Android build that FFmpeg.loadBinary copies to the files dir.
    static void linkFfmpeg(Activity activity, String program) throws Exception {
        File link = new File(activity.getFilesDir(), "ffmpeg");
        // createSymbolicLink throws if the link already exists, so an earlier one is removed
        // first.
        link.delete();
        Files.createSymbolicLink(link.toPath(), Paths.get(program));
    }

    // Runs the main looper until FFmpeg's callbacks have come or a minute has passed.
    static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        // 600 rounds of 100 ms make the minute; idling runs callbacks posted to the main looper,
        // and a timeout returns quietly, leaving the assertions to fail.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void assertShares(Activity activity, File video) {
        activity.findViewById(R.id.btnshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(Uri.fromFile(video), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // Opens EditAct on a blank result and taps Make Video with the given program as ffmpeg.
    static EditAct makeVideo(String program) throws Exception {
        // A blank 720 x 720 bitmap gives EditAct something to show and encode.
        DrwaingActivity.result = Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888);
        EditAct activity = Robolectric.setupActivity(EditAct.class);
        // Linked after setup, since the files dir comes from the activity.
        linkFfmpeg(activity, program);
        activity.findViewById(R.id.makeVideo).performClick();
        return activity;
    }

    @Test
    public void makeVideoPlaysItsFirstFiveSeconds() throws Exception {
        final EditAct activity = makeVideo("/usr/bin/ffmpeg");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(Viewclass.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        File[] made = videos().listFiles();
        assertEquals(1, made.length);
        assertEquals(made[0].getPath(), Utilsdata.maropath);
        assertTrue(made[0].getName().matches("vd_\\d{8}_\\d{6}\\.mp4"));
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", made[0].getPath()).start();
        // ffprobe prints the container duration in seconds, compared to 5 within 0.5.
        assertEquals(5.0, Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim()), 0.5);
        // The intermediate ten-second video is gone once the run succeeds.
        assertFalse(new File(activity.getFilesDir(), "still.mp4").exists());
    }

    @Test
    public void failedRunsOpenNoVideo() throws Exception {
        // /bin/false exits non-zero, so FFmpeg reports failure before any trim.
        final EditAct activity = makeVideo("/bin/false");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());

        // Clearing the toast makes the next wait hold until AsyncTrim's own toast.
        ShadowToast.reset();
        linkFfmpeg(activity, "/usr/bin/ffmpeg");
        final String[] reported = {null};
        File input = new File(activity.getFilesDir(), "empty.mp4");
        // An empty file that ffmpeg cannot read, so the trim fails; it must still exist afterwards
        // and the callback must never run.
        input.createNewFile();
        new AsyncTrim(activity, input.getPath(), "00:00:05", output -> reported[0] = output).execute();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
        assertNull(reported[0]);
        assertTrue(input.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void viewclassSharesAndDeletes() throws Exception {
        // An empty file is enough, since only sharing and deleting are exercised.
        File video = new File(videos(), "vd.mp4");
        videos().mkdirs();
        video.createNewFile();
        Utilsdata.maropath = video.getPath();
        Viewclass activity = Robolectric.setupActivity(Viewclass.class);
        assertShares(activity, video);

        activity.findViewById(R.id.btndelete).performClick();
        assertFalse(video.exists());
        assertEquals("Video Delete Successfully...", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
