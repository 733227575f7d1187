/*
 * Presents set-as-wallpaper options for a wallpaper passed in the arguments and applies the chosen
 * target. initViews shows a native ad, makes the options for the running API level visible and
 * records them in setAsViews. onClick maps the tapped option to a target code. applyWallpaper
 * hides the recorded options, shows the progress bar and gets a bitmap from a remote URL through
 * Glide, from a local wallpaper in a lifecycle coroutine, or from the default resource, then hands
 * it to SetWallpaperTask off the main thread. A host implementing OnSetAsListener is captured on
 * attach.
 */
package app.wallpaper.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ikeyboard.theme.red.valentine.hearts.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fragment.BaseFragment;

import helpers.Extensions;

import ads.AdManager;

import bindings.WallpaperSetBinding;

import utils.ResourceUtils;

public final class WallpaperSetAsFragment extends BaseFragment implements View.OnClickListener {
    public static final Companion COMPANION = new Companion();

    /**
     * Set in onAttach only when the host context implements the interface; otherwise left as it
     * was, initially null.
     */
    public OnSetAsListener listener;

    /**
     * Filled by initViews with the options shown for this API level and reused by applyWallpaper
     * to hide exactly those views, so initViews must run first.
     */
    public final ArrayList<View> setAsViews = new ArrayList<>();

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.wallpaper_set_as_fragment, container, false);
        // id reported when a required child view is missing
        int missingId = R.id.adFrame;
        // Each required view is looked up in order with missingId advanced first, so the exception
        // names the first absent view; bottomSpace and topSpace are only checked, not kept in the
        // binding.
        CardView adFrame = ViewBindings.findChildViewById(view, R.id.adFrame);
        if (adFrame != null) {
            missingId = R.id.bottomSpace;
            if (ViewBindings.findChildViewById(view, R.id.bottomSpace) != null) {
                // The progress bar id comes from an ad library's R class, so the layout must use
                // that same id.
                missingId = com.mbridge.msdk.reward.R.id.progressBar;
                FrameLayout progressBar = ViewBindings.findChildViewById(view,
                        com.mbridge.msdk.reward.R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.setAsBothDivider;
                    View setAsBothDivider = ViewBindings.findChildViewById(view, R.id.setAsBothDivider);
                    if (setAsBothDivider != null) {
                        missingId = R.id.setAsBothTV;
                        TextView setAsBothTV = ViewBindings.findChildViewById(view, R.id.setAsBothTV);
                        if (setAsBothTV != null) {
                            missingId = R.id.setAsLockscreenDivider;
                            View setAsLockscreenDivider = ViewBindings.findChildViewById(view,
                                    R.id.setAsLockscreenDivider);
                            if (setAsLockscreenDivider != null) {
                                missingId = R.id.setAsLockscreenTV;
                                TextView setAsLockscreenTV = ViewBindings.findChildViewById(view,
                                        R.id.setAsLockscreenTV);
                                if (setAsLockscreenTV != null) {
                                    missingId = R.id.setAsWallpaperTV;
                                    TextView setAsWallpaperTV = ViewBindings.findChildViewById(view,
                                            R.id.setAsWallpaperTV);
                                    if (setAsWallpaperTV != null) {
                                        missingId = R.id.topSpace;
                                        if (ViewBindings.findChildViewById(view, R.id.topSpace) != null) {
                                            missingId = R.id.touchView;
                                            View touchView = ViewBindings.findChildViewById(view, R.id.touchView);
                                            if (touchView != null) {
                                                // The layout root must be a RelativeLayout for this
                                                // cast.
                                                return new WallpaperSetBinding((RelativeLayout) view, adFrame,
                                                        progressBar, setAsBothDivider, setAsBothTV,
                                                        setAsLockscreenDivider, setAsLockscreenTV, setAsWallpaperTV,
                                                        touchView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        ((WallpaperSetBinding) binding).setAsWallpaperTV.setOnClickListener(this);
        ((WallpaperSetBinding) binding).setAsLockscreenTV.setOnClickListener(this);
        ((WallpaperSetBinding) binding).setAsBothTV.setOnClickListener(this);
    }

    @Override
    public final void initViews() {
        CardView adFrame = ((WallpaperSetBinding) binding).adFrame;
        FragmentActivity activity = requireActivity();
        AdManager.INSTANCE.showAd(adFrame, "native2", null, activity);
        AdManager.INSTANCE.loadAd(activity, "native2", null);
        // Separate lock screen wallpapers need API 24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and up list all three options with both dividers; earlier levels list only
            // the plain wallpaper option, which onClick then maps to null.
            setAsViews.add(((WallpaperSetBinding) binding).setAsWallpaperTV);
            setAsViews.add(((WallpaperSetBinding) binding).setAsLockscreenDivider);
            setAsViews.add(((WallpaperSetBinding) binding).setAsLockscreenTV);
            setAsViews.add(((WallpaperSetBinding) binding).setAsBothDivider);
            setAsViews.add(((WallpaperSetBinding) binding).setAsBothTV);
        } else {
            setAsViews.add(((WallpaperSetBinding) binding).setAsWallpaperTV);
        }
        // Only listed views are made visible; the rest keep the visibility set in the layout.
        for (View view : setAsViews) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public interface OnSetAsListener {
        void onSetAsSelected(Integer setAsType);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSetAsListener) {
            listener = (OnSetAsListener) context;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting defers SlideInTask until the view is attached and the main queue reaches it,
        // rather than running it inside onViewCreated.
        view.post(new SlideInTask(this, view, 9));
    }

    public final void loadBitmap(String url, Integer setAsType) {
        // Downloads the full image as a Bitmap tied to this fragment's Glide lifecycle; setAsType
        // goes unchanged to SetWallpaperTask.
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(url);
        requestBuilder.into(new CustomTarget<Bitmap>() {

            @Override
            public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The download may finish after the fragment is removed; then the bitmap is
                // dropped and no wallpaper is set.
                if (WallpaperSetAsFragment.this.isAdded()) {
                    // A fresh single-thread executor keeps the bitmap work off the main thread and
                    // ends its thread once that work is done.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.submit(new SetWallpaperTask(WallpaperSetAsFragment.this, bitmap, setAsType, 1));
                    executor.shutdown();
                }
            }

            @Override
            public final void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * setAsType is WallpaperSetType.SYSTEM, WallpaperSetType.LOCK, or null for both screens.
     */
    public final void applyWallpaper(Integer setAsType) {
        // INVISIBLE keeps the options' layout space while the progress bar is shown in their
        // place.
        for (View view : setAsViews) {
            view.setVisibility(View.INVISIBLE);
        }
        ((WallpaperSetBinding) binding).progressBar.setVisibility(View.VISIBLE);
        Bundle arguments = getArguments();
        // Missing arguments and a missing wallpaper entry both fall to the default resource branch
        // below.
        Wallpaper wallpaper = (Wallpaper) (arguments == null ? null : arguments.getParcelable("wallpaper"));
        if (wallpaper != null) {
            // A non-empty image URL is downloaded; an empty one hands the wallpaper to
            // LocalWallpaperBlock in the lifecycle scope, which is cancelled when the fragment is
            // destroyed.
            if ((wallpaper.getContent().getImageUrl()).length() > 0) {
                loadBitmap(wallpaper.getContent().getImageUrl(), setAsType);
            } else {
                Extensions.launch(LifecycleOwnerKt.getLifecycleScope(this), null,
                        new LocalWallpaperBlock(wallpaper, this, setAsType, null), 3);
            }
        } else {
            // The default resource is decoded on the calling thread, then applied on a new
            // single-thread executor.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResourceUtils.getDefaultWallpaperId(getResources()));
            Executors.newSingleThreadExecutor().submit(
                    new SetWallpaperTask(this, bitmap, setAsType, 1)
            );
        }
    }

    @Override
    public final void onClick(View v) {
        // Below API 24 the wallpaper and lock screen options both pass null, the both-screens
        // code; e.g. tapping setAsLockscreenTV on API 23 calls applyWallpaper(null).
        if (Objects.equals(v, ((WallpaperSetBinding) binding).setAsWallpaperTV)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                applyWallpaper(WallpaperSetType.SYSTEM);
            } else {
                applyWallpaper(null);
            }
        } else if (Objects.equals(v, ((WallpaperSetBinding) binding).setAsLockscreenTV)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                applyWallpaper(WallpaperSetType.LOCK);
            } else {
                applyWallpaper(null);
            }
        } else if (Objects.equals(v, ((WallpaperSetBinding) binding).setAsBothTV)) {
            applyWallpaper(null);
        }
    }

    /**
     * Target codes passed as setAsType. Null, used by the both-screens option and below API 24,
     * selects neither.
     */
    public interface WallpaperSetType {
        int SYSTEM = 1;
        int LOCK = 2;
    }

    public static final class Companion {

    }
}
