package preview;

/** The keyboard preview pages repeat WhatsApp, Telegram, all. */
public final class PreviewPages {
    public static boolean isWhatsAppPage(int position) {
        return position % 3 == 0;
    }

    public static boolean isTelegramPage(int position) {
        return position % 3 == 1;
    }
}
