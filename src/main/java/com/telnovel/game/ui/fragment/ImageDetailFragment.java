/*
 * Shows one image from a URL, either as a zoomable still picture or as an animated GIF.
 * newInstance stores the URL in the arguments and onCreate reads it back. onCreateView picks which
 * of two ImageViews is visible and attaches PhotoAttacher only to the still view.
 * onActivityCreated then starts the Glide load into the chosen view. Both steps test the URL with
 * the same case-insensitive ".gif" check, so they take the same path.
 */
package com.telnovel.game.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnovel.game.R;
import com.telnovel.game.ui.customview.photo.PhotoAttacher;
import com.telnovel.game.util.ImageUtils;

public class ImageDetailFragment extends Fragment {

    private String url;
    private ImageView imageView;
    private ImageView gifView;
    /**
     * Created only for non-GIF URLs, so GIF images get no zoom handling.
     */
    private PhotoAttacher photoAttacher=null ;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        // Keeping the URL in the arguments bundle lets it survive when the system recreates the
        // fragment.
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView =(ImageView)v.findViewById(R.id.ivImage);
        gifView = (ImageView) v.findViewById(R.id.ivGif);

        // Lower-casing makes the match case-insensitive: "pic.GIF" becomes "pic.gif" and takes the
        // GIF branch.
        if (!url.toLowerCase().contains(".gif"))
        {
            imageView.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.GONE);
            // Only the still view gets zoom handling.
            photoAttacher=new PhotoAttacher(imageView);

        }
        else
        {
            imageView.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views were assigned in onCreateView, so gifView and imageView are already set when
        // loading starts here.
        if (url.toLowerCase().contains(".gif")) // gif
        {
            gifView.setScaleType(ImageView.ScaleType.FIT_XY);

            GifTypeRequest<String> req = Glide.with(getContext())
                    .load(ImageUtils.resizeUrl(url))
                    .asGif();

            req.placeholder(R.mipmap.def_jiongtu).error(R.mipmap.def_jiongtu);
            // SOURCE caches the downloaded original data. Integer.MIN_VALUE for width and height
            // is Glide's original-size value, so the GIF is decoded at its own dimensions rather
            // than the view's.
            req.diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
            req.into(gifView);
        }
        else
        {

            // A custom ViewTarget is used so the drawable is set by hand and photoAttacher can be
            // told when the real image arrives.
            Glide.with(getContext())
                    .load(ImageUtils.resizeUrl(url))
                    .placeholder(R.mipmap.def_jiongtu)
                    .error(R.mipmap.def_jiongtu)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new com.bumptech.glide.request.target.ViewTarget<ImageView, com.bumptech.glide.load.resource.drawable.GlideDrawable>(imageView) {
                        @Override
                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                      com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                            view.setImageDrawable(resource);
                            // photoAttacher is notified only after the final drawable is set; the
                            // placeholder and error paths skip this call.
                            if(photoAttacher!=null)
                            photoAttacher.update();
                        }

                        @Override
                        public void onLoadStarted(android.graphics.drawable.Drawable placeholder) {
                            // The placeholder and error drawables are both the def_jiongtu image
                            // set on the request.
                            view.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                            view.setImageDrawable(errorDrawable);
                        }
                    });
        }
    }
}
