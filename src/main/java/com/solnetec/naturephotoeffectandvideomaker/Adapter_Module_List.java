/*
 * Supplies grid cells that each show one image file, picked by position from the list of file
 * paths passed in. Glide loads each file into a square view whose size comes from the screen
 * width.
 */
package com.solnetec.naturephotoeffectandvideomaker;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class Adapter_Module_List extends ArrayAdapter<String> {
    ArrayList<String> allist = new ArrayList<>();
    Context cn;
    Dialog dialog;
    int id;


    public Adapter_Module_List(Context context, int resource, ArrayList<String> allist) {
        super(context, resource, allist);
        this.cn = context;
        this.allist = allist;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {

            // A recycled view is reused as is, and only a missing one is inflated.
            v = LayoutInflater.from(getContext()).inflate(R.layout.grid_ad, null);
        }


        ImageView img = v.findViewById(R.id.image);
        // Each side is a quarter of the screen width less 20 pixels, so a 1080-pixel-wide screen
        // gives 250 by 250, centered in its parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cn.getResources().getDisplayMetrics().widthPixels / 4 - 20, cn.getResources().getDisplayMetrics().widthPixels / 4 - 20);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);


        img.setLayoutParams(layoutParams);


        String path = allist.get(position);
        File f = new File(path);
        Glide.with(cn).load(Uri.fromFile(f)).into(img);

        return v;
    }
}
