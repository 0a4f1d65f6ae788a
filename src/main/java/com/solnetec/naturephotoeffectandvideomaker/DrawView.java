/*
 * Records finger strokes and replays them. A touch-down starts a new Path with its own Paint and
 * appends the pair to strokes at once, so the stroke is drawn while later move events extend it;
 * any other action ends the gesture. Undo and redo move the newest stroke between the two lists,
 * and a new stroke empties the redo list. onDraw replays strokes in order, and getBitmap reuses it
 * on an off-screen bitmap. Each touch also moves, shows or hides the static cursor view held by
 * DrwaingActivity.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Paints finger strokes as the mask that DrwaingActivity cuts out of the photo, with undo and
 * redo.
 */
public class DrawView extends View {
    /**
     * Strokes in drawing order; each keeps the Paint made at its touch-down, so a later width
     * change leaves it as it is.
     */
    ArrayList<Pair<Path, Paint>> strokes = new ArrayList<>();
    /**
     * Used as a stack: its last element is the stroke the next redo brings back.
     */
    ArrayList<Pair<Path, Paint>> undone = new ArrayList<>();
    /**
     * Read from the static DrwaingActivity.strokeWidth once, when the view is built.
     */
    float width = DrwaingActivity.strokeWidth;
    Path path;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch-down on, since each stroke copies the width into its Paint
     * then.
     */
    public void strokewidth(int width) {
        this.width = width;
    }

    public void onClickUndo() {
        if (!strokes.isEmpty()) {
            // Moving rather than deleting lets redo restore strokes in their first order: with
            // strokes A, B, C, undo twice leaves undone as [C, B], and redo brings back B.
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void onClickRedo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    // The strokes alone on a transparent bitmap of this view's size.
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Only strokes are drawn, so unpainted pixels keep alpha 0; the view must be laid out, as
        // createBitmap rejects a zero width or height.
        onDraw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Pair<Path, Paint> stroke : strokes) {
            canvas.drawPath(stroke.first, stroke.second);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.RED);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(width);
                path = new Path();
                path.moveTo(x, y);
                strokes.add(new Pair<>(path, paint));
                // A new stroke ends the redo history.
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            // Up, cancel and any other action hide the cursor without a redraw, as the path did
            // not change.
            default:
                DrwaingActivity.cursor.setVisibility(INVISIBLE);
                return true;
        }
        // The pointer stands centred on the finger, in the coordinates of this view's parent.
        DrwaingActivity.cursor.setX(getX() + x - DrwaingActivity.cursor.getWidth() / 2f);
        DrwaingActivity.cursor.setY(getY() + y - DrwaingActivity.cursor.getHeight() / 2f);
        DrwaingActivity.cursor.setVisibility(VISIBLE);
        invalidate();
        // Returning true claims the gesture, so the view keeps receiving its move and up events.
        return true;
    }
}
