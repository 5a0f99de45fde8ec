/*
 * A floating button that shows an image from the app's assets, can be dragged and snapped to a
 * side through SDKFloatingTouchListener, and on click sends a local user-profile broadcast. It
 * also offers checks and toggles for being attached and visible.
 */
package com.game.sdk.lib.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.sdk.lib.R;
import com.game.sdk.lib.util.SDKFloatingTouchListener;
import com.game.sdk.lib.util.StConstants;

import java.io.IOException;
import java.io.InputStream;

public class SDKFloatingView extends FrameLayout {

    private static final String TAG = "FloatingView";

    public SDKFloatingView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The asset image is decoded first; if it is missing or cannot be decoded, the layout's
        // own drawable is kept.
        Bitmap floatImage = getFloatingImage();
        LayoutInflater.from(getContext()).inflate(R.layout.st_view_sdk_floating, this, true);
        ImageView ivFloating = findViewById(R.id.iv_st_sdk_floating);
        if (floatImage != null) {
            ivFloating.setImageBitmap(floatImage);
        }
        // The touch listener consumes every event and calls performClick only on a short tap,
        // which triggers the click listener below; a drag never does.
        ivFloating.setOnTouchListener(new SDKFloatingTouchListener());
        ivFloating.setOnClickListener(v -> LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(StConstants.ST_ACTION_USER_PROFILE)));
    }

    public boolean hasParent() {
        if (getParent() == null) {
            return false;
        }
        // True only when a parent exists and actually lists this view among its children.
        return ((ViewGroup) getParent()).indexOfChild(this) >= 0;
    }

    public void hide() {
        // GONE also removes the button from layout, not just from sight.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    private Bitmap getFloatingImage() {
        AssetManager manager = getContext().getAssets();
        Bitmap logo = null;
        // try-with-resources closes the asset stream; a missing file is caught and gives null, and
        // decodeStream also returns null for undecodable data.
        try (InputStream inputStream = manager.open("st_logo.png")) {
            logo = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return logo;
    }
}
