/*
 * Shows one news item passed in intent extras: newsTitle and newsDesc as text, and the image from
 * newsImage. The image is loaded with Glide, centre-cropped, with the launcher icon shown while it
 * loads and if it fails.
 */
package com.quanerel.ferraricricketline.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.utility.BaseActivity;

import com.bumptech.glide.request.RequestOptions;

public class NewsDetailView extends BaseActivity {

    public TextView newsTitle;
    public TextView newsDetails;
    public ImageView newsImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_detail);

        newsTitle = findViewById(R.id.newtitle);
        newsDetails = findViewById(R.id.newDetails);
        newsImage = findViewById(R.id.imageNews);

        if (getIntent() != null) {
            // A missing extra sets null text, which the TextView shows as empty.
            newsTitle.setText(getIntent().getStringExtra("newsTitle"));
            newsDetails.setText(getIntent().getStringExtra("newsDesc"));

            // Without a newsImage extra, no load is started and the image view keeps its layout
            // content.
            if (getIntent().getStringExtra("newsImage") != null) {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher);
                com.bumptech.glide.Glide.with(this).load(getIntent().getStringExtra("newsImage")).apply(options).into(newsImage);
            }

        }
    }
}
