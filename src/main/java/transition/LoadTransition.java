package transition;

import com.bumptech.glide.request.transition.Transition;

/** The transition Glide hands with a loaded resource. */
public final class LoadTransition {
    public final Transition<?> transition;

    public LoadTransition(Transition<?> transition) {
        this.transition = transition;
    }
}
