package julie.pianika.lite.bus.bansuri;

/**
 * Counterpart of PianoCanvasTask for PianoCanvasPortrait. Mode 0 presses the note and refreshes
 * effects, every other mode only highlights it, and both redraw.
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
                portrait.keyboard.pressKey(note);
                portrait.effects.update();
                portrait.redraw(portrait.getHolder());
                break;

            default:
                portrait.keyboard.highlightedKey = note;
                portrait.redraw(portrait.getHolder());
                break;
        }
    }
}
