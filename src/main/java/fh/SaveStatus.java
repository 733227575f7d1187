package fh;

/** Where the DIY save page stands: the theme is still locked (PURCHASE) or saved and ready to apply (APPLY). */
public enum SaveStatus {
    PURCHASE, APPLY
}
