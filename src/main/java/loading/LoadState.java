package loading;

/** A page load's state; its order is the one the observers' switch tables expect. */
public enum LoadState {
    DATA_ERROR, SUCCESS, LODING
}
