package julie.pianika.lite.bus.bansuri;

/**
 * Counterpart of PianoCanvasTask for PianoCanvasPortrait. Mode 0 releases the note and resets
 * the player, every other mode only highlights it, and both redraw.
 */
public final class PianoPortraitTask implements Runnable {
    public final PianoCanvasPortrait portrait;
    public final int note;
    public final int mode;

    public PianoPortraitTask(PianoCanvasPortrait portrait, int note, int mode) {
        this.mode = mode;
        this.portrait = portrait;
        this.note = note;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                portrait.keyboard.clear(note);
                portrait.player.reset();
                portrait.redraw(portrait.getHolder());
                break;

            default:
                portrait.keyboard.highlighted = note;
                portrait.redraw(portrait.getHolder());
                break;
        }
    }
}
