/*
 * Trims one video with an FFmpeg stream copy while a non-cancelable progress dialog blocks the
 * screen. onPreExecute shows the dialog, and doInBackground builds the output path and hands the
 * command to FFmpeg. The outcome arrives through the handler callbacks, which dismiss the dialog.
 * On success the source file is deleted and the new path goes to AsynResponse.processFinish. On
 * failure only a toast is shown, so the caller gets no callback.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;

import java.io.File;

/**
 * Trims a video to its first endTime of playback with FFmpeg and reports the new file path
 * through AsynResponse.
 */
public class AsyncTrim extends AsyncTask<Void, Void, Boolean> {
    /**
     * newOp holds the output path; doInBackground sets it, and the success callback reads it later
     * to hand it on.
     */
    String inputFile, newOp;
    String endTime;
    AsynResponse asynResponse = null;

    Context cn;
    String outputPath;
    ProgressDialog pd;
    private FFmpeg ffmpeg;

    public AsyncTrim(Context mContext, String inputFile, String endTime, AsynResponse asynResponse) {
        this.cn = mContext;
        this.inputFile = inputFile;
        this.endTime = endTime;
        this.asynResponse = asynResponse;
        Log.e("ASYNC", "Start");

    }

    /**
     * Ends the given process if there is one; null is ignored.
     */
    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        pd = new ProgressDialog(cn);
        pd.setTitle("Wait");
        pd.setMessage("Making Your Video...");
        pd.setCancelable(false);
        pd.show();
    }

    /**
     * Returns true whenever it completes, also after a caught exception, so the Boolean passed to
     * onPostExecute does not carry the trim result.
     */
    @Override
    protected Boolean doInBackground(Void... voids) {

        // The output name takes the date and the 24-hour time; a file of that name is deleted
        // first.
        newOp = Environment.getExternalStorageDirectory() + "/AquariumVideo/vd_" + MyUtils.gettimestring(System.currentTimeMillis(), "yyyyMMdd_HHmmss") + ".mp4";
        File fd = new File(newOp);
        if (fd.exists()) {
            boolean b = fd.delete();
            Log.e("File Delete", "" + b);
        }

        // Cut the input from the start up to the given end time without re-encoding
        String[] command = {"-i", inputFile, "-ss", "00:00:00", "-codec", "copy", "-t", endTime, newOp};

        Process process = null;

        // Any exception from getting the FFmpeg instance or starting the command is caught below,
        // where the dialog is dismissed so it does not stay on screen and the error is only
        // logged.
        try {
            ffmpeg = FFmpeg.getInstance(cn);
            ffmpeg.execute(command, new FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    Log.e("onSuccess", message);
                    pd.dismiss();
                    // The source video is removed only once the trim has succeeded.
                    File ifile = new File(inputFile);
                    if (ifile.exists()) {
                        ifile.delete();
                    }
                    asynResponse.processFinish(newOp);
                }

                @Override
                public void onProgress(String message) {
                    Log.e("onProgress", "Progress " + message);

                }

                @Override
                public void onFailure(String message) {
                    Log.e("onFailure", message);
                    pd.dismiss();
                    MyUtils.Toast(cn, "Something Wrong");

                }

                @Override
                public void onStart() {
                    Log.e("onStart", "Start strt");


                }

                @Override
                public void onFinish() {

                    Log.e("onFinish", "ok");

                    pd.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("Async ERR", e.toString());
            pd.dismiss();
            e.printStackTrace();
        } finally {
            destroyProcess(process);
        }


        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        Log.e("Async", "End");
    }

    public File getFilesDirectory(Context context) {
        return context.getFilesDir();
    }

    /**
     * Receives the path of the trimmed file; it is called only from onSuccess.
     */
    public interface AsynResponse {
        void processFinish(String output);
    }

}
