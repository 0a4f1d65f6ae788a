/*
 * Lets the user paint a mask over the image held in MainActivity.bitmap and cuts the painted area
 * out of that image. The image is the background of a square view sized and aligned like the
 * DrawView. The seek bar sets the brush width, and undo and redo are forwarded to the DrawView. On
 * done, the drawn bitmap goes into the static bitmap, is combined with the image into the static
 * result, and EditAct is started. These static fields are how the output leaves this activity.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

public class DrwaingActivity extends Activity {
    public static float strokeWidth = 10;
    public static Bitmap bitmap, result;
    public static ImageView cursor;
    SeekBar seek;
    DrawView mView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mydraw);
        ImageView done = findViewById(R.id.done);
        ImageView back = findViewById(R.id.back);
        ImageView undo = findViewById(R.id.undo);
        ImageView redo = findViewById(R.id.redo);
        ImageMagnifier ivs = findViewById(R.id.bg);
        ImageMagnifier ivs2 = findViewById(R.id.bg2);
        mView = findViewById(R.id.myDrawing);
        seek = findViewById(R.id.seeks);


        // Sizes scale from a 1080 by 1920 reference. A 720 by 1280 screen gives 46 by 46 pixels
        // for back and done, and 170 by 77 for undo and redo.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 70 / 1080, getResources().getDisplayMetrics().heightPixels * 70 / 1920);
        back.setLayoutParams(buttonParams);
        done.setLayoutParams(buttonParams);

        RelativeLayout.LayoutParams undoRedoParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 255 / 1080, getResources().getDisplayMetrics().heightPixels * 116 / 1920);
        redo.setLayoutParams(undoRedoParams);
        undo.setLayoutParams(undoRedoParams);


        final Drawable d = new BitmapDrawable(getResources(), MainActivity.bitmap);

        ivs.setBackground(d);


        cursor = findViewById(R.id.pointers);

        // A square as wide as the screen and aligned to the bottom, given to both image views and
        // the DrawView so all three cover the same area.
        RelativeLayout.LayoutParams layoutParamsback = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels);
        layoutParamsback.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        ivs2.setLayoutParams(layoutParamsback);
        ivs.setLayoutParams(layoutParamsback);
        mView.setLayoutParams(layoutParamsback);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drawn strokes become the mask, and result is built before EditAct is
                // started, so it is already set when the new activity is created.
                bitmap = mView.getBitmap();
                makeMaskImage(bitmap, MainActivity.bitmap);
                Intent in = new Intent(DrwaingActivity.this, EditAct.class);
                startActivity(in);

            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();


            }
        });

        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mView.onClickUndo();

            }
        });


        // This is set before the listener is attached, so this initial value is not passed to the
        // view. Only later moves set the width.
        seek.setProgress(20);

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress p gives a stroke width of p times 10, so 5 gives 50.
                mView.strokewidth(progress * 10);


            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mView.onClickRedo();


            }
        });


    }


    //Function for final Mask Image Result
    public void makeMaskImage(Bitmap bit1, Bitmap bit2) {

        // bit1 is the mask painted by the user and bit2 is the picture it is cut from.
        Bitmap maskBitmap = bit1;
        Bitmap userimageBitmap = bit2;
        // Both inputs are stretched to 720 by 720 whatever their own shape, so a non-square
        // picture is distorted and result is always 720 square.
        maskBitmap = Bitmap.createScaledBitmap(maskBitmap, 720, 720, true);
        userimageBitmap = Bitmap.createScaledBitmap(userimageBitmap, 720, 720, true);
        result = Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT keeps the picture only where the mask is transparent. Each output pixel is the
        // picture scaled by one minus the mask alpha, so a fully painted pixel becomes clear, an
        // unpainted one keeps the picture, and half alpha leaves it at half strength.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The picture has to be drawn first so it is the destination that the mask then erases.
        mCanvas.drawBitmap(userimageBitmap, 0, 0, null);
        mCanvas.drawBitmap(maskBitmap, 0, 0, mPaint);
        mPaint.setXfermode(null);

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, a fresh MainActivity is started and this activity is
        // finished.
        super.onBackPressed();
        Intent in = new Intent(DrwaingActivity.this, MainActivity.class);
        startActivity(in);
        finish();
    }
}
