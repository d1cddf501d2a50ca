package julie.pianika.lite.bus.bansuri;

/**
 * Applies one note to a PianoCanvas. Mode 0 releases the key and resets the player; any other mode
 * only sets the highlighted key. Both paths redraw.
 */
public final class PianoCanvasTask implements Runnable {
    public final PianoCanvas canvas;
    public final int note;
    public final int mode;

    public PianoCanvasTask(PianoCanvas canvas, int note, int mode) {
        this.mode = mode;
        this.canvas = canvas;
        this.note = note;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                canvas.keyboard.clear(note);
                canvas.player.reset();
                canvas.redraw(canvas.getHolder());
                break;

            default:
                canvas.keyboard.highlighted = note;
                canvas.redraw(canvas.getHolder());
                break;
        }
    }
}
