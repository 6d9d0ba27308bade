/*
 * Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, not served by any registry): the
 * ready-made controller: a cover image, the title, the length and a centre button that plays,
 * pauses, resumes or retries; the centre text tells the state.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final ImageView image;
    private final TextView title;
    private final TextView length;
    private final ImageView centerButton;
    private final TextView message;

    public TxVideoPlayerController(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        length = new TextView(context);
        length.setTextColor(Color.WHITE);
        addView(length, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        centerButton = new ImageView(context);
        centerButton.setImageResource(android.R.drawable.ic_media_play);
        centerButton.setOnClickListener(v -> onCenterClick());
        center.addView(centerButton);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        center.addView(message);
        addView(center, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void onCenterClick() {
        if (mNiceVideoPlayer == null) return;
        if (mNiceVideoPlayer.isIdle()) mNiceVideoPlayer.start();
        else if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) mNiceVideoPlayer.pause();
        else mNiceVideoPlayer.restart();
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    @Override
    public ImageView imageView() {
        return image;
    }

    @Override
    public void setLenght(long length) {
        long seconds = length / 1000;
        this.length.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case NiceVideoPlayer.STATE_PREPARING:
                image.setVisibility(GONE);
                length.setVisibility(GONE);
                message.setText("Loading…");
                break;
            case NiceVideoPlayer.STATE_PLAYING:
            case NiceVideoPlayer.STATE_BUFFERING_PLAYING:
                centerButton.setImageResource(android.R.drawable.ic_media_pause);
                message.setText(playState == NiceVideoPlayer.STATE_BUFFERING_PLAYING ? "Buffering…" : "");
                break;
            case NiceVideoPlayer.STATE_PAUSED:
            case NiceVideoPlayer.STATE_BUFFERING_PAUSED:
                centerButton.setImageResource(android.R.drawable.ic_media_play);
                message.setText("");
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                centerButton.setImageResource(android.R.drawable.ic_media_play);
                image.setVisibility(VISIBLE);
                message.setText("");
                break;
            case NiceVideoPlayer.STATE_ERROR:
                centerButton.setImageResource(android.R.drawable.ic_media_play);
                message.setText("Playback failed, tap to retry");
                break;
            default:
                break;
        }
    }

    @Override
    protected void reset() {
        image.setVisibility(VISIBLE);
        length.setVisibility(VISIBLE);
        centerButton.setImageResource(android.R.drawable.ic_media_play);
        message.setText("");
    }
}
