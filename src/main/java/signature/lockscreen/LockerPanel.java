package signature.lockscreen;

/** The content view inside the {@link Locker} that is normally the wallpaper
 *  with the lock mechanism covered by it. Inheritors define which lock the locker uses. */
abstract class LockerPanel {

    final Locker locker;

    LockerPanel(Locker locker) {
        this.locker = locker;
    }

    /**
     * Subclasses enable or disable the unlock interaction without removing any views.
     */
    abstract void setPanelEnabled(boolean enable);
}
