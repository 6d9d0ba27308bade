/*
 * Static data-binding adapters that layouts reach through bind: attribute names. Image adapters go
 * through Glide, either with a placeholder or with optional request options. Other adapters
 * forward a bound value to a view, listener or toolbar setter. downloadImage copies from a url
 * into a new file under the app's pictures directory before showing it. setDeviceIcon maps a
 * device name to a tinted drawable.
 */
package com.lantemex.sharehubclientv3001.model;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.BindingAdapter;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lantemex.sharehubclientv3001.util.FileCopyUtils;
import com.lantemex.sharehubclientv3001.view.cutsomView.CirclePercentView;
import com.lantemex.sharehubclientv3001.view.cutsomView.ControlImageView;

import java.io.File;
import java.io.IOException;

public class ViewBindings {

    @BindingAdapter({"bind:imageUrl"})
    public static void loadImage(ImageView view, String url) {
        // The placeholder variant is always used here.
        loadImageWithPlaceholder(view, url, true);
    }

    /**
     * Glide loads asynchronously into the view. When placeholder is true, a fixed drawable
     * resource shows while the request is in flight.
     */
    private static void loadImageWithPlaceholder(ImageView view, String url, boolean placeholder) {
        RequestOptions options = new RequestOptions();
        RequestBuilder<Drawable> load = Glide.with(view.getContext())
                .load(url);
        if (placeholder) {
            load.apply(options.placeholder(2131231007));
        }
        load
                .into(view);
    }

    /**
     * 加载图片或者文件；字符串按本地文件路径处理，文件不存在时不加载
     */
    @BindingAdapter({"bind:activeImage"})
    public static void loadImageOrFile(ImageView view, Object obj) {
        // Rounded corners with a radius of 5 pixels apply to both branches below.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
        if (obj instanceof String) {
            File file = new File(((String) obj));
            // A path with no file on disk loads nothing, and the view keeps its current image.
            // Values that are not strings go straight to Glide.
            if (file.exists()) {
                loadImageWithOptions(view, file, options);
            }
        } else {
            loadImageWithOptions(view, obj, options);
        }
    }

    @BindingAdapter({"bind:loadImgResId"})
    public static void setImageResIfPresent(ImageView imageView, Integer resId) {
        // A null id returns before touching the view, so the current image stays.
        if (resId == null) {
            return;
        }
        imageView.setImageResource(resId);
    }

    @BindingAdapter({"bind:navigationIconRes"})
    public static void setNavigationIconRes(Toolbar toolbar, int resId) {
        toolbar.setNavigationIcon(resId);
    }

    @BindingAdapter({"bind:overflowIconRes"})
    public static void setOverflowIconRes(Toolbar toolbar, int resId) {
        // The drawable is resolved through the toolbar's Context.
        toolbar.setOverflowIcon(toolbar.getContext().getDrawable(resId));
    }

    @BindingAdapter({"bind:checkedListener"})
    public static void setCheckedListener(RadioGroup radioGroup, RadioGroup.OnCheckedChangeListener listener) {
        radioGroup.setOnCheckedChangeListener(listener);
    }

