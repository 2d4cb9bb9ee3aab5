/*
 * Shows one image in a dialog. setImageUrl must be called before the dialog builds its view,
 * because onCreateView reads the field once. The view is a single ImageView that closes the dialog
 * when tapped.
 */
package com.dorbeza.app.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.dorbeza.app.util.AppConfig;

/**
 * Dialog showing one image of an article; a tap on the image closes it.
 */
public class ImageViewFragment extends DialogFragment {
    private String imageUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        // Lets the view's bounds follow the image's aspect ratio instead of the view's own fixed
        // size.
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(v -> dismiss());
        AppConfig.loadImage(inflater.getContext(), false, imageUrl, imageView, null);
        return imageView;
    }
}
