/*
 * Builds the list of file paths in AquariumVideo on external storage, in the order listFiles
 * gives, shows it through the grid adapter and opens VideoPreview with the tapped path in the
 * "selvideo" extra.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the videos made in AquariumVideo/ and opens the one tapped in VideoPreview.
 */
public class MyCreation extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);

        final ArrayList<String> paths = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), "AquariumVideo").listFiles();
        // listFiles gives null when the folder is missing or unreadable, leaving the grid empty.
        if (files != null) {
            for (File file : files) {
                paths.add(file.getPath());
            }
        }

        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(new Adapter_Module_List(this, R.layout.grid_ad, paths));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(MyCreation.this, VideoPreview.class);
                // Position indexes the same list given to the adapter, so item and path match.
                in.putExtra("selvideo", paths.get(position));
                startActivity(in);
            }
        });
    }
}