    @BindingAdapter({"bind:viewWidth"})
    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only the width changes, and the value is in pixels. Constants such as MATCH_PARENT pass
        // through, and setting the params again requests a new layout.
        params.width = width;
        view.setLayoutParams(params);
    }

    @BindingAdapter({"bind:anyImage"})
    public static void loadAnyImage(ImageView imageView, Object image) {
        // With no options there is no placeholder or transformation.
        loadImageWithOptions(imageView, image, null);
    }

    private static void loadImageWithOptions(ImageView imageView, Object image, RequestOptions options) {
        RequestBuilder<Drawable> load = Glide.with(imageView.getContext())
                .load(image);
        if (options != null) {
            load.apply(options);
        }
        load.into(imageView);
    }

    @BindingAdapter({"bind:downloadImage"})
    public static void downloadImage(ImageView imageView, String url) {
        // Each bind builds a new path named by the current time in milliseconds, so repeated binds
        // create separate files.
        String path = imageView.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                + File.separator + System.currentTimeMillis() + ".jpg";
        File file = new File(path);
        // Work continues only when the path is new and createNewFile succeeds. The copy runs on
        // the calling thread before Glide shows the local file.
        if (!file.exists()) {
            try {
                boolean fileCreated = file.createNewFile();
                if (fileCreated) {
                    boolean success = FileCopyUtils.copyFile(url, path);
                    // The view is updated only when the copy reports success; otherwise it keeps
                    // its previous image.
                    if (success) {
                        Glide.with(imageView.getContext()).load(file)
                                .into(imageView);
                    }
                }
            } catch (IOException e) {
                // An IOException is printed, and the view keeps its previous image.
                e.printStackTrace();
            }
        }
    }

    @BindingAdapter({"bind:refreshListener"})
    public static void setRefreshListener(XRefreshView xRefreshView, XRefreshView.XRefreshViewListener listener) {
        xRefreshView.setXRefreshViewListener(listener);
    }

    @BindingAdapter({"bind:deviceIcon", "bind:deviceIconTint"})
    public static void setDeviceIcon(ImageView imageView, String deviceIcon, @ColorInt int deviceIconTint) {
        int index = -1;
        // A null deviceIcon throws NullPointerException in this String switch. Names that do not
        // match leave index at -1 and reach the default icon.
        switch (deviceIcon) {
            case "android":
                index = 0;
                break;
            case "ipad":
                index = 1;
                break;
            case "macbook":
                index = 2;
                break;
            case "window":
                index = 3;
                break;
            case "iphone":
                index = 4;
                break;
        }
        switch (index) {
            case 0:
                // mutate gives this drawable its own state, so the tint does not spread to other
                // users of the same resource. wrap lets DrawableCompat tinting work on older
                // platforms.
                Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(imageView.getContext(), 2131231250).mutate());
                icon.setTint(deviceIconTint);
                imageView.setImageDrawable(icon);
                break;
            case 1:
                icon = DrawableCompat.wrap(ContextCompat.getDrawable(imageView.getContext(), 2131231251).mutate());
                icon.setTint(deviceIconTint);
                imageView.setImageDrawable(icon);
                break;
            case 2:
                icon = DrawableCompat.wrap(ContextCompat.getDrawable(imageView.getContext(), 2131231253).mutate());
                icon.setTint(deviceIconTint);
                imageView.setImageDrawable(icon);
                break;
            case 3:
                icon = DrawableCompat.wrap(ContextCompat.getDrawable(imageView.getContext(), 2131231255).mutate());
                icon.setTint(deviceIconTint);
                imageView.setImageDrawable(icon);
                break;
            case 4:
                icon = DrawableCompat.wrap(ContextCompat.getDrawable(imageView.getContext(), 2131231252).mutate());
                icon.setTint(deviceIconTint);
                imageView.setImageDrawable(icon);
                break;
            default:
                // This is the fallback icon for any unmatched device name.
                icon = DrawableCompat.wrap(ContextCompat.getDrawable(imageView.getContext(), 2131231254).mutate());
                icon.setTint(deviceIconTint);
                imageView.setImageDrawable(icon);
                break;
        }
    }

    @BindingAdapter({"bind:controlImage", "bind:controlImageDefault"})
    public static void setControlIcon(ControlImageView imageView, String url, int defaultResId) {
        // Passes the url and the default resource straight to ControlImageView.loadImage.
        imageView.loadImage(url, defaultResId);
    }

    @BindingAdapter({"bind:boldText"})
    public static void setBoldText(TextView textView, boolean bold) {
        // Fake bold draws synthetic strokes on the current typeface instead of switching to a bold
        // font.
        textView.getPaint().setFakeBoldText(bold);
    }

    @BindingAdapter("bind:circlePercentValue")
    public static void setCirclePercent(CirclePercentView circlePercentView, float percent) {
        circlePercentView.setProgressPercent(percent);
    }

    @BindingAdapter({"bind:backgroundRes"})
    public static void setBackgroundRes(View view, int resId) {
        // This Resources.getDrawable overload resolves the drawable without a theme, unlike the
        // Context lookup in setOverflowIconRes.
        view.setBackground(view.getContext().getResources().getDrawable(resId));
    }
}
