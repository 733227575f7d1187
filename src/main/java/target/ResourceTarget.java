package target;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import transition.LoadTransition;

/** A Glide bitmap target that hands the loaded bitmap to onResourceReady(Object, LoadTransition). */
public abstract class ResourceTarget extends CustomTarget<Bitmap> {
    public abstract void onResourceReady(Object resource, LoadTransition transition);

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onResourceReady((Object) resource, new LoadTransition(transition));
    }
}
