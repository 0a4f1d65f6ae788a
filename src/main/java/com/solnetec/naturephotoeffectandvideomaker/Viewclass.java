/*
 * Plays the video at the static path Utilsdata.maropath, which must be set before this activity
 * starts, with playback controls and back, share and delete buttons sized like those in
 * VideoPreview. The share and delete handlers read that static path again when tapped. Leaving,
 * either by back or after a successful delete, opens MainActivity.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.io.File;

public class Viewclass extends Activity {


	VideoView myView;
    ImageView share,back,delete;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewclass);
		myView = findViewById(R.id.myView);
		delete=findViewById(R.id.btndelete);
		share =findViewById(R.id.btnshare);
		
		back=findViewById(R.id.btnback);
		
		MediaController mediaController = new MediaController(this);
		myView.setMediaController(mediaController);
		// The path is read once here and playback starts at once, so a later change to maropath
		// affects only share and delete.
		myView.setVideoPath(Utilsdata.maropath);
		myView.start();
		
		// Only the back button is centered vertically. The other two buttons get plain 80 by 80
		// params.
		RelativeLayout.LayoutParams layoutParams = MyUtils.getParams(80,80,this);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		back.setLayoutParams(layoutParams);
		
		layoutParams = MyUtils.getParams(80,80,this);
		share.setLayoutParams(layoutParams);
		
		layoutParams = MyUtils.getParams(80,80,this);
		delete.setLayoutParams(layoutParams);
		
		back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				onBackPressed();				
			}
		});
		
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteVideo();
			}
		});
		
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			    try {
			    	  // The file is shared as a file URI with a generic video type. Any exception
			    	  // is logged and the screen stays open.
			    	  Intent videoShare = new Intent(Intent.ACTION_SEND);
			    	  videoShare.setType("video/*");
			    	  videoShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Utilsdata.maropath)));                        
			    	  startActivity(Intent.createChooser(videoShare, "Share Video"));
			        } catch(Exception e) {
			      Log.e("Err", e.toString());
			    }
			}
		});
	}
	
	/**
	 * Deletes the file at maropath without confirmation and leaves the screen only when it is gone.
	 */
	private void deleteVideo() {
		File f=new File(Utilsdata.maropath);
		// The && stops early, so delete is tried only on an existing file. A false result from
		// delete keeps the user here with no message.
		if(f.exists() && f.delete()){
			MyUtils.Toast(this, "Video Delete Successfully...");
			onBackPressed();
		}
	}

	/**
	 * The default back handling runs before MainActivity is started and this activity is finished.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent in = new Intent(this, MainActivity.class);
		startActivity(in);
		finish();
	}

	

}
