/*
 * Drives DrwaingActivity through synthetic touches on its DrawView and checks real pixels. Before
 * each test a 100 x 100 blue photo is placed in MainActivity.bitmap and the activity is set up;
 * the tests then check cursor visibility, the cut-out in DrwaingActivity.result, undo, redo, the
 * seek bar's stroke width and the screens opened by done and back.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrwaingActivityTest {
    DrwaingActivity activity;
    DrawView view;

    @Before
    public void openPhoto() {
        MainActivity.bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        MainActivity.bitmap.eraseColor(Color.BLUE);
        activity = Robolectric.setupActivity(DrwaingActivity.class);
        view = activity.findViewById(R.id.myDrawing);
    }

    static void touch(View view, int action, float y) {
        // obtain(downTime, eventTime, action, x, y, metaState): the down lands at x 20 and every
        // later event at x 300, so each stroke runs from x 20 to x 300 at height y.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 20 : 300, y, 0));
    }

    // A horizontal stroke across the drawing view at height y.
    static void stroke(View view, float y) {
        touch(view, MotionEvent.ACTION_DOWN, y);
        touch(view, MotionEvent.ACTION_MOVE, y);
        touch(view, MotionEvent.ACTION_UP, y);
    }

    @Test
    public void doneCutsThePaintedAreaOutAndBackReturns() {
        touch(view, MotionEvent.ACTION_DOWN, 160);
        assertEquals(View.VISIBLE, DrwaingActivity.cursor.getVisibility());
        touch(view, MotionEvent.ACTION_MOVE, 160);
        touch(view, MotionEvent.ACTION_UP, 160);
        assertEquals(View.INVISIBLE, DrwaingActivity.cursor.getVisibility());

        activity.findViewById(R.id.done).performClick();
        // The 320 px square view maps onto the 720 px result: y 160 becomes 360.
        assertEquals(0, Color.alpha(DrwaingActivity.result.getPixel(360, 360)));
        // Result y 100 maps back to view y 44, well off the stroke, so the photo's blue stays.
        assertEquals(Color.BLUE, DrwaingActivity.result.getPixel(360, 100));
        assertEquals(EditAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void undoRedoAndStrokeWidth() {
        stroke(view, 160);
        // The first strokes are DrwaingActivity.strokeWidth (10 px) wide.
        assertNotEquals(0, view.getBitmap().getPixel(160, 164));
        // y 170 is 10 px from the line, outside half the width.
        assertEquals(0, view.getBitmap().getPixel(160, 170));
        activity.findViewById(R.id.undo).performClick();
        assertEquals(0, view.getBitmap().getPixel(160, 160));
        activity.findViewById(R.id.redo).performClick();
        assertNotEquals(0, view.getBitmap().getPixel(160, 160));
        activity.findViewById(R.id.undo).performClick();
        assertEquals(0, view.getBitmap().getPixel(160, 160));

        // Progress 5 gives 50 px wide strokes; a new stroke ends what could be redone.
        ((SeekBar) activity.findViewById(R.id.seeks)).setProgress(5);
        stroke(view, 60);
        // A 50 px stroke at y 60 covers y 35 to 85.
        assertNotEquals(0, view.getBitmap().getPixel(160, 80));
        activity.findViewById(R.id.redo).performClick();
        // Redo finds nothing, as the new stroke emptied the redo list.
        assertEquals(0, view.getBitmap().getPixel(160, 160));
    }

}
