package com.bralerix.ui.tryout;

/** The tryout's listener on its native ad slot. */
public final class TryoutAdListener extends ads.AdListener {
}
